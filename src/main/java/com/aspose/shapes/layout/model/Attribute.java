/*
 * Holds one typed attribute of a template element: load reads the XML attribute text and parse
 * converts it by kind, while getValue falls back to the default until a value is set. Reading and
 * setting never check the kind, so setValue stores whatever it is given.
 */
package com.aspose.shapes.layout.model;

import com.aspose.slides.ms.core.TypeInfo;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlElement;
import com.aspose.slides.ms.system.xml.XmlNode;

/**
 * One attribute of a template element: its kind, its default and the value loaded or set.
 * Floats are XFA measurements (in, cm, mm, pt) held in points; enums hold the index of their
 * keyword in the enum's declaration order.
 */
public class Attribute {

    public static final int STRING = 0;
    public static final int INT = 1;
    public static final int FLOAT = 2;
    public static final int BOOLEAN = 3;
    public static final int ENUM = 4;
    public static final int ARRAY = 5;

    private final int kind;
    private final Object defaultValue;
    private final Class<?> enumType;
    private Object value;

    public Attribute(int kind, Object defaultValue, TypeInfo enumType) {
        this.kind = kind;
        this.defaultValue = defaultValue;
        this.enumType = enumType == null ? null : enumType.getJavaClass();
    }

    public final Object getValue() {
        // isEmpty and getRawValue look only at the set value, so an attribute with a default can
        // be empty yet still return a value here.
        return value != null ? value : defaultValue;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    public final Object getTypedValue() {
        return getValue();
    }

    /**
     * The value as it was set, or null when it was never set.
     */
    public final Object getRawValue() {
        return value;
    }

    public final String getStringValue() {
        Object v = getValue();
        if (v instanceof Boolean) {
            // Booleans read back as "1" or "0", so a BOOLEAN loaded from "true" gives "1".
            return (Boolean) v ? "1" : "0";
        }
        return v == null ? null : v.toString();
    }

    public final boolean isEmpty() {
        return value == null || (value instanceof String && ((String) value).length() == 0);
    }

    /**
     * Reads the attribute key of node; an absent attribute leaves the value unset.
     */
    public final void load(XmlNode node, String key) {
        String text = readString(node, key);
        // Absent or empty text keeps any earlier value; it does not reset the attribute to the
        // default.
        if (!StringHelper.isNullOrEmpty(text)) {
            value = parse(text.trim());
        }
    }

    private Object parse(String text) {
        switch (kind) {
            case INT:
                // Text that is not an integer throws NumberFormatException out of load.
                return Integer.valueOf(text);
            case FLOAT:
                return parseMeasurement(text);
            case BOOLEAN:
                return "1".equals(text) || "true".equals(text);
            case ENUM:
                // The result is the position of the matching constant. An unmatched keyword gives
                // null, which reads as the default.
                Object[] keywords = enumType.getEnumConstants();
                for (int i = 0; i < keywords.length; i++) {
                    if (StringHelper.areEqual(keywords[i].toString(), text)) {
                        return i;
                    }
                }
                return null;
            case ARRAY:
                // Example: "0.5in 1cm" gives [36.0, about 28.35].
                String[] parts = text.split("\\s+");
                float[] result = new float[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    result[i] = parseMeasurement(parts[i]);
                }
                return result;
            default:
                return text;
        }
    }

    /**
     * Converts a measurement such as "0.5in", "2cm", "10mm" or "12pt" to points; a bare number
     * is taken as it stands.
     */
    public static float parseMeasurement(String text) {
        float scale = 1f;
        String number = text;
        if (text.endsWith("in")) {
            scale = 72f;
        } else if (text.endsWith("cm")) {
            scale = 72f / 2.54f;
        } else if (text.endsWith("mm")) {
            scale = 72f / 25.4f;
        } else if (text.endsWith("pt")) {
            scale = 1f;
        }
        // When the last character is a letter, two characters are cut off as the unit: "0.5in"
        // leaves "0.5", and times 72 gives 36; "10mm" gives 10 × 72 / 25.4, about 28.35.
        if (Character.isLetter(text.charAt(text.length() - 1))) {
            number = text.substring(0, text.length() - 2);
        }
        return Float.parseFloat(number.trim()) * scale;
    }

    /**
     * The attribute name of node, or an empty string when node has no such attribute.
     */
    public static String readString(XmlNode node, String name) {
        if (!(node instanceof XmlElement)) {
            return StringHelper.EMPTY;
        }
        return ((XmlElement) node).getAttribute(name);
    }
}
