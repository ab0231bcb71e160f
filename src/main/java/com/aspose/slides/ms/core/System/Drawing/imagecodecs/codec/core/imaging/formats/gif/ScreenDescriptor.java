/*
 * Holds the logical screen fields. The global table flag, color resolution, sorted flag and size
 * bits share one packed byte that the setters edit bit by bit. writeTo emits the signature and
 * these fields as the 13 bytes that open a GIF stream.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.core.imaging.formats.gif;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream.DataStream;

/**
 * The GIF logical screen descriptor: screen size, the packed fields (global table flag 0x80, color
 * resolution in bits 4-6, sorted flag 0x08, table size 2 &lt;&lt; (bits 0-2)), background index and
 * pixel aspect ratio.
 */
public class ScreenDescriptor {
    private int width;
    private int height;
    private byte packedFields;
    private byte backgroundIndex;
    private byte pixelAspectRatio;

    public ScreenDescriptor(int width, int height, byte packedFields, byte backgroundIndex, byte pixelAspectRatio) {
        this.width = width;
        this.height = height;
        this.packedFields = packedFields;
        this.backgroundIndex = backgroundIndex;
        this.pixelAspectRatio = pixelAspectRatio;
    }

    /**
     * Packs the fields. The size bits are the smallest n with 2 &lt;&lt; n at least the palette size.
     */
    public static byte create(int paletteSize, boolean hasPalette, boolean sorted, byte colorResolution) {
        // Only the low three bits of colorResolution are kept.
        return (byte) ((hasPalette ? 0x80 : 0) | ((colorResolution & 7) << 4) | (sorted ? 8 : 0) | sizeBits(paletteSize));
    }

    private static int sizeBits(int paletteSize) {
        int bits = 0;
        // Stops at 7, the largest three-bit value. 256 gives 7 (2 << 7 = 256), 100 gives 6 (128),
        // 3 gives 1 (4), and 0 or 1 give 0. Anything over 256 is capped at 7.
        while (bits < 7 && (2 << bits) < paletteSize) {
            bits++;
        }
        return bits;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public boolean hasGlobalPalette() {
        return (packedFields & 0x80) != 0;
    }

    public void setHasPalette(boolean value) {
        // Changing the flag leaves the size bits alone; getPaletteSize reads those bits only while
        // the flag is set.
        packedFields = (byte) (value ? packedFields | 0x80 : packedFields & ~0x80);
    }

    public void setSorted(boolean value) {
        packedFields = (byte) (value ? packedFields | 8 : packedFields & ~8);
    }

    /**
     * The global table's entry count, or 0 without a global table.
     */
    public int getPaletteSize() {
        // Bits 0-2 give n and the size is 2 << n, so packed 0xF7 gives 256 and 0x80 gives 2.
        return hasGlobalPalette() ? 2 << (packedFields & 7) : 0;
    }

    public void setPaletteSize(int value) {
        // Rounds up to a power of two through sizeBits, so 100 stores the bits for 128. The table
        // flag is not touched.
        packedFields = (byte) ((packedFields & ~7) | sizeBits(value));
    }

    public byte getColorResolution() {
        // The shift of the signed byte sign-extends, but & 7 keeps only the original bits 4-6.
        return (byte) ((packedFields >> 4) & 7);
    }

    public void setColorResolution(byte value) {
        packedFields = (byte) ((packedFields & ~0x70) | ((value & 7) << 4));
    }

    public byte getBackgroundIndex() {
        return backgroundIndex;
    }

    public void setBackgroundIndex(byte value) {
        backgroundIndex = value;
    }

    public byte getPixelAspectRatio() {
        return pixelAspectRatio;
    }

    public void setPixelAspectRatio(byte value) {
        pixelAspectRatio = value;
    }

    /**
     * Writes the signature "GIF89a" and the descriptor.
     */
    public void writeTo(DataStream writer) {
        // Width and height go out as 16-bit little-endian values, and bits above 16 are dropped.
        byte[] data = {'G', 'I', 'F', '8', '9', 'a', (byte) width, (byte) (width >> 8), (byte) height,
                (byte) (height >> 8), packedFields, backgroundIndex, pixelAspectRatio};
        writer.write(data, 0, data.length);
    }
}
