/*
 * Base for the two parts of a list item. bindProperties reads the id and keep-together, then hands
 * the same reader to BlockContainer, and the two getters return what was read.
 */
package com.aspose.engine.model.common;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.KeepProperty;

/**
 * A part of a list item, its label or its body: blocks laid out side by side with the other part.
 */
public abstract class InlineContainer extends BlockContainer {
	/**
	 * Both fields stay null until bindProperties has run, so the getters need binding first.
	 */
	private String id;
	private KeepProperty keepTogether;

	public InlineContainer(FoContext context) {
		super(context);
	}

	@Override
	public void bindProperties(PropertyReader propertyReader) {
		id = propertyReader.getProperty(Constants.PR_ID).getText();
		keepTogether = propertyReader.readKeep(Constants.PR_KEEP_TOGETHER);
		// The own fields are read before the superclass binds the rest from the same reader.
		super.bindProperties(propertyReader);
	}

	/**
	 * The id; empty when none is given.
	 */
	public final String getInlineStyle() {
		return id;
	}

	/** keep-together */
	public final KeepProperty getProperties() {
		return keepTogether;
	}
}
