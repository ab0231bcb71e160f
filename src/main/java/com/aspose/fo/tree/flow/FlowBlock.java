package com.aspose.fo.tree.flow;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.FoContext;

/**
 * The fo:block object.
 */
public class FlowBlock extends BlockLevelNode {
	public FlowBlock(FoContext context) {
		super(context);
	}

	@Override
	public String getLocalName() {
		return "block";
	}

	@Override
	public int getNodeType() {
		return Constants.FO_BLOCK;
	}
}
