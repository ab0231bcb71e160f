/*
 * Gives the image files of one export names of the form base name, "_img", a running number and an
 * extension chosen by format code, and detects raster formats from the signature bytes at the
 * start of the data. findDataOffset searches for the first signature so callers can skip leading
 * bytes before the image. The counter lives in the instance, so numbers are unique only among
 * names from the same generator.
 */
package com.aspose.render.io.lang.lang;

/**
 * Names the image files of an export after the document, and tells image formats by their data.
 * Format codes: 0 JPEG, 1 PNG, 2 BMP, 3 GIF, 4 TIFF, 5 SVG, 6 compressed SVG, 7 unknown.
 */
public class NameGenerator {
    /**
     * Indexed by format code; unknown data, code 7, is named with ".png".
     */
    private static final String[] EXTENSIONS = {".jpg", ".png", ".bmp", ".gif", ".tiff", ".svg", ".svgz", ".png"};
    private final String baseName;
    /**
     * One counter for all kinds, so raster and SVG images share the numbering.
     */
    private int counter;

    public NameGenerator(String baseName) {
        this.baseName = baseName;
    }

    public String getBaseName() {
        return baseName;
    }

    /** Where the image data starts: the first known image signature at or after start, else start. */
    public int findDataOffset(byte[] data, int start) {
        // With two leading bytes before a PNG signature at start, the result is start plus two; a
        // search that finds nothing also returns start, so that case looks like a match at start.
        for (int i = start; i < data.length; i++) {
            if (formatAt(data, i) != 7) {
                return i;
            }
        }
        return start;
    }

    /**
     * The next image file name. Kind 0 is a raster image whose format is read from the data, kind
     * 1 an SVG image and kind 2 a compressed SVG image; the format code goes to format[0].
     */
    public String readTag(byte[] data, int kind, int[] format) {
        // Any kind other than 1 or 2 reads the format from the first bytes of data.
        format[0] = kind == 1 ? 5 : kind == 2 ? 6 : formatAt(data, 0);
        counter++;
        // With base name "report" the first PNG is "report_img1.png" and a JPEG after it
        // "report_img2.jpg".
        return baseName + "_img" + counter + EXTENSIONS[format[0]];
    }

    private static int formatAt(byte[] data, int i) {
        if (startsWith(data, i, 0xFF, 0xD8, 0xFF)) {
            return 0;
        }
        if (startsWith(data, i, 0x89, 'P', 'N', 'G')) {
            return 1;
        }
        if (startsWith(data, i, 'B', 'M')) {
            return 2;
        }
        if (startsWith(data, i, 'G', 'I', 'F', '8')) {
            return 3;
        }
        // TIFF has two byte orders, so both headers are accepted.
        if (startsWith(data, i, 'I', 'I', 42, 0) || startsWith(data, i, 'M', 'M', 0, 42)) {
            return 4;
        }
        return 7;
    }

    private static boolean startsWith(byte[] data, int offset, int... signature) {
        // Data too short for the signature is no match rather than an out-of-bounds read.
        if (offset + signature.length > data.length) {
            return false;
        }
        for (int i = 0; i < signature.length; i++) {
            // Java bytes are signed, so the mask is needed for values such as 0xFF to compare
            // equal.
            if ((data[offset + i] & 0xFF) != signature[i]) {
                return false;
            }
        }
        return true;
    }
}
