package com.aspose.render.dom.core;

import com.aspose.fo.Constants;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;

/**
 * The fo:leader object with content: placed against its parent's baseline by its alignment
 * properties.
 */
public class SpanNode extends ElementNode
{
	private MarginSpec alignmentAdjust;
	private int alignmentBaseline;
	private MarginSpec baselineShift;
	private int dominantBaseline;

	public SpanNode(FoContext context)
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
		super.bindProperties(propertyReader);
	}

	@Override
	public String getLocalName()
	{
		return "leader";
	}

	/** alignment-adjust */
	public MarginSpec getLeftSpacing()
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
}
