/*
 * Adds the file path to a DataStream over that file's stream; reading, writing and disposal come
 * unchanged from DataStream.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

import com.aspose.slides.ms.system.io.FileStream;

/**
 A data stream over a file.
*/
public class FileDataStream extends DataStream
{
	private final String filePath;

	public FileDataStream(FileStream stream, String filePath)
	{
		super(stream);
		this.filePath = filePath;
	}

	public String getFilePath()
	{
		return filePath;
	}
}
