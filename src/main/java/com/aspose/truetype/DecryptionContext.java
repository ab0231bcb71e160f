/*
 * Carries the Type 1 input bytes, a flag saying whether they came from PFB, and the lenIV setting,
 * and supplies the Type 1 decryption loop used for eexec data and charstrings. getData and
 * getInput return the same array.
 */
package com.aspose.truetype;

/**
 *  The data the Type 1 parsers read and the decryption settings they share.
 */
public class DecryptionContext
{
	public static final int EEXEC_KEY = 55665;
	public static final int CHARSTRING_KEY = 4330;

	private boolean pfb;
	private byte[] data = new byte[0];
	/**
	 * By default 4 leading bytes are dropped from each decrypted charstring; a negative value
	 * turns charstring decryption off.
	 */
	private int lenIV = 4;

	public boolean isPfb()
	{
		return pfb;
	}

	public void setPfb(boolean value)
	{
		pfb = value;
	}

	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] value)
	{
		data = value;
	}

	/**
	 *  The bytes the parsers read.
	 */
	public byte[] getInput()
	{
		return data;
	}

	/**
	 *  Number of random bytes that start each encrypted charstring; -1 for charstrings that are
	 *  not encrypted.
	 */
	public int getLenIV()
	{
		return lenIV;
	}

	public void setLenIV(int value)
	{
		lenIV = value;
	}

	/**
	 *  Type 1 decryption with key r, dropping the first skip bytes.
	 */
	public static byte[] decrypt(byte[] cipher, int offset, int length, int r, int skip)
	{
		// The output holds length minus skip bytes, floored at zero: skipping 4 of 3 bytes gives
		// an empty array, although the key still runs over all 3.
		byte[] plain = new byte[Math.max(0, length - skip)];
		for (int i = 0; i < length; i++)
		{
			int c = cipher[offset + i] & 0xFF;
			if (i >= skip)
			{
				plain[i - skip] = (byte)(c ^ (r >> 8));
			}
			// The key advances from the cipher byte, not the plain byte, so the skipped bytes
			// still have to pass through the loop to set up the key for later bytes.
			r = ((c + r) * 52845 + 22719) & 0xFFFF;
		}
		return plain;
	}

	/**
	 *  A charstring decrypted by the lenIV of this context.
	 */
	public byte[] decryptCharString(byte[] cipher)
	{
		// When lenIV is negative the same array is returned, not a copy.
		return lenIV < 0 ? cipher : decrypt(cipher, 0, cipher.length, CHARSTRING_KEY, lenIV);
	}
}
