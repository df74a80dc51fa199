package tr.gov.norverix.bilgem.uekae.akis.akisCIF.functions;

import javax.smartcardio.CardTerminal;

/**
 * Listens card insertion and extraction.
 */
public interface SmartCardEventListener {

	/**
	 * Called when card is not inserted.
	 * 
	 * @param cardTerminal
	 */
	void cardAbsent(final CardTerminal cardTerminal);

	/**
	 * Called when a card is inserted.
	 */
	void cardInserted(final CardTerminal cardTerminal);

	/**
	 * Called when card is present.
	 * 
	 * @param cardTerminal
	 */
	void cardPresent(final CardTerminal cardTerminal);

	/**
	 * Called when a card is removed
	 */
	void cardRemoved(final CardTerminal cardTerminal);
}
