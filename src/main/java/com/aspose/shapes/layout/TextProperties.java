/*
 * Holds text run properties as a map from integer key to value. Runs are derived by copying a
 * parent set and overriding keys. The typed getters read a key through a one-element array and
 * return false, leaving it untouched, when the key is absent.
 */
package com.aspose.shapes.layout;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;

/**
 * The character and paragraph properties of one text run, by key: 0 typeface, 1 size, 2 posture,
 * 3 weight, 4 line height, 6 paragraph number, 7 indent, 8 space after, 9 and 10 left and right
 * margins, 11 space before, 12 hanging indent, 13 tab count, 14 tab size, 15 line break, 16 text,
 * 17 and 18 horizontal and vertical alignment, 19 to 21 link, 22 underline, 23 line-through.
 */
public class TextProperties {

    private final Dictionary<Integer, Object> values = new Dictionary<Integer, Object>();

    public TextProperties() {
    }

    /**
     * Only the entries are copied into a new map; the values are the same objects as in other, and
     * a later set on either side does not change the other map.
     */
    public TextProperties(TextProperties other) {
        for (KeyValuePair<Integer, Object> entry : other.values) {
            values.set_Item(entry.getKey(), entry.getValue());
        }
    }

    public final void set(int key, Object value) {
        values.set_Item(key, value);
    }

    public final void setValue(int key, Object value) {
        set(key, value);
    }

    public final boolean has(int key) {
        return values.containsKey(key);
    }

    public final Object get(int key) {
        return values.get_Item(key);
    }

    public final boolean tryGetString(int key, String[] value) {
        if (!has(key)) {
            return false;
        }
        value[0] = (String) get(key);
        return true;
    }

    public final boolean tryGetFloat(int key, float[] value) {
        if (!has(key)) {
            return false;
        }
        // Any Number is accepted and converted, so the Integer 1 that TextCollector stores for
        // weight reads as 1.0f.
        value[0] = ((Number) get(key)).floatValue();
        return true;
    }

    public final boolean tryGetInt(int key, int[] value) {
        if (!has(key)) {
            return false;
        }
        value[0] = ((Number) get(key)).intValue();
        return true;
    }

    public final boolean tryGetVerticalAlign(int key, int[] value) {
        return tryGetInt(key, value);
    }

    public final boolean tryGetHorizontalAlign(int key, int[] value) {
        return tryGetInt(key, value);
    }
}
