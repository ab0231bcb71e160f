/*
 * Carries one variant's style bits, which FontFace.getStyle combines with those of the face's
 * other variants.
 */
package com.aspose.render.io.lang.system.system;

/**
 * A variant of a font face, by its style bits (1 bold, 2 italic).
 */
public class FontVariant {
    private final int id;

    public FontVariant(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
