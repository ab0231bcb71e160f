package com.aspose.truetype;

/**
 *  Loader of one kind of font program.
 */
public abstract class FontProgramBase
{
	/**
	 *  Loads the font of a font file.
	 */
	public abstract FontBase load(FontFile fontFile);
}
