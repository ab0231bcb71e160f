/*
 * A data source backed by a file path. Each openStream call reads the whole file into a new memory
 * stream, so every open reads the file again. A java.io failure is rethrown as the library's
 * IOException, carrying only the message.
 */
package com.aspose.truetype;

import com.aspose.slides.ms.system.io.IOException;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 *  Font data in a named file.
 */
public class FontNameTable extends DataSource
{
	private String fileName;

	public FontNameTable(String fileName)
	{
		this.fileName = fileName;
	}

	/**
	 *  The file name, whose extension tells the format.
	 */
	public String getNameBytes()
	{
		return fileName;
	}

	@Override
	public Stream openStream()
	{
		try
		{
			return new MemoryStream(Files.readAllBytes(Paths.get(fileName)));
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e.getMessage());
		}
	}
}
