package com.aspose.truetype;

/**
 *  Settings of font reading.
 */
public final class EncodingRegistry
{
	private static final EncodingRegistry INSTANCE = new EncodingRegistry();

	private volatile int level;

	public static EncodingRegistry getInstance()
	{
		return INSTANCE;
	}

	/**
	 *  Error level of font reading: 1 tolerates read and hinting failures, any other value
	 *  throws them.
	 */
	public int getLevel()
	{
		return level;
	}

	public int getMode()
	{
		return getLevel();
	}

	public void setLevel(int value)
	{
		level = value;
	}
}
