/*
 * Holds a single render flag, customFont, which is false until setUseCustomFont changes it;
 * useCustomFont reads it back.
 */
package com.aspose.pageconvert;

/**
 * Options of a page render: the conversion of a page into layers, or a movie.
 */
public class RenderOptions
{
	private boolean customFont;

	/** Whether text keeps the font embedded in the page instead of a system font of its family. */
	public boolean useCustomFont()
	{
		return customFont;
	}

	public void setUseCustomFont(boolean value)
	{
		customFont = value;
	}
}
