/*
 * Checks each Crypto helper against fixed expected bytes: hashing, AES in ECB and CBC, triple DES,
 * single DES, the two retail MACs, padding and the print helper. Each cipher test encrypts a known
 * plaintext, compares the result with the expected ciphertext, then decrypts that ciphertext back,
 * so one vector covers both directions.
 */
package tr.gov.norverix.bilgem.uekae.akis.akisCIF.functions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HexFormat;

import org.junit.Test;

/**
 * Expected values: FIPS 180-2, FIPS 197, NIST SP 800-38A, SP 800-67, FIPS 81,
 * and openssl for the rest.
 */
public class CryptoTest {
	/**
	 * An odd length or a non-hex character makes HexFormat throw IllegalArgumentException, failing
	 * the test before any assertion runs.
	 */
	private static byte[] hex(String s) {
		return HexFormat.of().parseHex(s);
	}

	@Test
	public void computeHashValue() {
		assertArrayEquals(
				hex("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"),
				Crypto.computeHashValue("abc".getBytes(), "SHA-256"));
		// An unknown algorithm name must give null rather than throw, so callers have to check the
		// result.
		assertNull(Crypto.computeHashValue("abc".getBytes(), "NO-SUCH-HASH"));
	}

	@Test
	public void aes() throws Exception {
		byte[] key = hex("000102030405060708090a0b0c0d0e0f");
		byte[] plain = hex("00112233445566778899aabbccddeeff");
		byte[] cipher = hex("69c4e0d86a7b0430d8cdb78070b4c55a");
		assertArrayEquals(cipher, Crypto.aes(key, plain, true));
		assertArrayEquals(plain, Crypto.aes(key, cipher, false));
	}

	@Test(expected = RuntimeException.class)
	public void aesWrongKeyLength() throws Exception {
		// Fifteen bytes is not an AES key length, and the helper must fail with an unchecked
		// exception instead of returning data.
		Crypto.aes(new byte[15], new byte[16], true);
	}

	@Test
	public void aesCBC() throws Exception {
		byte[] key = hex("2b7e151628aed2a6abf7158809cf4f3c");
		byte[] iv = hex("000102030405060708090a0b0c0d0e0f");
		byte[] plain = hex("6bc1bee22e409f96e93d7e117393172aae2d8a571e03ac9c9eb76fac45af8e51");
		byte[] cipher = hex("7649abac8119b246cee98e9b12e9197d5086cb9b507219ee95db113a917678b2");
		assertArrayEquals(cipher, Crypto.aesCBC(key, iv, plain, true));
		// The input spans two blocks, so the second block checks that chaining from the first is
		// carried through.
		assertArrayEquals(plain, Crypto.aesCBC(key, iv, cipher, false));
	}

	@Test
	public void triDes() throws Exception {
		byte[] key = hex("0123456789abcdef23456789abcdef01456789abcdef0123");
		byte[] plain = "The qufck brown fox jump".getBytes();
		byte[] cipher = hex("a826fd8ce53b855fcce21c8112256fe668d5c05dd9b6b900");
		assertArrayEquals(cipher, Crypto.triDes(key, plain, true));
		assertArrayEquals(plain, Crypto.triDes(key, cipher, false));
	}

	@Test
	public void triDesCBC() throws Exception {
		byte[] key = hex("0123456789abcdef23456789abcdef01456789abcdef0123");
		byte[] plain = "The quick brown fox jump".getBytes();
		byte[] cipher = hex("1ccf23869d09333e3d601d0704510c83c79263d1b39eb19b");
		// triDesCBC takes no IV argument, so this expected ciphertext holds only for the IV the
		// helper uses itself.
		assertArrayEquals(cipher, Crypto.triDesCBC(key, plain, true));
		assertArrayEquals(plain, Crypto.triDesCBC(key, cipher, false));
	}

	@Test
	public void des() throws Exception {
		byte[] key = hex("0123456789abcdef");
		byte[] plain = "Now is t".getBytes();
		byte[] cipher = hex("3fa40e8a984d4815");
		assertArrayEquals(cipher, Crypto.des(key, plain, true));
		assertArrayEquals(plain, Crypto.des(key, cipher, false));
	}

	@Test
	public void retailMacDes() throws Exception {
		byte[] key = hex("0123456789abcdeffedcba9876543210");
		// The 3-byte message is shorter than one 8-byte block, while the 24-byte one below spans
		// exactly three blocks.
		assertArrayEquals(hex("951bd98e4a1869b1"),
				Crypto.retailMacDes(hex("010203"), key));
		assertArrayEquals(hex("e9086230ca3be796"),
				Crypto.retailMacDes("Now is the time for all ".getBytes(), key));
	}

	@Test
	public void retailMacAes() throws Exception {
		byte[] message = hex("6bc1bee22e409f96e93d7e117393172a");
		// AES of the zero block: top bit clear for this key, set for the next
		assertArrayEquals(hex("51bd5f5e26de9fb8ea177d99a184aecd"),
				Crypto.retailMacAes(message, hex("2b7e151628aed2a6abf7158809cf4f3c")));
		assertArrayEquals(hex("8cb74acb025449b46063440591f763d5"),
				Crypto.retailMacAes(message, hex("01010101010101010101010101010101")));
	}

	@Test
	public void padAndUnPadData() {
		// Three bytes become eight: a 0x80 marker, then zeros up to the block size.
		assertArrayEquals(hex("0102038000000000"), Crypto.padData(hex("010203"), 8));
		byte[] block = hex("00112233445566778899aabbccddeeff");
		byte[] padded = Crypto.padData(block, 16);
		// A 16-byte input that already fills a block still gains a full block beginning with 0x80.
		assertArrayEquals(hex("00112233445566778899aabbccddeeff80000000000000000000000000000000"), padded);
		assertArrayEquals(block, Crypto.unPadData(padded));
		// unPadData is given no block size; it drops the trailing zeros and the 0x80 before them.
		assertArrayEquals(hex("010203"), Crypto.unPadData(hex("0102038000000000")));
		// With no 0x80 before the trailing zeros, the input comes back unchanged, zeros included.
		assertArrayEquals(hex("0102030000"), Crypto.unPadData(hex("0102030000")));
	}

	@Test
	public void testPrint() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Swapping System.out for a buffer captures exactly what testPrint writes.
		System.setOut(new PrintStream(printed));
		try {
			assertTrue(Crypto.testPrint("hello"));
		} finally {
			// Restoring in finally keeps later tests printing to the console even when the
			// assertion fails.
			System.setOut(out);
		}
		// println adds the platform line separator, so the capture must end with it.
		assertEquals("hello" + System.lineSeparator(), printed.toString());
	}
}
