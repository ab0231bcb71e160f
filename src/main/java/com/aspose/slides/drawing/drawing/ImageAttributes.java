/*
 * Holds two mirror flags for an image. isNullOrEmpty treats null and a no-flip instance alike.
 * computeHash mixes the flags and an ImageOptions into a SHA-256 of the image bytes. applyTo flips
 * a rectangle in place.
 */
package com.aspose.slides.drawing.drawing;

import com.aspose.slides.ms.system.drawing.RectangleF;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * How an image is turned in its bounds: mirrored across its width, its height or both.
 */
public class ImageAttributes {
	private final boolean flipX;
	private final boolean flipY;

	public ImageAttributes(boolean flipX, boolean flipY) {
		this.flipX = flipX;
		this.flipY = flipY;
	}

	public static boolean isNullOrEmpty(ImageAttributes attributes) {
		return attributes == null || (!attributes.flipX && !attributes.flipY);
	}

	/** The SHA-256 digest, in hex, of an image with its attributes and options. */
	public static String computeHash(byte[] data, ImageAttributes attributes, ImageOptions options) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException ex) {
			// Every Java platform must provide SHA-256, so this branch is not expected to run.
			throw new IllegalStateException(ex);
		}
		digest.update(data);
		// Two extra bytes separate otherwise equal images. Attributes give 0 for null, or 1 plus 2
		// for flipX plus 4 for flipY, so a non-null instance without flips (1) differs from null
		// (0), and both flips give 7. Options give 0 for null, 1 for plain and 2 for interpolated.
		digest.update(new byte[] { (byte) (attributes == null ? 0 : 1 + (attributes.flipX ? 2 : 0) + (attributes.flipY ? 4 : 0)),
				(byte) (options == null ? 0 : options.isInterpolated() ? 2 : 1) });
		StringBuilder text = new StringBuilder();
		for (byte b : digest.digest()) {
			// Writes two lower-case hex digits per byte, 64 characters for the 32-byte digest.
			text.append(String.format("%02x", b));
		}
		return text.toString();
	}

	/** The change these attributes make to the given bounds. */
	public ImageAttributes forBounds(RectangleF bounds) {
		return this;
	}

	/** Mirrors the bounds in place: a mirrored side starts at the far edge with a negative length. */
	public void applyTo(RectangleF bounds) {
		if (this.flipX) {
			// Mirrors across the width: x 10 with width 20 becomes x 30 with width -20, the same
			// span from 10 to 30 read backwards.
			bounds.setX(bounds.getX() + bounds.getWidth());
			bounds.setWidth(-bounds.getWidth());
		}
		if (this.flipY) {
			bounds.setY(bounds.getY() + bounds.getHeight());
			bounds.setHeight(-bounds.getHeight());
		}
	}
}
