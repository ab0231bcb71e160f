/*
 * Checks MD5Digest against the known digest of abc, and against the JDK MessageDigest for many
 * lengths, for repeated use of one object and for a sub-range of an array.
 */
package com.aspose.slides.internal.system;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

class MD5DigestTest {

	private static byte[] expected(byte[] data) throws Exception {
		return MessageDigest.getInstance("MD5").digest(data);
	}

	@Test
	void digestOfAbcIsTheKnownValue() {
		byte[] hash = new MD5Digest().computeHash("abc".getBytes(StandardCharsets.US_ASCII));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", HexFormat.of().formatHex(hash));
	}

	@Test
	void lengthsAroundTheBlockEdgesMatchTheJdk() throws Exception {
		// Lengths around multiples of 64 bytes: 55 is the longest message whose padding byte and
		// 8-byte length still fit in one block, so 56 needs a second block.
		for (int length : new int[] { 0, 1, 55, 56, 57, 63, 64, 65, 119, 120, 127, 128, 129, 1000 }) {
			byte[] data = new byte[length];
			for (int i = 0; i < length; i++) {
				// A deterministic byte pattern that isn't constant.
				data[i] = (byte) (i * 31 + 7);
			}
			assertArrayEquals(expected(data), new MD5Digest().computeHash(data), "length " + length);
		}
	}

	@Test
	void oneObjectDigestsTwoInputsInARow() throws Exception {
		MD5Digest md5 = new MD5Digest();
		byte[] first = md5.computeHash("first input".getBytes(StandardCharsets.US_ASCII));
		// The same object must give a fresh result, so no state may carry over from the first
		// call.
		byte[] second = md5.computeHash(new byte[100]);
		assertArrayEquals(expected("first input".getBytes(StandardCharsets.US_ASCII)), first);
		assertArrayEquals(expected(new byte[100]), second);
	}

	@Test
	void hashRangeDigestsOnlyThePart() throws Exception {
		byte[] data = "xxabcxx".getBytes(StandardCharsets.US_ASCII);
		// Offset 2 and length 3 pick abc out of the middle.
		assertArrayEquals(expected("abc".getBytes(StandardCharsets.US_ASCII)), new MD5Digest().hashRange(data, 2, 3));
	}
}
