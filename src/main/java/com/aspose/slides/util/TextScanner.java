/*
 * Moves one position forward through a window of the string that the constructor clamps. Each read
 * skips leading whitespace and consumes what it recognizes. readInt and readFloat put the position
 * back when they fail, so a caller can try one read and then another. readLineSpacing builds on
 * readFloat and readName, and readColor builds on readName and readInt.
 */
package com.aspose.slides.util;

import com.aspose.slides.ColorFormat;

/**
 * Reads numbers, names and colors from a part of a string. A read that finds nothing returns
 * the given default and leaves the position where it was.
 */
public class TextScanner {
    /**
     * colorNames and colorValues are parallel arrays: the value at each index is the 0xRRGGBB
     * color for the name at that index.
     */
    private static final String[] colorNames = {
            "black", "silver", "gray", "white", "maroon", "red", "purple", "fuchsia",
            "green", "lime", "olive", "yellow", "navy", "blue", "teal", "aqua"};
    private static final int[] colorValues = {
            0x000000, 0xC0C0C0, 0x808080, 0xFFFFFF, 0x800000, 0xFF0000, 0x800080, 0xFF00FF,
            0x008000, 0x00FF00, 0x808000, 0xFFFF00, 0x000080, 0x0000FF, 0x008080, 0x00FFFF};

    private final String text;
    /**
     * end is exclusive and is never below the starting position, so getRemainingLength is never
     * negative.
     */
    private final int end;
    private int position;

    public TextScanner(String text) {
        this(text, 0, text.length());
    }

    public TextScanner(String text, int start, int length) {
        this.text = text;
        // Start and length are clamped into the string. For example, new TextScanner("abc", 5, 2)
        // gives position 3 and end 3, an empty window, and a negative length counts as zero.
        this.position = Math.max(0, Math.min(start, text.length()));
        this.end = Math.max(this.position, Math.min(start + Math.max(length, 0), text.length()));
    }

    public int getRemainingLength() {
        return end - position;
    }

    /**
     * The next character, or 0 at the end.
     */
    public char peekChar() {
        return position < end ? text.charAt(position) : '\0';
    }

    public void skipChar() {
        if (position < end) {
            position++;
        }
    }

    public void skipWhitespace() {
        while (position < end && Character.isWhitespace(text.charAt(position))) {
            position++;
        }
    }

    /**
     * Reads a name of letters, digits, '-' and '_' after any whitespace; "" when there is none.
     */
    public String readName() {
        // Whitespace is skipped before start is recorded, so it is consumed even when no name
        // follows and "" is returned.
        skipWhitespace();
        int start = position;
        while (position < end && (Character.isLetterOrDigit(text.charAt(position)) || text.charAt(position) == '-'
                || text.charAt(position) == '_')) {
            position++;
        }
        return text.substring(start, position);
    }

    public int readInt(int defaultValue) {
        // The position before the whitespace is saved so that a failed read restores it,
        // whitespace included.
        int start = position;
        skipWhitespace();
        int numberStart = position;
        // A sign on its own finds no digits, so "-x" returns the default and rolls back.
        if (peekChar() == '-' || peekChar() == '+') {
            position++;
        }
        int digits = position;
        while (position < end && Character.isDigit(text.charAt(position))) {
            position++;
        }
        if (position == digits) {
            position = start;
            return defaultValue;
        }
        // Digits that overflow an int, such as "99999999999", make parseInt throw; the read then
        // returns the default with the position restored.
        try {
            return Integer.parseInt(text.substring(numberStart, position));
        } catch (NumberFormatException e) {
            position = start;
            return defaultValue;
        }
    }

    public float readFloat(float defaultValue) {
        int start = position;
        skipWhitespace();
        int numberStart = position;
        if (peekChar() == '-' || peekChar() == '+') {
            position++;
        }
        // digits counts the digits on both sides of the point, so ".5" and "5." parse, but "."
        // alone returns the default.
        int digits = 0;
        while (position < end && Character.isDigit(text.charAt(position))) {
            position++;
            digits++;
        }
        if (peekChar() == '.') {
            position++;
            while (position < end && Character.isDigit(text.charAt(position))) {
                position++;
                digits++;
            }
        }
        if (digits == 0) {
            position = start;
            return defaultValue;
        }
        // No exponent is consumed, so "1e3" reads 1 and leaves "e3" for the next read.
        return Float.parseFloat(text.substring(numberStart, position));
    }

    /**
     * Reads a CSS line height as a line spacing: a percent or a bare factor gives a positive
     * percent of a line, a length gives its negated size in points.
     */
    public float readLineSpacing(float defaultValue) {
        // A NaN default separates failure from every value that readFloat can parse.
        float value = readFloat(Float.NaN);
        if (Float.isNaN(value)) {
            return defaultValue;
        }
        // For example, "150%" returns 150.
        if (peekChar() == '%') {
            skipChar();
            return value;
        }
        // "1.5" with no unit gives 150. "12px" gives -12 × 0.75 = -9. "12pt" or any other unit
        // gives -12, which treats the number as points.
        String unit = readName();
        if (unit.length() == 0) {
            return value * 100.0f;
        }
        return "px".equals(unit) ? -value * 0.75f : -value;
    }

    /**
     * Reads "#rrggbb", "#rgb", "rgb(r, g, b)" or one of the sixteen HTML color names into the
     * color; anything else leaves the color unchanged.
     */
    public void readColor(ColorFormat color) {
        skipWhitespace();
        if (peekChar() == '#') {
            skipChar();
            int start = position;
            // As many hex digits as follow are consumed. Only lengths 3 and 6 set the color, so
            // "#abcd" is consumed and changes nothing.
            while (position < end && Character.digit(text.charAt(position), 16) >= 0) {
                position++;
            }
            String hex = text.substring(start, position);
            if (hex.length() == 3) {
                // Each digit is doubled, so "#f0a" becomes "ff00aa".
                hex = new String(new char[] {hex.charAt(0), hex.charAt(0), hex.charAt(1), hex.charAt(1), hex.charAt(2), hex.charAt(2)});
            }
            if (hex.length() == 6) {
                color.setColor(Integer.parseInt(hex, 16));
            }
            return;
        }

        String name = readName().toLowerCase();
        if ("rgb".equals(name)) {
            skipWhitespace();
            // Consumes one character, which is the opening parenthesis in well-formed input,
            // without checking what it is.
            skipChar();
            int rgb = 0;
            for (int i = 0; i < 3; i++) {
                // A missing component returns -1, and an explicit negative such as -5 also reads
                // as negative. Either way the method stops and the color is left unchanged.
                int component = readInt(-1);
                if (component < 0) {
                    return;
                }
                // Each shift moves the earlier components up one byte. Values above 255 are
                // clamped, so rgb(300, 0, 0) gives 0xFF0000.
                rgb = (rgb << 8) | Math.min(component, 255);
                skipWhitespace();
                // Skips the separator after each component: the comma after the first two and the
                // closing parenthesis after the last.
                skipChar();
            }
            color.setColor(rgb);
            return;
        }

        // The name was lowercased, so "Red" matches "red". An unknown name consumes the name and
        // leaves the color unchanged.
        for (int i = 0; i < colorNames.length; i++) {
            if (colorNames[i].equals(name)) {
                color.setColor(colorValues[i]);
                return;
            }
        }
    }
}
