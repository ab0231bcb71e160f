/*
 * Static helpers for copying streams, testing and comparing strings, and writing bytes as hex
 * text.
 */
package com.aspose.slides.drawing;

import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;

public final class PdfUtil {
    private PdfUtil() {
    }

    /**
     * Copies what the source holds from its position on to the target.
     */
    public static void copyStream(Stream source, Stream target) {
        source.copyTo(target);
    }

    /**
     * All the bytes the stream holds, whatever its position.
     */
    public static byte[] toByteArray(MemoryStream stream) {
        return stream.toArray();
    }

    /**
     * Whether the strings are equal, ignoring case when asked.
     */
    public static boolean stringEquals(String first, String second, boolean ignoreCase) {
        // first is dereferenced, so it must not be null. A null second gives false.
        return ignoreCase ? first.equalsIgnoreCase(second) : first.equals(second);
    }

    /**
     * True for a string with at least one character.
     */
    public static boolean hasText(String text) {
        return text != null && text.length() != 0;
    }

    /**
     * The bytes as upper-case hex digits, two per byte.
     */
    public static String toHexString(byte[] data) {
        // Capacity is set to the exact output length of two characters per byte.
        StringBuilder text = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // The mask after the shift drops sign extension, so byte -1 (0xFF) gives "FF".
            // forDigit yields lower-case letters, hence toUpperCase.
            text.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
                    .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
        }
        return text.toString();
    }
}
