/*
 * Collects child model objects in insertion order; getObjects hands out the live list, so changes
 * made through it are seen by the container.
 */
package com.aspose.slides.drawing.model.objects;

import com.aspose.slides.Collections.Generic.List;

/**
 * A model object that holds other model objects in the order they were added.
 */
public class ObjectContainer extends ModelObject {

	private final List<ModelObject> objects = new List<ModelObject>();

	public void add(ModelObject value) {
		objects.addItem(value);
	}

	public List<ModelObject> getObjects() {
		return objects;
	}
}
