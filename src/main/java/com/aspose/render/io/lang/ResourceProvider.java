/*
 * Holds the folder an export writes to and turns a style sheet file name into the address the
 * document uses for it.
 */
package com.aspose.render.io.lang;

/**
 * The folder an export's files go to, and how a document refers to its style sheet.
 */
public class ResourceProvider {
    private final String directory;

    public ResourceProvider(String directory) {
        this.directory = directory;
    }

    public String getDirectory() {
        return directory;
    }

    /** The address of the style sheet as written in the document: relative to it. */
    public String getStylePath(String fileName) {
        // The name is returned unchanged, so the link only works with the style sheet in the
        // document's folder.
        return fileName;
    }
}
