/*
 * Implementations see triangles only by counting vertices, since addVertex takes nothing but
 * coordinates.
 */
package com.aspose.slides.geometry;

/**
 * Receives a shape as triangles: between begin and end, the source to fill from, then three
 * vertices per triangle.
 */
public interface Painter {
    void begin();

    void setSource(ShapeSource source);

    void addVertex(double x, double y, double z);

    void end();
}
