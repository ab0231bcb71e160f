/*
 * Takes decoded pixel rows for a block, together with two block sinks, and is told through finish
 * that no more rows follow.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.pixels;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.BlockSink;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;

/**
 A surface that takes rows of pixels and is committed when finished.
*/
public interface PixelTarget
{
	void writeRows(int[] pixels, GifBlockInfo block, BlockSink blockSink, BlockSink trnsfSink);

	void finish();
}
