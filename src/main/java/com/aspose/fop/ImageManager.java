/*
 * Reads an image file's bytes by URI and later decodes those bytes into an image.
 */
package com.aspose.fop;

import com.aspose.slides.ms.system.drawing.Image;
import com.aspose.slides.ms.system.io.IOException;
import com.aspose.slides.ms.system.io.MemoryStream;

import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;

/**
 * Finds and loads the images of a document from files.
 */
public class ImageManager {
	/**
	 * The image at the URI, resolved in the session; null when there is no such file.
	 */
	public ImageInfo getImageInfo(String uri, ImageSessionContext session) {
		try {
			// Paths.get needs the resolved URI to use a scheme served by an installed file system,
			// such as file:.
			return new ImageInfo(uri, Files.readAllBytes(Paths.get(session.resolve(uri))));
		} catch (NoSuchFileException e) {
			return null;
		} catch (java.io.IOException e) {
			// Other read errors are rethrown as the platform IOException, carrying only the
			// message.
			throw new IOException(e.getMessage());
		}
	}

	public Image getImage(ImageInfo info, ImageSessionContext session) {
		// info must not be null, so a null result from getImageInfo has to be checked first.
		return Image.fromStream(new MemoryStream(info.getData()));
	}
}
