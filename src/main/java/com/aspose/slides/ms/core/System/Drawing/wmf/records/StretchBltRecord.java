/*
 * Holds a bitmap drawing record made of a raster operation, source and destination rectangles and
 * image data, using ImageData's bitmap methods rather than its DIB ones. read decodes a 20-byte
 * header and then the image. write encodes the header through ByteConverter.writeRectangle and
 * then the bitmap. render passes everything to drawImage. No constructor sets fields, so read must
 * run before getSize, write or render.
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

public final class StretchBltRecord extends MetaRecord {
    int rasterOp;
    Rectangle destRect;
    Rectangle srcRect;
    ImageData bitmap;

    @Override
    public void read(byte[] data, int offset, int recordSize) throws RecordException, IOException {
        rasterOp = ByteConverter.readInt(data, offset);
        offset += 4;
        // Each rectangle is read from four shorts in the order height, width, y, x.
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
        // The bitmap gets the bytes after the 20-byte header, so a recordSize of 100 leaves 80.
        bitmap.readBitmap(data, offset, recordSize - 20);
    }

    @Override
    public int getType() {
        // record type code
        return 2851;
    }

    @Override
    public int getSize() {
        // The 20 header bytes plus the bitmap length that ImageData reports.
        return 20 + bitmap.getBitmapSize();
    }

    @Override
    public int write(byte[] data, int offset) {
        ByteConverter.writeInt(data, offset, rasterOp);
        offset += 4;
        // ByteConverter.writeRectangle decides the byte layout here; each rectangle takes 8 bytes,
        // which matches the offsets read consumes.
        ByteConverter.writeRectangle(data, offset, srcRect);
        offset += 8;
        ByteConverter.writeRectangle(data, offset, destRect);
        offset += 8;
        return bitmap.writeBitmap(data, offset);
    }

    @Override
    public void render(EmfGraphics context, RecordContext parameter, int indexInParent) throws RecordException {
        // Draws with the stored raster op and rectangles, then calls the base render.
        context.drawImage(rasterOp, bitmap.getImage(), srcRect, destRect);
        super.render(context, parameter, indexInParent);
    }

    /**
     * Returns Raster-Operation code
     */
    public int getRasterOp() {
        return rasterOp;
    }

    /**
     * Gets destination rectangle.
     */
    public Rectangle getDestRect() {
        return destRect;
    }

    /**
     * Gets source rectangle.
     */
    public Rectangle getSrcRect() {
        return srcRect;
    }

    /**
     * Gets image data
     */
    public ImageData getBitmap() {
        return bitmap;
    }
}
