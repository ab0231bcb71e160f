/*
 * Writes the fixed header bytes at the output's current position, before any tag.
 */
package com.aspose.slides.drawing.swf.writer;

/**
 * Writes the movie header: signature, version, a length and frame count patched at the end, the
 * stage size in twips and the frame rate.
 */
public class ViewerConfigurator {
    private static final int VERSION = 7;
    private static final int FRAME_RATE = 12;

    private final DocumentContext context;

    public ViewerConfigurator(DocumentContext context) {
        this.context = context;
    }

    public void configure(boolean compressed, int width, int height) {
        BitWriter header = new BitWriter();
        // Only the signature's first byte reflects compression; the UI32 0 holds the place of the
        // length.
        header.writeUI8(compressed ? 'C' : 'F').writeUI8('W').writeUI8('S').writeUI8(VERSION).writeUI32(0);
        header.writeRect(0, width, 0, height);
        // Frame rate 12 shifted by 8 gives 3072, which is 12 with a zero fraction byte; the
        // trailing 0 holds the place of the frame count.
        header.writeUI16(FRAME_RATE << 8).writeUI16(0);
        context.getWriter().getOutput().write(header.toArray());
    }
}
