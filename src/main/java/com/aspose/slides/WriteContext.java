/*
 * Bundles what writing one slide needs: the slide, the record it is written into and the resources
 * it shares with its presentation, all fixed at construction. Writers reach the sound collection
 * through the resources, as SoundEncoder does.
 */
package com.aspose.slides;

import com.aspose.slides.ppt.PptRecord;

/**
 * A slide being written into its record, with the resources of its presentation.
 */
public class WriteContext {
    private final BaseSlide slide;
    private final PptRecord record;
    private final ResourceContext resources;

    public WriteContext(BaseSlide slide, PptRecord record, ResourceContext resources) {
        this.slide = slide;
        this.record = record;
        this.resources = resources;
    }

    public BaseSlide getSlide() {
        return slide;
    }

    public PptRecord getRecord() {
        return record;
    }

    public ResourceContext getResources() {
        return resources;
    }
}
