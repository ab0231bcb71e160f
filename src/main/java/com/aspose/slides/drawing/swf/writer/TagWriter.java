/*
 * Sends each tag's header and then its body through the same output. writeFileLength and
 * writeFrameCount emit a bare UI32 and UI16 with no tag header.
 */
package com.aspose.slides.drawing.swf.writer;

/**
 * Writes tags with their headers: the short form for bodies under 63 bytes, the long form for
 * longer ones and for bitmaps.
 */
public class TagWriter {
    private final ImageStreamReader output;

    public TagWriter(ImageStreamReader output) {
        this.output = output;
    }

    public ImageStreamReader getOutput() {
        return output;
    }

    public void writeTag(Tag tag) {
        int length = tag.getData().length;
        boolean bitmap = tag.getCode() == 21 || tag.getCode() == 36;
        // Short header example: code 9 with a 3-byte body gives 9 << 6 | 3 = 579.
        if (length < 63 && !bitmap) {
            writeEnd(tag.getCode(), length);
        } else {
            // Low six bits set to 63 mark the long form; the real length follows as UI32.
            output.write(new BitWriter().writeUI16(tag.getCode() << 6 | 63).writeUI32(length).toArray());
        }
        output.write(tag.getData());
    }

    /** Writes the short header of a tag with no more than 62 bytes of body; (0, 0) ends the movie. */
    public void writeEnd(int code, int length) {
        // The length must stay below 63, since 63 in the low six bits would mean a UI32 length
        // follows.
        output.write(new BitWriter().writeUI16(code << 6 | length).toArray());
    }

    public void writeFileLength(int length) {
        output.write(new BitWriter().writeUI32(length).toArray());
    }

    public void writeFrameCount(short count) {
        output.write(new BitWriter().writeUI16(count).toArray());
    }
}
