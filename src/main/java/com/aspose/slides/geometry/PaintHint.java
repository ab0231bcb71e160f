package com.aspose.slides.geometry;

/**
 * The key of a shape whose outline is built but not painted.
 */
public class PaintHint implements GeometryKey {
}
