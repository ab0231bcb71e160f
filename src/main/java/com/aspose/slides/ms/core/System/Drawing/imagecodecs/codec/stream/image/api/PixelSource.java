/*
 * Three default methods call each other in a ring of process, transformPixels and writePixels, so
 * overriding any one catches calls made under all three names. The pixel array and both BlockSink
 * values are passed along unchanged.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.BlockSink;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;

/**
 Receives a block of ARGB pixels, row by row, from start to end. An implementation overrides one of
 the names.
*/
public interface PixelSource
{
	default void process(GifBlockInfo area, int[] pixels, BlockSink start, BlockSink end)
	{
		transformPixels(area, pixels, start, end);
	}

	default void transformPixels(GifBlockInfo target, int[] pixels, BlockSink blockSink, BlockSink trnsfSink)
	{
		writePixels(target, pixels, blockSink, trnsfSink);
	}

	default void writePixels(GifBlockInfo blockInfo, int[] pixels, BlockSink before, BlockSink after)
	{
		process(blockInfo, pixels, before, after);
	}
}
