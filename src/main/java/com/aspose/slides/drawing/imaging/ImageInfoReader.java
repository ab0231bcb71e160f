/*
 * Finds an image's size from its encoded bytes using the first ImageIO reader that recognises
 * them, and turns every IO failure or unknown format into an ArgumentException.
 */
package com.aspose.slides.drawing.imaging;

import com.aspose.slides.ms.system.ArgumentException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public final class ImageInfoReader {
    private ImageInfoReader() {
    }

    /**
     * Reads the size from the image's header without decoding its pixels.
     */
    public static ImageInfo read(byte[] data) {
        try (ImageInputStream input = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(input);
            if (!readers.hasNext()) {
                throw new ArgumentException("Unknown image format.");
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(input);
                // Index 0 is the first image, so a file with several images reports only the size
                // of the first.
                return new ImageInfo(reader.getWidth(0), reader.getHeight(0));
            } finally {
                // Releases the reader even when reading the size throws; the stream itself closes
                // through the try-with-resources.
                reader.dispose();
            }
        } catch (IOException e) {
            throw new ArgumentException(e.getMessage());
        }
    }
}
