package com.aspose.slides.render.scene.nodes;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.graphics.Matrix;

/**
 * A node of the drawing scene that holds other nodes under one transform.
 */
public class GroupNode {

	private final List<Object> children = new List<Object>();
	private Matrix transform;

	public void add(Object node) {
		children.addItem(node);
	}

	public void addChild(Object node) {
		add(node);
	}

	public Object get(int index) {
		return children.get_Item(index);
	}

	public int getCount() {
		return children.size();
	}

	/**
	 * The transform, or null when none was set.
	 */
	public Matrix getTransform() {
		return transform;
	}

	public void setTransform(Matrix value) {
		transform = value;
	}
}
