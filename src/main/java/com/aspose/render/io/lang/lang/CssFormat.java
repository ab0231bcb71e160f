/*
 * Static helpers that turn file names, lengths, colors and text flags into CSS text; numbers
 * always use the invariant culture so the decimal separator is a dot whatever the machine's
 * locale.
 */
package com.aspose.render.io.lang.lang;

import com.aspose.slides.ms.system.FloatHelper;
import com.aspose.slides.ms.system.globalization.CultureInfo;
import com.aspose.slides.ms.system.drawing.StringFormat;
import com.aspose.slides.ms.system.io.Path;

/**
 * How values are written in the exported CSS.
 */
public final class CssFormat {
    /**
     * The bit of the StringFormat flags that selects nowrap in whiteSpaceOf.
     */
    private static final int NO_WRAP = 0x1000;

    private CssFormat() {
    }

    /** The file name without folder and extension, with every character a CSS name cannot hold as '_'. */
    public static String toIdentifier(String fileName) {
        String name = Path.getFileNameWithoutExtension(fileName);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Spaces and dots become '_': "my file.v2.png" gives "my_file_v2".
            sb.append(Character.isLetterOrDigit(c) || c == '-' || c == '_' ? c : '_');
        }
        if (sb.length() == 0 || Character.isDigit(sb.charAt(0))) {
            // A CSS name may not start with a digit and may not be empty, so "3d.png" gives "_3d"
            // and a name with no characters gives "_".
            sb.insert(0, '_');
        }
        return sb.toString();
    }

    public static Object getNumberFormat() {
        return CultureInfo.getInvariantCulture();
    }

    /** A length in points with at most two decimals, for example "12.5pt". */
    public static String toLength(float value) {
        // The "0.##" pattern drops trailing zeros: 12.5 gives "12.5pt", 10 gives "10pt" and 3.456
        // gives "3.46pt".
        return FloatHelper.format(value, "0.##", getNumberFormat()) + "pt";
    }

    public static String toColor(int argb) {
        // The alpha byte is masked off: 0xFF336699 gives "#336699".
        return String.format("#%06x", argb & 0xFFFFFF);
    }

    /** The white-space value that keeps the text on one line or keeps its spaces. */
    public static String whiteSpaceOf(StringFormat format) {
        return (format.getFormatFlags() & NO_WRAP) != 0 ? "nowrap" : "pre-wrap";
    }
}
