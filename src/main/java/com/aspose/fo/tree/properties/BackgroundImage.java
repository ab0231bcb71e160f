/*
 * Holds a background image's URI and measures the image at most once. The first getOrigin call
 * loads it through ImageIO and stores its size, or (0, 0) if loading fails; later calls return
 * that stored point without reading again.
 */
package com.aspose.fo.tree.properties;

import com.aspose.slides.ms.system.drawing.Point;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URI;

/**
 * A background image, by its URI. Its size is read from the image when first asked for.
 */
public class BackgroundImage {
	private final String uri;
	private Point origin;

	public BackgroundImage(String uri) {
		this.uri = uri;
	}

	public final String getUri() {
		return uri;
	}

	/**
	 * The image's width and height in millipoints, one pixel being one point; (0, 0) when the
	 * image cannot be read.
	 */
	public final Point getOrigin() {
		if (origin == null) {
			// Set before reading, so a failed read still caches (0, 0) and is not retried.
			origin = new Point(0, 0);
			try {
				BufferedImage image = ImageIO.read(URI.create(uri).toURL());
				if (image != null) {
					// Example: a 200 by 100 pixel image gives (200000, 100000).
					origin = new Point(image.getWidth() * 1000, image.getHeight() * 1000);
				}
			} catch (IOException | IllegalArgumentException e) {
				// unreadable: the size stays (0, 0)
			}
		}
		return origin;
	}
}
