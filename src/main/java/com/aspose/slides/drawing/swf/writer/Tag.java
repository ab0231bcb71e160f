/*
 * Pairs a tag code with its body bytes; the array is kept as given, so later writes to it change
 * what writeTag sends.
 */
package com.aspose.slides.drawing.swf.writer;

/**
 * A tag of the movie: its code and body.
 */
public class Tag {
    private final int code;
    private final byte[] data;

    public Tag(int code, byte[] data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public byte[] getData() {
        return data;
    }
}
