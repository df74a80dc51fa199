package tr.gov.norverix.bilgem.uekae.akis.akisCIF.functions;

public class Conversions {

	/**
	 * xor
	 * 
	 * XORs two arrays of equal length byte by byte
	 * 
	 * @param a
	 * @param b
	 * @return
	 */
	public static byte[] xor(byte[] a, byte[] b) {
		byte[] output = new byte[a.length];
		for (int i = 0; i < a.length; i++)
			output[i] = (byte) (a[i] ^ b[i]);
		return output;
	}

	/**
	 * MultiplyBy2
	 * 
	 * Shifts the block left by one bit, the top bit falls off
	 * 
	 * @param block
	 * @return
	 */
	public static byte[] MultiplyBy2(byte[] block) {
		byte[] output = new byte[block.length];
		for (int i = 0; i < block.length; i++) {
			output[i] = (byte) (block[i] << 1);
			if (i + 1 < block.length)
				output[i] |= (byte) ((block[i + 1] & 0xFF) >>> 7);
		}
		return output;
	}
}
