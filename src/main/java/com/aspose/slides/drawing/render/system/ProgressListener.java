/*
 * Receives progress reports as ProgressEventArgs while an export runs.
 */
package com.aspose.slides.drawing.render.system;

public interface ProgressListener {
    void onProgress(ProgressEventArgs args);
}
