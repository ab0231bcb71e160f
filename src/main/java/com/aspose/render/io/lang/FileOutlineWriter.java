/*
 * Saves each output of an HTML export as a file in the folder of the document file, or in "." when
 * the file name has no folder. Every write ends in save, which creates the file in the provider's
 * folder and copies the stream into it. Only saveStream, and so writeImage and writeRaster,
 * numbers a name this writer already handed out; writeDocument and writeStyle write under the name
 * they are given. The keys table is separate from the used names: callers record a content key
 * with registerName and look it up with tryGetName, so the same content can point at a file
 * already saved.
 */
package com.aspose.render.io.lang;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.drawing.StreamUtil;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.io.File;
import com.aspose.slides.ms.system.io.FileStream;
import com.aspose.slides.ms.system.io.Path;
import com.aspose.slides.ms.system.io.Stream;

/**
 * Writes an export's files into the folder of the document file. A name already used in this
 * export is numbered, so no file overwrites another.
 */
public class FileOutlineWriter implements OutlineWriter {
    private final ResourceProvider resources;
    /**
     * Content key to saved file name; filled only by registerName, never by saveStream itself.
     */
    private final Hashtable keys = new Hashtable();
    /**
     * Every name saveStream has returned; names written by writeDocument or writeStyle are not
     * recorded here.
     */
    private final Hashtable used = new Hashtable();

    public FileOutlineWriter(String fileName) {
        String directory = Path.getDirectoryName(fileName);
        // A bare file name such as "doc.html" has an empty folder, so the files go to the current
        // folder ".".
        resources = new ResourceProvider(StringHelper.isNullOrEmpty(directory) ? "." : directory);
    }

    @Override
    public ResourceProvider getResources() {
        return resources;
    }

    @Override
    public String getStyleTemplate() {
        // Null tells the caller to use its default style sheet name.
        return null;
    }

    @Override
    public void writeDocument(Stream content, String name) {
        save(content, name);
    }

    @Override
    public void writeStyle(Stream content, String name) {
        save(content, name);
    }

    @Override
    public String getImportName(int importCount, int index) {
        // Null tells the caller to use its default import name.
        return null;
    }

    @Override
    public boolean tryGetName(String key, String[] name) {
        // A key never registered gives null, which is reported as not found and leaves name[0] as
        // it was.
        String found = (String) keys.get_Item(key);
        if (found == null) {
            return false;
        }
        name[0] = found;
        return true;
    }

    @Override
    public void registerName(String key, String name) {
        keys.set_Item(key, name);
    }

    @Override
    public String saveStream(Stream content, String name) {
        String unique = name;
        int counter = 0;
        // The number is always put after the base name of the requested name: with "img.png" and
        // "img1.png" already used, the loop tries "img1.png" and then returns "img2.png".
        while (used.get_Item(unique) != null) {
            counter++;
            unique = StringHelper.concat(Path.getFileNameWithoutExtension(name), String.valueOf(counter),
                    Path.getExtension(name));
        }
        // The name is marked as used before the file is written, so it stays taken even if the
        // copy fails.
        used.set_Item(unique, unique);
        save(content, unique);
        return unique;
    }

    @Override
    public String writeImage(byte[] data, int format, String name) {
        // The format is not used here; the extension of the given name alone decides the file's
        // type.
        return saveStream(new com.aspose.slides.ms.system.io.MemoryStream(data), name);
    }

    @Override
    public String writeRaster(byte[] data, int format, String name) {
        return writeImage(data, format, name);
    }

    private void save(Stream content, String name) {
        // close runs in finally so the file handle is released even when the copy throws.
        FileStream file = File.create(Path.combine(resources.getDirectory(), name));
        try {
            StreamUtil.copy(content, file);
        } finally {
            file.close();
        }
    }
}
