/*
 * Gathers the link targets of one document: page tops by page number, named blocks kept sorted by
 * name, and link annotations in the order they were added.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.SortedList;

/**
 * The places links can go to: each page's top by its number from 1, named places, and the link
 * annotations to write.
 */
public class Destinations {
	/**
	 * Keyed by the boxed page number; getLayer casts whatever is stored there back to Destination.
	 */
	private final Hashtable layers = new Hashtable();
	private final SortedList blocks = new SortedList();
	private final List<LinkAnnotation> annotations = new List<LinkAnnotation>();

	public void addLayer(int page, Destination destination) {
		this.layers.set_Item(page, destination);
	}

	/** The top of the page, or null when there is no such page. */
	public Destination getLayer(int page) {
		return (Destination) this.layers.get_Item(page);
	}

	public void addBlock(String name, Destination destination) {
		this.blocks.set_Item(name, destination);
	}

	public Destination getBlock(String name) {
		return (Destination) this.blocks.get_Item(name);
	}

	public SortedList getBlocks() {
		// The sorted list itself is returned, so blocks added later show up in it.
		return this.blocks;
	}

	public void addAnnotation(LinkAnnotation annotation) {
		this.annotations.addItem(annotation);
	}

	public List<LinkAnnotation> getAnnotations() {
		return this.annotations;
	}
}
