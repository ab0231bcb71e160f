/*
 * Edits a raster image in place: orthogonal rotate and flip, rotation by any angle, nearest-pixel
 * resize, cropping to a rectangle and dithering to a palette. Most operations push the current
 * pixels through drawSource into a helper (a PixelBuffer subclass, a ReaderAdapter or a
 * DitherSource) or read them with getPixelData. They then build a new ImageStreamReader and hand
 * it to commitImage, which attaches it and then calls the onSizeChanged and onFinished hooks. The
 * static storageMode decides where every PixelBuffer made afterwards keeps its pixels, and the
 * static maxPixels caps the region PixelWriter will copy. Both statics are shared by all
 * instances.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.ColorPalette;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelFinisher;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.image.api.PixelSource;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.runtime.Buffers;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.cache.memory.ImageStreamReader;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.dithering.DitherSource;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.exceptions.PageLayoutWriter;
import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.pixels.PixelTarget;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.slides.ms.system.ArgumentOutOfRangeException;
import com.aspose.slides.ms.system.BitConverter;
import com.aspose.slides.ms.system.EnumBase;
import com.aspose.slides.ms.system.LimitExceededException;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.io.StreamWrapper;

/**
 * Subclasses must supply onSizeChanged and may override onFinished and commitImage to react each
 * time a new image is attached.
 */
public abstract class RasterOperation extends GifImage
{
    /**
     * Shared by every instance and read by each PixelBuffer constructor, so a change affects only
     * buffers created afterwards. It holds a CacheMode value; the default 0 is CacheMode.REGULAR.
     */
    private static int storageMode;
    /**
     * Largest width times height that PixelWriter.copyRegion accepts for one region; 0, the
     * default, or any negative value turns the check off.
     */
    private static int maxPixels;

    protected RasterOperation()
    {
    }

    protected RasterOperation(ColorPalette palette)
    {
        super(palette);
    }

    public static int getStorageMode()
    {
        return storageMode;
    }

    /**
     * Any int is accepted; values other than REGULAR and BYTE_ARRAY make each new PixelBuffer use
     * a stream.
     */
    public static void setStorageMode(int value)
    {
        storageMode = value;
    }

    public static int getMaxPixels()
    {
        return maxPixels;
    }

    /**
     * Read anew on every copyRegion call rather than captured when a writer is made.
     */
    public static void setMaxPixels(int value)
    {
        maxPixels = value;
    }

    @Override
    public final boolean isStored()
    {
        // Becomes true once the pixels have been moved into an ImageStreamReader, which the first
        // writePixels call does.
        return Operators.is(getCache(), ImageStreamReader.class);
    }

    @Override
    public final void copyWhole()
    {
        // With no pixels, writePixels only moves the current image into an ImageStreamReader when
        // it is not one already; if it is, this call does nothing.
        GifBlockInfo info = GifBlockInfo.full();
        writePixels(info.toBlock(), null);
    }

    @Override
    public final void transformPoints(int index, int pointCount, int action)
    {
        PointTransform.apply(this, index, pointCount, action);
    }

    @Override
    public final void rotateFlip(int action)
    {
        // For these two action codes the method returns before any buffer is made, so nothing is
        // committed and neither hook runs.
        if ((action == 14) || (action == 0))
            return; //Nothing to do.

        PixelBuffer rotator = null;
        try
        {
            // Buffers built with (getHeight(), getWidth()) swap the image's width and height, as a
            // quarter turn or a transpose needs; the others keep the image's size. Each buffer's
            // transformPixels uses the buffer's own width as the row stride.
            switch (action)
            {
                case 5:
                case 11:
                    rotator = new RotateOffset(getHeight(), getWidth());
                    break;
                case 1:
                case 15:
                    rotator = new TransposeA(getHeight(), getWidth());
                    break;
                case 8:
                case 6:
                    rotator = new FlipVertical(getWidth(), getHeight());
                    break;
                case 9:
                case 7:
                    rotator = new Rotate270Cw(getHeight(), getWidth());
                    break;
                case 3:
                case 13:
                    rotator = new Rotate90Cw(getHeight(), getWidth());
                    break;
                case 2:
                case 12:
                    rotator = new Rotate180(getWidth(), getHeight());
                    break;
                case 4:
                case 10:
                    rotator = new Rotate90Ccw(getWidth(), getHeight());
                    break;
                // Any other code throws before a buffer exists, so the finally block sees rotator
                // as null.
                default:
                    throw new PageLayoutWriter("Unsupported rotate flip operation.");
            }

            // Every pixel of the image goes through the buffer's transformPixels, which puts it at
            // its new place; renderTile then copies the filled buffer into a new image of the
            // buffer's size and commits it.
            drawSource(getBounds().toBlock(), rotator);
            renderTile(rotator.getWidth(), rotator.getHeight(), rotator);
        }
        finally
        {
            // Runs on every path, and on success after the commit, so the buffer is disposed even
            // when drawing or rendering throws.
            if (rotator != null)
                rotator.dispose();
        }
    }

    @Override
    public void rotate(float degrees, boolean retainSize, int backgroundColor)
    {
        ensureActive();
        PixelBuffer rotator = null;
        try
        {
            // Folds the angle into [0, 360); for example -90 becomes 270 and 720 becomes 0.
            float normalizedAngle = RotateArbitrary.normalizeAngle(degrees);
            // Float.MIN_VALUE is the smallest positive float, so only an angle that folds to
            // exactly 0 returns early, with nothing committed.
            if (normalizedAngle < Float.MIN_VALUE)
                return;

            // With retainSize false the buffer grows to the rotated bounding box; with it true the
            // buffer keeps the image's size, the rotated corners that fall outside are lost and
            // uncovered areas take backgroundColor.
            rotator = RotateArbitrary.createRotated(getWidth(), getHeight(), normalizedAngle, !retainSize, backgroundColor);
            drawSource(getBounds().toBlock(), rotator);
            renderTile(rotator.getWidth(), rotator.getHeight(), rotator);
        }
        finally
        {
            if (rotator != null)
                rotator.dispose();
        }
    }

    /**
     * Resizes by taking the nearest source pixel; the mode is not used.
     */
    @Override
    public void resize(int width, int height, int mode)
    {
        ensureActive();
        // Reads the whole image as one row-major int array and picks the nearest source pixel for
        // each new position.
        int[] pixels = resample(getPixelData(getBounds().toBlock()), getWidth(), getHeight(), width, height);
        // The palette is copied across so the new reader has the same colour table as the image it
        // replaces.
        ImageStreamReader result = new ImageStreamReader(width, height, pixels);
        result.setPalette(getPalette());
        commitImage(result);
    }

    /**
     * The pixels of a newWidth x newHeight grid laid over the width x height pixels, each the source
     * pixel it falls on.
     */
    public static int[] resample(int[] source, int width, int height, int newWidth, int newHeight)
    {
        // Zero or negative target sizes are rejected before allocation; the source size is not
        // checked, so source must hold at least width * height pixels laid out row by row with
        // stride width.
        if (newWidth <= 0 || newHeight <= 0)
            throw new ArgumentOutOfRangeException("size", "The new size must be positive.");

        int[] result = new int[newWidth * newHeight];
        for (int y = 0; y < newHeight; y++)
        {
            // Widened to long so y * height cannot overflow int before the division. The division
            // floors, so shrinking 4 rows to 2 picks source rows 0 and 2, and growing 2 rows to 4
            // picks 0, 0, 1, 1; columns are picked the same way.
            int sy = (int) ((long) y * height / newHeight);
            for (int x = 0; x < newWidth; x++)
                result[y * newWidth + x] = source[sy * width + (int) ((long) x * width / newWidth)];
        }
        return result;
    }

    @Override
    public void cloneRegion(GifBlockInfo rect)
    {
        ensureActive();
        // Rejects an empty rectangle or one with a negative position or size; the bounds check
        // below catches one that runs off the image.
        if ((rect.isEmpty()) || (rect.getX() < 0) || (rect.getY() < 0) || (rect.getWidth() < 0) || (rect.getHeight() < 0))
            throw new ArgumentException("Rectangle incorrect.", "rectangle");

        if (!getBounds().contains(rect.toBlock()))
            throw new ArgumentException("Rectangle must be contained in the image bounds.", "rectangle");

        ImageStreamReader tile = null;
        try
        {
            // The tile holds only the rectangle's pixels and replaces the whole image on commit,
            // so the image is cropped in place and onSizeChanged reports the rectangle's size.
            tile = new ImageStreamReader(rect.getWidth(), rect.getHeight());
            int[] pixels = getPixelData(rect.toBlock());
            tile.writePixels(new GifBlockInfo(BlockSink.getDefault().getLength(), rect.getSize().getStride()), pixels);
        }
        catch (RuntimeException ex)
        {
            // A failed copy disposes the partly filled tile before wrapping the error; commitImage
            // sits outside the try, so a failure there is not wrapped.
            if (tile != null)
                tile.dispose();
            throw new PageLayoutWriter("Can't clone cache image.", ex);
        }

        commitImage(tile);
    }

    @Override
    public void dither(int x, int y, ColorPalette targetPalette)
    {
        ensureActive();
        ImageStreamReader surface = null;
        try
        {
            // The result is a new surface of the image's size; DitherSource gets it through a
            // ReaderAdapter as its output, together with the target palette, while drawSource
            // feeds it the current pixels.
            surface = new ImageStreamReader(getWidth(), getHeight());
            ReaderAdapter adapter = new ReaderAdapter(surface);
            DitherSource source = DitherSource.create(x, y, targetPalette, getWidth(), getHeight(), getBounds().toBlock(), adapter);
            drawSource(getBounds().toBlock(), source);
        }
        catch (RuntimeException ex)
        {
            // As in cloneRegion, the surface is disposed and the error wrapped; the commit below
            // only runs after a successful draw.
            if (surface != null)
                surface.dispose();
            throw new PageLayoutWriter("Can't perform dithering.", ex);
        }

        commitImage(surface);
    }

    /**
     * The returned target gathers written rows into its own ImageStreamReader and makes that
     * reader this object's image when finish is called.
     */
    PixelTarget createSurface(int width, int height)
    {
        return new CacheTile(this, width, height);
    }

    /**
     * Called by commitImage with the new image's width and height each time a non-null image is
     * attached.
     */
    protected abstract void onSizeChanged(int width, int height);

    /**
     * Called at the end of every commitImage, also when the attached image is null; the default
     * does nothing.
     */
    protected void onFinished()
    {
    }

    @Override
    protected final void writePixels(GifBlockInfo info, int[] pixels)
    {
        // First write: the image is moved into a new ImageStreamReader so later writes can go
        // straight into it without another commit.
        if (!Operators.is(getCache(), ImageStreamReader.class))
        {
            ImageStreamReader source = null;
            try
            {
                source = new ImageStreamReader(getWidth(), getHeight());
                source.setPalette(getPalette());
                // When the block covers the whole image and pixels are given, the old contents
                // would all be overwritten, so they are not copied first.
                if (GifBlockInfo.isWhole(info, getBounds()) && (pixels != null))
                {
                    source.writePixels(info.toBlock(), pixels);
                }
                else
                {
                    // Otherwise the current image is copied in through a ReaderAdapter and the
                    // given block, if any, is laid on top; with null pixels this only changes the
                    // storage.
                    ReaderAdapter adapter = new ReaderAdapter(source);
                    copyFrom(getBounds().toBlock(), adapter);
                    if (pixels != null)
                        source.writePixels(info.toBlock(), pixels);
                }
            }
            catch (RuntimeException ex)
            {
                // The new reader is disposed and the error rethrown unchanged; the old cache stays
                // attached because the commit below is never reached.
                if (source != null)
                    source.dispose();
                throw ex;
            }
            // Committing runs onSizeChanged and onFinished even though the size is unchanged.
            commitImage(source);
        }
        else if (pixels != null)
        {
            // Already converted: the block is written in place with no commit, so no hook runs;
            // null pixels here do nothing.
            ImageStreamReader target = Operators.as(getCache(), ImageStreamReader.class);
            target.writePixels(info.toBlock(), pixels);
        }
    }

    @Override
    protected void syncPixels(ColorPalette source, ColorPalette target)
    {
        // The attached reader carries its own palette, so it is switched to target first and the
        // base class then does its own work with both palettes.
        if (Operators.is(getCache(), ImageStreamReader.class))
        {
            ImageStreamReader deviceImage = Operators.as(getCache(), ImageStreamReader.class);
            deviceImage.setPalette(target);
        }

        super.syncPixels(source, target);
    }

    protected void commitImage(ImageStreamReader result)
    {
        // The image is attached before the hooks run, so they see it in place. A null result skips
        // onSizeChanged but still reaches onFinished.
        attachImage(result);
        if (result != null)
            onSizeChanged(result.getWidth(), result.getHeight());
        onFinished();
    }

    private void renderTile(int targetWidth, int targetHeight, PixelBuffer pixels)
    {
        // The result takes its size from the buffer, not the image, so quarter turns and
        // bounding-box rotations change the image's size.
        ImageStreamReader result = new ImageStreamReader(targetWidth, targetHeight);
        try
        {
            result.setPalette(getPalette());
            PixelWriter writer = new PixelWriter(pixels, result);
            // The encoder is given one block covering the whole result; the writer's copyRegion
            // copies each region it is handed from the buffer into the result.
            LzwEncoder.encode(new GifBlockInfo(0, 0, targetWidth, targetHeight), writer);
        }
        catch (RuntimeException ex)
        {
            // On failure the new result is disposed and the error rethrown; the commit below is
            // outside the try.
            result.dispose();
            throw ex;
        }

        commitImage(result);
    }

    /**
     * Buffer for rotation by any angle. Unlike the orthogonal buffers it does not place incoming
     * pixels: for each position of its own grid it turns the position back by the angle about the
     * grid centres and takes the nearest source pixel, filling positions that fall outside the
     * source with the fill colour.
     */
    private static class RotateArbitrary extends PixelBuffer
    {
        /**
         * The angle in radians, converted once from degrees in the constructor.
         */
        private final float angle;
        private final int fillColor;

        private RotateArbitrary(int width, int height, double angle, int fillColor)
        {
            super(width, height);
            this.angle = Operators.castToFloat((angle * Math.PI) / 180, 14);
            this.fillColor = fillColor;
        }

        /**
         * compact true sizes the buffer to the rotated bounding box, passed through
         * Extent.normalize; false keeps the source size.
         */
        public static RotateArbitrary createRotated(int srcWidth, int srcHeight, float angle, boolean compact,
            int backColor)
        {
            if (compact)
            {
                Extent size = rotateCoordinates(srcWidth, srcHeight, angle);
                size = size.normalize();
                return new RotateArbitrary(size.getWidth(), size.getHeight(), angle, backColor);
            }
            else
            {
                return new RotateArbitrary(srcWidth, srcHeight, angle, backColor);
            }
        }

        /**
         * Each call fills the whole buffer from index 0 and reads pixels as a cols x rows image
         * with stride cols; the block's source offsets are not read.
         */
        @Override
        public void transformPixels(GifBlockInfo target, int[] pixels, BlockSink blockSink,
            BlockSink trnsfSink)
        {
            int width = getWidth();
            int height = getHeight();
            int cols = target.getWidth();
            int rows = target.getHeight();
            int dst = 0;

            int[] intRowBuffer = getIntBuffer();
            byte[] byteRowBuffer = getByteBuffer();
            // Start offset of each source row, so row sy begins at srcOffsets[sy] without a
            // multiply per pixel.
            int[] srcOffsets = buildIndexTable(cols, rows);
            // Centres of the pixel grids. For a 5 pixel wide destination cx is 2, so x runs from -2
            // to 2; for 4 pixels it is 1.5, so x runs from -1.5 to 1.5.
            double cx = (width - 1) / 2.0;
            // scx and scy are the centre of the source block; turning about the two centres keeps
            // the middle of the image in the middle of the buffer even when their sizes differ.
            double cy = (height - 1) / 2.0;
            double scx = (cols - 1) / 2.0;
            double scy = (rows - 1) / 2.0;

            // The negated angle turns each buffer position back into the source. At 90 degrees on
            // 3 x 3, sin is -1 and cos 0, so buffer (0, 0), that is x = -1 and y = -1, samples
            // source column round(-1 + 1) = 0 and row round(1 + 1) = 2.
            double sin = MathHelper.sin(-angle); //sin(-angle)
            double cos = MathHelper.cos(-angle); //cos(-angle)
            // The three branches differ only in where the result is stored, matching the one store
            // PixelBuffer allocated: an int per pixel, four bytes per pixel through ColorBytes, or
            // the stream through BitConverter.
            if (intRowBuffer != null)
            {
                for (int dy = 0; dy < height; dy++)
                {
                    double y = dy - cy;
                    for (int dx = 0; dx < width; dx++)
                    {
                        double x = dx - cx;

                        // Rounding picks the nearest source pixel, so no interpolation takes
                        // place.
                        int sx = Operators.castToInt(MathHelper.round(cos * x - sin * y + scx), 14);

                        int sy = Operators.castToInt(MathHelper.round(sin * x + cos * y + scy), 14);

                        // Positions outside the source block get fillColor; this also fills the
                        // corners a compact buffer adds around the turned image.
                        if ((sx >= 0) && (sx < cols) && (sy >= 0) && (sy < rows))
                            intRowBuffer[dst++] = pixels[srcOffsets[sy] + sx];
                        else
                            intRowBuffer[dst++] = fillColor;
                    }
                }
            }
            else if (byteRowBuffer != null)
            {
                // The fill colour is encoded once, so each outside pixel is a plain 4-byte copy at
                // byte offset dst * 4.
                byte[] dataBuffer = ColorBytes.toBytes(fillColor);

                for (int dy = 0; dy < height; dy++)
                {
                    double y = dy - cy;
                    for (int dx = 0; dx < width; dx++)
                    {
                        double x = dx - cx;
                        int sx = Operators.castToInt(MathHelper.round(cos * x - sin * y + scx), 14);
                        int sy = Operators.castToInt(MathHelper.round(sin * x + cos * y + scy), 14);

                        if ((sx >= 0) && (sx < cols) && (sy >= 0) && (sy < rows))
                            ColorBytes.writeColor(pixels[srcOffsets[sy] + sx], byteRowBuffer, (dst++) << 2);
                        else
                            Buffers.blockCopy(dataBuffer, 0, byteRowBuffer, ((dst++) << 2), 4);
                    }
                }
            }
            else
            {
                // This branch encodes with BitConverter because PixelWriter reads the stream back
                // with BitConverter.toInt32; the byte-array branch pairs ColorBytes.writeColor
                // with ColorBytes.readColor.
                byte[] dataBuffer = BitConverter.getBytes(fillColor);

                for (int dy = 0; dy < height; dy++)
                {
                    double y = dy - cy;
                    for (int dx = 0; dx < width; dx++)
                    {
                        double x = dx - cx;
                        int sx = Operators.castToInt(MathHelper.round(cos * x - sin * y + scx), 14);
                        int sy = Operators.castToInt(MathHelper.round(sin * x + cos * y + scy), 14);

                        byte[] colorBytes;
                        if ((sx >= 0) && (sx < cols) && (sy >= 0) && (sy < rows))
                            colorBytes = BitConverter.getBytes(pixels[srcOffsets[sy] + sx]);
                        else
                            colorBytes = dataBuffer;

                        // Seeking to byte dst * 4 before each write keeps every pixel at a fixed
                        // offset whatever the stream position was.
                        getStreamBuffer().seek((dst++) << 2, 0);
                        getStreamBuffer().write(colorBytes, 0, 4);
                    }
                }
            }
        }

         /**
         * Normalize angle to correspond to angles in the first rotation quadrant.
         */
        private static float foldAngle(float angle)
        {
            // Examples: 200 becomes 160 and then 20; 100 becomes 80; 45 stays 45. Sine and cosine
            // of the folded angle are both non-negative, as the bounding-box sums need.
            float theta = (angle <= 180) ? angle : 360 - angle;
            if (theta > 90)
                theta = 180 - theta;
            return theta;
        }

        /**
         * Bounding box of a width x height rectangle turned by angle degrees, each side rounded
         * up. For 100 x 50 at 30 degrees, sin is 0.5 and cos about 0.866, giving width ceil(86.6 +
         * 25) = 112 and height ceil(50 + 43.3) = 94.
         */
        private static Extent rotateCoordinates(int width, int height, float angle)
        {
            angle = foldAngle(angle);
            double theta = (angle * Math.PI) / 180;
            double sin = MathHelper.sin(Operators.castToFloat(theta, 14));
            double cos = MathHelper.cos(Operators.castToFloat(theta, 14));

            //Compute dxHeight and dxWidth.
            int dxHeight = Operators.castToInt(MathHelper.ceiling(width * sin + height * cos), 14);
            int dxWidth = Operators.castToInt(MathHelper.ceiling(width * cos + height * sin), 14);

            return new Extent(dxWidth, dxHeight);
        }

        /**
         * Adds or subtracts whole turns until 0 <= angle < 360: -30 gives 330, 370 gives 10, 720
         * gives 0. The number of steps grows with the size of the input.
         */
        public static float normalizeAngle(float angle)
        {
            final float fullCircle = 360;

            if (angle < 0)
            {
                do
                {
                    angle += fullCircle;
                } while (angle < 0);
            }
            else
            {
                while (angle >= fullCircle)
                    angle -= fullCircle;
            }
            return angle;
        }

        /**
         * For width 4 and height 3 the table is {0, 4, 8}.
         */
        private static int[] buildIndexTable(int width, int height)
        {
            int offset = 0;
            int[] table = new int[height];
            for (int i = 0; i < table.length; i++, offset += width)
                table[i] = offset;
            return table;
        }
    }

    /**
     * Places image pixel (X, Y) at column W-1-X, row H-1-Y of a buffer the image's size, so both
     * axes are mirrored. In a 3 x 2 image, (0, 0) lands at 2 + 1 * 3 = 5, the last index.
     */
    private static class Rotate180 extends PixelBuffer
    {
        public Rotate180(int width, int height)
        {
            super(width, height);
        }

        @Override
        public void transformPixels(GifBlockInfo target, int[] pixels, BlockSink blockSink,
            BlockSink trnsfSink)
        {
            int srcHeight = getHeight();
            int srcWidth = getWidth();

            int cols = target.getWidth();
            int rows = target.getHeight();
            int src = 0;
            // The block may start anywhere in the image, so these offsets turn its block-relative
            // x and y into image positions X and Y before mapping; pixels holds the block row by
            // row and src walks it in order.
            int sourceY = target.getSourceY();
            int sourceX = target.getSourceX();

            int[] intRowBuffer = getIntBuffer();
            byte[] byteRowBuffer = getByteBuffer();

            if (intRowBuffer != null)
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                        intRowBuffer[srcWidth - (x + sourceX) - 1 + ((srcHeight - (y + sourceY) - 1) * srcWidth)] = pixels[src++];
            }
            else if (byteRowBuffer != null)
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                    {
                        ColorBytes.writeColor(pixels[src++], byteRowBuffer,
                            (srcWidth - (x + sourceX) - 1 + ((srcHeight - (y + sourceY) - 1) * srcWidth)) * 4);
                    }
            }
            else
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                    {
                        getStreamBuffer().seek((srcWidth - (x + sourceX) - 1 + ((srcHeight - (y + sourceY) - 1) * srcWidth)) * 4, 0);
                        getStreamBuffer().write(BitConverter.getBytes(pixels[src++]), 0, 4);
                    }
            }
        }
    }

    /**
     * Places image pixel (X, Y) at column X, row H-1-Y of a buffer the image's size, so rows are
     * reversed. In a 3 x 2 image, (0, 0) lands at 0 + 1 * 3 = 3.
     */
    private static class FlipVertical extends PixelBuffer
    {
        public FlipVertical(int width, int height)
        {
            super(width, height);
        }

        @Override
        public void transformPixels(GifBlockInfo target, int[] pixels, BlockSink blockSink,
            BlockSink trnsfSink)
        {
            int srcHeight = getHeight();
            int srcWidth = getWidth();

            int cols = target.getWidth();
            int rows = target.getHeight();
            int src = 0;
            int sourceY = target.getSourceY();
            int sourceX = target.getSourceX();
            int[] intRowBuffer = getIntBuffer();
            byte[] byteRowBuffer = getByteBuffer();

            if (intRowBuffer != null)
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                        intRowBuffer[x + sourceX + ((srcHeight - (y + sourceY) - 1) * srcWidth)] = pixels[src++];
            }
            else if (byteRowBuffer != null)
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                        ColorBytes.writeColor(pixels[src++], byteRowBuffer, (x + sourceX + ((srcHeight - (y + sourceY) - 1) * srcWidth)) * 4);
            }
            else
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                    {
                        getStreamBuffer().seek((x + sourceX + ((srcHeight - (y + sourceY) - 1) * srcWidth)) * 4, 0);
                        getStreamBuffer().write(BitConverter.getBytes(pixels[src++]), 0, 4);
                    }
            }
        }
    }

    /**
     * Places image pixel (X, Y) at column W-1-X, row Y of a buffer the image's size, so each row
     * is reversed in place. In a 3 x 2 image, (0, 1) lands at 2 + 1 * 3 = 5.
     */
    private static class Rotate90Ccw extends PixelBuffer
    {
        public Rotate90Ccw(int width, int height)
        {
            super(width, height);
        }

        @Override
        public void transformPixels(GifBlockInfo target, int[] pixels, BlockSink blockSink,
            BlockSink trnsfSink)
        {
            int srcHeight = getHeight();
            int srcWidth = getWidth();

            int cols = target.getWidth();
            int rows = target.getHeight();
            int src = 0;
            int sourceY = target.getSourceY();
            int sourceX = target.getSourceX();
            int[] intRowBuffer = getIntBuffer();
            byte[] byteRowBuffer = getByteBuffer();

            if (intRowBuffer != null)
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                        intRowBuffer[srcWidth - (x + sourceX) - 1 + ((y + sourceY) * srcWidth)] = pixels[src++];
            }
            else if (byteRowBuffer != null)
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                        ColorBytes.writeColor(pixels[src++], byteRowBuffer, (srcWidth - (x + sourceX) - 1
                            + ((y + sourceY) * srcWidth)) * 4);
            }
            else
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                    {
                        getStreamBuffer().seek((srcWidth - (x + sourceX) - 1 + ((y + sourceY) * srcWidth)) * 4, 0);
                        getStreamBuffer().write(BitConverter.getBytes(pixels[src++]), 0, 4);
                    }
            }
        }
    }

    /**
     * Buffer is as wide as the image is high; image pixel (X, Y) goes to column Y, row H-1-X,
     * where H is the buffer height. In a 3 x 2 image the buffer is 2 x 3 and (0, 0) lands at 0 + 2
     * * 2 = 4.
     */
    private static class Rotate90Cw extends PixelBuffer
    {
        public Rotate90Cw(int width, int height)
        {
            super(width, height);
        }

        @Override
        public void transformPixels(GifBlockInfo target, int[] pixels, BlockSink blockSink,
            BlockSink trnsfSink)
        {
            int srcHeight = getHeight();
            int srcWidth = getWidth();

            int cols = target.getWidth();
            int rows = target.getHeight();
            int src = 0;
            int sourceY = target.getSourceY();
            int sourceX = target.getSourceX();
            int[] intRowBuffer = getIntBuffer();
            byte[] byteRowBuffer = getByteBuffer();

            if (intRowBuffer != null)
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                        intRowBuffer[y + sourceY + ((srcHeight - (x + sourceX) - 1) * srcWidth)] = pixels[src++];
            }
            else if (byteRowBuffer != null)
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                        ColorBytes.writeColor(pixels[src++], byteRowBuffer, (y + sourceY + ((srcHeight - (x + sourceX) - 1) * srcWidth)) * 4);
            }
            else
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                    {
                        getStreamBuffer().seek((y + sourceY + ((srcHeight - (x + sourceX) - 1) * srcWidth)) * 4, 0);
                        getStreamBuffer().write(BitConverter.getBytes(pixels[src++]), 0, 4);
                    }
            }
        }
    }

    /**
     * Buffer is as wide as the image is high; image pixel (X, Y) goes to column W-1-Y, row H-1-X
     * of the buffer. In a 3 x 2 image the buffer is 2 x 3 and (0, 0) lands at 1 + 2 * 2 = 5.
     */
    private static class Rotate270Cw extends PixelBuffer
    {
        public Rotate270Cw(int width, int height)
        {
            super(width, height);
        }

        @Override
        public void transformPixels(GifBlockInfo target, int[] pixels, BlockSink blockSink,
            BlockSink trnsfSink)
        {
            int srcHeight = getHeight();
            int srcWidth = getWidth();

            int cols = target.getWidth();
            int rows = target.getHeight();
            int src = 0;
            int sourceY = target.getSourceY();
            int sourceX = target.getSourceX();
            int[] intRowBuffer = getIntBuffer();
            byte[] byteRowBuffer = getByteBuffer();

            if (intRowBuffer != null)
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                        intRowBuffer[srcWidth - (y + sourceY) - 1 + ((srcHeight - (x + sourceX) - 1) * srcWidth)] = pixels[src++];
            }
            else if (byteRowBuffer != null)
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                        ColorBytes.writeColor(pixels[src++], byteRowBuffer, (srcWidth - (y + sourceY) - 1
                            + ((srcHeight - (x + sourceX) - 1) * srcWidth)) * 4);
            }
            else
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                    {
                        getStreamBuffer().seek((srcWidth - (y + sourceY) - 1 + ((srcHeight - (x + sourceX) - 1) * srcWidth)) * 4, 0);
                        getStreamBuffer().write(BitConverter.getBytes(pixels[src++]), 0, 4);
                    }
            }
        }
    }

    /**
     * Buffer is as wide as the image is high; image pixel (X, Y) goes to column Y, row X. In a 3 x
     * 2 image the buffer is 2 wide and (2, 1) lands at 1 + 2 * 2 = 5.
     */
    private static class RotateOffset extends PixelBuffer
    {
        public RotateOffset(int width, int height)
        {
            super(width, height);
        }

        @Override
        public void transformPixels(GifBlockInfo target, int[] pixels, BlockSink blockSink,
            BlockSink trnsfSink)
        {
            int width = getWidth();

            int cols = target.getWidth();
            int rows = target.getHeight();
            int src = 0;
            int sourceY = target.getSourceY();
            int sourceX = target.getSourceX();
            int[] intRowBuffer = getIntBuffer();
            byte[] byteRowBuffer = getByteBuffer();

            if (intRowBuffer != null)
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                        intRowBuffer[(y + sourceY) + ((x + sourceX) * width)] = pixels[src++];
            }
            else if (byteRowBuffer != null)
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                        ColorBytes.writeColor(pixels[src++], byteRowBuffer, ((y + sourceY) + ((x + sourceX) * width)) * 4);
            }
            else
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                    {
                        getStreamBuffer().seek(((y + sourceY) + ((x + sourceX) * width)) * 4, 0);
                        getStreamBuffer().write(BitConverter.getBytes(pixels[src++]), 0, 4);
                    }
            }
        }
    }

    /**
     * Buffer is as wide as the image is high; image pixel (X, Y) goes to column W-1-Y, row X. In a
     * 3 x 2 image the buffer is 2 wide, so (0, 0) lands at 1 and (2, 1) at 0 + 2 * 2 = 4.
     */
    private static class TransposeA extends PixelBuffer
    {
        public TransposeA(int width, int height)
        {
            super(width, height);
        }

        @Override
        public void transformPixels(GifBlockInfo target, int[] pixels, BlockSink blockSink,
            BlockSink trnsfSink)
        {
            int width = getWidth();

            int cols = target.getWidth();
            int rows = target.getHeight();
            int src = 0;
            int sourceY = target.getSourceY();
            int sourceX = target.getSourceX();
            int[] intRowBuffer = getIntBuffer();
            byte[] byteRowBuffer = getByteBuffer();

            if (intRowBuffer != null)
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                        intRowBuffer[width - (y + sourceY) - 1 + ((x + sourceX) * width)] = pixels[src++];
            }
            else if (byteRowBuffer != null)
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                        ColorBytes.writeColor(pixels[src++], byteRowBuffer, (width - (y + sourceY) - 1
                            + ((x + sourceX) * width)) * 4);
            }
            else
            {
                for (int y = 0; y < rows; y++)
                    for (int x = 0; x < cols; x++)
                    {
                        getStreamBuffer().seek((width - (y + sourceY) - 1 + ((x + sourceX) * width)) * 4, 0);
                        getStreamBuffer().write(BitConverter.getBytes(pixels[src++]), 0, 4);
                    }
            }
        }
    }

    /**
     * Base of the buffers that receive a whole transformed image. The constructor sets exactly one
     * of the three stores, and every transformPixels and PixelWriter.copyRegion test int array,
     * then byte array, then stream, so writers and readers always agree on where the pixels are.
     */
    private abstract static class PixelBuffer extends BaseBlockSink implements PixelSource
    {
        private DataStream streamBuffer = null;
        private int[] intBuffer = null;
        private byte[] byteBuffer = null;
        private final int width;
        private final int height;

        /**
         * Example: 100 x 50 is 5000 pixels, stored as 5000 ints or 20000 bytes. Under REGULAR a
         * failed int array goes straight to a stream, because the byte array is only tried under
         * BYTE_ARRAY.
         */
        protected PixelBuffer(int width, int height)
        {
            this.width = width;
            this.height = height;
            int pixels = width * height;
            if (storageMode == CacheMode.REGULAR)
            {
                intBuffer = allocIntArray(pixels);
            }
            if (intBuffer == null)
            {
                int cacheSize = pixels * 4;
                if (storageMode == CacheMode.BYTE_ARRAY)
                {
                    byteBuffer = allocByteArray(cacheSize);
                }
                if (byteBuffer == null)
                {
                    streamBuffer = StreamFactory.createStream(cacheSize);
                    streamBuffer.reset();
                }
            }
        }

        public int[] getIntBuffer()
        {
            return intBuffer;
        }

        public byte[] getByteBuffer()
        {
            return byteBuffer;
        }

        public DataStream getStreamBuffer()
        {
            return streamBuffer;
        }

        public int getWidth()
        {
            return width;
        }

        public int getHeight()
        {
            return height;
        }

        @Override
        public abstract void transformPixels(GifBlockInfo target, int[] pixels, BlockSink blockSink,
            BlockSink trnsfSink);

        /**
         * Only the stream is disposed explicitly; the arrays are left to the garbage collector.
         */
        @Override
        protected void releaseBuffers()
        {
            if (streamBuffer != null)
                streamBuffer.dispose();
            super.releaseBuffers();
        }

        /**
         * Returns null instead of throwing when the heap cannot hold the array, letting the
         * constructor fall back to the next store; a negative size still throws.
         */
        private static int[] allocIntArray(int size)
        {
            int[] block = null;
            try
            {
                block = new int[size];
            }
            catch (OutOfMemoryError ex)
            {
                // Null here is the signal the constructor checks to try the next kind of store.
                block = null;
            }

            return block;
        }

        private static byte[] allocByteArray(int size)
        {
            byte[] block = null;
            try
            {
                block = new byte[size];
            }
            catch (OutOfMemoryError ex)
            {
                block = null;
            }

            return block;
        }
    }

    /**
     * Target that collects written blocks into its own ImageStreamReader and, in finish, attaches
     * that reader to its owner through commitImage.
     */
    private static class CacheTile extends BaseBlockSink implements PixelTarget
    {
        private final RasterOperation owner;
        private ImageStreamReader surface;

        public CacheTile(RasterOperation owner, int width, int height)
        {
            this.surface = new ImageStreamReader(width, height);
            this.owner = owner;
        }

        @Override
        public void writeRows(int[] pixels, GifBlockInfo block, BlockSink blockSink,
            BlockSink trnsfSink)
        {
            surface.writePixels(block.toBlock(), pixels);
        }

        @Override
        public void finish()
        {
            owner.commitImage(surface);
            // Dropping the reference after the commit keeps releaseBuffers from disposing the
            // image the owner now holds; if finish never runs, releaseBuffers disposes the unused
            // surface.
            surface = null;
        }

        @Override
        protected void releaseBuffers()
        {
            if (surface != null)
                surface.dispose();
            super.releaseBuffers();
        }
    }

    /**
     * Reads regions of a filled PixelBuffer, decoding from whichever store it uses, and writes
     * them into the result image at the same position.
     */
    private static class PixelWriter implements PixelFinisher
    {
        private final PixelBuffer source;
        private final ImageStreamReader target;

        public PixelWriter(PixelBuffer source, ImageStreamReader target)
        {
            this.source = source;
            this.target = target;
        }

        @Override
        public void copyRegion(GifBlockInfo rect)
        {
            // Checked before any allocation; the product is int arithmetic.
            if ((getMaxPixels() > 0) && ((rect.getWidth() * rect.getHeight()) > getMaxPixels()))
                throw new LimitExceededException();

            int width = rect.getWidth();
            int height = rect.getHeight();
            int sourceX = rect.getSourceX();
            int sourceY = rect.getSourceY();
            // Strides come from the target; renderTile makes the target the size of the buffer, so
            // they match the buffer's rows.
            int srcWidth = target.getWidth();
            int srcHeight = target.getHeight();

            if (source.getIntBuffer() != null)
            {
                // A region covering the whole target passes the buffer's int array as it is, with
                // no copy.
                if ((sourceX == 0) && (sourceY == 0) && (width == srcWidth) && (height == srcHeight))
                {
                    target.writePixels(rect.toBlock(), source.getIntBuffer());
                }
                else
                {
                    int[] rowBuffer = new int[(width * height)];
                    int src = sourceY * srcWidth;
                    int dst = 0;
                    int[] pixels = source.getIntBuffer();
                    // The update clause runs after y++, so dst and src point at the start of the
                    // next row. With width 2, sourceX 1, sourceY 3 and stride 5, row 0 reads
                    // indexes 16 and 17 into 0 and 1, and row 1 reads 21 and 22 into 2 and 3.
                    for (int y = 0; y < height; y++, dst = (y * width), src = ((y + sourceY) * srcWidth))
                        for (int x = 0; x < width; x++)
                            rowBuffer[x + dst] = pixels[(x + sourceX) + src];

                    target.writePixels(rect.toBlock(), rowBuffer);
                }
            }
            else if (source.getByteBuffer() != null)
            {
                int[] rowBuffer = new int[(width * height)];
                int src = sourceY * srcWidth;
                int dst = 0;
                byte[] pixels = source.getByteBuffer();
                for (int y = 0; y < height; y++, dst = (y * width), src = ((y + sourceY) * srcWidth))
                    for (int x = 0; x < width; x++)
                        rowBuffer[x + dst] = ColorBytes.readColor(pixels, ((x + sourceX) + src) * 4);

                target.writePixels(rect.toBlock(), rowBuffer);
            }
            else
            {
                byte[] buffer = new byte[4];
                int[] rowBuffer = new int[(width * height)];
                int src = sourceY * srcWidth;
                int dst = 0;
                // Reads through a new DataStream wrapped around the buffer's underlying stream,
                // seeking to each pixel's byte offset; the wrapper is disposed in the finally
                // block.
                DataStream tmpStream = new DataStream(new StreamWrapper(source.getStreamBuffer().getStream()));
                try
                {
                    for (int y = 0; y < height; y++, dst = (y * width), src = ((y + sourceY) * srcWidth))
                    {
                        for (int x = 0; x < width; x++)
                        {
                            tmpStream.seek(((x + sourceX) + src) * 4, 0);

                            // A short read means the stream ends before that pixel; the copy stops
                            // with an error and nothing is written to the target.
                            if (tmpStream.read(buffer) != buffer.length)
                                throw new PageLayoutWriter("Cannot read color data. Unable to continue execution.");

                            rowBuffer[x + dst] = BitConverter.toInt32(buffer, 0);
                        }
                    }
                }
                finally
                {
                    if (tmpStream != null)
                        tmpStream.dispose();
                }

                target.writePixels(rect.toBlock(), rowBuffer);
            }
        }
    }

    /**
     * Int constants for storageMode, each registered with a name; the private constructor leaves
     * the class holding constants only.
     */
    public static final class CacheMode extends EnumBase
    {
        /**
         * The default: one int per pixel, falling back to a stream if the array cannot be
         * allocated.
         */
        public static final int REGULAR = 0;
        /**
         * Four bytes per pixel in a byte array, falling back to a stream if it cannot be
         * allocated.
         */
        public static final int BYTE_ARRAY = 1;
        /**
         * Stream store; any value that is not REGULAR or BYTE_ARRAY also gets a stream.
         */
        public static final int STREAM = 2;

        /**
         * Registers a name for each of the three values with EnumBase when the class is loaded.
         */
        static
        {
            register(new SimpleEnum(CacheMode.class, Integer.class)
                {
                    {
                        addConstant("RegularMode", 0L);
                        addConstant("ByteArrayMode", 1L);
                        addConstant("StreamMode", 2L);
                    }
                });
        }

        private CacheMode()
        {
        }
    }
}
