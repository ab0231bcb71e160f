/*
 * Holds one parsed markup element: its attributes, its text, its plain child elements and the
 * model objects built from its object children. Plain children are added with addChild. Each
 * object child's result is stored under the child's name with setChildObject. Lookups search
 * either list by name, and the earliest match wins.
 */
package com.aspose.slides.drawing.serialization.markup;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.model.objects.ModelObject;
import com.aspose.slides.p6a2feef8.p390e9825.pbdb106a0.recordreader.NodeOptions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An element of the markup: its name, attributes and text, the plain child elements, and the
 * objects its object child elements were turned into. An element with a handler is an object
 * element.
 */
public class ElementNode {

	private final String name;
	private final NodeHandler handler;
	private final Map<String, String> attributes;
	private String text;
	private final List<ElementNode> children = new List<ElementNode>();
	/**
	 * Kept in step with childObjects: the name at an index belongs to the object at the same
	 * index.
	 */
	private final List<String> childObjectNames = new List<String>();
	private final List<ModelObject> childObjects = new List<ModelObject>();

	public ElementNode(String name, NodeOptions options, NodeHandler handler) {
		this.name = name;
		this.handler = handler;
		// Without options the element starts with an empty map that keeps attributes in insertion
		// order. With options, the map returned by getAttributes is used.
		this.attributes = options == null ? new LinkedHashMap<String, String>() : options.getAttributes();
	}

	public ElementNode(String name, NodeHandler handler) {
		this(name, null, handler);
	}

	public String getName() {
		return name;
	}

	public NodeHandler getHandler() {
		return handler;
	}

	public boolean isObject() {
		return handler != null;
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	public boolean hasAttributes() {
		return !attributes.isEmpty();
	}

	/** The value of the attribute, or null when the element has none of that name. */
	public String getAttribute(String attributeName) {
		return attributes.get(attributeName);
	}

	public String getText() {
		return text;
	}

	public void setText(String value) {
		text = value;
	}

	public void addChild(ElementNode child) {
		children.addItem(child);
	}

	public boolean hasChildren() {
		return children.size() > 0;
	}

	public List<ElementNode> getChildren() {
		return children;
	}

	/** The first child element of the name, or null. */
	public ElementNode getChild(String childName) {
		for (int i = 0; i < children.size(); i++) {
			if (children.get_Item(i).getName().equals(childName)) {
				return children.get_Item(i);
			}
		}
		return null;
	}

	/**
	 * Builds a new list on every call, in the order the children were added. When no child
	 * matches, the result is an empty list, not null.
	 */
	public IGenericEnumerable<ElementNode> getChildrenNamed(String childName) {
		List<ElementNode> named = new List<ElementNode>();
		for (int i = 0; i < children.size(); i++) {
			if (children.get_Item(i).getName().equals(childName)) {
				named.addItem(children.get_Item(i));
			}
		}
		return named;
	}

	/** Stores the object of a child object element under the child's name, after those before it. */
	public void setChildObject(String childName, ModelObject value) {
		// The name and the object are added together so the two lists stay aligned. A repeated
		// name adds a second entry and does not replace the first.
		childObjectNames.addItem(childName);
		childObjects.addItem(value);
	}

	public boolean hasChildObjects() {
		return childObjects.size() > 0;
	}

	public List<ModelObject> getChildObjects() {
		return childObjects;
	}

	/** The first object stored under the name, or null. */
	public ModelObject getChildObject(String childName) {
		// indexOf finds the earliest entry. If objects a and then b are stored under one name, a
		// is returned, while b still appears in getChildObjects.
		int index = childObjectNames.indexOf(childName);
		return index < 0 ? null : childObjects.get_Item(index);
	}

	/** The object the element holds: the first object stored on it, or null. */
	public ModelObject getObject() {
		return hasChildObjects() ? childObjects.get_Item(0) : null;
	}
}
