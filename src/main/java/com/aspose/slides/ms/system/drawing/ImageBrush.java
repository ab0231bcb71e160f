/*
 * Texture brush: the image is tiled at its pixel size in brush space. Its own Matrix, built up by
 * prepended multiplications and scales, is handed to Graphics.fill as the brush-to-world
 * transform, so the tiles move, scale and skew with it.
 */
package com.aspose.slides.ms.system.drawing;

import com.aspose.slides.ms.system.drawing.drawing2d.Matrix;

import java.awt.Paint;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * A brush that tiles an image, placed by its own transform.
 */
public class ImageBrush extends Brush {

	private final Image image;
	/**
	 * Starts as the identity, so an unchanged brush tiles at one image pixel per world unit.
	 */
	private final Matrix transform = new Matrix();

	public ImageBrush(Image image) {
		this.image = image;
	}

	public void multiplyTransform(Matrix matrix) {
		transform.multiply(matrix, 0);
	}

	public void scale(float scaleX, float scaleY) {
		scaleTransform(scaleX, scaleY, 0);
	}

	/**
	 * Order 0 prepends the scaling, 1 appends it.
	 */
	public void scaleTransform(float scaleX, float scaleY, int order) {
		transform.multiply(new Matrix(scaleX, 0f, 0f, scaleY, 0f, 0f), order);
	}

	@Override
	protected Paint toPaint() {
		// The anchor rectangle fixes one tile at the brush-space origin; the image is used by
		// reference, so later pixel edits show in new paints.
		return new TexturePaint(image.image, new Rectangle2D.Float(0f, 0f, image.getWidth(), image.getHeight()));
	}

	@Override
	protected AffineTransform getPaintTransform() {
		return transform.toAffineTransform();
	}
}
