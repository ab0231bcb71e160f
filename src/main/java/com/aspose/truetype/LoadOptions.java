package com.aspose.truetype;

/**
 *  Options of a font subset.
 */
public class LoadOptions
{
	private boolean fullCopy;

	public LoadOptions(boolean fullCopy)
	{
		this.fullCopy = fullCopy;
	}

	/**
	 *  A subset also takes the glyph data source and the hinting programs of its font.
	 */
	public boolean isFullCopy()
	{
		return fullCopy;
	}
}
