/*
 * A mutable map of attribute values keyed by integer, plus an item kind fixed at construction. set
 * returns the same object, so calls can be chained.
 */
package com.aspose.globalization.graphics;

import com.aspose.slides.Collections.Generic.Dictionary;

/**
 * The attributes a layout hands with a line or a text run, by number (for example 0 left, 1 top,
 * 19 font face name, 23 font, 28 word spacing, 29 letter spacing, 32 vertical scale), and the kind
 * of the item.
 */
public class TextAttributes {
    private final int kind;
    private final Dictionary<Integer, Object> values = new Dictionary<>();

    public TextAttributes(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    public boolean contains(int key) {
        return values.containsKey(key);
    }

    /** The value, or null when the attribute is not set. */
    public Object get(int key) {
        // A key explicitly set to null and a missing key both read as null here; contains tells
        // them apart.
        return values.containsKey(key) ? values.get_Item(key) : null;
    }

    public TextAttributes set(int key, Object value) {
        values.set_Item(key, value);
        return this;
    }
}
