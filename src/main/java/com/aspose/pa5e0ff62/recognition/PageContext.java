/*
 * Carries the shared mutable state of writing one page. The current entry starts as the page
 * content itself and is moved by setCurrent as child pages open and close. position records where
 * the last block ended. The settings, transform and offsets are read and written by the writers
 * through plain accessors. getOptions returns this object itself, and queue returns the same entry
 * as getCurrent.
 */
package com.aspose.pa5e0ff62.recognition;

import com.aspose.pageconvert.ConversionOptions;
import com.aspose.pageconvert.model.PageContent;
import com.aspose.pageconvert.output.LayoutContext;
import com.aspose.pageconvert.output.LayoutEntry;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.text.layout.AbstractTextItem;

/**
 * The state of writing a recognized page: the document and its current entry, where the last
 * block ended, and the settings the writers read.
 */
class PageContext {
    /**
     * pageSettings and outputFormat are assigned directly by callers; getContext returns
     * pageSettings and is null until it has been assigned.
     */
    LayoutContext pageSettings;
    int outputFormat;
    /** Lines of a block end in paragraph breaks rather than spaces. */
    boolean flag;
    /** The parent of the block written last. */
    AbstractTextItem previous;

    private final PageContent content;
    private LayoutEntry current;
    /**
     * Starts as a default RecognitionSettings, with gap and spacing both 1.0, until setLayout
     * replaces it.
     */
    private ConversionOptions.RecognitionSettings layout = new ConversionOptions.RecognitionSettings();
    /**
     * The same Matrix object is always returned, so changes made through getTransform persist for
     * the page.
     */
    private final Matrix transform = new Matrix();
    private float position;
    private float offset;
    private float margin;

    PageContext(PageContent content) {
        this.content = content;
        // current begins as the page content, so entries written before any child page opens go
        // straight into the page.
        this.current = content;
    }

    final PageContent getPageContent() {
        return content;
    }

    final LayoutEntry getCurrent() {
        return current;
    }

    final void setCurrent(LayoutEntry value) {
        current = value;
    }

    /**
     * The entry that written elements join: the current one.
     */
    final LayoutEntry queue() {
        return current;
    }

    final PageContext getOptions() {
        return this;
    }

    final ConversionOptions.RecognitionSettings getLayout() {
        return layout;
    }

    final void setLayout(ConversionOptions.RecognitionSettings value) {
        layout = value;
    }

    final LayoutContext getContext() {
        return pageSettings;
    }

    /**
     * Maps page points to output points.
     */
    final Matrix getTransform() {
        return transform;
    }

    final float getPosition() {
        return position;
    }

    final void setPosition(float value) {
        position = value;
    }

    final float getOffset() {
        return offset;
    }

    final void setOffset(float value) {
        offset = value;
    }

    /**
     * Where the content after a text box starts.
     */
    final void setMargin(float value) {
        margin = value;
    }
}
