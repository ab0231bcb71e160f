/*
 * Reads, writes and draws a metafile record that either copies an embedded bitmap into a
 * destination rectangle using an operation code, or, when there is no bitmap, applies one of a few
 * fixed raster operations to that rectangle. read takes the fixed fields in order and builds
 * ImageData only when the stored header offset is nonzero. It resolves stored offsets from a point
 * 8 bytes before the fields. write emits the same layout and zero-fills the four offset and size
 * words when there is no image. computeSize counts 92 bytes of fixed fields plus the image data
 * size.
 */
package com.aspose.slides.ms.core.System.Drawing.emf.imagebrush;

import com.aspose.slides.ms.core.System.Drawing.emf.metafile.graphics.EmfGraphics;
import com.aspose.slides.ms.core.System.Drawing.emf.metafile.graphics.RasterOperation;
import com.aspose.slides.ms.core.System.Drawing.emf.metafile.io.BinaryHelper;
import com.aspose.slides.ms.core.System.Drawing.emf.metafile.records.records.metafile.EmfRecord;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.RecordContext;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.exceptions.RecordException;
import com.aspose.slides.ms.core.System.Drawing.imaging.metafile.image.ImageData;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Arrays;

public final class ImageDrawRecord extends EmfRecord {
   ImageData image;
   Rectangle bounds;
   Rectangle destRect;
   /**
    * Passed to bitBlt when there is an image; otherwise render compares it against four fixed
    * codes.
    */
   int type;
   /**
    * Top-left corner of the area read from the bitmap; its size comes from the normalized
    * destRect.
    */
   Point origin;
   AffineTransform matrix;
   Color background;
   int extra;

   @Override
   public void read(byte[] data, int offset, int length) throws RecordException, IOException {
      // Stored offsets count from the record start, 8 bytes before the fields. With offset 8,
      // recordStart is 0, and a stored header offset of 100 lands right after the 92 bytes of
      // fields.
      int recordStart = offset - 8;
      this.bounds = BinaryHelper.readRectangle(data, offset);
      offset += 16;
      Point point = BinaryHelper.readPoint(data, offset);
      offset += 8;
      Dimension size = BinaryHelper.readDimension(data, offset);
      offset += 8;
      this.destRect = new Rectangle(point, size);
      this.type = BinaryHelper.readInt(data, offset);
      offset += 4;
      this.origin = BinaryHelper.readPoint(data, offset);
      offset += 8;
      this.matrix = BinaryHelper.readTransform(data, offset);
      offset += 16 + 8;
      this.background = BinaryHelper.readColor(data, offset);
      offset += 4;
      this.extra = BinaryHelper.readInt(data, offset);
      offset += 4;
      int headerOffset = BinaryHelper.readInt(data, offset);
      offset += 4;
      int headerSize = BinaryHelper.readInt(data, offset);
      offset += 4;
      int bitsOffset = BinaryHelper.readInt(data, offset);
      offset += 4;
      int bitsSize = BinaryHelper.readInt(data, offset);
      offset += 4;
      int headerStart = recordStart + headerOffset;
      // A zero header offset means there is no image: the ranges are not checked and image stays
      // null.
      if (headerOffset != 0) {
         checkRange(data, (long)recordStart + headerOffset, headerSize);
         checkRange(data, (long)recordStart + bitsOffset, bitsSize);
         this.image = new ImageData();
         this.image.read(data, headerStart, headerSize, recordStart + bitsOffset, bitsSize);
      }

   }

   @Override
   public int getRecordType() {
      return 76;
   }

   @Override
   public int computeSize() {
      // 92 = 16 + 8 + 8 + 4 + 8 + 24 + 4 + 4 + 16.
      return 92 + (this.image != null ? this.image.getDataSize() : 0);
   }

   @Override
   public int write(byte[] data, int offset) {
      BinaryHelper.writeRectangle(data, offset, this.bounds);
      offset += 16;
      BinaryHelper.writePoint(data, offset, this.destRect.getLocation());
      offset += 8;
      BinaryHelper.writeDimension(data, offset, this.destRect.getSize());
      offset += 8;
      BinaryHelper.writeInt(data, offset, this.type);
      offset += 4;
      BinaryHelper.writePoint(data, offset, this.origin);
      offset += 8;
      BinaryHelper.writeTransform(data, offset, this.matrix);
      offset += 16 + 8;
      BinaryHelper.writeColor(data, offset, this.background);
      offset += 4;
      BinaryHelper.writeInt(data, offset, this.extra);
      offset += 4;
      if (this.image == null) {
         // Four zero ints, so read sees a header offset of 0 and builds no image.
         Arrays.fill(data, offset, offset + 16, (byte)0);
         offset += 16;
      } else {
         // 100 is the 8-byte header plus the 92 bytes of fixed fields, matching how read adds
         // offsets to recordStart.
         int headerOffset = 100;
         int headerSize = this.image.getHeaderSize();
         int bitsOffset = headerOffset + headerSize;
         int bitsSize = this.image.getBitsSize();
         BinaryHelper.writeInt(data, offset, headerOffset);
         offset += 4;
         BinaryHelper.writeInt(data, offset, headerSize);
         offset += 4;
         BinaryHelper.writeInt(data, offset, bitsOffset);
         offset += 4;
         BinaryHelper.writeInt(data, offset, bitsSize);
         offset += 4;
         offset = this.image.write(data, offset);
      }

      return offset;
   }

   @Override
   public void render(EmfGraphics graphics, RecordContext context, int index) throws RecordException {
      Object object = null;
      if (this.image != null) {
         BufferedImage bitmap = this.image.getBitmap();
         // The destination is normalized first so its size is never negative when it is used for
         // the source rectangle.
         Rectangle rect = this.normalizeRect(this.destRect);
         graphics.bitBlt(this.type, bitmap, rect, new Rectangle(this.origin, rect.getSize()));
      } else if (this.type == 15728673) {
         graphics.fillRectangle(this.destRect);
      } else if (this.type == 5898313) {
         graphics.applyRasterOperation(RasterOperation.PATTERN_INVERT, this.destRect);
      } else if (this.type == 10485961) {
         graphics.applyRasterOperation(RasterOperation.DESTINATION_AND_PATTERN, this.destRect);
      } else if (this.type == 11141161) {
         graphics.applyRasterOperation(RasterOperation.DESTINATION, this.destRect);
      }

   }

   private static void checkRange(byte[] data, long offset, int size) throws IOException {
      if (offset < 0L || size < 0 || offset + size > data.length) {
         throw new IOException("Image data lies outside the record data");
      }
   }

   /**
    * Returns the same instance when both extents are non-negative. Otherwise it flips each
    * negative extent; for example x 10 with width -4 becomes x 6 with width 4.
    */
   private Rectangle normalizeRect(Rectangle rect) {
      int height = rect.height;
      int width = rect.width;
      if (height >= 0 && width >= 0) {
         return rect;
      } else {
         int x = rect.x;
         int y = rect.y;
         if (height < 0) {
            height = -height;
            y -= height;
         }

         if (width < 0) {
            width = -width;
            x -= width;
         }

         return new Rectangle(x, y, width, height);
      }
   }

   public ImageData getImage() {
      return this.image;
   }
}
