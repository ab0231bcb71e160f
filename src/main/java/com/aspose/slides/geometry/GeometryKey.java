package com.aspose.slides.geometry;

/**
 * Identifies the shape a path belongs to: a ShapeProvider, whose source is painted, or a
 * PaintHint, which is not.
 */
public interface GeometryKey {
}
