/*
 * Block-level node that reports itself as fo:list-block; it adds nothing to BlockLevelNode beyond
 * its name and node type.
 */
package com.aspose.fo.tree.flow;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.FoContext;

/**
 * The fo:list-block object.
 */
public class NullableHandler extends BlockLevelNode {
	public NullableHandler(FoContext context) {
		super(context);
	}

	@Override
	public String getLocalName() {
		return "list-block";
	}

	@Override
	public int getNodeType() {
		return Constants.FO_LIST_BLOCK;
	}
}
