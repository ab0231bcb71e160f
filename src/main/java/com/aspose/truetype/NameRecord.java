/*
 * Holds one name string with the platform, encoding and language ids it was stored under.
 * NameTable uses the ids to choose among duplicate names.
 */
package com.aspose.truetype;

/**
 *  A name of the font together with the platform it is stored for.
 */
public class NameRecord
{
	private String value;
	private int platformId;
	private int encodingId;
	private int languageId;

	public NameRecord(String value)
	{
		// Gives the ids NameTable writes for every name: platform 3, encoding 1, language 0x409.
		this(value, 3, 1, 0x409);
	}

	public NameRecord(String value, int platformId, int encodingId, int languageId)
	{
		this.value = value;
		this.platformId = platformId;
		this.encodingId = encodingId;
		this.languageId = languageId;
	}

	public String getValue()
	{
		return value;
	}

	public int getPlatformId()
	{
		return platformId;
	}

	public int getEncodingId()
	{
		return encodingId;
	}

	public int getLanguageId()
	{
		return languageId;
	}

	@Override
	public String toString()
	{
		// Returns the bare string, so printing a record shows only the name.
		return value;
	}
}
