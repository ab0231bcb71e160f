/*
 * Pairs a Type 1 glyph name with its decrypted charstring bytes; both start null and are set
 * separately.
 */
package com.aspose.truetype;

/**
 *  A glyph of a Type 1 font: its name and decrypted charstring.
 */
public class EncodingEntry
{
	private String name;
	private byte[] data;

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		name = value;
	}

	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] value)
	{
		data = value;
	}
}
