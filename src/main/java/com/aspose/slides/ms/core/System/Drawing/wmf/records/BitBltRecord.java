/*
 * Holds one bitmap drawing record made of a 32-bit raster operation, a source rectangle, a
 * destination rectangle and DIB image data. read decodes these from a byte array, and write
 * encodes them back in the same field order. render hands them to EmfGraphics.drawImage. The
 * record must be filled by read or by the three-argument constructor before getSize, write or
 * render, because each of those dereferences bitmap.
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

public class BitBltRecord extends MetaRecord
{
    /**
     * Raster-operation code, kept as read or set and passed to drawImage unchanged.
     */
    int rasterOp;
    Rectangle destRect;
    Rectangle srcRect;
    ImageData bitmap;

    /**
     * Leaves every field null or zero, so read has to run before any other method.
     */
    public BitBltRecord()
    {
    }

    /**
     * Builds a record for writing with the raster operation fixed to SRCCOPY; the rectangles and
     * image are stored by reference, not copied.
     */
    public BitBltRecord(ImageData bitmap, Rectangle destRect, Rectangle srcRect)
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
        // The four shorts after the raster op come in reverse order: height, width, y, x. For
        // example, shorts decoding to 10, 20, 5, 3 give Rectangle(x 3, y 5, width 20, height 10),
        // and write emits the same order.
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
        // The DIB gets every byte after the 20-byte header (4 for the raster op plus 8 per
        // rectangle), so a recordSize of 100 leaves it 80 bytes; false is passed as the readDib
        // flag.
        bitmap.readDib(data, offset, recordSize - 20, false);
    }

    @Override
    public int getType()
    {
        // record type code
        return 2881;
    }
    
    @Override
    public int getSize()
    {
        // The same 20 header bytes that write emits, followed by the DIB length the image reports.
        return 20 + bitmap.getDibSize();
    }

    @Override
    public int write(byte[] data, int offset)
    {
        ByteConverter.writeInt(data, offset, rasterOp);
        offset += 4;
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

        // The result is whatever writeDib returns for the image it places after the header.
        return bitmap.writeDib(data, offset);
    }

    @Override
    public void render(EmfGraphics context, RecordContext parameter, int indexInParent) throws RecordException
    {
        // Draws with the record's own raster op and both stored rectangles, and only then lets the
        // base class render.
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
