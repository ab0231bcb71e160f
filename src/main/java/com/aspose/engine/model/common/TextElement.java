/*
 * Node for the fo:list-item-label that reports its local name and node type and takes its property
 * binding from InlineContainer.
 */
package com.aspose.engine.model.common;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.FoContext;

/**
 * The fo:list-item-label object.
 */
public class TextElement extends InlineContainer {
	public TextElement(FoContext context) {
		super(context);
	}

	@Override
	public String getLocalName() {
		return "list-item-label";
	}

	@Override
	public int getNodeType() {
		return Constants.FO_LIST_ITEM_LABEL;
	}
}
