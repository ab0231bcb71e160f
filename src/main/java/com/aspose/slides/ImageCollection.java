/*
 * Reads each image stream to its end and compares the bytes with every stored image. A match
 * returns the image already stored; otherwise a new PPImage is stored and returned. Identical
 * content therefore always yields the same object.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;

import java.util.Arrays;

/**
 * The images of a presentation; an image is stored once however often it is added.
 */
public class ImageCollection {
    private final List<IPPImage> images = new List<IPPImage>();

    /**
     * Adds the image read from the stream's position to its end.
     */
    public IPPImage addImageFromStream(Stream stream) {
        MemoryStream data = new MemoryStream();
        byte[] buffer = new byte[8192];
        int read;
        // Copies in 8192-byte chunks until read returns 0 or less, which leaves the source stream
        // at its end.
        while ((read = stream.read(buffer, 0, buffer.length)) > 0) {
            data.write(buffer, 0, read);
        }
        byte[] bytes = data.toArray();

        // A full byte comparison against each stored image, so the cost grows with the number and
        // size of images.
        for (IPPImage image : images) {
            if (Arrays.equals(image.getBinaryData(), bytes)) {
                return image;
            }
        }
        IPPImage image = new PPImage(bytes);
        images.addItem(image);
        return image;
    }
}
