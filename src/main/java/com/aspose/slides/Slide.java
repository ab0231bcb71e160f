/*
 * Adds a hidden flag to BaseSlide; the flag starts false, so a new slide is shown.
 */
package com.aspose.slides;

/**
 * A slide of a presentation.
 */
public class Slide extends BaseSlide {
    private boolean hidden;

    /**
     * True when the slide is skipped in a slide show.
     */
    public boolean getHidden() {
        return hidden;
    }

    public void setHidden(boolean value) {
        hidden = value;
    }
}
