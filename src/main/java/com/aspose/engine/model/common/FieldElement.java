/*
 * Node for the fo:list-item-body that reports its local name and node type and takes its property
 * binding from InlineContainer.
 */
package com.aspose.engine.model.common;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.FoContext;

/**
 * The fo:list-item-body object.
 */
public class FieldElement extends InlineContainer {
	public FieldElement(FoContext context) {
		super(context);
	}

	@Override
	public String getLocalName() {
		return "list-item-body";
	}

	@Override
	public int getNodeType() {
		return Constants.FO_LIST_ITEM_BODY;
	}
}
