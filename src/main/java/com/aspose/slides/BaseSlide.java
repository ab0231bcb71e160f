/*
 * Gives every slide type one transition object, created with the instance and returned as the same
 * object on every get.
 */
package com.aspose.slides;

/**
 * The base of slides, masters and notes.
 */
public abstract class BaseSlide {
    private final ISlideShowTransition slideShowTransition = new SlideShowTransition();

    public ISlideShowTransition getSlideShowTransition() {
        return slideShowTransition;
    }
}
