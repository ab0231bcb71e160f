package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.gif.base.base;

import com.aspose.slides.ms.system.ArgumentNullException;
import com.aspose.slides.ms.system.ArgumentOutOfRangeException;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.NotSupportedException;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.BaseBlockSink;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.BlockSink;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.DataStream;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.GifBlockInfo;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.ImageBase;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.ImageFlags;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.LzwEncoder;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.RasterOperation;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelFinisher;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelSource;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.SinkCloseable;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.exceptions.ImageException;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.GifImageWrapper;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.stream.shared.support.ImageFormatException;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.core.imaging.formats.gif.GifImage;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.BufferAllocator;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.PaletteIndexReader;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.encoding.SubBlockWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.gif.base.GifBlockNode;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.gif.base.GifBlockVisitor;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.gif.base.GifPaletteWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.pixels.PixelSink;

/**
 Represents GIF frame block.
 
 **/
public final class GifFrame extends RasterOperation implements GifBlockNode
{
    /**
     Separates the blocks in GIF stream.
     
     
     **/
    public static final int IMAGE_SEPARATOR = 44;
    /**
     Size of the frame block without LZW data and color palette entries.
     
     
     **/
    public static final int BLOCK_SIZE = 10;
    private byte pixelBits;
    private int width;
    private int height;
    private int left;
    private int top;
    private byte packedFlags;
    
    /**
     Creates new instance of GIF frame block.
     
     @param width Opens the projection over the frame using the specified <b>width</b>.
     @param height Opens the projection over the frame using the specified <b>height</b>.
     
     **/
    public GifFrame(int width, int height)
    {
        this(0, 0, width, height);
    }
    
    /**
     Creates new instance of GIF frame block.
     
     @param left The X coordinate of the left margin.
     @param top The Y coordinate of the top margin.
     @param width Opens the projection over the frame using the specified <b>width</b>.
     @param height Opens the projection over the frame using the specified <b>height</b>.
     
     **/
    public GifFrame(int left, int top, int width, int height)
    {
        this(null, left, top, width, height, null, false, false, (byte)8);
    }
    
    /**
     Creates new instance of GIF frame block.
     
     @param left The X coordinate of the left margin.
     @param top The Y coordinate of the top margin.
     @param width Opens the projection over the frame using the specified <b>width</b>.
     @param height Opens the projection over the frame using the specified <b>height</b>.
     @param colorPalette The local color table.
     @param sorted Indicates whether the <b>colorPalette</b> is sorted.
     @param interlaced Indicates whether the frame is interlaced.
     @param pixelBits Loosely indicates the number of colors available.
     
     **/
    public GifFrame(int left, int top, int width, int height, ColorPalette colorPalette, boolean sorted, boolean interlaced, byte pixelBits)
    {
        this(null, left, top, width, height, colorPalette, sorted, interlaced, pixelBits);
    }
    
    /**
     Creates new instance of GIF frame block.
     
     @param baseImage The base image.
     
     **/
    public GifFrame(ImageBase baseImage)
    {
        this(baseImage, 0, 0, false, false, (byte)8);
    }
    
    /**
     Creates new instance of GIF frame block.
     
     @param baseImage The base image.
     @param left The X coordinate of the left margin.
     @param top The Y coordinate of the top margin.
     
     **/
    public GifFrame(ImageBase baseImage, int left, int top)
    {
        this(baseImage, left, top, false, false, (byte)8);
    }
    
    /**
     Creates new instance of GIF frame block.
     
     @param baseImage The base image.
     @param left The X coordinate of the left margin.
     @param top The Y coordinate of the top margin.
     @param sorted Indicates whether the palette is sorted.
     @param interlaced Indicates whether the frame is interlaced.
     @param pixelBits Loosely indicates the number of colors available.
     
     **/
    public GifFrame(ImageBase baseImage, int left, int top, boolean sorted, boolean interlaced, byte pixelBits)
    {
        if (baseImage == null)
        {
            throw new ArgumentNullException("image");
        }
        
        // The wrapper is owned by this frame from here on. If initialization fails, initFrom
        // disposes it.
        initFrom(new GifImageWrapper(baseImage), left, top, sorted, interlaced, pixelBits);
    }
    
    /**
     Creates new instance of GIF frame block.
     
     @param pixelSource Source of pixels for frame.
     @param left The X coordinate of the left margin.
     @param top The Y coordinate of the top margin.
     @param width Opens the projection over the frame using the specified <b>width</b>.
     @param height Opens the projection over the frame using the specified <b>height</b>.
     @param colorPalette The local palette of the block.
     @param sorted Indicates whether the <b>colorPalette</B> is sorted.
     @param interlaced Indicates whether the frame is interlaced.
     @param pixelBits Loosely indicates the number of colors available.
     
     **/
    public GifFrame(GifBlockVisitor pixelSource, int left, int top, int width, int height, ColorPalette colorPalette, boolean sorted, boolean interlaced, byte pixelBits)
    {
        super(colorPalette);
        // The frame parameters are applied before the pixel source is bound, so the source sees
        // the final size and flags.
        applyImageParams(colorPalette, left, top, Operators.toInt32(width, 8), Operators.toInt32(height, 8), sorted, interlaced, pixelBits);
        if (pixelSource != null)
        {
            setDataSource(pixelSource);
            pixelSource.bind(this);
        }
    }
    
    /**
     Gets the width of the frame.
     
     **/
    @Override
    public int getWidth()
    {
        return width;
    }
    
    /**
     Gets the height of the frame.
     
     **/
    @Override
    public int getHeight()
    {
        return height;
    }
    
    /**
     Gets the bits per pixel for this frame.
     
     **/
    @Override
    public int getBitsPerPixel()
    {
        verifyNotDisposed();
        return Operators.toInt32(pixelBits, 6);
    }
    
    /**
     Gets a value indicating whether frame is interlaced.
     
     **/
    public boolean isInterlaced()
    {
        verifyNotDisposed();
        return (Operators.toInt32(Byte.valueOf(packedFlags), 6) & 64) != 0;
    }
    
    /**
     Sets a value indicating whether frame is interlaced.
     
     **/
    public void setInterlaced(boolean value)
    {
        verifyNotDisposed();
        // Bit 64 is the interlaced flag and 191 clears only that bit, so the sorted and size bits
        // are preserved.
        packedFlags = (value) ? ((byte)(Operators.toInt32(packedFlags, 6) | 64)) : ((byte)(Operators.toInt32(packedFlags, 6) & 191));
    }
    
    /**
     Gets a value indicating whether the frame is using sorted palette.
     
     **/
    public boolean isSorted()
    {
        verifyNotDisposed();
        return (Operators.toInt32(Byte.valueOf(packedFlags), 6) & 32) != 0;
    }
    
    /**
     Sets a value indicating whether the frame is using sorted palette.
     
     **/
    public void setSorted(boolean value)
    {
        verifyNotDisposed();
        // Bit 32 is the sorted flag and 223 clears only that bit.
        packedFlags = (value) ? ((byte)(Operators.toInt32(packedFlags, 6) | 32)) : ((byte)(Operators.toInt32(packedFlags, 6) & 223));
    }
    
    /**
     Gets the bits per pixel for this frame.
     
     **/
    public byte getPixelBits()
    {
        verifyNotDisposed();
        return pixelBits;
    }
    
    /**
     Sets the bits per pixel for this frame.
     
     **/
    public void setPixelBits(byte value)
    {
        verifyNotDisposed();
        if (Operators.toInt32(value, 6) > (byte)8)
        {
            throw new ArgumentOutOfRangeException("value", "Too big bits per pixel. The maximal allowed is 8 bits.");
        }
        if (Operators.toInt32(value, 6) < (byte)2)
        {
            throw new ArgumentOutOfRangeException("value", "Too small bits per pixel. The minimal allowed is 2 bits.");
        }
        
        pixelBits = value;
    }
    
    /**
     Gets the X coordinate of the left margin.
     
     **/
    public int getLeft()
    {
        verifyNotDisposed();
        return left;
    }
    
    /**
     Sets the X coordinate of the left margin.
     
     **/
    public void setLeft(int value)
    {
        verifyNotDisposed();
        left = value;
    }
    
    /**
     Gets Y coordinate of the top margin.
     
     **/
    public int getTop()
    {
        verifyNotDisposed();
        return top;
    }
    
    /**
     Sets Y coordinate of the top margin.
     
     **/
    public void setTop(int value)
    {
        verifyNotDisposed();
        top = value;
    }
    
    /**
     Gets the image descriptor flags.
     
     **/
    public byte getPackedFlags()
    {
        verifyNotDisposed();
        return packedFlags;
    }
    
    /**
     Sets the image descriptor flags.
     
     **/
    public void setPackedFlags(byte value)
    {
        verifyNotDisposed();
        // An unchanged value returns before the palette checks, so re-applying the current flags
        // never throws.
        if (Operators.toInt32(Byte.valueOf(packedFlags), 6) == Operators.toInt32(Byte.valueOf(value), 6))
        {
            return;
        }
        // Bit 128, the local table flag, must be set exactly when this frame owns a palette.
        if ((Operators.toInt32(value, 6) & 128) > (byte)0 && getPalette() == null)
        {
            throw new ArgumentOutOfRangeException("value", "The flags are incorrect since palette is not present but flags indicate it is.");
        }
        if ((Operators.toInt32(Byte.valueOf(value), 6) & 128) == (byte)0 && getPalette() != null)
        {
            throw new ArgumentOutOfRangeException("value", "The flags are incorrect since palette is present but flags indicate it is not.");
        }
        // The size field must agree with the attached palette, because 2 << (flags & 7) gives the
        // entry count. For example, size bits 3 require exactly 16 entries.
        if (getPalette() != null && getPalette().getEntriesCount() != (2 << (Operators.toInt32(Byte.valueOf(value), 6) & 7)))
        {
            throw new ArgumentOutOfRangeException("value", "The flags are incorrect since palette entries count do not correspond to flags entries count.");
        }
        
        packedFlags = value;
    }

    /**
     Gets the graphic control of this frame.
     
     **/
    public GifGraphicControl getGraphicControl()
    {
        GifGraphicControl gcl = null;
        // Only a GifImage container holds block order, so a frame outside one has no graphic
        // control.
        if (!Operators.is(getContainer(), GifImage.class))
        {
            // The block is not inside GIF image. So there is no graphic control
            return gcl;
        }
        
        // Blocks are scanned by identity to locate this frame within the container.
        final GifBlockNode[] blocks = (Operators.as(getContainer(), GifImage.class)).getBlocks();
        for (int i = 0; i < blocks.length; i++)
        {
            // Only the block directly before this frame counts as its graphic control. A control
            // block placed any earlier is ignored.
            if (blocks[i] == this)
            {
                if (i > 0)
                {
                    final GifBlockNode b = blocks[i - 1];
                    if (Operators.is(b, GifGraphicControl.class))
                    {
                        gcl = (GifGraphicControl)b;
                    }
                }
                
                break;
            }
        }

        return gcl;
    }
    
    /**
     Whether this frame is transparent.
     
     **/
    @Override
    public boolean isTransparent()
    {
        final GifGraphicControl gcl = getGraphicControl();
        if (gcl == null)
        {
            return false;
        }
        
        return gcl.hasTransparentColor();
    }
    
    /**
     Sets whether this frame is transparent.
     
     **/
    @Override
    public void setTransparent(boolean value)
    {
        if (getGraphicControl() != null)
        {
            getGraphicControl().setHasTransparentColor(value);
        }
        else if (Operators.is(getContainer(), GifImage.class))
        {
            final GifBlockNode[] blocks = (Operators.as(getContainer(), GifImage.class)).getBlocks();
            for (int i = 0; i < blocks.length; i++)
            {
                if (blocks[i] == this)
                {
                    final GifImage i_g = (Operators.as(getContainer(), GifImage.class));
                    GifGraphicControl gcl = new GifGraphicControl();
                    gcl.setHasTransparentColor(value);
                    
                    // Inserting at this frame's own index puts the new control block directly
                    // before the frame, which is where getGraphicControl looks for it.
                    i_g.insertBlock(i, gcl);
                }
            }
        }
        else
        {
            // Without a GifImage container there is no block list to insert a control block into.
            throw new ImageException("The block does not belong to any image and transparent color could not be set.");
        }
    }
    
    /**
     Gets the transparent color taken from the effective palette, or 0 when there is none.
     
     **/
    @Override
    public int getTransparentIndex()
    {
        final GifGraphicControl gcl = getGraphicControl();
        if (gcl == null)
        {
            return 0;
        }
        
        final ColorPalette p = getEffectivePalette();
        // An index beyond the palette, or a missing control block, yields 0 rather than throwing.
        // The result is the ARGB color at that index, not the index itself.
        if (p != null && Operators.toInt32(gcl.getTransparentColorIndex(), 6) < p.getEntriesCount())
        {
            return p.getArgb(Operators.toInt32(gcl.getTransparentColorIndex(), 6));
        }
        else
        {
            return 0;
        }
    }
    
    /**
     Sets the transparent color; a graphic control block is inserted before the frame when it has none.
     
     **/
    @Override
    public void setTransparentIndex(int value)
    {
        GifGraphicControl gcl = getGraphicControl();
        // This throws ImageFormatException when neither the frame nor the container has a palette.
        // It runs before any block is inserted, so a failed call leaves the block list unchanged.
        final ColorPalette p = getEffectivePalette();
        int t = value;
        if (gcl == null)
        {
            if (!Operators.is(getContainer(), GifImage.class))
            {
                throw new ImageException("The block does not belong to any image and transparent color could not be set.");
            }
            
            final GifBlockNode[] blocks = (Operators.as(getContainer(), GifImage.class)).getBlocks();
            for (int i = 0; i < blocks.length; i++)
            {
                if (blocks[i] == this)
                {
                    final GifImage i_g = (Operators.as(getContainer(), GifImage.class));
                    gcl = new GifGraphicControl();
                    // The value is an ARGB color, not an index. It is mapped to the nearest entry
                    // of the effective palette, and that entry's index is stored.
                    final byte t_e = Operators.castToByte(p.getNearestIndex(t), 9);
                    gcl.setTransparentColorIndex(t_e);
                    gcl.setHasTransparentColor(true);

                    i_g.insertBlock(i, gcl);
                    // Operation done.
                    return;
                }
            }
        }

        if (p != null)
        {
            final byte t_e = Operators.castToByte(p.getNearestIndex(t), 9);
            gcl.setTransparentColorIndex(t_e);
        }
    }
    
    /**
     Returns the frame palette if present, else the image palette; fails when both are missing.
     
     **/
    public static ColorPalette mergePalette(ColorPalette colorPalette, ColorPalette imagePalette)
    {
        ColorPalette p = null;
        if (colorPalette != null)
        {
            p = colorPalette;
        }
        else if (imagePalette != null)
        {
            p = imagePalette;
        }
        
        if (p == null)
        {
            // At least one palette is required, because pixel colors cannot be mapped to indices
            // without one.
            throw new ImageFormatException("Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. Tip: setup color palette first.");
        }
        return p;
    }
    
    /**
     Builds the image descriptor flags: palette size and presence, sorted and interlaced bits.
     
     **/
    public static byte computePackedFlags(ColorPalette colorPalette, boolean sorted, boolean isInterlaced)
    {
        byte fl = 0;
        if (colorPalette != null)
        {
            if (colorPalette.getEntriesCount() == 1)
            {
                throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
            }
            
            byte size = 0;
            int e = colorPalette.getEntriesCount();
            while (e > 2)
            {
                if ((e & 1) == 1)
                {
                    throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
                }
                
                e = e >> 1;
                ++size;
            }
            
            // The low three bits hold the size field and bit 128 marks a local color table. These
            // follow the GIF image descriptor layout, which is also what setPackedFlags checks
            // against.
            fl = (byte)((Operators.toInt32(fl, 6)) | (Operators.toInt32(size, 6)));
            fl = (byte)(Operators.toInt32(fl, 6) | 128);
        }
        if (sorted)
        {
            fl = (byte)(Operators.toInt32(fl, 6) | 32);
        }
        if (isInterlaced)
        {
            fl = (byte)(Operators.toInt32(fl, 6) | 64);
        }
        return fl;
    }
    
    static void writeImageDescriptor(DataStream writer, GifBlockInfo blockInfo, byte flags)
    {
        // Writes 1 separator byte, four 16-bit fields and 1 flags byte. That is 1 + 4 * 2 + 1 = 10
        // bytes, which matches BLOCK_SIZE.
        writer.writeByte(((byte)44));
        writer.writeInt16(Operators.toInt16(Operators.castToUInt16(blockInfo.getLeft(), 9)));
        writer.writeInt16(Operators.toInt16(Operators.castToUInt16(blockInfo.getTop(), 9)));
        writer.writeInt16(Operators.toInt16(Operators.castToUInt16(blockInfo.getWidth(), 9)));
        writer.writeInt16(Operators.toInt16(Operators.castToUInt16(blockInfo.getHeight(), 9)));
        writer.writeByte(flags);
    }
    
    static void writeImageBody(ImageBase image, DataStream writer, ColorPalette colorPalette, byte pixelBits, boolean isInterlaced)
    {
        if (colorPalette == null)
        {
            throw new ArgumentNullException("palette");
        }
        
        // The pixel bit count is written as the LZW minimum code size byte that precedes the
        // compressed sub-blocks. The sink is built with the same value, so the stream and the
        // encoder agree.
        writer.writeByte(pixelBits);
        writeLzwData(image, writer, colorPalette, pixelBits, isInterlaced);
    }
    
    /**
     Writes to stream.
     
     @param stream The stream.
     
     **/
    @Override
    protected void writeTo(Stream stream)
    {
        verifyNotDisposed();
        DataStream writer = new DataStream(stream);
        writer.leaveOpen();
        try
        {
            writeImageDescriptor(writer, new GifBlockInfo(Operators.toInt32(Integer.valueOf(left), 8), Operators.toInt32(Integer.valueOf(top), 8), width, height), packedFlags);
            
            // Only a palette owned by this frame is written as a local table. The body is encoded
            // against the effective palette, which may be the container's palette instead.
            final ColorPalette p = getPalette();
            if (p != null)
            {
                GifPaletteWriter.writePalette(writer, p);
            }
            writeImageBody(this, writer, getEffectivePalette(), pixelBits, isInterlaced());
        }
        finally
        {
            if (writer != null)
                writer.dispose();
        }
    }

    @Override
    protected void onSizeChanged(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    // Recomputes the palette bits of the flags, keeping the sorted and interlaced bits.
    @Override
    protected void syncPixels(ColorPalette oldPalette, ColorPalette newPalette)
    {
        // The flags are recomputed before the base class swaps pixels, so the size and local-table
        // bits match the new palette. The sorted and interlaced bits are carried over.
        packedFlags = computePackedFlags(newPalette, (Operators.toInt32(packedFlags, 6) & 32) > 0, (Operators.toInt32(packedFlags, 6) & 64) > 0);
        super.syncPixels(oldPalette, newPalette);
    }

    private static void writeLzwData(ImageBase f, DataStream stream, ColorPalette palette, byte pixelBits, boolean isInterlaced)
    {
        LzwPixelSink sink = new LzwPixelSink(f, stream, palette, Operators.toInt32(pixelBits, 6), f.getWidth(), f.getHeight());
        try
        {
            if (isInterlaced)
            {
                LzwEncoder.encodeInterlaced(f.getBounds().toRectangle(), f.getWidth(), f.getHeight(), sink);
            }
            else
            {
                LzwEncoder.encode(f.getBounds().toRectangle(), sink);
            }
        }
        finally
        {
            if (sink != null)
                sink.dispose();
        }
    }
    
    private ColorPalette getEffectivePalette()
    {
        ColorPalette p = null;
        if (getContainer() != null)
        {
            p = getContainer().getPalette();
        }
        
        return mergePalette(getPalette(), p);
    }
    
    private void applyImageParams(ColorPalette colorPalette, int left, int top, int width, int height, boolean sorted, boolean interlace, byte pixelBits)
    {
        packedFlags = computePackedFlags(colorPalette, sorted, interlace);
        this.left = left;
        this.top = top;
        // The value is clamped into 2..8 here, whereas setPixelBits throws for the same
        // out-of-range values.
        if (Operators.toInt32(pixelBits, 6) > (byte)8)
        {
            this.pixelBits = 8;
        }
        else if (Operators.toInt32(pixelBits, 6) < (byte)2)
        {
            this.pixelBits = 2;
        }
        else
        {
            this.pixelBits = pixelBits;
        }
        
        this.width = width;
        this.height = height;
    }
    
    private void initFrom(GifImageWrapper baseImage, int left, int top, boolean sorted, boolean interlaced, byte pixelBits)
    {
        try
        {
            applyImageParams(baseImage.getImage().getPalette(), left, top, baseImage.getImage().getWidth(), baseImage.getImage().getHeight(), sorted, interlaced, pixelBits);
            setPalette(baseImage.getImage().getPalette());
            setDataSource(baseImage);
        }
        catch (RuntimeException x)
        {
            // In the case of error dispose the created sink input to prevent memory leaks.
            baseImage.dispose();
            throw x;
        }
    }
    
    // Receives the frame pixels, maps them to palette indices and feeds them to the LZW sub-block writer.
    private static class LzwPixelSink extends BaseBlockSink implements PixelSink, PixelSource, PixelFinisher, SinkCloseable
    {
        private final DataStream writer;
        private final ColorPalette palette;
        private final PaletteIndexReader indexReader;
        private final SubBlockWriter encoder;
        private final int height;
        private byte[] ar = null;
        private final ImageBase i_g;
        
        private int bufPos;
        private int _count;
        
        public LzwPixelSink(ImageBase image, DataStream baseStream, ColorPalette colorPalette, int lzwMinCodeLength, int width, int height)
        {
            i_g = image;
            palette = colorPalette;
            indexReader = new PaletteIndexReader(colorPalette);
            // A second writer over the same base stream is used. leaveOpen is applied so that
            // disposing it in onDispose does not close the caller's stream.
            writer = new DataStream(baseStream.getBaseStream());
            writer.leaveOpen();
            // The encoder writes its output back through this sink's write method, so the sink
            // serves as both its input and its output.
            encoder = new SubBlockWriter(this, lzwMinCodeLength);
            encoder.initialize();
            this.height = height;
            // The total pixel count of the frame is tracked so the encoder is completed exactly
            // once, when the last pixel or byte has arrived.
            _count = width * height;
            // A buffer for mapped indices is needed only when pixels arrive as colors. When the
            // frame's data source is a GifBlockVisitor, raw indices are requested instead.
            if (!usesPaletteOnly())
            {
                ar = BufferAllocator.allocate(_count);
            }
        }
        
        @Override
        public void writePixels(GifBlockInfo blockInfo, int[] pixels, BlockSink before, BlockSink after)
        {
            int end = 0;
            end = MathHelper.min(ar.length - bufPos, pixels.length);
            int pixelPos = 0;
            do
            {
                // Each color is mapped to its palette index and stored as a byte. Since palettes
                // have at most 256 entries, the index fits in a byte.
                for (int i = 0; i < end; ++i)
                {
                    int index = pixels[pixelPos++];
                    int idx = indexReader.getIndex(index);
                    ar[this.bufPos++] = (byte)(idx);
                }
                
                // A full buffer is flushed to the encoder and reused from the start, so a call
                // larger than the remaining space is split over several passes.
                if (ar.length - this.bufPos == 0)
                {
                    encoder.write(ar, this.bufPos);
                    this.bufPos = 0;
                }
                
                end = MathHelper.min(ar.length - this.bufPos, pixels.length - pixelPos);
            }
            while (end > 0);
            
            _count -= pixels.length;
            // After the last pixel, the partly filled buffer is flushed and the encoder is
            // completed with the frame height.
            if (_count == 0)
            {
                encoder.write(ar, this.bufPos);
                encoder.complete(height);
            }
        }
        
        @Override
        public void writeBytes(GifBlockInfo blockInfo, byte[] bytes, BlockSink before, BlockSink after)
        {
            encoder.write(bytes, bytes.length);
            _count -= bytes.length;
            // Raw index bytes bypass the buffer and go straight to the encoder. Completion follows
            // the same count rule as for pixels.
            if (_count == 0)
            {
                encoder.complete(height);
            }
        }
        
        @Override
        public void writeUnsupported(GifBlockInfo blockInfo, byte[] bytes, BlockSink before, BlockSink after, ImageFlags callback)
        {
            // Chunked input is not accepted by this sink.
            throw new NotSupportedException();
        }
        
        @Override
        public void write(byte[] bytes, int n)
        {
            writer.write(bytes, 0, n);
        }
        
        @Override
        public void flush()
        {
        }
        
        @Override
        public void skip(int n)
        {
        }
        
        @Override
        public void writeBlock(GifBlockInfo blockInfo)
        {
            // Frames backed by a GifBlockVisitor supply stored palette indices directly, which
            // avoids converting colors back to indices.
            if (usesPaletteOnly())
            {
                GifBlockVisitor g = (GifBlockVisitor)((GifFrame)i_g).getDataSource();
                g.loadRawPixels(blockInfo.toRectangle(), this);
            }
            else
            {
                i_g.loadPixels(blockInfo.toRectangle(), this);
            }
        }
        
        @Override
        protected void onDispose()
        {
            writer.dispose();
            super.onDispose();
        }
        
        private boolean usesPaletteOnly()
        {
            // Palette-only mode requires both that the image is a GifFrame and that its data
            // source is a GifBlockVisitor. Any other image is read as colors.
            return Operators.is(i_g, GifFrame.class) && Operators.is((Operators.as(i_g, GifFrame.class)).getDataSource(), GifBlockVisitor.class);
        }
    }
}
