/*
 * Parses, writes and draws a metafile record holding an embedded bitmap with a bounds rectangle,
 * source and destination rectangles, four single-byte settings, an affine matrix, a background
 * color and an extra int. read takes the fixed fields in a set order, checks that the header and
 * bits ranges lie inside the array, and then hands them to ImageData. When mode is 1 it may also
 * swap a bitmap without alpha for an ARGB copy. write emits the same fields in the same order and
 * then the image data. render builds a scaling transform once, keeps it in cachedTransform, and
 * draws the bitmap between beginRecord and endRecord.
 */
package com.aspose.slides.ms.core.System.Drawing.emf.imagebrush;

import com.aspose.slides.ms.core.System.Drawing.emf.metafile.graphics.EmfGraphics;
import com.aspose.slides.ms.core.System.Drawing.emf.metafile.io.BinaryHelper;
import com.aspose.slides.ms.core.System.Drawing.emf.metafile.metafile.metafile.ImageStreamReader;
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
import java.awt.image.DataBufferInt;
import java.io.IOException;

public final class ImageBrushRecord extends EmfRecord {
   public static final int MODE_DEFAULT = 0;
   public static final int MODE_OPAQUE = 1;
   /**
    * Null until read or the four-argument constructor sets it; computeSize and write treat null as
    * a record with no image data.
    */
   ImageData image;
   Rectangle bounds;
   Rectangle sourceRect;
   byte flagOne;
   byte flagTwo;
   byte depth;
   byte mode;
   Rectangle destRect;
   AffineTransform matrix;
   Color background;
   int extra;
   /**
    * Set on the first render and never cleared, so later changes to matrix, destRect or sourceRect
    * do not affect drawing after that.
    */
   private AffineTransform cachedTransform;

   public ImageBrushRecord() {
   }

   /**
    * Starts in mode 1 with an identity matrix and a white background; bounds and sourceRect refer
    * to the same Rectangle object.
    */
   public ImageBrushRecord(ImageData image, Rectangle destRect, Rectangle sourceRect, byte depth) {
      this.flagTwo = 0;
      this.flagOne = 0;
      this.mode = 1;
      this.destRect = destRect;
      this.sourceRect = sourceRect;
      this.bounds = sourceRect;
      this.depth = depth;
      this.image = image;
      this.matrix = new AffineTransform();
      this.background = Color.WHITE;
   }

   @Override
   public int getRecordType() {
      return 114;
   }

   @Override
   public int computeSize() {
      // The 100 bytes are the fixed fields that write emits: 16 + 8 + 8 + 4 + 8 + 24 + 4 + 4 + 16
      // + 8.
      return 100 + (this.image != null ? this.image.getDataSize() : 0);
   }

   @Override
   public void read(byte[] data, int offset, int length) throws RecordException, IOException {
      int start = offset;
      this.bounds = BinaryHelper.readRectangle(data, offset);
      offset += 16;
      Point point = BinaryHelper.readPoint(data, offset);
      offset += 8;
      Dimension size = BinaryHelper.readDimension(data, offset);
      offset += 8;
      this.sourceRect = new Rectangle(point, size);
      this.flagOne = data[offset++];
      this.flagTwo = data[offset++];
      this.depth = data[offset++];
      this.mode = data[offset++];
      // The destination location is read here, but its size comes 40 bytes later; both are
      // combined into destRect further down.
      point = BinaryHelper.readPoint(data, offset);
      offset += 8;
      this.matrix = BinaryHelper.readTransform(data, offset);
      // The transform takes 24 bytes, written as 16 + 8.
      offset += 16 + 8;
      this.background = BinaryHelper.readColor(data, offset);
      offset += 4;
      this.extra = BinaryHelper.readInt(data, offset);
      offset += 4;
      // stored offsets count from the 8-byte record header
      int headerOffset = BinaryHelper.readInt(data, offset) - 8;
      offset += 4;
      int headerSize = BinaryHelper.readInt(data, offset);
      offset += 4;
      int bitsOffset = BinaryHelper.readInt(data, offset) - 8;
      offset += 4;
      int bitsSize = BinaryHelper.readInt(data, offset);
      offset += 4;
      size = BinaryHelper.readDimension(data, offset);
      offset += 8;
      this.destRect = new Rectangle(point, size);
      // The sums are widened to long so a large stored offset cannot wrap around. With start 8 and
      // a stored header offset of 108, the header is checked and read at 108.
      checkRange(data, (long)start + headerOffset, headerSize);
      checkRange(data, (long)start + bitsOffset, bitsSize);
      offset = start + headerOffset;
      this.image = new ImageData();
      this.image.read(data, offset, headerSize, start + bitsOffset, bitsSize);
      // Runs last because it needs the bitmap that ImageData has just decoded.
      this.ensureOpaque();
   }

   @Override
   public int write(byte[] data, int offset) {
      int recordStart = offset - 8;
      BinaryHelper.writeRectangle(data, offset, this.bounds);
      offset += 16;
      BinaryHelper.writePoint(data, offset, this.sourceRect.getLocation());
      offset += 8;
      BinaryHelper.writeDimension(data, offset, this.sourceRect.getSize());
      offset += 8;
      data[offset++] = this.flagOne;
      data[offset++] = this.flagTwo;
      data[offset++] = this.depth;
      data[offset++] = this.mode;
      BinaryHelper.writePoint(data, offset, this.destRect.getLocation());
      offset += 8;
      BinaryHelper.writeTransform(data, offset, this.matrix);
      offset += 16 + 8;
      BinaryHelper.writeColor(data, offset, this.background);
      offset += 4;
      BinaryHelper.writeInt(data, offset, this.extra);
      offset += 4;
      int headerOffset = 0;
      int headerSize = 0;
      int bitsOffset = 0;
      int bitsSize = 0;
      if (this.image != null) {
         // 108 is the 8-byte header plus the 100 bytes of fixed fields, so after read subtracts 8
         // the image begins right after the fields.
         headerOffset = 108;
         headerSize = this.image.getHeaderSize();
         // The pixel bits follow the image header directly, with no gap.
         bitsOffset = headerOffset + headerSize;
         bitsSize = this.image.getBitsSize();
      }

      BinaryHelper.writeInt(data, offset, headerOffset);
      offset += 4;
      BinaryHelper.writeInt(data, offset, headerSize);
      offset += 4;
      BinaryHelper.writeInt(data, offset, bitsOffset);
      offset += 4;
      BinaryHelper.writeInt(data, offset, bitsSize);
      offset += 4;
      BinaryHelper.writeDimension(data, offset, this.destRect.getSize());
      offset += 8;
      if (this.image != null) {
         offset = this.image.write(data, offset);
      }

      return offset;
   }

   @Override
   public void render(EmfGraphics graphics, RecordContext context, int index) throws RecordException {
      // The matrix maps destRect first, and scaling is done on the bounding box of the result, so
      // a rotated destination is scaled by its enclosing box.
      if (this.cachedTransform == null) {
         Rectangle rect = new Rectangle(this.destRect);
         Rectangle transformed = this.matrix.createTransformedShape(rect).getBounds();
         // Scales the transformed destination bounds onto sourceRect. For example, a
         // 100-pixel-wide source and a 50-pixel-wide transformed destination give an x scale of
         // 2.0. The translation takes the scaled origin of the transformed bounds onto sourceRect's.
         double scaleX = (double)this.sourceRect.getWidth() / (double)transformed.width;
         double scaleY = (double)this.sourceRect.getHeight() / (double)transformed.height;
         this.cachedTransform = new AffineTransform(scaleX, 0.0, 0.0, scaleY, this.sourceRect.x - scaleX * transformed.x, this.sourceRect.y - scaleY * transformed.y);
      }

      // The draw call must sit between beginRecord and endRecord.
      graphics.beginRecord(new ImageStreamReader(this));
      // The bitmap is drawn inside sourceRect only, with depth as its constant alpha.
      graphics.drawImage(this.image.getBitmap(), this.cachedTransform, this.sourceRect, this.depth & 255);
      graphics.endRecord(-1);
   }

   /**
    * Rejects negative offsets or sizes and any range that ends past the array. For example, offset
    * 90 with size 20 on a 100-byte array ends at 110 and throws.
    */
   private static void checkRange(byte[] data, long offset, int size) throws IOException {
      if (offset < 0L || size < 0 || offset + size > data.length) {
         throw new IOException("Image data lies outside the record data");
      }
   }

   private void ensureOpaque() {
      // an image without alpha is copied into an ARGB image so its alpha byte is used
      if (!this.image.getBitmap().getColorModel().hasAlpha() && this.mode == 1) {
         this.image.setBitmap(this.copyImage(this.image.getBitmap()));
      }

   }

   /**
    * Returns true only when every pixel's alpha byte equals its red, green and blue bytes; an
    * empty raster gives true. The raster must be backed by an int buffer or the cast fails.
    */
   private boolean isGrayscale(BufferedImage bitmap) {
      int[] pixels = ((DataBufferInt)bitmap.getRaster().getDataBuffer()).getData();
      int[] values = pixels;
      int count = pixels.length;

      for(int i = 0; i < count; ++i) {
         int pixel = values[i];
         int alpha = pixel >> 24 & 255;
         if (alpha != (pixel >> 16 & 255) || alpha != (pixel >> 8 & 255) || alpha != (pixel & 255)) {
            return false;
         }
      }

      return true;
   }

   /**
    * Changes pixels in place, setting all alpha bits on for any pixel whose alpha is above zero;
    * fully transparent pixels stay transparent.
    */
   private void makeOpaque(BufferedImage bitmap) {
      int[] pixels = ((DataBufferInt)bitmap.getRaster().getDataBuffer()).getData();

      for(int i = 0; i < pixels.length; ++i) {
         int pixel = pixels[i];
         if ((pixel >> 24 & 255) > 0) {
            pixels[i] = pixel | 'ÿ' << 24;
         }
      }

   }

   private BufferedImage copyImage(BufferedImage source) {
      // Type 2 is TYPE_INT_ARGB. Raw int words are copied unchanged, so the source must be
      // int-backed with no more pixels than the copy. Each word's top byte is then read as alpha.
      BufferedImage copy = new BufferedImage(source.getWidth(), source.getHeight(), 2);
      DataBufferInt copyBuffer = (DataBufferInt)copy.getRaster().getDataBuffer();
      DataBufferInt sourceBuffer = (DataBufferInt)source.getRaster().getDataBuffer();
      int[] copyData = copyBuffer.getData();
      int[] sourceData = sourceBuffer.getData();
      System.arraycopy(sourceData, 0, copyData, 0, sourceData.length);
      return copy;
   }

   public byte getDepth() {
      return this.depth;
   }

   public byte getMode() {
      return this.mode;
   }

   public ImageData getImage() {
      return this.image;
   }
}
