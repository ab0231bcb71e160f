/*
 * Keeps a width by height image as an int array of ARGB values, row-major, and serves rectangular
 * areas of it: writePixels copies pixels in, while loadPixels and loadRawData clip the requested
 * area to the image, copy it out compactly and pass it to a PixelSource or SinkCloseable. The
 * palette and buffer format are stored for callers; the format only shows up in
 * getRawDataSettings. After dispose the pixel array is gone, so any later read or write fails with
 * a NullPointerException.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.cache.memory;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.BlockSink;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.ColorBytes;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.PixelFormat;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.RawDataSettings;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.FrameOperations;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelSource;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.SinkCloseable;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.Disposable;

/**
 An image held in memory as one ARGB value per pixel, row by row.
*/
public class ImageStreamReader implements FrameOperations, Disposable
{
	private final int width;
	private final int height;
	private int[] pixels;
	private ColorPalette palette;
	private PixelFormat bufferFormat = PixelFormat.getArgb32();

	public ImageStreamReader(int width, int height)
	{
		// Allocates a zeroed array, so every pixel starts as 0, fully transparent black.
		this(width, height, new int[width * height]);
	}

	/**
	 Wraps the values, which are used in place.
	*/
	public ImageStreamReader(int width, int height, int[] values)
	{
		// A longer array is accepted; values past width times height are ignored.
		if (values.length < width * height)
		{
			throw new ArgumentException("The values array is smaller than the image.", "values");
		}

		this.width = width;
		this.height = height;
		this.pixels = values;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public ColorPalette getPalette()
	{
		return palette;
	}

	public void setPalette(ColorPalette value)
	{
		palette = value;
	}

	public PixelFormat getBufferFormat()
	{
		return bufferFormat;
	}

	public void setBufferFormat(PixelFormat value)
	{
		bufferFormat = value;
	}

	/**
	 Writes the pixels of the area, laid out area width per row; the part outside the image is skipped.
	*/
	public void writePixels(GifBlockInfo area, int[] data)
	{
		GifBlockInfo clip = GifBlockInfo.intersect(area, new GifBlockInfo(0, 0, width, height));
		for (int y = clip.getTop(); y < clip.getBottom(); y++)
		{
			// The source index counts from the area's own origin: area left -2, top 1, width 4 and
			// image row y 1 give source offset 0*4 + 0 - (-2) = 2, skipping the two columns left
			// of the image.
			System.arraycopy(data, (y - area.getTop()) * area.getWidth() + clip.getLeft() - area.getLeft(), pixels,
				y * width + clip.getLeft(), clip.getWidth());
		}
	}

	@Override
	public boolean isRawDataAvailable()
	{
		return false;
	}

	@Override
	public RawDataSettings getRawDataSettings()
	{
		RawDataSettings settings = new RawDataSettings();
		settings.setPixelFormat(bufferFormat);
		// Four bytes per pixel, the same per-pixel size loadRawData writes.
		settings.setLineSize(width * 4);
		return settings;
	}

	@Override
	public void loadPixels(GifBlockInfo area, PixelSource source)
	{
		GifBlockInfo clip = GifBlockInfo.intersect(area, new GifBlockInfo(0, 0, width, height));
		int[] data = new int[clip.getWidth() * clip.getHeight()];
		for (int y = 0; y < clip.getHeight(); y++)
		{
			// Rows are packed at clip width, so data has no gaps even when the image is wider than
			// the clip.
			System.arraycopy(pixels, (clip.getTop() + y) * width + clip.getLeft(), data, y * clip.getWidth(), clip.getWidth());
		}

		source.process(clip, data, clip.getLocation(), new BlockSink(clip.getRight(), clip.getBottom()));
	}

	/**
	 Gives the area as four bytes per pixel (see ColorBytes), with the line size of the settings.
	*/
	@Override
	public void loadRawData(GifBlockInfo area, RawDataSettings settings, SinkCloseable sink)
	{
		GifBlockInfo clip = GifBlockInfo.intersect(area, new GifBlockInfo(0, 0, width, height));
		// A line size smaller than a packed row is raised to clip width times 4; a larger one
		// leaves zero padding at the end of each row.
		int lineSize = Math.max(settings.getLineSize(), clip.getWidth() * 4);
		byte[] data = new byte[lineSize * clip.getHeight()];
		for (int y = 0; y < clip.getHeight(); y++)
		{
			for (int x = 0; x < clip.getWidth(); x++)
			{
				ColorBytes.writeColor(pixels[(clip.getTop() + y) * width + clip.getLeft() + x], data, y * lineSize + x * 4);
			}
		}

		sink.process(clip, data, clip.getLocation(), new BlockSink(clip.getRight(), clip.getBottom()));
	}

	@Override
	public void dispose()
	{
		pixels = null;
	}
}
