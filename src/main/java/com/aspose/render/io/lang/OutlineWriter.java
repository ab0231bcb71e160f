/*
 * Receives everything an HTML export writes and decides where it goes; callers must write and
 * refer to the name a save method returns, which may differ from the one asked for, and can record
 * a content key with registerName to reuse a saved file through tryGetName.
 */
package com.aspose.render.io.lang;

import com.aspose.slides.ms.system.io.Stream;

/**
 * Where an HTML export puts what it writes: the documents, style sheets, fonts and images, each
 * under a name the writer may change; the name it returns is the one to refer to.
 */
public interface OutlineWriter {
    /**
     * The folder the files go to and the way the document refers to its style sheet.
     */
    ResourceProvider getResources();

    /** The style sheet file name, numbered with {0} for split style sheets, or null for the default. */
    String getStyleTemplate();

    void writeDocument(Stream content, String name);

    void writeStyle(Stream content, String name);

    /** The file name of an imported part of a style sheet, or null for the default. */
    String getImportName(int importCount, int index);

    /** Looks up a file saved before under the content key; on success its name is put in name[0]. */
    boolean tryGetName(String key, String[] name);

    /**
     * Records the file saved for a content key so a later tryGetName finds it.
     */
    void registerName(String key, String name);

    /**
     * Saves the content and returns the name it was actually stored under.
     */
    String saveStream(Stream content, String name);

    /**
     * Saves image bytes and returns the name to refer to.
     */
    String writeImage(byte[] data, int format, String name);

    String writeRaster(byte[] data, int format, String name);
}
