/*
 * A PixelSource that copies each delivered block into an ImageStreamReader at the same area; the
 * start and end sinks are not used.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelSource;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.cache.memory.ImageStreamReader;

/**
 Writes the pixels it receives into a memory image.
*/
public class ReaderAdapter implements PixelSource
{
	private final ImageStreamReader target;

	public ReaderAdapter(ImageStreamReader target)
	{
		this.target = target;
	}

	@Override
	public void process(GifBlockInfo area, int[] pixels, BlockSink start, BlockSink end)
	{
		// Hands on a copy of the area, so the reader does not share the caller's rectangle object.
		target.writePixels(area.copy(), pixels);
	}
}
