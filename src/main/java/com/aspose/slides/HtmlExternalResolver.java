package com.aspose.slides;

import com.aspose.slides.ms.system.io.Stream;

/**
 * Finds the resources that HTML text refers to, such as images.
 */
public abstract class HtmlExternalResolver {
    /**
     * The absolute address of the reference, read against the base address (or null), or null
     * when it cannot be resolved.
     */
    public abstract String resolveUri(String baseUri, String relativeUri);

    /**
     * The content at the absolute address, or null when it cannot be had.
     */
    abstract Stream getEntityInternal(String absoluteUri);
}
