/*
 * Reads the common properties of inline-level FO objects once, in bindProperties, into fields that
 * the getters return unchanged. Until binding has run, those getters give null or zero. Children
 * are only counted, not kept, so isEmpty reports whether any child was added. Subclasses read
 * their own properties first and then call this binding.
 */
package com.aspose.render.dom.core;

import com.aspose.fo.Constants;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fo.tree.properties.SpaceProperty;
import com.aspose.render.dom.style.CatchSpec;
import com.aspose.render.dom.style.SpecProvider;

/**
 * An inline-level object: its font, line height, borders and padding, its margins and spaces
 * at the start and end, and the alignment properties that place it against its parent's baseline.
 */
public abstract class ElementNode extends BlockContainer
{
	private SpecProvider specs;
	private SpaceProperty lineHeight;
	private ExtentSpec bodyInfo;
	private CatchSpec catchInfo;
	private MarginSpec alignmentAdjust;
	private int alignmentBaseline;
	private MarginSpec baselineShift;
	private int dominantBaseline;
	private String id;
	private int childCount;

	public ElementNode(FoContext context)
	{
		super(context);
	}

	@Override
	public void bindProperties(PropertyReader propertyReader)
	{
		// Every field is set here before the parent's binding is called at the end.
		specs = SpecProvider.from(propertyReader);
		lineHeight = new SpaceProperty(propertyReader.get(Constants.PR_LINE_HEIGHT));
		bodyInfo = propertyReader.readExtentSpec();
		catchInfo = new CatchSpec(propertyReader);
		id = propertyReader.get(Constants.PR_ID).getText();
		alignmentAdjust = propertyReader.get(Constants.PR_ALIGNMENT_ADJUST);
		alignmentBaseline = propertyReader.get(Constants.PR_ALIGNMENT_BASELINE).asEnum();
		baselineShift = propertyReader.get(Constants.PR_BASELINE_SHIFT);
		dominantBaseline = propertyReader.get(Constants.PR_DOMINANT_BASELINE).asEnum();
		super.bindProperties(propertyReader);
	}

	@Override
	public void addChildNode(BlockContainer child)
	{
		// The child itself is dropped and only the count grows, which is all isEmpty needs; an
		// override that keeps a child, as SpanNode does, must still call this.
		childCount++;
	}

	@Override
	public boolean isEmpty()
	{
		// True until the first addChildNode call.
		return childCount == 0;
	}

	/** The id; empty when none is given. */
	@Override
	public String getName()
	{
		return id;
	}

	/**
	 * The run the object is formatted in, with its fonts.
	 */
	public FoSession getMetrics()
	{
		return getSession();
	}

	public SpecProvider getSpecs()
	{
		return specs;
	}

	/** line-height */
	public SpaceProperty getFormat()
	{
		return lineHeight;
	}

	/** Borders, padding and background. */
	public ExtentSpec getBodyInfo()
	{
		return bodyInfo;
	}

	public CatchSpec getCatchInfo()
	{
		return catchInfo;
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
