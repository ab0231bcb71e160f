/*
 * Carries one progress report as three ints fixed at construction, in the form
 * ProgressListener.onProgress receives it.
 */
package com.aspose.slides.drawing.render.system;

/**
 * Progress of an export: the item reached, the percentage it stands for, and whether the item
 * was started (0) or finished (1).
 */
public class ProgressEventArgs {
    private final int current;
    private final int max;
    private final int state;

    public ProgressEventArgs(int current, int max, int state) {
        this.current = current;
        this.max = max;
        this.state = state;
    }

    public int getCurrent() {
        return current;
    }

    public int getMax() {
        return max;
    }

    public int getState() {
        return state;
    }
}
