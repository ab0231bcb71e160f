/*
 * PaintHint does not implement this, so it supplies no source.
 */
package com.aspose.slides.geometry;

/**
 * The key of a painted shape; it gives the source the painter fills the shape's triangles from.
 */
public interface ShapeProvider extends GeometryKey {
    ShapeSource getSource();
}
