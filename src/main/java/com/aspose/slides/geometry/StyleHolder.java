/*
 * Holds one Transform to serve as a StrokeStyle's transform source; it is fixed once constructed.
 */
package com.aspose.slides.geometry;

/**
 * A stroke's transform source that carries the transform of the style it belongs to.
 */
public class StyleHolder {
    private final Transform transform;

    public StyleHolder(Transform transform) {
        this.transform = transform;
    }

    public Transform getTransform() {
        return transform;
    }
}
