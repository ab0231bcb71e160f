package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.BlockSink;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.ImageFlags;

/**
 Receives a block of raw pixel data.
*/
public interface SinkCloseable
{
	void process(GifBlockInfo area, byte[] pixels, BlockSink start, BlockSink end);

	default void process(GifBlockInfo area, byte[] pixels, BlockSink start, BlockSink end, ImageFlags options)
	{
		process(area, pixels, start, end);
	}
}
