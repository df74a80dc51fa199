package tr.gov.norverix.bilgem.uekae.akis.akisCIF.functions;

import javax.smartcardio.ATR;
import javax.smartcardio.CardException;
import javax.smartcardio.CommandAPDU;
import javax.smartcardio.ResponseAPDU;

public interface ICommandTransmitter {
	/**
	 * Transmits APDUs
	 * 
	 * @param command
	 * @return
	 * @throws CardException
	 */
	public abstract ResponseAPDU transmit(CommandAPDU command)
			throws CardException;

	/**
	 * Sends control command to card.
	 * 
	 * @param command
	 *            command to send
	 * @return response from card
	 * @throws CardException
	 */
	public byte[] control(byte[] command) throws CardException, Exception;

	/**
	 * Connects card and returns ATR
	 * 
	 * @return ATR bytes
	 * @throws CardException
	 */
	public abstract ATR atr() throws CardException;

	/**
	 * Disconnects card
	 */
	public abstract void closeCardTerminal();

	/**
	 * Returns max APDU command buffer length
	 * 
	 * @return
	 */
	public abstract int getCommandBufferSize();
}
