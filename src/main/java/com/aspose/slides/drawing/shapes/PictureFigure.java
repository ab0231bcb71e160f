/*
 * Holds a picture's encoded bytes together with the transform, optional clip and source rectangle
 * used to place it.
 */
package com.aspose.slides.drawing.shapes;

import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.rendering.system.PathNode;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * Encoded image data placed through a transform that maps its pixels into the shape's space.
 */
public class PictureFigure extends Figure {
	private final byte[] imageData;
	/**
	 * Starts as a new Matrix, which is the identity, so a picture with no transform set is placed
	 * unchanged.
	 */
	private Matrix transform = new Matrix();
	private PathNode clip;
	private RectangleF sourceRect;

	public PictureFigure(byte[] imageData) {
		// The array is kept as given, not copied, so later changes the caller makes to it show
		// through getImageData.
		this.imageData = imageData;
	}

	@Override
	public int getKind() {
		return 2;
	}

	public byte[] getImageData() {
		return this.imageData;
	}

	public Matrix getTransform() {
		return this.transform;
	}

	public void setTransform(Matrix value) {
		this.transform = value;
	}

	public PathNode getClip() {
		return this.clip;
	}

	public void setClip(PathNode value) {
		this.clip = value;
	}

	/** The part of the image drawn, in pixels, or null for all of it. */
	public RectangleF getSourceRect() {
		return this.sourceRect;
	}

	public void setSourceRect(RectangleF value) {
		this.sourceRect = value;
	}
}
