package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.FrameOperations;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelFinisher;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelSource;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.SinkCloseable;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.exceptions.ImageException;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.ArgumentNullException;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.NotImplementedException;
import com.aspose.slides.ms.system.OutOfMemoryException;
import com.aspose.slides.ms.system.OverflowException;
import com.aspose.slides.ms.system.drawing.Color;

/**
* Represents internal image in Gif format.
 
*/
public abstract class GifImage extends ImageBase implements FrameOperations
{

	/**
	 Contains a frame operations object, which allows to convert frames.
	*/
	private FrameOperations frameOperations = new DefaultFrameOperations(this);

	/**
	 The header descriptor.
	*/
	private GifBlockInfo headerDescriptor;

	/**
	 Gets the header descriptor.
	 @return The header descriptor object.
 
	*/
	public GifBlockInfo getHeaderDescriptor()
	{
		return headerDescriptor;
	}

	/**
	 Sets the header descriptor.
	 @param value The header descriptor object.
 
	*/
	public void setHeaderDescriptor(GifBlockInfo value)
	{
		headerDescriptor = value;
	}

	/**
	 The gif color table.
	*/
	private ColorPalette colorTable;

	/**
	 Gets the gif color table.
	 @return The gif color table object.
 
	*/
	public ColorPalette getColorTable()
	{
		return colorTable;
	}

	/**
	 Sets the gif color table.
	 @param value The gif color table object.
 
	*/
	public void setColorTable(ColorPalette value)
	{
		colorTable = value;
	}

	/**
	 The gif image bits per pixel.
	*/
	private int bitsPerPixel;

	/**
	 Gets the gif image bits per pixel.
	 @return The gif image bits.
 
	*/
	public int getBitsPerPixel()
	{
		return bitsPerPixel;
	}

	/**
	 Sets the gif image bits per pixel.
	 @param value The gif image bits.
 
	*/
	public void setBitsPerPixel(int value)
	{
		bitsPerPixel = value;
	}

	/**
	 Gets an object allows exhaustive information about image data settings.
	 @return The settings of a raw data.
 
	*/
	@Override
	public RawDataSettings getRawDataSettings()
	{
		// Starts from the frame operations' settings, then always overwrites the header
		// descriptor, bits per pixel and color table with this image's values.
		RawDataSettings rawDataSettings = frameOperations.getRawDataSettings();
		rawDataSettings.setHeaderDescriptor(headerDescriptor);
		rawDataSettings.setBitsPerPixel(bitsPerPixel);
		rawDataSettings.setColorTable(colorTable);
		return rawDataSettings;
	}

	/**
	 Initializes a new instance of the {@link GifImage}
	 class.
 
	*/
	protected GifImage()
	{
		super();
	}

	/**
	 Initializes a new instance of the {@link GifImage}
	 class.
	 @param colorPalette The color palette.
 
	*/
	protected GifImage(ColorPalette colorPalette)
	{
		super(colorPalette);
	}

	/**
	 Gets pixel format of a gif image.
	 @return The pixel format.
 
	*/
	public PixelFormat getPixelFormat()
	{
		// Always indexed, whatever the palette or bit depth.
		return PixelFormat.getIndexed();
	}

	/**
	 Gets flags of a gif image.
	 @return The flags of a gif image.
 
	*/
	public int getFlags()
	{
		// Always 0.
		return 0;
	}

	/**
	 {@inheritDoc }
 
	*/
	@Override
	public boolean isRawDataAvailable()
	{
		verifyNotDisposed();
		return frameOperations.isRawDataAvailable();
	}

	/**
	 Gets the horizontal resolution, in dpi.

	*/
	public double getHorizontalResolution()
	{
		// Fixed at 96 dpi. The matching setter ignores its value.
		return 96f;
	}

	/**
	 Sets the horizontal resolution, in dpi.

	*/
	public void setHorizontalResolution(double value)
	{
	}


	/**
	 Gets the vertical resolution, in dpi.

	*/
	public double getVerticalResolution()
	{
		// Fixed at 96 dpi. The matching setter ignores its value.
		return 96f;
	}


	/**
	 Sets the vertical resolution, in dpi.

	*/
	public void setVerticalResolution(double value)
	{
	}


	/**
	 Gets a value indicating whether image is interlaced or not.

	*/
	public boolean isInterlaced()
	{
		// Always false. setInterlaced ignores its value.
		return false;
	}


	/**
	 Sets a value indicating whether image is interlaced or not.

	*/
	public void setInterlaced(boolean value)
	{
	}


	/**
	 Gets the palette offset.

	*/
	public int getPaletteOffset()
	{
		// Always 0. setPaletteOffset ignores its value.
		return 0;
	}


	/**
	 Sets the palette offset.

	*/
	public void setPaletteOffset(int value)
	{
	}


	/**
	 Gets the image frame operations.

	*/
	public FrameOperations getFrameOperations()
	{
		return frameOperations;
	}


	/**
	 Sets the image frame operations; the previous one is disposed when it is disposable.

	*/
	public void setFrameOperations(FrameOperations value)
	{
		// Null is rejected. Passing the current instance does nothing, so it is not disposed.
		// Otherwise the previous instance is disposed before the swap, and callers must not use it
		// afterwards.
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		else if (value != frameOperations)
		{
			Disposable disposable = Operators.castAs(frameOperations, Disposable.class);
			if (disposable != null)
			{
				disposable.dispose();
			}

			frameOperations = value;
		}
	}


	/**
	 Calls {@link #readPixels(int, int, ColorPalette)} without a color palette.
 
	*/
	public void readPixels(int cacheType, int option)
	{
		readPixels(cacheType, option, null);
	}

	/**
	 Loads every pixel into the cache.
	*/
	public void readPixels(int cacheType, int option, ColorPalette colorPalette)
	{
		copyWhole();
	}

	/**
	 Reads the partial data of an image.
	 @param area The area to read data from. Coordinates of area specified in pixels.
	 @param pixels The pixel source to provide data to.
 
	*/
	public void readPixels(GifBlockInfo area, PixelSource pixels)
	{
		IndexedPixelFinisher ipf = new IndexedPixelFinisher(this, pixels);
		// The encoder receives a copy of area, so the caller's rectangle is not changed.
		LzwEncoder.process(area.copy(), ipf);
	}

	/**
	 Reads the partial data of an image in a form of raw data.
	 @param area The area to read data from. Coordinates of area specified in pixels.
	 @param sink The sink array supplied by user to write data to.
	 @param settings The target set of settings used.
 
	*/
	public void readRawPixels(GifBlockInfo area, SinkCloseable sink, RawDataSettings settings)
	{
		RawPixelFinisher rpf = new RawPixelFinisher(this, sink, settings);
		LzwEncoder.process(area.copy(), rpf);
	}

	/**
	 Creates the associated array for pixel data, filled with the first palette value.
	 @param area The area contains pixel data to read.
	 @return The associated integer array.
 
	*/
	public int[] createPixelArray(GifBlockInfo area)
	{
		// Every pixel starts as the ARGB value of palette entry 0, or 0 when there is no palette.
		int backIndex = 0;
		if (getPalette() != null)
		{
			backIndex = getPalette().getArgbColor(0);
		}

		int[] pixelArray = null;
		try
		{
			pixelArray = new int[area.getWidth() * area.getHeight()];

			for (int i = 0; i < pixelArray.length; i++)
			{
				pixelArray[i] = backIndex;
			}

			return pixelArray;
		}
		catch (OverflowException e)
		{
			throw new OutOfMemoryException();
		}
	}

	/**
	 Creates the associated array for raw pixel data.
	 @param area The area contains pixel data to read.
	 @param rawDataSettings The target set of settings used.
	 @return The associated byte array.
 
	*/
	public byte[] createRawBuffer(GifBlockInfo area, RawDataSettings rawDataSettings)
	{
		if (rawDataSettings == null)
		{
			throw new ArgumentNullException("rawDataSettings");
		}

		long stride = 0;
		// A full-width area uses the settings' line size as stride. Otherwise the stride is only
		// the bytes touched by the columns. Example: 4 bpp, left 3, right 10 gives window1 12/8=1
		// and window2 47/8=5, so the stride is 4.
		if (area.getLeft() == 0 && area.getRight() == getWidth())
		{
			stride = rawDataSettings.getLineSize();
		}
		else
		{
			int bpp = rawDataSettings.getPixelFormat().getBitsPerPixel();
			int window1 = bpp * area.getLeft() / 8;
			int window2 = (bpp * area.getRight() + 7) / 8;
			stride = window2 - window1;
		}

		// The total size is computed as a long but cast to int for the allocation. The returned
		// buffer is zero-filled.
		long totalSize = stride * area.getHeight();

		try
		{
			return new byte[(int)totalSize];
		}
		catch (OverflowException e)
		{
			throw new OutOfMemoryException();
		}
	}

	/**
	 Returns color of a pixel.
	 @param x The X coordinate of a pixel.
	 @param y The Y coordinate of a pixel.
	 @return The color of a pixel.
 
	*/
	public int getPixel(int x, int y)
	{
		verifyNotDisposed();
		// The collector gets its own copy of the 1x1 bounds, so the block is compared against an
		// unchanged rectangle.
		GifBlockInfo info = new GifBlockInfo(x, y, 1, 1);
		PixelCollector pixelCollector = new PixelCollector(info.copy());
		readPixelsInternal(info.copy(), true, pixelCollector);
		// An empty or missing result is reported as an exception rather than a default color.
		if (pixelCollector.getPixels() == null || pixelCollector.getPixels().length == 0)
		{
			throw new ImageException("Cannot get pixel in evaluation mode. Please set license first.");
		}

		return pixelCollector.getPixels()[0];
	}

	/**
	 Returns int value of a pixel.
	 @param x The X coordinate of a pixel.
	 @param y The Y coordinate of a pixel.
	 @return The raw int value of a pixel.
 
	*/
	public int getPixelValue(int x, int y)
	{
		return getPixel(x, y);
	}

	/**
	 Sets the color of a specific pixel.
	 @param x The X coordinate of a pixel.
	 @param y The Y coordinate of a pixel.
	 @param color The color of a pixel.
 
	*/
	public void setPixel(int x, int y, int color)
	{
		verifyNotDisposed();
		GifBlockInfo info = new GifBlockInfo(x, y, 1, 1);
		writePixelsInternal(info, new int[] {color}, true);
	}

	/**
	 Sets the raw int value of a specific pixel.
	 @param x The X coordinate of a pixel.
	 @param y The Y coordinate of a pixel.
	 @param value The value of a pixel.
 
	*/
	public void setPixelValue(int x, int y, int value)
	{
		setPixel(x, y, value);
	}

	/**
	 Returns pixels of a specific row.
	 @param y The Y coordinate of a row to get pixels of.
	 @return The array of pixels of a specific row.
 
	*/
	public int[] getRow(int y)
	{
		verifyNotDisposed();
		// The row always spans the full image width starting at x 0.
		GifBlockInfo area = new GifBlockInfo(0, y, getWidth(), 1);
		PixelCollector collector = new PixelCollector(area.copy());
		readPixelsInternal(area.copy(), true, collector);
		return collector.getPixels();
	}

	/**
	 Sets pixels for a specific row.
	 @param y The Y coordinate of a row.
	 @param pixels The array to read pixels from.
 
	*/
	public void setRow(int y, int[] pixels)
	{
		verifyNotDisposed();
		// Writes a full-width row at y. The pixels are passed to writePixels as given.
		GifBlockInfo area = new GifBlockInfo(0, y, getWidth(), 1);
		writePixelsInternal(area, pixels, true);
	}

	/**
	 Returns the partial data of an image.
	 @param area The area to get data from. Coordinates of area specified in pixels.
	 @param pixels The pixel source to write data to.
 
	*/
	@Override
	public void loadPixels(GifBlockInfo area, PixelSource pixels)
	{
		verifyNotDisposed();
		readPixelsInternal(area.copy(), true, pixels);
	}

	/**
	 Reads the partial data of an image.
	 @param area The area to read data from. Coordinates of area specified in pixels.
	 @param pixels The writer supplied by user to write data to.
 
	*/
	public void readPixels(GifBlockInfo area, PixelWriter pixels)
	{
		verifyNotDisposed();
		readPixelsInternal(area.copy(), true, new PixelWriterAdapter(pixels));
	}

	/**
	 Returns pixels data of a specific area.
	 @param area Specific area to get pixels data for.
	 @return The integer array of pixels.
 
	*/
	public int[] getPixelData(GifBlockInfo area)
	{
		verifyNotDisposed();
		PixelCollector collector = new PixelCollector(area.copy());
		readPixelsInternal(area.copy(), true, collector);
		return collector.getPixels();
	}

	/**
	 Returns pixels data of a specific area.
	 @param area Specific area to get pixels data for.
	 @return The integer array of pixels.
 
	*/
	public int[] getPixelBlock(GifBlockInfo area)
	{
		return getPixelData(area.copy());
	}

	/**
	 Returns Color objects for a specific area.
	 @param area The specific area to get pixels data for.
	 @return The array of Color objects.
 
	*/
	public Color[] getColors(GifBlockInfo area)
	{
		verifyNotDisposed();
		PixelCollector collector = new PixelCollector(area.copy());
		readPixelsInternal(area.copy(), true, collector);
		int[] pixels = collector.getPixels();
		Color[] colors = null;
		if (pixels != null)
		{
			colors = ColorConverter.toColors(pixels);
		}

		return colors;
	}

	/**
	 Returns specific section of image in a form of raw data.
	 @param area The specific area to get pixels data for.
	 @param settings The target set of settings used.
	 @param pixels The sink array supplied by user to write data to.
 
	*/
	@Override
	public void loadRawData(GifBlockInfo area, RawDataSettings settings, SinkCloseable pixels)
	{
		verifyNotDisposed();
		readRawInternal(area.copy(), true, settings, pixels);
	}

	/**
	 Writing raw data is not supported.
 
	*/
	public void writeRawData(byte[] rawData, int rawDataOffset, GifBlockInfo area, RawDataSettings settings)
	{
		throw new NotImplementedException();
	}

	/**
	 Sets an integer array to image.
	 @param area The specific area to get pixels data for.
	 @param pixels The integer array of pixels.
 
	*/
	public void setPixels(GifBlockInfo area, int[] pixels)
	{
		verifyNotDisposed();
		writePixelsInternal(area.copy(), pixels, true);
	}

	/**
	 Sets pixels to image.
	 @param area The specific area to get pixels data for.
	 @param pixels Array of pixels of a specific area to set.
 
	*/
	public void setPixelData(GifBlockInfo area, int[] pixels)
	{
		setPixels(area.copy(), pixels);
	}

	/**
	 Sets an array of Color objects to image.
	 @param area The specific area to get pixels data for.
	 @param colors Array of colors of the specific area to set.
 
	*/
	public void setColors(GifBlockInfo area, Color[] colors)
	{
		// Colors are converted to ARGB ints before being written like any other pixel array.
		setPixels(area.copy(), ColorConverter.toArgb(colors));
	}

	/**
	 Setting the resolution has no effect on this image.
	 @param horizontal The horizontal resolution value in dpi.
	 @param vertical The vertical resolution value in dpi
 
	*/
	public void setResolution(double horizontal, double vertical)
	{
	}

	/**
	 Sets the color palette; when requested, the current pixels are kept and written back afterwards.

	*/
	@Override
	public void setPalette(ColorPalette colorPalette, boolean b)
	{
		// Order matters here. The pixels are read under the old palette, and are written back only
		// after setPaletteCore installs the new one.
		if (b)
		{
			GifBlockInfo area = getBounds().copy();
			int[] pixels = getPixelData(area.copy());
			setPaletteCore(colorPalette);
			setPixels(area.copy(), pixels);
		}
		else
		{
			setPaletteCore(colorPalette);
		}
	}

	@Override
	public void resize(int width, int height, int mode)
	{
		throw new NotImplementedException();
	}

	public void setRegion(GifBlockInfo info)
	{
		throw new NotImplementedException();
	}

	public void setBackgroundIndex(byte Index)
	{
		throw new NotImplementedException();
	}

	public void setTransparency()
	{
		throw new NotImplementedException();
	}

	public void setCompression()
	{
		throw new NotImplementedException();
	}

	public void setBitDepth(int value)
	{
		throw new NotImplementedException();
	}

	public void setScale(float scaleFactor)
	{
		throw new NotImplementedException();
	}

	public void setColor(float red, float green, float blue)
	{
		throw new NotImplementedException();
	}

	public void setOpacity(float opacity_level)
	{
		throw new NotImplementedException();
	}

	/**
	 Calls {@link #setRegion(GifBlockInfo)} with the area left after removing the given margins.
	 @param leftShift Pixels removed from the left side.
	 @param rightShift Pixels removed from the right side.
	 @param topShift Pixels removed from the top side.
	 @param bottomShift Pixels removed from the bottom side.
 
	*/
	public void setRegion(int leftShift, int rightShift, int topShift, int bottomShift)
	{
		// The margins shrink the image rectangle. Example: width 100 with left 10 and right 5
		// gives a region at x 10 that is 85 wide.
		setRegion(new GifBlockInfo(leftShift, topShift, getWidth() - leftShift - rightShift, getHeight() - topShift - bottomShift));
	}

	public void setWeight(float weight, boolean useBackground, int alpha)
	{
		throw new NotImplementedException();
	}

	public void setSize(float width)
	{
		setWeight(width, true, 0);
	}

	/**
	 Reads pixels to provided PixelSource instance through the frame operations.
	 @param area The area to read data from. Coordinates of area specified in pixels.
	 @param source The {@link PixelSource}
	 instance to provide pixels to.
 
	*/
	protected void readPixelsTo(GifBlockInfo area, PixelSource source)
	{
		// The pixel read is routed through frameOperations, so replacing it changes where pixels
		// come from. With the default operations, finish calls back into readPixels(area,
		// PixelSource), which fills an array via IndexedPixelFinisher.
		DelegatingFinisher finisher = new DelegatingFinisher(frameOperations, source);
		LzwEncoder.process(area.copy(), finisher);
	}

	/**
	 Writes pixels with specified bounds
	 @param area boundaries of image
	 @param pixels array of pixels that represent image to write
 
	*/
	protected void writePixels(GifBlockInfo area, int[] pixels)
	{
		savePixels(area, pixels);
	}

	/**
	 {@inheritDoc}
 
	*/
	@Override
	protected void releaseManagedResources()
	{
		// After this, frameOperations is null. Public entry points call verifyNotDisposed first,
		// so they stop before reaching it.
		Disposable disposable = Operators.castAs(frameOperations, Disposable.class);
		if (disposable != null)
		{
			disposable.dispose();
		}

		frameOperations = null;

		super.releaseManagedResources();
	}

	private static class PixelCollector implements PixelSource
	{
		private int[] pixels;
		private GifBlockInfo bounds;

		public PixelCollector(GifBlockInfo pixelBlockBounds)
		{
			bounds = new GifBlockInfo();
			
			pixelBlockBounds.copyTo(bounds);
		}

		public int[] getPixels()
		{
			return pixels;
		}

		@Override
		public void process(GifBlockInfo area, int[] pixelBlockData, BlockSink start, BlockSink end)
		{
			// When the block covers exactly the requested bounds, the producer's array is kept as
			// the result by reference and is not copied. Any later change the producer makes to
			// that array shows through.
			if (area.equals(Operators.box(bounds)))
			{
				// block and area are equal - just use pixels data
				pixels = pixelBlockData;
			}
			else
			{

				// block is not equal to area - find intersections of block and area
				GifBlockInfo intersection = GifBlockInfo.intersect(bounds.copy(), area.copy()).copy();

				// A block outside the bounds adds nothing. If no block overlaps, pixels stays
				// null, getRow and getPixelData return null, and getPixel throws.
				if (intersection.getWidth() <= 0 || intersection.getHeight() <= 0)
				{
					// area doesn't intersect with bounds
					return;
				}

				// The result array is allocated lazily on the first partial block and then filled
				// block by block. Allocation failure is reported as an ImageException.
				if (pixels == null)
				{

					// allocate data for collecting pixels
					try
					{
						pixels = new int[bounds.getWidth() * bounds.getHeight()];
					}
					catch (OutOfMemoryError e)
					{
						throw new ImageException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
					}
					catch (OverflowException e)
					{
						throw new ImageException("Cannot allocate so many bytes. Use LoadPartialPixels instead.");
					}
				}

				if (area.getLeft() == bounds.getLeft() && area.getRight() == bounds.getRight())
				{
					// block and area have the same left and right edges
					int pixelsOffset = 0;
					// With equal left and right edges, both rows have the same width, so the
					// overlap is one contiguous run. Example: bounds top 10, width 100 and block
					// top 12 give destOffset 200. A block top of 8 gives -200, which turns into
					// skipping the first 200 block pixels.
					int destOffset = (area.getTop() - bounds.getTop()) * bounds.getWidth();
					if (destOffset < 0)
					{
						pixelsOffset = destOffset * -1; // decrementing
						destOffset = 0;
					}

					// and now we can just copy intersecting block to overall data
					System.arraycopy(pixelBlockData, pixelsOffset, pixels, destOffset, intersection.getWidth() * intersection.getHeight());
				}
				else
				{
					// use slow copying
					int pixelsOffset = 0;

					// Slow path, used when the block and the bounds differ in left or right edge.
					// Source rows step by area width and destination rows by bounds width.
					// Example: bounds (10,10,100,50) and block (5,8,20,4) give destY -2, so
					// 2*20=40 source pixels are skipped. destX -5 then skips 5 more, for an offset
					// of 45.
					int destY = area.getTop() - bounds.getTop();
					if (destY < 0)
					{
						pixelsOffset = (bounds.getTop() - area.getTop()) * area.getWidth(); // decrementing
						destY = 0;
					}

					int destX = area.getLeft() - bounds.getLeft();
					if (destX < 0)
					{
						pixelsOffset += destX * -1; // decrementing
						destX = 0;
					}

					for (int y = 0; y < intersection.getHeight(); y++)
					{
						int pixelsIndex = pixelsOffset + y * area.getWidth();
						int destIndex = destY++ * bounds.getWidth() + destX;
						System.arraycopy(pixelBlockData, pixelsIndex, pixels, destIndex, intersection.getWidth());
					}
				}
			}
		}
	}

	private static class PixelWriterAdapter implements PixelSource
	{
		private final PixelWriter pixelWriter;

		public PixelWriterAdapter(PixelWriter pixelWriter)
		{
			this.pixelWriter = pixelWriter;
		}

		@Override
		public void process(GifBlockInfo area, int[] source, BlockSink start, BlockSink end)
		{
			// Forwards each block unchanged except that area, start and end are copies.
			pixelWriter.process(area.copy(), source, start.copy(), end.copy());
		}
	}

	/**
	 The internal pixel source delegating implementation, used to delegate interface calls to particular frame pixel source.
 
	*/
	private static class DelegatingFinisher implements PixelFinisher
	{

		/**
		 The source of frames objects.
		*/
		private final FrameOperations operations;
		/**
		 The source of pixels.
		*/
		private final PixelSource source;

		/**
		 Initializes a new instance of the {@link DelegatingFinisher} class.
		 @param operations The frame operations to delegate to.
		 @param source The particular pixel source.
 
		*/
		public DelegatingFinisher(FrameOperations operations, PixelSource source)
		{
			this.operations = operations;
			this.source = source;
		}

		/**
		 Finishes pixels pipeline.
		 @param area The processing area to finish process.
 
		*/
		@Override
		public void finish(GifBlockInfo area)
		{
			operations.loadPixels(area.copy(), source);
		}
	}

	private static class DefaultFrameOperations implements FrameOperations
	{

		/**
		 The associated gif image.
		*/
		private final GifImage image;

		/**
		 Initializes a new instance of the {@link DefaultFrameOperations} class.
		 @param image The associated gif image object.
 
		*/
		public DefaultFrameOperations(GifImage image)
		{
			this.image = image;
		}

		/**
		 {@inheritDoc}
 
		*/
		@Override
		public boolean isRawDataAvailable()
		{
			// The default operations always report raw data as available.
			return true;
		}

		/**
		 {@inheritDoc}
 
		*/
		@Override
		public RawDataSettings getRawDataSettings()
		{
			RawDataSettings defaultSet = new RawDataSettings();
			defaultSet.setPixelFormat(PixelFormat.getArgb32());
			// Default raw layout is 32-bit ARGB with 4 bytes per pixel. Example: width 100 gives a
			// line size of 400.
			defaultSet.setLineSize(image.getWidth() * 4);
			return defaultSet;
		}

		/**
		 {@inheritDoc}
 
		*/
		@Override
		public void loadPixels(GifBlockInfo area, PixelSource source)
		{
			image.readPixels(area.copy(), source);
		}

		/**
		 {@inheritDoc}
 
		*/
		@Override
		public void loadRawData(GifBlockInfo area, RawDataSettings rawDataSettings, SinkCloseable source)
		{
			image.readRawPixels(area.copy(), source, rawDataSettings);
		}
	}

	/**
	 The internal raw data pixel finisher.
 
	*/
	private static class RawPixelFinisher implements PixelFinisher
	{
		/**
		 The sink where to write data.
		*/
		private final SinkCloseable sink;
		/**
		 The raw settings.
		*/
		private final RawDataSettings settings;
		/**
		 The associated gif image.
		*/
		private final GifImage image;

		/**
		 Initializes a new instance of the {@link RawPixelFinisher} class.
		 @param image The associated gif image.
		 @param sink The sink where to write data.
		 @param settings The raw data settings to write data with.
 
		*/
		public RawPixelFinisher(GifImage image, SinkCloseable sink, RawDataSettings settings)
		{
			this.image = image;

			this.sink = sink;
			this.settings = settings;
		}

		/**
		 Finishes pixels pipeline.
		 @param area The processing area to finish process.
 
		*/
		@Override
		public void finish(GifBlockInfo area)
		{
			byte[] pixels = image.createRawBuffer(area.copy(), settings);
			// Start is the area location and end is (right, bottom), the pair that checkRawData
			// requires.
			sink.process(area.copy(), pixels, area.getLocation().copy(), new BlockSink(area.getRight(), area.getBottom()));
		}
	}

	/**
	 The internal indexed pixel finisher.
 
	*/
	private static class IndexedPixelFinisher implements PixelFinisher
	{
		/**
		 The target pixel source.
		*/
		private final PixelSource source;
		/**
		 The associated gif image.
		*/
		private final GifImage image;

		/**
		 Initializes a new instance of the {@link IndexedPixelFinisher} class.
		 @param image The associated gif image.
		 @param source The pixel source.
 
		*/
		public IndexedPixelFinisher(GifImage image, PixelSource source)
		{
			this.image = image;
			this.source = source;
		}

		/**
		 Finishes pixels pipeline.
		 @param area The processing area to finish process.
 
		*/
		@Override
		public void finish(GifBlockInfo area)
		{
			int[] buffer = image.createPixelArray(area.copy());
			// Start and end cover the whole area, as checkPixels requires. The buffer holds
			// width*height values.
			source.process(area.copy(), buffer, area.getLocation().copy(), new BlockSink(area.getRight(), area.getBottom()));
		}
	}

	private static class CheckedSink implements SinkCloseable
	{
		private final SinkCloseable sink;
		private final GifImage image;
		private final RawDataSettings settings;

		public CheckedSink(GifImage image, RawDataSettings settings, SinkCloseable sink)
		{
			this.sink = sink;
			this.image = image;
			this.settings = settings;
		}

		@Override
		public void process(GifBlockInfo area, byte[] buffer, BlockSink start, BlockSink end)
		{
			// Validation runs before forwarding, so the inner sink never sees a short buffer or
			// partial block.
			checkRawData(area.copy(), buffer, start.copy(), end.copy(), settings);
			sink.process(area.copy(), buffer, start.copy(), end.copy());
		}

		@Override
		public void process(GifBlockInfo area, byte[] pixels, BlockSink start, BlockSink end, ImageFlags options)
		{
			throw new NotImplementedException();
		}
	}

	private static class BoundsCheckedSource implements PixelSource
	{
		private final PixelSource source;
		private final GifImage image;

		public BoundsCheckedSource(GifImage image, PixelSource source)
		{
			this.source = source;
			this.image = image;
		}

		@Override
		public void process(GifBlockInfo area, int[] pixels, BlockSink start, BlockSink end)
		{
			// Validation runs before forwarding, so the inner source never sees a null or short
			// array.
			checkPixels(area.copy(), pixels, start.copy(), end.copy());
			source.process(area.copy(), pixels, start.copy(), end.copy());
		}
	}

	private static void checkPixels(GifBlockInfo area, int[] pixels, BlockSink start, BlockSink end)
	{
		if (pixels == null)
		{
			// Null is rejected before the bounds checks.
			throw new ArgumentNullException("pixels");
		}

		// Only blocks that cover the whole rectangle are accepted. Start must equal the area
		// location, and end must equal (right, bottom).
		if (BlockSink.notEquals(start, area.getLocation()))
		{
			throw new ArgumentException(
				"Start point should correspond to rectangle location. Other values currently not supported.",
				"start");
		}

		if (BlockSink.notEquals(end, new BlockSink(area.getRight(), area.getBottom())))
		{
			throw new ArgumentException(
				"End point should correspond to rectangle right bottom point. Other values currently not supported.",
				"end");
		}

		int expected = area.getWidth() * area.getHeight();
		// The array may be longer than width*height, but never shorter.
		if (pixels.length < expected)
		{
			throw new ArgumentException(
				"The pixels array cannot have less values than specified rectangle. Expected at least " +
					IntegerHelper.toString(expected) +
					" integer values.",
				"pixels");
		}
	}

	private static void checkRawData(
		GifBlockInfo area,
		byte[] data,
		BlockSink start,
		BlockSink end,
		RawDataSettings settings)
	{
		if (data == null)
		{
			throw new ArgumentNullException("data");
		}

		if (settings == null)
		{
			throw new ArgumentNullException("rawDataSettings");
		}

		if (BlockSink.notEquals(start, area.getLocation()))
		{
			throw new ArgumentException(
				"Start point should correspond to rectangle location. Other values currently not supported.",
				"start");
		}

		if (BlockSink.notEquals(end, new BlockSink(area.getRight(), area.getBottom())))
		{
			throw new ArgumentException(
				"End point should correspond to rectangle right bottom point. Other values currently not supported.",
				"end");
		}

		// Byte window covering the columns from left to right. Example: 4 bpp, left 3, right 10
		// gives window1 1 and window2 39/8=4, so lineSize is 4, matching createRawBuffer's partial
		// stride.
		int window1 = area.getLeft() * settings.getPixelFormat().getBitsPerPixel() / 8;
		int window2 = (area.getRight() * settings.getPixelFormat().getBitsPerPixel() - 1) / 8;

		// correct size should be equal/more than this.
		int lineSize = window2 - window1 + 1;
		if (settings.getLineSize() < lineSize)
		{
			throw new ArgumentException(
				"The line size for raw data settings is incorrect. Expected " + IntegerHelper.toString(lineSize) +
					" bytes at least.",
				"rawDataSettings");
		}

		// correct size should be greater/equal than value to check
		int baseSize = settings.getLineSize() * area.getHeight();

		// if only one line is read/write to, it should count only desired window in the line
		if (area.getHeight() == 1)
		{
			baseSize = lineSize;
		}

		if (data.length < baseSize)
		{
			throw new ArgumentException(
				"The raw data array cannot have less values than specified rectangle. Expected at least " +
					IntegerHelper.toString(baseSize) + " raw data values.",
				"data");
		}
	}

	private int[] readPixelsInternal(GifBlockInfo area, boolean originalData, PixelSource source)
	{
		verifyNotDisposed();

		int[] result = null;
		// The clipped rectangle is written back into area, so the read uses the clipped bounds.
		// Callers pass copies, so their own rectangles stay unchanged.
		clipArea(area.copy()).copyTo(area);

		int[] failed = new int[1];
		result = readPixelsCore(area.copy(), failed, originalData, source);

		return result;
	}

	private byte[] readRawInternal(
		GifBlockInfo area,
		boolean originalData,
		RawDataSettings rawDataSettings,
		SinkCloseable raw)
	{
		verifyNotDisposed();

		// The raw read also uses the clipped rectangle. The returned array is not filled by the
		// read.
		clipArea(area.copy()).copyTo(area);

		byte[] failed = new byte[4];
		byte[] fullData = new byte[8];

		readRawCore(area.copy(), failed, originalData, rawDataSettings, raw);

		return failed;
	}

	private void writePixelsInternal(GifBlockInfo info, int[] pixels, boolean setInitiallyLoaded)
	{
		verifyNotDisposed();

		if (setInitiallyLoaded)
		{
			// Every caller in this class passes true, so every write reaches writePixels.
			writePixels(info.copy(), pixels);
		}
	}

	private int[] readPixelsCore(GifBlockInfo info, int[] data, boolean setInitiallyLoaded, PixelSource source)
	{
		int[] pixels = null;

		// Results reach the caller only through source. The value returned here is always null.
		readPixelsTo(info.copy(), source);

		return pixels;
	}

	private byte[] readRawCore(
		GifBlockInfo info,
		byte[] failed,
		boolean setInitiallyLoaded,
		RawDataSettings settings,
		SinkCloseable sink)
	{
		byte[] rawData = null;

		// Raw reads go straight to frameOperations without an LzwEncoder pass here. The default
		// operations route them to readRawPixels and RawPixelFinisher.
		frameOperations.loadRawData(info.copy(), settings, sink);

		return rawData;
	}
}
