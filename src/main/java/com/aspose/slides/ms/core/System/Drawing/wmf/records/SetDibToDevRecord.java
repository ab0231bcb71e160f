/*
 * Holds a record that places DIB image data at a point, storing a top-down flag, a color-usage
 * value, a scan-line value, a source rectangle and a destination point. read decodes an 18-byte
 * header and then the image. write encodes the header in the same field order before the image.
 * render draws the source region at the destination point with no separate destination size. No
 * constructor sets fields, so read must run before getSize, write or render.
 */
package com.aspose.slides.ms.core.System.Drawing.wmf.records;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;

import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.wmf.records.base.MetaRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.exceptions.RecordException;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.util.ByteConverter;
import com.aspose.slides.ms.core.System.Drawing.emf.metafile.graphics.EmfGraphics;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.RecordContext;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.image.ImageData;

public final class SetDibToDevRecord extends MetaRecord
{
    /**
     * Top-left corner of the drawn image; the size drawn there comes from srcRect at render time.
     */
    Point destPoint;
    Rectangle srcRect;
    /**
     * scanLine and colorUsage are read and written back but render does not use them.
     */
    short scanLine;
    short colorUsage;
    boolean topDown;
    ImageData bitmap;

    @Override
    public void read(byte[] data, int offset, int recordSize) throws RecordException, IOException
    {
        // Any non-zero short counts as top-down, and the flag is later passed on to readDib.
        topDown = (ByteConverter.readShort(data, offset) != 0);
        offset += 2;
        colorUsage = ByteConverter.readShort(data, offset);
        offset += 2;
        scanLine = ByteConverter.readShort(data, offset);
        offset += 2;
        // This layout is y, x, height, width, so shorts decoding to 5, 3, 10, 20 give Rectangle(x
        // 3, y 5, width 20, height 10); write stores the same order.
        srcRect = new Rectangle(
            ByteConverter.readShort(data, offset + 2),
            ByteConverter.readShort(data, offset),
            ByteConverter.readShort(data, offset + 6),
            ByteConverter.readShort(data, offset + 4));
        offset += 8;
        // The point is stored y first, then x.
        destPoint = new Point(
            ByteConverter.readShort(data, offset + 2),
            ByteConverter.readShort(data, offset));
        offset += 4;
        bitmap = new ImageData();
        // The image takes everything after the 18-byte header (2+2+2+8+4), so a recordSize of 60
        // leaves 42 bytes.
        bitmap.readDib(data, offset, recordSize - 18, topDown);
    }

    @Override
    public int getType()
    {
        // record type code
        return 3379;
    }

    @Override
    public int getSize()
    {
        // The 18 header bytes plus the image size reported by ImageData.
        return 18 + bitmap.getImageSize();
    }

    @Override
    public int write(byte[] data, int offset)
    {
        ByteConverter.writeShort(data, offset, (short)(topDown ? 1 : 0));
        offset += 2;
        ByteConverter.writeShort(data, offset, colorUsage);
        offset += 2;
        ByteConverter.writeShort(data, offset, scanLine);
        offset += 2;
        ByteConverter.writeShort(data, offset, (short)srcRect.y);
        ByteConverter.writeShort(data, offset + 2, (short)srcRect.x);
        ByteConverter.writeShort(data, offset + 4, (short)srcRect.height);
        ByteConverter.writeShort(data, offset + 6, (short)srcRect.width);
        offset += 8;
        ByteConverter.writePoint(data, offset, destPoint);
        offset += 4;

        return bitmap.writeDib(data, offset);
    }

    @Override
    public void render(EmfGraphics context, RecordContext parameter, int indexInParent) throws RecordException
    {
        // This record stores no raster operation, so SRCCOPY is always used.
        int rasterOp = 13369376; // SRCCOPY
        // The destination rectangle is built from destPoint and the source size, so drawing is
        // never stretched: destPoint (40, 50) with a 20 by 10 source gives Rectangle(40, 50, 20,
        // 10).
        context.drawImage(rasterOp,
            bitmap.getImage(),
            srcRect,
            new Rectangle(
                destPoint,
                srcRect.getSize()));
        super.render(context, parameter, indexInParent);
    }

    /**
     * Gets top-left point of destination rectangle
     */
    public Point getDestPoint()
    {
        return destPoint;
    }
    /**
     * Gets source rectangle
     */
    public Rectangle getSrcRect()
    {
        return srcRect;
    }

    /**
     * Gets scan line value
     */
    public short getScanLine()
    {
        return scanLine;
    }

    /**
     * Gets color usage value
     */
    public short getColorUsage()
    {
        return colorUsage;
    }

    /**
     * Gets whether the bitmap is top-down
     */
    public boolean isTopDown()
    {
        return topDown;
    }

    /**
     * Gets image data
     */
    public ImageData getBitmap()
    {
        return bitmap;
    }
}
