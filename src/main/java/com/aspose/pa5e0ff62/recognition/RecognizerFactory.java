/*
 * Only creates a NodeWriter over the given context and returns it as the chain's LayoutNode; no
 * instance of the factory can be made.
 */
package com.aspose.pa5e0ff62.recognition;

/**
 * Makes the writer chain of the structured output: groups of runs and segments, with the text
 * writer behind it.
 */
final class RecognizerFactory {
    private RecognizerFactory() {
    }

    static LayoutNode create(PageContext context) {
        return new NodeWriter(context);
    }
}
