/*
 * Holds the document a slide is written into, fixed at construction; SoundEncoder reaches the
 * sound collection through it.
 */
package com.aspose.slides;

import com.aspose.slides.ppt.PersistContext;

/**
 * What writing a slide needs from its presentation: the document's records, which receive the
 * shared resources such as sounds.
 */
public class ResourceContext {
    private final PersistContext document;

    public ResourceContext(PersistContext document) {
        this.document = document;
    }

    public PersistContext getDocument() {
        return document;
    }
}
