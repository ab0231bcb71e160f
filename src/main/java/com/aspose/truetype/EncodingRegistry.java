/*
 * Process-wide singleton holding the error level of font reading and the lookup of the built-in
 * encodings of symbol fonts.
 */
package com.aspose.truetype;

/**
 *  Settings of font reading.
 */
public final class EncodingRegistry
{
	private static final EncodingRegistry INSTANCE = new EncodingRegistry();

	/**
	 * volatile, so a level set on one thread is seen by readers on other threads; it starts at 0.
	 */
	private volatile int level;
	private final EncodingMaps encodingMaps = new EncodingMaps();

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

	/**
	 *  Encodings of fonts whose metrics name them FontSpecific.
	 */
	public EncodingMaps getEncodingMaps()
	{
		return encodingMaps;
	}

	public static final class EncodingMaps
	{
		/**
		 *  The encoding of a font by its name, or null for a font without a known encoding.
		 */
		public EncodingMap getMap(String fontName)
		{
			// Only the exact names Symbol and ZapfDingbats are known. Each call builds a new
			// EncodingMap from SymbolEncodings. Any other name, null included, returns null
			// because equals on null is false.
			if ("Symbol".equals(fontName))
			{
				return new EncodingMap(SymbolEncodings.symbolNames());
			}
			if ("ZapfDingbats".equals(fontName))
			{
				return new EncodingMap(SymbolEncodings.zapfDingbatsNames());
			}
			return null;
		}
	}
}
