/*
 * Holds the document-wide resources, keeping an images table alongside the per-type collections
 * inherited from ResourceCollection.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.Collections.Hashtable;

/**
 * The resources of the whole document, named in the page tree's root so that every page has them;
 * images are found by their hash.
 */
public class SharedResources extends ResourceCollection {
	public final Hashtable images = new Hashtable();

	public SharedResources(PdfContext context) {
		super(context);
	}

	/** The next name for a resource of the type, such as F1 for the first font. */
	public String nextName(int type) {
		// Counting starts one past the current count of that type; for example, with two resources
		// of the type counted, the name is the prefix followed by 3.
		return getResourcePrefix(type) + (this.getResourceCount(type) + 1);
	}
}
