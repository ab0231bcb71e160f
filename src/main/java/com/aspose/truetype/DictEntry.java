/*
 * Holds one key, value and value-type code read from a font dictionary or a metrics file, plus
 * flag bits that nothing here reads.
 */
package com.aspose.truetype;

/**
 *  A key and value read from a font dictionary or a metrics file.
 */
public class DictEntry
{
	private String key;
	private Object value;
	private int valueType;
	private int flags;

	/**
	 * Leaves the key and value null and the type code 0.
	 */
	public DictEntry()
	{
	}

	public DictEntry(String key, Object value, int valueType)
	{
		this.key = key;
		this.value = value;
		this.valueType = valueType;
	}

	public String getKey()
	{
		return key;
	}

	public void setKey(String value)
	{
		key = value;
	}

	public Object getValue()
	{
		return value;
	}

	/**
	 *  Sets a text value.
	 */
	public void setValue(Object value)
	{
		// Resets the type code to 0 whatever the value is. There is no type setter, so a typed
		// value has to come through the three-argument constructor.
		this.value = value;
		this.valueType = 0;
	}

	/**
	 *  0 text, 2 number (Double), 3 ArrayValue, 4 CharStringsArray, 5 list of numbers as text,
	 *  8 bytes.
	 */
	public int getValueType()
	{
		return valueType;
	}

	public int getFlags()
	{
		return flags;
	}

	public void setFlags(int value)
	{
		flags = value;
	}
}
