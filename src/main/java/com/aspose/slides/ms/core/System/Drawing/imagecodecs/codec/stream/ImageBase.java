package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.FrameOperations;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelSource;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.ColorType;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.cache.memory.ImageStreamReader;

/**
 Base of raster images: size, palette and the attached pixel cache.
*/
public abstract class ImageBase extends StreamDocument
{
	private ColorPalette palette;
	private ImageStreamReader cache;

	protected ImageBase()
	{
	}

	protected ImageBase(ColorPalette palette)
	{
		this.palette = palette;
	}

	public abstract int getWidth();

	public abstract int getHeight();

	public ColorPalette getPalette()
	{
		return palette;
	}

	public GifBlockInfo getBounds()
	{
		return new GifBlockInfo(0, 0, getWidth(), getHeight());
	}

	public GifBlockInfo getBlockInfo()
	{
		return getBounds();
	}

	public ColorType getColorType()
	{
		return ColorType.rgb();
	}

	public PixelFormat getBufferFormat()
	{
		return PixelFormat.getArgb32();
	}

	public boolean hasBounds()
	{
		return false;
	}

	public int getLowerBound()
	{
		return 0;
	}

	public int getUpperBound()
	{
		return getHeight();
	}

	public int getTransparentColor()
	{
		return 0;
	}

	public int getBackgroundColor()
	{
		return 0;
	}

	public int getFrameDelay()
	{
		return 0;
	}

	/**
	 Gets the attached pixel cache, or null when none is attached.
	*/
	public ImageStreamReader getCache()
	{
		return cache;
	}

	public abstract void setFrameOperations(FrameOperations value);

	public abstract void loadPixels(GifBlockInfo area, PixelSource pixels);

	public abstract void setPalette(ColorPalette colorPalette, boolean b);

	public abstract void resize(int width, int height, int mode);

	public abstract boolean isStored();

	public abstract void copyWhole();

	public abstract void transformPoints(int index, int pointCount, int action);

	public abstract void rotateFlip(int action);

	public abstract void rotate(float degrees, boolean retainSize, int backgroundColor);

	public abstract void cloneRegion(GifBlockInfo rect);

	public abstract void dither(int x, int y, ColorPalette targetPalette);

	/**
	 Attaches the image as the pixel cache; reads are then served from it.
	*/
	protected void attachImage(ImageStreamReader image)
	{
		cache = image;
		if (image != null)
		{
			setFrameOperations(image);
		}
	}

	protected void drawSource(GifBlockInfo area, PixelSource source)
	{
		loadPixels(area, source);
	}

	protected void copyFrom(GifBlockInfo area, PixelSource source)
	{
		drawSource(area, source);
	}

	protected void setPaletteCore(ColorPalette value)
	{
		ColorPalette old = palette;
		palette = value;
		syncPixels(old, value);
	}

	protected void syncPixels(ColorPalette source, ColorPalette target)
	{
	}

	protected GifBlockInfo clipArea(GifBlockInfo area)
	{
		return GifBlockInfo.intersect(area, getBounds());
	}

	protected void verifyNotDisposed()
	{
		checkDisposed();
	}

	protected void ensureActive()
	{
		checkDisposed();
	}

	/**
	 Loads every pixel into the cache before the image's own stream is overwritten.
	*/
	@Override
	public void writeContent()
	{
		copyWhole();
	}

	@Override
	public boolean isInPlaceSave()
	{
		return false;
	}

	protected void releaseManagedResources()
	{
		cache = null;
	}

	@Override
	protected void releaseBuffers()
	{
		releaseManagedResources();
		super.releaseBuffers();
	}
}
