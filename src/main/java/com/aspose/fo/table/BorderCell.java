/*
 * An immutable pair of a border and the node type of the table object it came from. Both are fixed
 * at construction and only read back.
 */
package com.aspose.fo.table;

import com.aspose.fo.tree.properties.BorderInfo;

/**
 * The border on one side of a table object, with the type of the object that gave it.
 */
public class BorderCell {
	private final BorderInfo border;
	private final int nodeType;

	public BorderCell(BorderInfo border, int nodeType) {
		this.border = border;
		this.nodeType = nodeType;
	}

	public final BorderInfo getBorder() {
		return border;
	}

	public final int getNodeType() {
		return nodeType;
	}
}
