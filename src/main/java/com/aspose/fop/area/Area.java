package com.aspose.fop.area;

import com.aspose.slides.Collections.Generic.Dictionary;

/**
 * A rectangle of laid-out content, with the traits (keys in {@link Trait}) that tell how it is
 * drawn. Width and height are in millipoints.
 */
public class Area {
	private final Dictionary<Integer, Object> traits = new Dictionary<>();
	private int width;
	private int height;

	/**
	 * Sets a trait, replacing any value it had.
	 */
	public void set(int key, Object value) {
		traits.set_Item(key, value);
	}

	public boolean hasTrait(int key) {
		return traits.containsKey(key);
	}

	/**
	 * The trait's value, or null when it is not set.
	 */
	public Object getTrait(int key) {
		return traits.containsKey(key) ? traits.get_Item(key) : null;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
