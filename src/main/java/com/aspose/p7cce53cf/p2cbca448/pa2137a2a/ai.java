/*
 * Keeps the wrapper's id, read from the id property before the parent binds the rest, and returns
 * it as the node's name, so getName gives null until bindProperties has run.
 */
package com.aspose.p7cce53cf.p2cbca448.pa2137a2a;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;

/**
 * The fo:wrapper object: it only carries its id and the inherited properties of its children.
 */
public class ai extends BlockContainer {
	private String id;

	public ai(FoContext context) {
		super(context);
	}

	@Override
	public void bindProperties(PropertyReader propertyReader) {
		id = propertyReader.getProperty(Constants.PR_ID).getText();
		super.bindProperties(propertyReader);
	}

	@Override
	public String getLocalName() {
		return "wrapper";
	}

	@Override
	public String getName() {
		return id;
	}
}
