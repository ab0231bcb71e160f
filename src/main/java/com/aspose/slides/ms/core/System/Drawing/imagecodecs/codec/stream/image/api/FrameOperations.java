package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.RawDataSettings;

/**
 Provides the pixels and the raw data of an image frame. The members come in pairs of names for the
 same operation; an implementation overrides one name of each pair.
*/
public interface FrameOperations
{
	default boolean isRawDataAvailable()
	{
		return hasMore();
	}

	default RawDataSettings getRawDataSettings()
	{
		return createBuffer();
	}

	default void loadPixels(GifBlockInfo area, PixelSource pixels)
	{
		writeBlock(area, pixels);
	}

	default void loadRawData(GifBlockInfo area, RawDataSettings settings, SinkCloseable pixels)
	{
		writeData(area, settings, pixels);
	}

	default boolean hasMore()
	{
		return isRawDataAvailable();
	}

	default RawDataSettings createBuffer()
	{
		return getRawDataSettings();
	}

	default void writeBlock(GifBlockInfo block, PixelSource source)
	{
		loadPixels(block, source);
	}

	default void writeData(GifBlockInfo block, RawDataSettings buffer, SinkCloseable context)
	{
		loadRawData(block, buffer, context);
	}
}
