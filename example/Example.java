/*
 * Parses a hex key and hex data from the command line, pads the data to 16-byte blocks, encrypts
 * it with AES and decrypts it back, then prints the SHA-256 digest, the padded data, the
 * ciphertext, the recovered data and both retail MACs of the unpadded data.
 */
import java.util.HexFormat;

import tr.gov.norverix.bilgem.uekae.akis.akisCIF.functions.Crypto;

/**
 * Prints what the library gives for a 16-byte hex key and hex data.
 * 
 * java -cp target/classes example/Example.java KEYHEX DATAHEX
 */
public class Example {
	public static void main(String[] args) throws Exception {
		HexFormat hex = HexFormat.of();
		byte[] key = hex.parseHex(args[0]);
		byte[] data = hex.parseHex(args[1]);

		// A 16-byte input still gains a whole extra block, as the padding test shows.
		byte[] padded = Crypto.padData(data, 16);
		byte[] encrypted = Crypto.aes(key, padded, true);
		// Decrypted bytes still carry the padding, so unPadData strips it to match the original
		// data.
		byte[] decrypted = Crypto.unPadData(Crypto.aes(key, encrypted, false));

		System.out.println("SHA-256:      " + hex.formatHex(Crypto.computeHashValue(data, "SHA-256")));
		System.out.println("padded:       " + hex.formatHex(padded));
		System.out.println("AES:          " + hex.formatHex(encrypted));
		System.out.println("decrypted:    " + hex.formatHex(decrypted));
		System.out.println("retailMacDes: " + hex.formatHex(Crypto.retailMacDes(data, key)));
		System.out.println("retailMacAes: " + hex.formatHex(Crypto.retailMacAes(data, key)));
	}
}
