/*
 * Keeps a bitmap's bytes as read and decodes them to a BufferedImage only when getImage first
 * runs, then caches the result. The DIB readers split the bytes into the header (with its color
 * table or masks) and the bits, and writeDib copies both back byte for byte. readBitmap keeps a
 * Bitmap16 object whole, and that object takes precedence over the DIB fields when decoding.
 * Decoding handles uncompressed and bitfield DIBs of 1 to 32 bits, passes embedded JPEG or PNG to
 * ImageIO, and fills an int-backed RGB or ARGB image.
 */
package com.aspose.slides.ms.core.System.Drawing.imaging.metafile.image;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import javax.imageio.ImageIO;

/**
 * A device-independent bitmap of a metafile record. The bytes are kept as read (the BITMAPINFO
 * header with its color table or masks, and the bits), so writing gives them back unchanged; the
 * picture is decoded on first use into an int-backed image (RGB, or ARGB when 32-bit pixels carry
 * alpha). A WMF Bitmap16 object is kept and decoded the same way.
 */
public class ImageData {
    /**
     * The header followed by its color table or masks; decodeDib reads palette entries and masks
     * from here.
     */
    private byte[] header;
    private byte[] bits;
    /**
     * The whole Bitmap16 object; null unless readBitmap has run.
     */
    private byte[] bitmap16;
    /**
     * Set by readDib to force top-down rows even when the height is positive.
     */
    private boolean topDown;
    /**
     * The cached decode result; each reader resets it so the next getImage decodes the new bytes.
     */
    private BufferedImage image;

    public ImageData() {
    }

    /**
     * Encodes the image as a 32-bit bottom-up DIB.
     */
    public ImageData(BufferedImage source) {
        this(source, false);
    }

    /**
     * Encodes the image as a 32-bit DIB, its rows top-down (negative height) when asked.
     */
    public ImageData(BufferedImage source, boolean topDown) {
        int width = source.getWidth();
        int height = source.getHeight();
        // Builds a 40-byte BITMAPINFOHEADER: size 40, width, signed height, one plane at offset
        // 12, 32 bits per pixel at offset 14, compression left at 0 for uncompressed, and the
        // image size at offset 20.
        header = new byte[40];
        putInt(header, 0, 40);
        putInt(header, 4, width);
        putInt(header, 8, topDown ? -height : height);
        header[12] = 1;
        header[14] = 32;
        putInt(header, 20, width * height * 4);
        bits = new byte[width * height * 4];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int argb = source.getRGB(x, y);
                // Each pixel is stored as B, G, R, A. Bottom-up order puts source row 0 in the
                // last stored row, so for height 4 it lands at byte (3 * width + x) * 4.
                int at = ((topDown ? y : height - 1 - y) * width + x) * 4;
                bits[at] = (byte) argb;
                bits[at + 1] = (byte) (argb >> 8);
                bits[at + 2] = (byte) (argb >> 16);
                bits[at + 3] = (byte) (argb >>> 24);
            }
        }
        // Keeps the source as the decoded image, so getImage never decodes these bytes back.
        image = source;
    }

    /**
     * Reads a DIB: the header, its color table (or bit masks) and, as bits, the rest of the length.
     */
    public void readDib(byte[] data, int offset, int length, boolean topDown) throws IOException {
        if (length < 4 || offset < 0 || offset + length > data.length) {
            throw new IOException("The bitmap lies outside the record data.");
        }
        // The first header field is the header's own length: 12 for the core header, 40 or more
        // for the info header variants.
        int headerLength = getInt(data, offset);
        if (headerLength < 12 || headerLength > length) {
            throw new IOException("The bitmap header size " + headerLength + " is not valid.");
        }
        int tableLength;
        if (headerLength == 12) {
            // A core header has its bit count at offset 10 and three-byte palette entries,
            // 2^bitCount of them up to 8 bits; 4 bits gives 16 * 3 = 48 bytes.
            int bitCount = getShort(data, offset + 10);
            tableLength = bitCount <= 8 ? (1 << bitCount) * 3 : 0;
        } else {
            // Info headers use the colors-used count, or 2^bitCount when that count is zero and
            // the depth is 8 bits or fewer. A plain 40-byte header with compression 3 is followed
            // by three 4-byte masks. At 8 bits with colors used 0, the table is 256 * 4 = 1024
            // bytes, so the header array holds 1064 bytes.
            int bitCount = getShort(data, offset + 14);
            int compression = getInt(data, offset + 16);
            int colorsUsed = getInt(data, offset + 32);
            int colors = colorsUsed != 0 ? colorsUsed : (bitCount <= 8 ? 1 << bitCount : 0);
            tableLength = colors * 4 + (compression == 3 && headerLength == 40 ? 12 : 0);
        }
        if (headerLength + tableLength > length) {
            throw new IOException("The bitmap color table lies outside the record data.");
        }
        header = Arrays.copyOfRange(data, offset, offset + headerLength + tableLength);
        // The bits are whatever remains of length after the header and the table.
        bits = Arrays.copyOfRange(data, offset + header.length, offset + length);
        this.topDown = topDown;
        image = null;
    }

    /**
     * Reads a DIB whose header and bits lie apart, as EMF records store them.
     */
    public void read(byte[] data, int headerOffset, int headerSize, int bitsOffset, int bitsSize) throws IOException {
        // headerSize must already include any color table or masks, because decodeDib reads both
        // only from header.
        if (headerSize < 12) {
            throw new IOException("The bitmap header size " + headerSize + " is not valid.");
        }
        header = Arrays.copyOfRange(data, headerOffset, headerOffset + headerSize);
        bits = Arrays.copyOfRange(data, bitsOffset, bitsOffset + bitsSize);
        topDown = false;
        image = null;
    }

    /**
     * Reads a Bitmap16 object: type, width, height, bytes per row, planes, bits per pixel, then the rows.
     */
    public void readBitmap(byte[] data, int offset, int length) throws IOException {
        // Ten bytes is the fixed Bitmap16 prefix that decodeBitmap16 reads before the rows start.
        if (length < 10 || offset + length > data.length) {
            throw new IOException("The bitmap lies outside the record data.");
        }
        bitmap16 = Arrays.copyOfRange(data, offset, offset + length);
        image = null;
    }

    /**
     * These sizes throw NullPointerException until a reader or constructor has filled the matching
     * array.
     */
    public int getHeaderSize() {
        return header.length;
    }

    public int getBitsSize() {
        return bits.length;
    }

    /**
     * Header plus bits, which is the space writeDib needs; getImageSize and getDataSize return the
     * same number.
     */
    public int getDibSize() {
        return header.length + bits.length;
    }

    public int getImageSize() {
        return getDibSize();
    }

    public int getDataSize() {
        return getDibSize();
    }

    public int getBitmapSize() {
        return bitmap16.length;
    }

    /**
     * Writes the header and the bits; returns the offset after them.
     */
    public int writeDib(byte[] data, int offset) {
        // The target must have room for getDibSize bytes from offset; the returned offset lets
        // records place whatever follows.
        System.arraycopy(header, 0, data, offset, header.length);
        System.arraycopy(bits, 0, data, offset + header.length, bits.length);
        return offset + header.length + bits.length;
    }

    public int write(byte[] data, int offset) {
        return writeDib(data, offset);
    }

    public int writeBitmap(byte[] data, int offset) {
        System.arraycopy(bitmap16, 0, data, offset, bitmap16.length);
        return offset + bitmap16.length;
    }

    public BufferedImage getImage() {
        // A Bitmap16 object, when one was read, is decoded in preference to the DIB fields.
        if (image == null) {
            image = bitmap16 != null ? decodeBitmap16() : decodeDib();
        }
        return image;
    }

    public BufferedImage getBitmap() {
        return getImage();
    }

    public void setBitmap(BufferedImage value) {
        // Replaces only the cached picture; the stored bytes, and so what writeDib writes, stay as
        // they were.
        image = value;
    }

    private BufferedImage decodeDib() {
        // A 12-byte core header has 16-bit width and height at offsets 4 and 6 and no compression
        // field; info headers use 32-bit fields at offsets 4 and 8.
        boolean core = getInt(header, 0) == 12;
        int width = core ? getShort(header, 4) : getInt(header, 4);
        int height = core ? getShort(header, 6) : getInt(header, 8);
        int bitCount = getShort(header, core ? 10 : 14);
        int compression = core ? 0 : getInt(header, 16);
        // Compression 4 and 5 mean the bits hold a whole embedded JPEG or PNG file, which ImageIO
        // decodes by itself without the header fields.
        if (compression == 4 || compression == 5) {
            try {
                return ImageIO.read(new ByteArrayInputStream(bits));
            } catch (IOException e) {
                throw new IllegalStateException("The embedded image cannot be decoded.", e);
            }
        }
        // Only uncompressed (0) and bitfield (3) data are decoded here; every other value throws.
        if (compression != 0 && compression != 3) {
            throw new IllegalStateException("Bitmap compression " + compression + " is not supported.");
        }
        // A negative height means the rows are stored top-down, and the readDib flag forces the
        // same; from here on the height is its magnitude.
        boolean rowsDown = topDown || height < 0;
        height = Math.abs(height);
        int headerLength = getInt(header, 0);
        int entrySize = core ? 3 : 4;
        // The default masks read 24- and 32-bit values as 0x00RRGGBB. 16-bit data defaults to five
        // bits per channel, and plain 32-bit data takes the top byte as alpha.
        int[] masks = {0xff0000, 0xff00, 0xff, 0};
        if (compression == 3) {
            // Bitfield masks for red, green and blue sit at offset 40, and an alpha mask at 52 is
            // read only when the header is at least 56 bytes long.
            for (int i = 0; i < 3; i++) {
                masks[i] = getInt(header, 40 + i * 4);
            }
            if (headerLength >= 56) {
                masks[3] = getInt(header, 52);
            }
        } else if (bitCount == 16) {
            masks = new int[] {0x7c00, 0x3e0, 0x1f, 0};
        } else if (bitCount == 32) {
            masks[3] = 0xff000000;
        }
        // Each row is padded to a multiple of four bytes: 3 pixels at 24 bits are 9 bytes, rounded
        // up to (72 + 31) / 32 * 4 = 12.
        int stride = ((width * bitCount + 31) / 32) * 4;
        int[] pixels = new int[width * height];
        boolean alpha = false;
        for (int row = 0; row < height; row++) {
            // Bottom-up data stores the top picture row last, so row 0 reads from stored row
            // height - 1.
            int source = (rowsDown ? row : height - 1 - row) * stride;
            for (int x = 0; x < width; x++) {
                int argb;
                if (bitCount <= 8) {
                    // Indexed pixels are packed most significant bits first: at 4 bits, x = 1 has
                    // bit offset 4 and a right shift of 8 - 4 - 4 = 0, so it is the low nibble of
                    // byte 0.
                    int bitOffset = x * bitCount;
                    int index = ((bits[source + bitOffset / 8] & 0xff) >> (8 - bitCount - bitOffset % 8)) & ((1 << bitCount) - 1);
                    // Palette entries follow the header and are stored blue, green, red, with a
                    // fourth byte in info headers.
                    int at = headerLength + index * entrySize;
                    argb = 0xff000000 | ((header[at + 2] & 0xff) << 16) | ((header[at + 1] & 0xff) << 8) | (header[at] & 0xff);
                } else if (bitCount == 24) {
                    int at = source + x * 3;
                    argb = 0xff000000 | ((bits[at + 2] & 0xff) << 16) | ((bits[at + 1] & 0xff) << 8) | (bits[at] & 0xff);
                } else {
                    int at = source + x * bitCount / 8;
                    // 16-bit values are read little-endian from two bytes and 32-bit values from
                    // four; each mask's field is then scaled to 0..255.
                    int value = bitCount == 16 ? (bits[at] & 0xff) | ((bits[at + 1] & 0xff) << 8) : getInt(bits, at);
                    argb = (channel(value, masks[0]) << 16) | (channel(value, masks[1]) << 8) | channel(value, masks[2]);
                    int a = masks[3] != 0 ? channel(value, masks[3]) : 255;
                    alpha |= a != 0;
                    argb |= a << 24;
                }
                pixels[row * width + x] = argb;
            }
        }
        // Alpha is kept only for 32-bit data. If every 32-bit pixel had alpha 0, the alpha byte is
        // treated as unused and all pixels are made opaque rather than fully transparent.
        boolean hasAlpha = alpha && bitCount == 32;
        if (bitCount == 32 && !alpha) {
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] |= 0xff000000;
            }
        }
        return toImage(width, height, pixels, hasAlpha);
    }

    private BufferedImage decodeBitmap16() {
        // The Bitmap16 fields are little-endian words: width at 2, height at 4 and bytes per row
        // at 6, with bits per pixel in byte 9. Rows start at byte 10, top row first, and lie
        // widthBytes apart, so any row padding is skipped.
        int width = getShort(bitmap16, 2);
        int height = getShort(bitmap16, 4);
        int widthBytes = getShort(bitmap16, 6);
        int bitsPixel = bitmap16[9] & 0xff;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = 10 + y * widthBytes;
            for (int x = 0; x < width; x++) {
                int argb;
                // At 1 bit a set bit is white and a clear bit black, most significant bit first.
                // 8-bit values become gray levels, and other depths are read as blue, green, red
                // from bitsPixel / 8 bytes per pixel.
                if (bitsPixel == 1) {
                    argb = ((bitmap16[row + x / 8] >> (7 - x % 8)) & 1) != 0 ? 0xffffffff : 0xff000000;
                } else if (bitsPixel == 8) {
                    int v = bitmap16[row + x] & 0xff;
                    argb = 0xff000000 | (v << 16) | (v << 8) | v;
                } else {
                    int at = row + x * bitsPixel / 8;
                    argb = 0xff000000 | ((bitmap16[at + 2] & 0xff) << 16) | ((bitmap16[at + 1] & 0xff) << 8) | (bitmap16[at] & 0xff);
                }
                pixels[y * width + x] = argb;
            }
        }
        return toImage(width, height, pixels, false);
    }

    private static BufferedImage toImage(int width, int height, int[] pixels, boolean alpha) {
        // The packed ints go straight into the image's int buffer, whose layout for these two
        // types is 0xAARRGGBB per pixel; the RGB type ignores the alpha byte.
        BufferedImage result = new BufferedImage(width, height, alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        int[] target = ((DataBufferInt) result.getRaster().getDataBuffer()).getData();
        System.arraycopy(pixels, 0, target, 0, pixels.length);
        return result;
    }

    private static int channel(int value, int mask) {
        // Shifts the masked field down and scales it from 0..max to 0..255. Mask 0x7c00 gives
        // shift 10 and max 31, so a field of 16 becomes 16 * 255 / 31 = 131. The long product
        // keeps wide masks from overflowing.
        if (mask == 0) {
            return 0;
        }
        int shift = Integer.numberOfTrailingZeros(mask);
        int max = mask >>> shift;
        return (int) (((value & mask) >>> shift) * 255L / max);
    }

    private static int getInt(byte[] data, int offset) {
        // Little-endian signed 32-bit read; the top byte needs no mask because the shift by 24
        // drops its sign extension.
        return (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8) | ((data[offset + 2] & 0xff) << 16) | (data[offset + 3] << 24);
    }

    private static int getShort(byte[] data, int offset) {
        // Little-endian 16-bit read, sign-extended through the short cast, so the bytes FF FF give
        // -1.
        return (short) ((data[offset] & 0xff) | (data[offset + 1] << 8));
    }

    private static void putInt(byte[] data, int offset, int value) {
        // Little-endian store of the four bytes of value.
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
        data[offset + 2] = (byte) (value >> 16);
        data[offset + 3] = (byte) (value >> 24);
    }
}
