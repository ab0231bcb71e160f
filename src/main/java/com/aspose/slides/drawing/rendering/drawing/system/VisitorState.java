/*
 * Caches prepared images for the length of one walk, keyed by the identity of their data array.
 */
package com.aspose.slides.drawing.rendering.drawing.system;

import java.util.IdentityHashMap;

/**
 * What a walk remembers between nodes: the images already prepared, by their data.
 */
public class VisitorState {
	/**
	 * The key is the array's identity, not its content: two arrays with equal bytes are cached
	 * separately, and the bytes are never hashed.
	 */
	private final IdentityHashMap<byte[], Object> prepared = new IdentityHashMap<byte[], Object>();

	public Object getPrepared(byte[] data) {
		return this.prepared.get(data);
	}

	public void setPrepared(byte[] data, Object value) {
		this.prepared.put(data, value);
	}
}
