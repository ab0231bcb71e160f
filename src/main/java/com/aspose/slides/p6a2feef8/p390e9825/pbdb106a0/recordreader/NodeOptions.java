/*
 * Collects attribute name and value pairs in insertion order; adding a name again replaces its
 * value but keeps its first position.
 */
package com.aspose.slides.p6a2feef8.p390e9825.pbdb106a0.recordreader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The attributes an element is opened with.
 */
public class NodeOptions {

	private final Map<String, String> attributes = new LinkedHashMap<String, String>();

	public void add(String name, String value) {
		attributes.put(name, value);
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}
}
