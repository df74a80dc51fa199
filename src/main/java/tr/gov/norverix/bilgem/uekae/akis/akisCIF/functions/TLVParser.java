/*
 * Finds the value of the first record carrying a given one-byte tag in a flat run of tag, one-byte
 * length and value records. It returns null when the tag is absent or its length is zero.
 */
package tr.gov.norverix.bilgem.uekae.akis.akisCIF.functions;

public class TLVParser {

	/**
	 * getTagData
	 * 
	 * Returns data for related tag
	 * 
	 * @param TLVData
	 * @param tag
	 * @return
	 */
	public static byte[] getTagData(byte[] TLVData, byte tag) {
		int len = TLVData.length;
		int index = 0;

		byte[] tagData = null;

		while (len > 0) {
			if (TLVData[index] == tag) {
				int tagLen = TLVData[index + 1] & 0xff;
				if (tagLen > 0) {
					tagData = new byte[tagLen];
					System.arraycopy(TLVData, index + 2, tagData, 0,
							tagData.length);
				}
				len = 0;
			} else {
				// Skips a non-matching record by its length plus two header bytes.
				len = len - (TLVData[index + 1] & 0xff) - 2;
				index = index + 2 + (TLVData[index + 1] & 0xff);
			}

			if (index >= TLVData.length)
				break;

			if (index < 0)
				break;
		}

		return tagData;
	}

}
