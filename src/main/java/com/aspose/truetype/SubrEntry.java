/*
 * Holds one subroutine's byte data, null until set.
 */
package com.aspose.truetype;

/**
 *  A subroutine of a Type 1 font: its decrypted charstring.
 */
public class SubrEntry
{
	private byte[] data;

	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] value)
	{
		data = value;
	}
}
