/*
 * Describes an image placed on a page: its position, size and encoded bytes, plus an optional
 * content type, href, clip region and crop rectangle. Several accessors are aliases; for example,
 * getData, getImageData and int__2 all return the same array. Visiting calls the visitor's if__4.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.graphics.core.Region;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * An image: its encoded data placed at a position with a size, with its content type, or the
 * reference it is loaded from.
 */
public class ImageElement extends GraphicElement {

	private final PointF position;
	private final SizeF size;
	private byte[] data;
	private int format;
	private String contentType;
	private String href;
	private Region clip;
	private final RectangleF crop = new RectangleF();

	/**
	 * Keeps the passed position and size objects themselves; contentType and href stay null.
	 */
	public ImageElement(PointF position, SizeF size, byte[] data) {
		this.position = position;
		this.size = size;
		this.data = data;
	}

	public ImageElement(byte[] data, String contentType, String href, PointF position, SizeF size) {
		// Stores copies of position and size, unlike the three-argument constructor, which keeps
		// the objects passed.
		this(position.copy(), size.copy(), data);
		this.contentType = contentType;
		this.href = href;
	}

	public PointF do__9() {
		return position;
	}

	public PointF getLocation() {
		return do__9();
	}

	public SizeF getSize() {
		return if__3();
	}

	public byte[] getData() {
		return int__2();
	}

	public byte[] getImageData() {
		return int__2();
	}

	public RectangleF getBounds() {
		// Built fresh from position and size on each call.
		return new RectangleF(position, size);
	}

	/** The region the image is cut to, or null. */
	public Region getClip() {
		return clip;
	}

	public void setClip(Region value) {
		clip = value;
	}

	/** The part of the image cut off at each edge. */
	public RectangleF getCrop() {
		// Returns the one rectangle created with the element; the field is final and never
		// replaced.
		return crop;
	}

	public SizeF if__3() {
		return size;
	}

	public byte[] int__2() {
		return data;
	}

	public void do__12(byte[] value) {
		data = value;
	}

	/** The code of the encoding of the data. */
	public int new_() {
		return format;
	}

	public String getContentType() {
		return contentType;
	}

	public String getHref() {
		return href;
	}

	@Override
	public void do__3(ElementVisitor visitor) {
		visitor.if__4(this);
	}
}
