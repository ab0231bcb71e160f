/*
 * Holds a stretched DIB drawing record made of a raster operation, a color-usage value, source and
 * destination rectangles and DIB image data. read decodes a 22-byte header and then the image, and
 * getSize and write produce the same layout. render passes the raster op, the image and both
 * rectangles to drawImage. The no-argument constructor leaves fields null, so read or the
 * three-argument constructor must run before getSize, write or render.
 */
package com.aspose.slides.ms.core.System.Drawing.wmf.records;

import java.awt.Rectangle;
import java.io.IOException;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.wmf.records.base.MetaRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.exceptions.RecordException;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.util.ByteConverter;
import com.aspose.slides.ms.core.System.Drawing.emf.metafile.graphics.EmfGraphics;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.RecordContext;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.image.ImageData;

public final class StretchDibRecord extends MetaRecord
{
    int rasterOp;
    /**
     * Read and written back but not used when rendering.
     */
    short colorUsage;
    Rectangle destRect;
    Rectangle srcRect;
    ImageData bitmap;

    public StretchDibRecord()
    {
    }

    /**
     * Prepares a record for writing with SRCCOPY as the raster op; colorUsage stays zero.
     */
    public StretchDibRecord(ImageData bitmap, Rectangle destRect, Rectangle srcRect)
    {
        rasterOp = 13369376; // SRCCOPY
        this.bitmap = bitmap;
        this.destRect = destRect;
        this.srcRect = srcRect;
    }

    @Override
    public void read(byte[] data, int offset, int recordSize) throws RecordException, IOException
    {
        rasterOp = ByteConverter.readInt(data, offset);
        offset += 4;
        // colorUsage sits between the raster op and the rectangles, which makes the header 22
        // bytes instead of 20.
        colorUsage = ByteConverter.readShort(data, offset);
        offset += 2;
        // Shorts come in reverse order: height, width, y, x. Values 10, 20, 5, 3 give Rectangle(x
        // 3, y 5, width 20, height 10).
        srcRect = new Rectangle(
            ByteConverter.readShort(data, offset + 6),
            ByteConverter.readShort(data, offset + 4),
            ByteConverter.readShort(data, offset + 2),
            ByteConverter.readShort(data, offset + 0));
        offset += 8;
        destRect = new Rectangle(
            ByteConverter.readShort(data, offset + 6),
            ByteConverter.readShort(data, offset + 4),
            ByteConverter.readShort(data, offset + 2),
            ByteConverter.readShort(data, offset + 0));
        offset += 8;
        bitmap = new ImageData();
        // The DIB gets the bytes after the 22-byte header (4+2+8+8), so a recordSize of 100 leaves
        // 78; false is passed as the readDib flag.
        bitmap.readDib(data, offset, recordSize - 22, false);
    }

    @Override
    public int getType()
    {
        // record type code
        return 3907;
    }

    @Override
    public int getSize()
    {
        // Matches the 22 bytes that write emits before the DIB.
        return 22 + bitmap.getDibSize();
    }

    @Override
    public int write(byte[] data, int offset)
    {
        ByteConverter.writeInt(data, offset, rasterOp);
        offset += 4;
        ByteConverter.writeShort(data, offset, colorUsage);
        offset += 2;
        // Written as height, width, y, x so that read decodes the same rectangle.
        ByteConverter.writeShort(data, offset, (short)srcRect.height);
        offset += 2;
        ByteConverter.writeShort(data, offset, (short)srcRect.width);
        offset += 2;
        ByteConverter.writeShort(data, offset, (short)srcRect.y);
        offset += 2;
        ByteConverter.writeShort(data, offset, (short)srcRect.x);
        offset += 2;
        ByteConverter.writeShort(data, offset, (short)destRect.height);
        offset += 2;
        ByteConverter.writeShort(data, offset, (short)destRect.width);
        offset += 2;
        ByteConverter.writeShort(data, offset, (short)destRect.y);
        offset += 2;
        ByteConverter.writeShort(data, offset, (short)destRect.x);
        offset += 2;

        // Returns whatever writeDib returns after placing the image behind the header.
        return bitmap.writeDib(data, offset);
    }

    @Override
    public void render(EmfGraphics context, RecordContext parameter, int indexInParent) throws RecordException
    {
        // Uses the stored raster op and both rectangles, then calls the base render.
        context.drawImage(rasterOp, bitmap.getImage(), srcRect, destRect);
        super.render(context, parameter, indexInParent);
    }

    /**
     * Returns Raster-Operation code
     */
    public int getRasterOp()
    {
        return rasterOp;
    }

    /**
     * Gets color usage value
     */
    public short getColorUsage()
    {
        return colorUsage;
    }

    /**
     * Gets destination rectangle.
     */
    public Rectangle getDestRect()
    {
        return destRect;
    }
    /**
     * Gets source rectangle.
     */
    public Rectangle getSrcRect()
    {
        return srcRect;
    }
    /**
     * Gets image data
     */
    public ImageData getBitmap()
    {
        return bitmap;
    }
}
