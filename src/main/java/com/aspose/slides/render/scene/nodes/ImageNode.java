package com.aspose.slides.render.scene.nodes;

import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * An image placed in a box: its encoded data and content type, or the reference it is loaded
 * from.
 */
public class ImageNode {

	private final byte[] data;
	private final String contentType;
	private final String href;
	private final PointF location;
	private final SizeF size;

	public ImageNode(byte[] data, String contentType, String href, PointF location, SizeF size) {
		this.data = data;
		this.contentType = contentType;
		this.href = href;
		this.location = location.copy();
		this.size = size.copy();
	}

	public byte[] getData() {
		return data;
	}

	public String getContentType() {
		return contentType;
	}

	public String getHref() {
		return href;
	}

	public PointF getLocation() {
		return location;
	}

	public SizeF getSize() {
		return size;
	}
}
