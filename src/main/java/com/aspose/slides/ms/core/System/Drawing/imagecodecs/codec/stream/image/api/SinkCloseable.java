/*
 * Two rings of default methods: process and writeBytes without options call each other. The form
 * with ImageFlags calls writeUnsupported, which drops the flags and calls the four-argument
 * process. So an implementation that overrides only the four-argument form still receives calls
 * that carry options, just without the flags.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.BlockSink;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.ImageFlags;

/**
 Receives a block of raw pixel data. An implementation overrides process or writeBytes; the forms
 with options hand on to them unless overridden.
*/
public interface SinkCloseable
{
	default void process(GifBlockInfo area, byte[] pixels, BlockSink start, BlockSink end)
	{
		writeBytes(area, pixels, start, end);
	}

	default void writeBytes(GifBlockInfo blockInfo, byte[] bytes, BlockSink before, BlockSink after)
	{
		process(blockInfo, bytes, before, after);
	}

	default void process(GifBlockInfo area, byte[] pixels, BlockSink start, BlockSink end, ImageFlags options)
	{
		writeUnsupported(area, pixels, start, end, options);
	}

	default void writeUnsupported(GifBlockInfo blockInfo, byte[] bytes, BlockSink before, BlockSink after, ImageFlags callback)
	{
		process(blockInfo, bytes, before, after);
	}
}
