/*
 * Lists the TIFF Compression tag codes as int constants and registers matching names with EnumBase
 * for the same codes.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system.fileformats.tiff.common;

import com.aspose.slides.ms.system.EnumBase;

/**
 * The TIFF compression schemes.
 */
public final class Compression extends EnumBase {
    public static final int NONE = 1;
    public static final int CCITT_RLE = 2;
    public static final int CCITT_FAX3 = 3;
    public static final int CCITT_FAX4 = 4;
    public static final int LZW = 5;
    public static final int OJPEG = 6;
    public static final int JPEG = 7;
    public static final int ADOBE_DEFLATE = 8;
    /**
     * PackBits and Deflate use codes outside the range 1 to 8, so the code values are not
     * contiguous.
     */
    public static final int PACKBITS = 32773;
    public static final int DEFLATE = 32946;

    static {
        // Each name here must carry the same code as its constant above; a scheme added to one
        // list must be added to the other.
        register(new SimpleEnum(Compression.class, Integer.class) {
            {
                addConstant("None", 1L);
                addConstant("CcittRle", 2L);
                addConstant("CcittFax3", 3L);
                addConstant("CcittFax4", 4L);
                addConstant("Lzw", 5L);
                addConstant("OJpeg", 6L);
                addConstant("Jpeg", 7L);
                addConstant("AdobeDeflate", 8L);
                addConstant("PackBits", 32773L);
                addConstant("Deflate", 32946L);
            }
        });
    }

    private Compression() {
    }
}
