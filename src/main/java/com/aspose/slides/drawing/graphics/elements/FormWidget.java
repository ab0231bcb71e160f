/*
 * Stores the page placement, size, rotation, an optional ShapeGroup and a string property map that
 * the widget subclasses share.
 */
package com.aspose.slides.drawing.graphics.elements;

import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An interactive form widget placed on a page: its place, size, turn, the group drawn with it
 * and named appearance properties.
 */
public class FormWidget {

	private PointF location;
	private final String name;
	private SizeF size;
	private ShapeGroup container;
	private float rotation;
	/**
	 * LinkedHashMap keeps the properties in insertion order; getProperties returns this live map.
	 */
	private final Map<String, String> properties = new LinkedHashMap<String, String>();

	public FormWidget(PointF location, String name, SizeF size) {
		// Copying means later changes to the caller's point or size do not move the widget. The
		// getters hand out these stored copies, so changes made through the returned objects do.
		this.location = location.copy();
		this.name = name;
		this.size = size.copy();
	}

	public PointF getLocation() {
		return location;
	}

	public void setLocation(PointF value) {
		location = value.copy();
	}

	public String getName() {
		return name;
	}

	public RectangleF getBounds() {
		return new RectangleF(location, size);
	}

	public SizeF getSize() {
		return size;
	}

	public void setSize(SizeF value) {
		size = value.copy();
	}

	public ShapeGroup getContainer() {
		return container;
	}

	public void setContainer(ShapeGroup value) {
		container = value;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float value) {
		rotation = value;
	}

	public Map<String, String> getProperties() {
		return properties;
	}
}
