/*
 * The default methods form two rings of settings and availability calls and two rings of transfer
 * calls. One transfer ring delivers decoded pixels to a PixelSource through loadPixels,
 * readPixels, decodeFrame and writeBlock. The other delivers raw data to a SinkCloseable through
 * loadRawData, encodeFrame, writeData and writePixels.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.PixelFormat;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.RawDataSettings;

/**
 Provides the pixels and the raw data of an image frame. The members come in sets of names for the
 same operation, each name handing on to the next; an implementation overrides one name of each set.
*/
public interface FrameOperations
{
	default boolean isRawDataAvailable()
	{
		return hasMoreFrames();
	}

	default boolean hasMoreFrames()
	{
		return hasMore();
	}

	default boolean hasMore()
	{
		return isCompressed();
	}

	default boolean isCompressed()
	{
		return isRawDataAvailable();
	}

	default RawDataSettings getRawDataSettings()
	{
		// Builds fresh settings that hold only the pixel format; getPixelFormat reads it back from
		// getFrameHeader, which comes back here through createBuffer unless one of them is
		// overridden.
		RawDataSettings settings = new RawDataSettings();
		settings.setPixelFormat(getPixelFormat());
		return settings;
	}

	default PixelFormat getPixelFormat()
	{
		return getFrameHeader().getPixelFormat();
	}

	default RawDataSettings getFrameHeader()
	{
		return createBuffer();
	}

	default RawDataSettings createBuffer()
	{
		return getRawDataSettings();
	}

	default void loadPixels(GifBlockInfo area, PixelSource pixels)
	{
		readPixels(area, pixels);
	}

	default void readPixels(GifBlockInfo rectangle, PixelSource receiver)
	{
		decodeFrame(rectangle, receiver);
	}

	default void decodeFrame(GifBlockInfo rect, PixelSource pixelSource)
	{
		writeBlock(rect, pixelSource);
	}

	default void writeBlock(GifBlockInfo block, PixelSource source)
	{
		loadPixels(block, source);
	}

	default void loadRawData(GifBlockInfo area, RawDataSettings settings, SinkCloseable pixels)
	{
		encodeFrame(area, settings, pixels);
	}

	default void encodeFrame(GifBlockInfo rect, RawDataSettings frameData, SinkCloseable sink)
	{
		writeData(rect, frameData, sink);
	}

	default void writeData(GifBlockInfo block, RawDataSettings buffer, SinkCloseable context)
	{
		// Only the pixel format is passed on; writePixels builds new settings from it, so any
		// other settings fields are lost on the way round the ring.
		writePixels(block, buffer.getPixelFormat(), context);
	}

	default void writePixels(GifBlockInfo rectangle, PixelFormat format, SinkCloseable dataOutput)
	{
		RawDataSettings settings = new RawDataSettings();
		settings.setPixelFormat(format);
		loadRawData(rectangle, settings, dataOutput);
	}
}
