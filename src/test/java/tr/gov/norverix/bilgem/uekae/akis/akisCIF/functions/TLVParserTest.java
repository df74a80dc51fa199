/*
 * Checks that TLVParser.getTagData returns the value of a top-level tag, gives null for an empty
 * or nested tag, and reads a length byte of 128.
 */
package tr.gov.norverix.bilgem.uekae.akis.akisCIF.functions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.util.HexFormat;

import org.junit.Test;

public class TLVParserTest {
	/**
	 * Four records: tag 01 with two bytes, tag 02 empty, tag 03 with three bytes starting 04 01,
	 * and tag 05 with one byte.
	 */
	private static final byte[] TLV = HexFormat.of().parseHex("0102aabb" + "0200" + "03030401cc" + "0501dd");

	@Test
	public void getTagData() {
		assertArrayEquals(new byte[] { (byte) 0xdd }, TLVParser.getTagData(TLV, (byte) 0x05));
		// A zero-length value gives null, not an empty array.
		assertNull(TLVParser.getTagData(TLV, (byte) 0x02));
		// 04 stands only inside the value of 03
		assertNull(TLVParser.getTagData(TLV, (byte) 0x04));
		// a length byte of 128 or more
		byte[] longTLV = HexFormat.of().parseHex("0180" + "00".repeat(128) + "0501dd");
		// The length byte 0x80 is read as an unsigned count of 128.
		assertArrayEquals(new byte[128], TLVParser.getTagData(longTLV, (byte) 0x01));
		// Finding tag 05 shows that parsing skipped exactly 128 value bytes.
		assertArrayEquals(new byte[] { (byte) 0xdd }, TLVParser.getTagData(longTLV, (byte) 0x05));
	}
}
