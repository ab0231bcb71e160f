package com.aspose.slides.drawing.graphics.elements;

import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.render.scene.nodes.GroupNode;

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
	private GroupNode container;
	private float rotation;
	private final Map<String, String> properties = new LinkedHashMap<String, String>();

	public FormWidget(PointF location, String name, SizeF size) {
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

	public GroupNode getContainer() {
		return container;
	}

	public void setContainer(GroupNode value) {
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
