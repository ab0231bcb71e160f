/*
 * Holds the three ternary raster-operation codes that EmfGraphics.applyRasterOperation compares
 * against. The class has only static constants, and its private constructor prevents instances.
 */
package com.aspose.slides.ms.core.System.Drawing.emf.metafile.graphics;

/**
 * Raster operations that combine the destination with the brush pattern.
 */
public final class RasterOperation {
    /**
     * Destination XOR pattern (PATINVERT).
     */
    public static final int PATTERN_INVERT = 0x5A0049;
    /**
     * Destination AND pattern.
     */
    public static final int DESTINATION_AND_PATTERN = 0xA000C9;
    /**
     * The destination unchanged.
     */
    public static final int DESTINATION = 0xAA0029;

    private RasterOperation() {
    }
}
