/*
 * Builds a writer for a font and an output stream. create always returns a TtfFontWriter with both
 * fields filled in, and write then emits the font to the stream.
 */
package com.aspose.truetype;

import com.aspose.slides.ms.system.io.Stream;

/**
 *  Writes a font to a stream.
 */
public abstract class FontWriter
{
	protected FontBase font;
	protected Stream output;

	public static FontWriter create(FontBase font, Stream output)
	{
		FontWriter writer = new TtfFontWriter();
		writer.font = font;
		writer.output = output;
		return writer;
	}

	public abstract void write();
}
