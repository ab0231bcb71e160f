/*
 * Passes a document's records on to slide reading and makes Audio objects from stored sound
 * entries.
 */
package com.aspose.slides;

import com.aspose.slides.ppt.PersistContext;
import com.aspose.slides.ppt.SoundEntry;

/**
 * What reading a slide needs from its presentation: the document's records.
 */
public class PresentationContext {
    private final PersistContext document;

    public PresentationContext(PersistContext document) {
        this.document = document;
    }

    public PersistContext getDocument() {
        return document;
    }

    /**
     * Each call wraps the entry's data in a new Audio, so two calls give two separate objects.
     */
    public Audio createAudio(SoundEntry sound) {
        return new Audio(sound.getData());
    }
}
