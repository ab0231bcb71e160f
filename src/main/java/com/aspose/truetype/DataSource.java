/*
 * Lets readers open font data as a stream and learn whether they must dispose that stream
 * afterwards, as FontFileType.detect and FontStream do.
 */
package com.aspose.truetype;

import com.aspose.slides.ms.system.io.Stream;

/**
 *  Source of font data that can be opened as a stream.
 */
public abstract class DataSource
{
	public abstract Stream openStream();

	/**
	 *  Whether a stream returned by openStream must be closed by the reader.
	 */
	public boolean needsClose()
	{
		return true;
	}
}
