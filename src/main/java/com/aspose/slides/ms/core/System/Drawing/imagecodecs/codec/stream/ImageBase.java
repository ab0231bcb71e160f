/*
 * Holds what every raster image shares: a palette, an optional pixel cache and the image that owns
 * it. Most operations are routed to a few members that subclasses supply. All pixel reads go
 * through the abstract loadPixels with a PixelSource callback: getPixels allocates an array and
 * readPixelData copies each delivered block into it. attachImage makes the cache the frame
 * operations as well, and a palette change through setPaletteCore rewrites the cached pixels to
 * the new entries. Releasing clears the cache before the inherited buffers are freed.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.core.imaging.OwnedBlock;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.ImageDataInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.ImageType;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.imaging.imaging.formats.raster.internal.ScanlineWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.FrameOperations;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelSource;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.ColorType;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.PaletteIndexReader;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.cache.memory.ImageStreamReader;
import com.aspose.slides.ms.system.NotImplementedException;
import com.aspose.slides.ms.system.NotSupportedException;
import com.aspose.slides.ms.system.io.Stream;

/**
 Base of raster images: size, palette, the attached pixel cache and the image that owns this one
 as a block (a GIF frame's container).
*/
public abstract class ImageBase extends StreamDocument implements FrameOperations, OwnedBlock
{
	/**
	 * Set by the constructor or by setPaletteCore; while it is null, remapPixels does nothing.
	 */
	private ColorPalette palette;
	/**
	 * Written by attachImage and cleared by releaseManagedResources; isStored and remapPixels test
	 * it for null.
	 */
	private ImageStreamReader cache;
	/**
	 * The containing image; getOwner and getContainer both return this same field.
	 */
	private ImageBase owner;

	protected ImageBase()
	{
	}

	protected ImageBase(ColorPalette palette)
	{
		this.palette = palette;
	}

	/**
	 Gets the width; an image overrides this or getBitmapWidth.
	*/
	public int getWidth()
	{
		return getBitmapWidth();
	}

	public int getBitmapWidth()
	{
		return getWidth();
	}

	/**
	 Gets the height; an image overrides this or getResolutionY.
	*/
	public int getHeight()
	{
		return getResolutionY();
	}

	public int getResolutionY()
	{
		return getHeight();
	}

	public abstract int getBitsPerPixel();

	public int getBytesPerRow()
	{
		return getBitsPerPixel();
	}

	public abstract boolean isInterlaced();

	public abstract void setInterlaced(boolean value);

	public ImageType getImageType()
	{
		return ImageType.getRgba();
	}

	public boolean hasLocalPalette()
	{
		return false;
	}

	public void setLocalPalette(boolean value)
	{
	}

	/**
	 Tells whether the image holds raw data in the layout of getDataLayout; the base holds pixels.
	*/
	public boolean usesRawData()
	{
		return false;
	}

	public ImageDataInfo getDataLayout()
	{
		return new ImageDataInfo();
	}

	/**
	 The image describes its own raster.
	*/
	public ImageBase getRasterInfo()
	{
		return this;
	}

	/**
	 * Always throws in the base, which matches usesRawData returning false here.
	 */
	public void writeRawData(GifBlockInfo area, ImageDataInfo dataInfo, ScanlineWriter writer)
	{
		throw new NotSupportedException("This image holds no raw data.");
	}

	/**
	 * Encoded data takes the same path as pixels: loadPixels, with the encoder as the receiver of
	 * each block.
	 */
	public void writeEncodedData(GifBlockInfo area, PixelSource encoder)
	{
		loadPixels(area, encoder);
	}

	public ColorPalette getPalette()
	{
		return palette;
	}

	/**
	 * Always anchored at 0,0 and as large as the image, so remapPixels and clipArea span the whole
	 * raster.
	 */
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

	/**
	 * hasBounds is false, so the bounds span every row, from 0 up to getHeight.
	 */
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

	public abstract FrameOperations getFrameOperations();

	/**
	 * setPixelSource, setDataSource and setOperations are all further names for the abstract
	 * setFrameOperations.
	 */
	public void setPixelSource(FrameOperations value)
	{
		setFrameOperations(value);
	}

	public void setDataSource(FrameOperations value)
	{
		setFrameOperations(value);
	}

	public FrameOperations getDataSource()
	{
		return getFrameOperations();
	}

	@Override
	public ImageBase getOwner()
	{
		return owner;
	}

	@Override
	public void setOwner(ImageBase value)
	{
		owner = value;
	}

	/**
	 * Returns the same field as getOwner, so setOwner changes both.
	 */
	public ImageBase getContainer()
	{
		return owner;
	}

	/**
	 Writes this image as a block of its owner's stream.
	*/
	public void write(Stream stream)
	{
		writeTo(stream);
	}

	public void setPalette(ColorPalette value)
	{
		// Passes the current palette as the previous one; updatePalette then hands on only the new
		// palette, and setPaletteCore takes the old one from the field instead.
		setPalette(getPalette(), value);
	}

	protected void setPalette(ColorPalette previousPalette, ColorPalette palette)
	{
		updatePalette(previousPalette, palette);
	}

	protected void updatePalette(ColorPalette previousPalette, ColorPalette palette)
	{
		setPaletteCore(palette);
	}

	/**
	 Copies the pixels of the area into a new array, row by row.
	*/
	public int[] getPixels(GifBlockInfo area)
	{
		// The array is sized width × height, for example 6 entries for a 3×2 area, and is then
		// filled by readPixelData.
		int[] pixels = new int[area.getWidth() * area.getHeight()];
		readPixelData(area, pixels);
		return pixels;
	}

	/**
	 Stores the pixels of the area; an image that keeps its pixels elsewhere overrides this.
	*/
	protected void savePixels(GifBlockInfo area, int[] pixels)
	{
		throw new NotImplementedException();
	}

	/**
	 Drops the state kept besides the pixels; the base keeps none.
	*/
	public void reset()
	{
	}

	public void resetExtensions()
	{
		reset();
	}

	public boolean isTransparent()
	{
		return false;
	}

	public void setTransparent(boolean value)
	{
	}

	public int getTransparentIndex()
	{
		return getTransparentColor();
	}

	public void setTransparentIndex(int value)
	{
	}

	public boolean isEncoded()
	{
		return isTransparent();
	}

	public int getDisposalMethod()
	{
		return getTransparentIndex();
	}

	public int getActiveFrameIndex()
	{
		return 0;
	}

	/**
	 * A background value of 0 counts as no background color.
	 */
	public boolean hasBackgroundColor()
	{
		return getBackgroundColor() != 0;
	}

	public void setBackgroundColor(int value)
	{
	}

	/**
	 Turns the image by a rotate/flip code.
	*/
	public void setFrameDelay(int value)
	{
		rotateFlip(value);
	}

	public void applyPaletteToFrames(int ditheringAlgorithm, int parameter, ColorPalette palette)
	{
		dither(ditheringAlgorithm, parameter, palette);
	}

	public void convertToGrayscale()
	{
		throw new NotSupportedException("This image cannot be converted.");
	}

	public void convertToBlackAndWhite(byte threshold)
	{
		throw new NotSupportedException("This image cannot be converted.");
	}

	public void convertToMonochromeAlpha()
	{
		throw new NotSupportedException("This image cannot be converted.");
	}

	public void adjustBrightness(int value)
	{
		throw new NotSupportedException("This image cannot be adjusted.");
	}

	public void adjustContrast(float contrast)
	{
		throw new NotSupportedException("This image cannot be adjusted.");
	}

	public void adjustGammaChannels(float channelA, float channelB, float channelC)
	{
		throw new NotSupportedException("This image cannot be adjusted.");
	}

	public void adjustGamma(float gamma)
	{
		// Applies the same gamma to all three channels. The base adjustGammaChannels throws, so
		// this also throws unless a subclass overrides it.
		adjustGammaChannels(gamma, gamma, gamma);
	}

	public abstract void loadPixels(GifBlockInfo area, PixelSource pixels);

	public abstract void setPalette(ColorPalette colorPalette, boolean b);

	public abstract void resize(int width, int height, int mode);

	public abstract double getHorizontalResolution();

	public abstract void setHorizontalResolution(double value);

	public abstract double getVerticalResolution();

	public abstract void setVerticalResolution(double value);

	/**
	 * The XResolution, ResolutionX and ResolutionYDpi forms, with their setters, all read or write
	 * the two abstract resolution members.
	 */
	public double getXResolution()
	{
		return getHorizontalResolution();
	}

	public void setXResolution(double value)
	{
		setHorizontalResolution(value);
	}

	public double getYResolution()
	{
		return getVerticalResolution();
	}

	public void setYResolution(double value)
	{
		setVerticalResolution(value);
	}

	public double getResolutionX()
	{
		return getHorizontalResolution();
	}

	public void setResolutionX(double value)
	{
		setHorizontalResolution(value);
	}

	public double getResolutionYDpi()
	{
		return getVerticalResolution();
	}

	public void setResolutionY(double value)
	{
		setVerticalResolution(value);
	}

	public boolean isValid()
	{
		return true;
	}

	/**
	 Tells whether the pixels are held in the cache.
	*/
	public boolean isStored()
	{
		return getCache() != null;
	}

	/**
	 * writeContent() calls this, so saving throws NotSupportedException unless a subclass
	 * overrides copyWhole.
	 */
	public void copyWhole()
	{
		throw new NotSupportedException("This image does not keep a pixel cache.");
	}

	public void transformPoints(int index, int pointCount, int action)
	{
		throw new NotSupportedException("This image cannot be rotated or flipped.");
	}

	public void rotateFlip(int action)
	{
		throw new NotSupportedException("This image cannot be rotated or flipped.");
	}

	public void rotate(float degrees, boolean retainSize, int backgroundColor)
	{
		throw new NotSupportedException("This image cannot be rotated.");
	}

	/**
	 Keeps only the region; an image overrides this or crop.
	*/
	public void cloneRegion(GifBlockInfo rect)
	{
		crop(rect);
	}

	public void crop(GifBlockInfo rect)
	{
		cloneRegion(rect);
	}

	/**
	 * Builds the rectangle from the four values and hands it on to crop.
	 */
	public void cropFrames(int x, int y, int width, int height)
	{
		crop(new GifBlockInfo(x, y, width, height));
	}

	/**
	 Reduces the pixels to a palette; an image overrides this or writeRegion.
	*/
	public void dither(int x, int y, ColorPalette targetPalette)
	{
		writeRegion(x, y, targetPalette);
	}

	public void writeRegion(int x, int y, ColorPalette palette)
	{
		dither(x, y, palette);
	}

	/**
	 * Another name for the abstract resize, with the same width, height and mode.
	 */
	public void resizeFrames(int width, int height, int mode)
	{
		resize(width, height, mode);
	}

	public void flush()
	{
	}

	public void setCompression(int compression)
	{
	}

	public void setFrameOptions(float gamma, boolean hasTransparentIndex, int transparentIndex)
	{
	}

	/**
	 Copies the pixels of the area, row by row, into the buffer.
	*/
	protected void readPixelData(GifBlockInfo area, final int[] buffer)
	{
		loadPixels(area, new PixelSource()
		{
			@Override
			public void process(GifBlockInfo block, int[] pixels, BlockSink start, BlockSink end)
			{
				// Every delivered block is copied to the start of buffer, so a later block
				// overwrites an earlier one. The shorter length bounds the copy: a 6-pixel block
				// into a 4-entry buffer copies 4.
				System.arraycopy(pixels, 0, buffer, 0, Math.min(pixels.length, buffer.length));
			}
		});
	}

	public void setOperations(FrameOperations value)
	{
		setFrameOperations(value);
	}

	/**
	 Writes the image; an image overrides this, saveTo or writeContent.
	*/
	@Override
	protected void writeTo(Stream stream)
	{
		saveTo(stream);
	}

	protected void saveTo(Stream stream)
	{
		writeContent(stream);
	}

	/**
	 * Completes the chain writeTo, saveTo, writeContent, which calls back into writeTo; a subclass
	 * overrides one of the three.
	 */
	protected void writeContent(Stream stream)
	{
		writeTo(stream);
	}

	/**
	 Attaches the image as the pixel cache; reads are then served from it.
	*/
	protected void attachImage(ImageStreamReader image)
	{
		// The field is stored even when the argument is null, which detaches the cache; the frame
		// operations are replaced only for a non-null image, so after detaching the previous ones
		// stay in place.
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
		// The old palette is taken before the field is overwritten, so syncPixels receives both
		// the old and the new palette.
		ColorPalette old = palette;
		palette = value;
		syncPixels(old, value);
	}

	protected void syncPixels(ColorPalette source, ColorPalette target)
	{
		remapPixels(source, target);
	}

	/**
	 Gives each pixel of the cache the entry of target at the index its color has in source. Pixels
	 not held in a cache are read through the palette and follow it already.
	*/
	public void remapPixels(ColorPalette source, ColorPalette target)
	{
		// Returns early when either palette or the cache is null.
		if (source == null || target == null || cache == null)
		{
			return;
		}

		GifBlockInfo area = getBounds();
		// Reads the whole raster through getPixels, maps each color to its index in source, and
		// swaps in the target entry at that index.
		int[] pixels = getPixels(area);
		PaletteIndexReader reader = new PaletteIndexReader(source);
		for (int i = 0; i < pixels.length; i++)
		{
			int index = reader.getIndex(pixels[i]);
			// An index past the end of target leaves the pixel unchanged; for example, index 5
			// with a 4-entry target keeps the old color.
			if (index < target.getEntriesCount())
			{
				pixels[i] = target.getArgbColor(index);
			}
		}
		// Writes all of the bounds back to the cache in one call.
		cache.writePixels(area, pixels);
	}

	protected GifBlockInfo clipArea(GifBlockInfo area)
	{
		return GifBlockInfo.intersect(area, getBounds());
	}

	/**
	 * verifyNotDisposed, ensureActive, checkNotDisposed and checkAccess all call the inherited
	 * checkDisposed.
	 */
	protected void verifyNotDisposed()
	{
		checkDisposed();
	}

	protected void ensureActive()
	{
		checkDisposed();
	}

	protected void checkNotDisposed()
	{
		checkDisposed();
	}

	protected void checkAccess()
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
		// The image is never saved over its own stream, which is why writeContent loads every
		// pixel into the cache first.
		return false;
	}

	protected void releaseManagedResources()
	{
		// Drops the cache reference before subclass resources are released, so isStored reports
		// false from then on.
		cache = null;
		releaseResources();
	}

	protected void releaseResources()
	{
	}

	@Override
	protected void releaseBuffers()
	{
		// Releases this class's state first, then lets the base class free its buffers.
		releaseManagedResources();
		super.releaseBuffers();
	}
}
