/*
 * Immutable flag passed to copyFont; createSubset sets it true unless only metrics are requested.
 */
package com.aspose.truetype;

/**
 *  What copyFont takes over from the source font.
 */
public class FontCopyOptions
{
	private boolean fullCopy;

	public FontCopyOptions(boolean fullCopy)
	{
		this.fullCopy = fullCopy;
	}

	/**
	 *  Also share the glyph data source and copy the cvt, prep and fpgm programs.
	 */
	public boolean isFullCopy()
	{
		return fullCopy;
	}
}
