/*
 * Carries foreign-namespace content as a group of page nodes that is already drawn; the public
 * field may be reassigned.
 */
package com.aspose.fop.fo;

import com.aspose.slides.drawing.fixed.nodes.Group;

/**
 * Content of a foreign namespace, already drawn as a group of page nodes.
 */
public class ForeignContent {
	public Group group;

	public ForeignContent(Group group) {
		this.group = group;
	}
}
