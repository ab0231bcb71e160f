package com.aspose.slides;

/**
 * Receives the warnings raised while loading a presentation.
 */
public interface IWarningCallback {
    /**
     * Returns 0 to go on, or 1 to abort loading.
     */
    int warning(IWarningInfo warning);
}
