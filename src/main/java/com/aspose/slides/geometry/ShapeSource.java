package com.aspose.slides.geometry;

/**
 * What a painter fills a shape's triangles from, as the shape's provider gives it.
 */
public interface ShapeSource {
}
