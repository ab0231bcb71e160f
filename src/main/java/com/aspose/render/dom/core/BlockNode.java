/*
 * Extends the inline-level node with wrap-option: binding reads that value as an enum and then
 * lets ElementNode bind the rest. The alignment-adjust getter simply forwards the inherited value.
 */
package com.aspose.render.dom.core;

import com.aspose.fo.Constants;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;

/**
 * The fo:inline object: inline content placed against its parent's baseline by its alignment
 * properties, and wrapped into lines or not.
 */
public class BlockNode extends ElementNode
{
	private int wrapOption;

	public BlockNode(FoContext context)
	{
		super(context);
	}

	@Override
	public void bindProperties(PropertyReader propertyReader)
	{
		// wrap-option is set before super.bindProperties, so it is already in place while the
		// inherited properties are bound.
		wrapOption = propertyReader.get(Constants.PR_WRAP_OPTION).asEnum();
		super.bindProperties(propertyReader);
	}

	@Override
	public String getLocalName()
	{
		return "inline";
	}

	/** alignment-adjust */
	public MarginSpec getMargin()
	{
		// Returns the same object as getLeftSpacing.
		return getLeftSpacing();
	}

	/** wrap-option: wrap (161) or no-wrap (93). */
	public int getShortLimit()
	{
		return wrapOption;
	}
}
