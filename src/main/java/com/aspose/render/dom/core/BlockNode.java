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
	private MarginSpec alignmentAdjust;
	private int alignmentBaseline;
	private MarginSpec baselineShift;
	private int dominantBaseline;
	private int wrapOption;

	public BlockNode(FoContext context)
	{
		super(context);
	}

	@Override
	public void bindProperties(PropertyReader propertyReader)
	{
		alignmentAdjust = propertyReader.get(Constants.PR_ALIGNMENT_ADJUST);
		alignmentBaseline = propertyReader.get(Constants.PR_ALIGNMENT_BASELINE).asEnum();
		baselineShift = propertyReader.get(Constants.PR_BASELINE_SHIFT);
		dominantBaseline = propertyReader.get(Constants.PR_DOMINANT_BASELINE).asEnum();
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
		return alignmentAdjust;
	}

	/** alignment-baseline */
	public int getLineHeight()
	{
		return alignmentBaseline;
	}

	/** baseline-shift */
	public MarginSpec getRightSpacing()
	{
		return baselineShift;
	}

	/** dominant-baseline */
	public int getTopSpacing()
	{
		return dominantBaseline;
	}

	/** wrap-option: wrap (161) or no-wrap (93). */
	public int getShortLimit()
	{
		return wrapOption;
	}
}
