/*
 * A single-method callback with the same process signature as PixelSource but no default methods,
 * so it can be written as a lambda.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.BlockSink;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;

/**
 Receives the pixels read from an image by a caller.
*/
public interface PixelWriter
{
	void process(GifBlockInfo area, int[] pixels, BlockSink start, BlockSink end);
}
