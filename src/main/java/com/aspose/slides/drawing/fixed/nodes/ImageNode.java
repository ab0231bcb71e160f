/*
 * Holds an image as its bytes plus a placement. BoundsCalculator reads only the position and the
 * size, never the bytes.
 */
package com.aspose.slides.drawing.fixed.nodes;

import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * An image placed at a position with a size, held as its encoded bytes.
 */
public class ImageNode extends Node {
	private final PointF position;
	private final SizeF size;
	/**
	 * Stored as passed, not copied, so the caller must not change the array afterwards.
	 */
	private final byte[] data;

	public ImageNode(PointF position, SizeF size, byte[] data) {
		this.position = position;
		this.size = size;
		this.data = data;
	}

	public PointF getPosition() {
		return position;
	}

	public SizeF getSize() {
		return size;
	}

	public byte[] getData() {
		return data;
	}

	@Override
	public void accept(NodeVisitor visitor) {
		visitor.addImage(this);
	}
}
