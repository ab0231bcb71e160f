/*
 * Keeps embedded resource bytes keyed by integer id; storing under an id that is already present
 * goes through set_Item, which replaces the earlier bytes.
 */
package com.aspose.slides.p6a2feef8.p390e9825.pbdb106a0.recordreader;

import com.aspose.slides.Collections.Generic.Dictionary;

/**
 * The resources embedded in a document, such as fonts and images, by id.
 */
public class ResourceTable {

	private final Dictionary<Integer, byte[]> resources = new Dictionary<Integer, byte[]>();

	public void addResource(int id, byte[] data) {
		resources.set_Item(id, data);
	}

	/** The bytes of the resource; an unknown id throws. */
	public byte[] getResource(int id) {
		return resources.get_Item(id);
	}
}
