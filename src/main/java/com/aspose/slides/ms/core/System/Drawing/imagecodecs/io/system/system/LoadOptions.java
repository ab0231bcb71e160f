/*
 * Carries one integer loading setting, zero by default, which callers set before passing the
 * options to a loader.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.io.system.system;

/**
 * Options for loading an image. A non-zero tolerance keeps the entries read before a damaged one.
 */
public class LoadOptions {
    private int tolerance;

    public int getTolerance() {
        return tolerance;
    }

    public void setTolerance(int value) {
        tolerance = value;
    }
}
