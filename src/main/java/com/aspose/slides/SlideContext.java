/*
 * Bundles what reading one slide needs: the slide being filled, its presentation's context and its
 * stored transition. All three are fixed at construction and only handed back.
 */
package com.aspose.slides;

import com.aspose.slides.ppt.TransitionData;

/**
 * A slide being read with its presentation and its stored transition (null when it has none).
 */
public class SlideContext {
    private final BaseSlide slide;
    private final PresentationContext presentationContext;
    private final TransitionData transition;

    public SlideContext(BaseSlide slide, PresentationContext presentationContext, TransitionData transition) {
        this.slide = slide;
        this.presentationContext = presentationContext;
        // Can be null; nothing here checks it, so code that reads it must allow for null.
        this.transition = transition;
    }

    public BaseSlide getSlide() {
        return slide;
    }

    public PresentationContext getPresentationContext() {
        return presentationContext;
    }

    public TransitionData getTransition() {
        return transition;
    }
}
