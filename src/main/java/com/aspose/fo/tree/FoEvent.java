/*
 * Holds one reported problem as given: its source, its message key and the parameter array, which
 * is stored as passed and not copied.
 */
package com.aspose.fo.tree;

/**
 * One reported problem: its key, the object that reported it, and the values that describe it.
 */
public class FoEvent {
	private final Object source;
	private final String key;
	private final Object[] params;

	public FoEvent(Object source, String key, Object... params) {
		this.source = source;
		this.key = key;
		this.params = params;
	}

	public final Object getSource() {
		return source;
	}

	public final String getKey() {
		return key;
	}

	public final Object[] getParams() {
		return params;
	}
}
