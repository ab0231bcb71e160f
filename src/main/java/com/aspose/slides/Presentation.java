/*
 * Owns one image collection, created with the presentation and never replaced.
 */
package com.aspose.slides;

/**
 * A presentation's shared parts: its images.
 */
public class Presentation {
    private final ImageCollection images = new ImageCollection();

    public ImageCollection getImages() {
        return images;
    }
}
