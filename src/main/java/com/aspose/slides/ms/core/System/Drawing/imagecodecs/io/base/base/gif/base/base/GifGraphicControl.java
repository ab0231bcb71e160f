/*
 * Holds the transparency and delay settings of a frame and serializes them as the eight-byte
 * GIF89a graphic control extension block when write is called.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.gif.base.base;

import com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.base.base.gif.base.GifBlockNode;
import com.aspose.slides.ms.system.io.Stream;

/**
 * The graphic control extension of the frame that follows it: the transparent color index and the
 * delay before the next frame, in hundredths of a second.
 */
public class GifGraphicControl implements GifBlockNode {
    private boolean hasTransparentColor;
    private byte transparentColorIndex;
    private int delay;

    public boolean hasTransparentColor() {
        return hasTransparentColor;
    }

    public void setHasTransparentColor(boolean value) {
        hasTransparentColor = value;
    }

    public byte getTransparentColorIndex() {
        return transparentColorIndex;
    }

    public void setTransparentColorIndex(byte value) {
        transparentColorIndex = value;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int value) {
        delay = value;
    }

    @Override
    public void write(Stream stream) {
        // Bytes are introducer 0x21, label 0xF9, block size 4, packed flags with only the
        // transparency bit, delay low byte then high byte (300 gives 0x2C, 0x01), index,
        // terminator 0; only the low 16 bits of delay are kept.
        byte[] data = {0x21, (byte) 0xf9, 4, (byte) (hasTransparentColor ? 1 : 0), (byte) delay, (byte) (delay >> 8),
                transparentColorIndex, 0};
        stream.write(data, 0, data.length);
    }
}
