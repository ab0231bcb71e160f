/*
 * Block-level node that reports itself as fo:block-container; all property binding and accessors
 * come from BlockLevelNode, and only the name and node type are set here.
 */
package com.aspose.fo.tree.flow;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.FoContext;

/**
 * The fo:block-container object.
 */
public class BinaryOperatorNode extends BlockLevelNode {
	public BinaryOperatorNode(FoContext context) {
		super(context);
	}

	@Override
	public String getLocalName() {
		return "block-container";
	}

	@Override
	public int getNodeType() {
		return Constants.FO_BLOCK_CONTAINER;
	}
}
