/*
 * Wraps one raster image and the Graphics drawn on it: initialize opens the surface on the image's
 * bitmap and sets its smoothing, clear paints it opaque white, and dispose releases it. try_
 * creates the surface on first use, so callers may skip initialize. clear and getGraphics expect
 * the surface to exist already.
 */
package com.aspose.slides.internal.common;

import com.aspose.slides.drawing.imaging.RasterImage;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.drawing.Color;
import com.aspose.slides.ms.system.drawing.Graphics;

/**
 * Sets up drawing on a raster image: its surface, smoothed, cleared to white.
 */
public class ViewerConfigurator implements Disposable {
    private final RasterImage image;
    private Graphics graphics;

    public ViewerConfigurator(RasterImage image) {
        this.image = image;
    }

    public void initialize() {
        graphics = Graphics.fromImage(image.getBitmap());
        graphics.setSmoothingMode(4);
    }

    public void clear() {
        graphics.clear(Color.fromArgb(0xFFFFFFFF));
    }

    public Graphics getGraphics() {
        return graphics;
    }

    /** The graphics of the image, made on first use. */
    public Graphics try_() {
        // Without this check, each call would open a new Graphics and drop the previous one
        // undisposed.
        if (graphics == null) {
            initialize();
        }
        return graphics;
    }

    public void dispose() {
        if (graphics != null) {
            graphics.dispose();
        }
    }
}
