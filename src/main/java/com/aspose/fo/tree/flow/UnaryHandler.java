/*
 * Block-level node that reports itself as fo:list-item; it adds nothing to BlockLevelNode beyond
 * its name and node type.
 */
package com.aspose.fo.tree.flow;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.FoContext;

/**
 * The fo:list-item object.
 */
public class UnaryHandler extends BlockLevelNode {
	public UnaryHandler(FoContext context) {
		super(context);
	}

	@Override
	public String getLocalName() {
		return "list-item";
	}

	@Override
	public int getNodeType() {
		return Constants.FO_LIST_ITEM;
	}
}
