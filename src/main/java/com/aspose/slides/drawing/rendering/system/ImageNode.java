/*
 * Leaf render node for encoded image bytes placed in a rectangle, with an Id, format, name and
 * optional attributes and options set after construction. Visitors receive it through
 * visitXObject. Before writing, prepare lets a node whose data was seen earlier in a walk share
 * the earlier node's bytes, using the VisitorState as the record of what has been prepared.
 */
package com.aspose.slides.drawing.rendering.system;

import com.aspose.slides.drawing.drawing.ImageAttributes;
import com.aspose.slides.drawing.drawing.ImageOptions;
import com.aspose.slides.drawing.rendering.drawing.system.VisitorState;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * Encoded image data drawn into bounds on the page.
 */
public class ImageNode extends RenderNode {
	private final Id id;
	private final byte[] data;
	private final RectangleF bounds;
	private final int format;
	private final String name;
	private ImageAttributes attributes;
	private ImageOptions options;

	public ImageNode(byte[] data, RectangleF bounds) {
		// A fresh Id, format 0 and no name.
		this(new Id(), data, bounds, 0, null);
	}

	/** An image of the given id, format and name, drawn into the bounds. */
	public ImageNode(Id id, byte[] data, RectangleF bounds, int format, String name) {
		this.id = id;
		this.data = data;
		this.bounds = bounds.cloneValue();
		this.format = format;
		this.name = name;
	}

	public Id getId() {
		return this.id;
	}

	public byte[] getImageData() {
		return this.data;
	}

	public byte[] getData() {
		return this.data;
	}

	public RectangleF getBounds() {
		return this.bounds.cloneValue();
	}

	public Size getSize() {
		return new Size(this.bounds.getWidth(), this.bounds.getHeight(), 0);
	}

	public int getFormat() {
		return this.format;
	}

	public String getName() {
		return this.name;
	}

	public ImageAttributes getAttributes() {
		return this.attributes;
	}

	public void setAttributes(ImageAttributes value) {
		this.attributes = value;
	}

	public ImageOptions getImageOptions() {
		return this.options;
	}

	public ImageOptions getOptions() {
		return this.options;
	}

	public void setOptions(ImageOptions value) {
		this.options = value;
	}

	/**
	 * The node to write, or null for an image without data. An image whose data was prepared
	 * before in the walk comes back as the node prepared then, so its bytes are shared.
	 */
	public ImageNode prepare(NodeVisitor visitor, VisitorState state, boolean inline, float dpi) {
		// Null or empty data means nothing to draw, so the caller gets null and skips the node.
		if (this.data == null || this.data.length == 0) {
			return null;
		}
		// The lookup is keyed by this node's data array.
		ImageNode earlier = (ImageNode) state.getPrepared(this.data);
		// Only an inline image reuses an earlier one. The new node keeps this node's id, bounds,
		// format, name, attributes, options, transform, clip and link, takes only the bytes from
		// the earlier node, and is not itself recorded.
		if (earlier != null && inline) {
			ImageNode node = new ImageNode(this.id, earlier.data, this.bounds, this.format, this.name);
			node.attributes = this.attributes;
			node.options = this.options;
			node.setTransform(this.getTransform());
			node.setClip(this.getClip());
			node.setHyperlink(this.getHyperlink());
			return node;
		}
		// Otherwise this node is recorded for its data, replacing any earlier record, so later
		// inline images share its bytes.
		state.setPrepared(this.data, this);
		return this;
	}

	@Override
	public void accept(NodeVisitor visitor) {
		visitor.visitXObject(this);
	}

	/** Tells one image from another. */
	public static final class Id {
		/**
		 * One counter shared by every Id made with the public constructor: the first gets 1, the
		 * next 2, and so on.
		 */
		private static int last;
		private final int value;

		public Id() {
			this(++last);
		}

		private Id(int value) {
			this.value = value;
		}

		/**
		 * Keeps the value, so the clone equals the original and has the same hash.
		 */
		public Id clone() {
			return new Id(this.value);
		}

		@Override
		public boolean equals(Object obj) {
			return obj instanceof Id && ((Id) obj).value == this.value;
		}

		@Override
		public int hashCode() {
			return this.value;
		}
	}

	/** A size in a unit. */
	public static final class Size {
		private final float width;
		private final float height;
		private final int unit;

		public Size(float width, float height, int unit) {
			this.width = width;
			this.height = height;
			this.unit = unit;
		}

		public float getWidth() {
			return this.width;
		}

		public float getHeight() {
			return this.height;
		}

		public int getUnit() {
			return this.unit;
		}
	}
}
