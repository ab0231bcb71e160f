package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.RawDataSettings;

/**
 Provides the pixels and the raw data of an image frame. The members come in sets of names for the
 same operation; an implementation overrides one name of each set.
*/
public interface FrameOperations
{
	default boolean isRawDataAvailable()
	{
		return hasMoreFrames();
	}

	default RawDataSettings getRawDataSettings()
	{
		return getFrameHeader();
	}

	default void loadPixels(GifBlockInfo area, PixelSource pixels)
	{
		decodeFrame(area, pixels);
	}

	default void loadRawData(GifBlockInfo area, RawDataSettings settings, SinkCloseable pixels)
	{
		encodeFrame(area, settings, pixels);
	}

	default boolean hasMoreFrames()
	{
		return hasMore();
	}

	default RawDataSettings getFrameHeader()
	{
		return createBuffer();
	}

	default void decodeFrame(GifBlockInfo rect, PixelSource pixelSource)
	{
		writeBlock(rect, pixelSource);
	}

	default void encodeFrame(GifBlockInfo rect, RawDataSettings frameData, SinkCloseable sink)
	{
		writeData(rect, frameData, sink);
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
