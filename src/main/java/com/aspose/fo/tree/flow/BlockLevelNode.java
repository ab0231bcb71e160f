package com.aspose.fo.tree.flow;

import com.aspose.fo.Constants;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.BodyLayoutSpec;
import com.aspose.fo.tree.properties.BreakSource;
import com.aspose.fo.tree.properties.ExtentSpec;

/**
 * A block-level object of the flow: its borders and padding, its margins and spaces, and the
 * breaks it forces.
 */
public abstract class BlockLevelNode extends BlockContainer implements BreakSource {
	private ExtentSpec borderAndPadding;
	private BodyLayoutSpec margins;
	private int breakBefore;
	private int breakAfter;

	public BlockLevelNode(FoContext context) {
		super(context);
	}

	@Override
	public void bindProperties(PropertyReader propertyReader) {
		borderAndPadding = propertyReader.readExtentSpec();
		margins = propertyReader.getBodyLayoutSpec();
		breakBefore = propertyReader.getProperty(Constants.PR_BREAK_BEFORE).asEnum();
		breakAfter = propertyReader.getProperty(Constants.PR_BREAK_AFTER).asEnum();
		super.bindProperties(propertyReader);
	}

	public final ExtentSpec getBorderAndPadding() {
		return borderAndPadding;
	}

	public final BodyLayoutSpec getMargins() {
		return margins;
	}

	@Override
	public final int getBreakBefore() {
		return breakBefore;
	}

	@Override
	public final int getBreakAfter() {
		return breakAfter;
	}
}
