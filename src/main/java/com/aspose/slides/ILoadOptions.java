/*
 * Two read-only load settings: whether to stop at the document properties, and which callback
 * receives warnings raised during loading.
 */
package com.aspose.slides;

/**
 * Options for loading a presentation.
 */
public interface ILoadOptions {
    /**
     * True when only the document properties are wanted, so an encrypted presentation is opened
     * without its password.
     */
    boolean getOnlyLoadDocumentProperties();

    IWarningCallback getWarningCallback();
}
