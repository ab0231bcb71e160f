/*
 * Reads every property a citation needs in one pass of bindProperties and keeps them in fields
 * that the getters only return, so those getters give null or zero until binding has run. The
 * parent's binding follows once the fields are set, and subclasses add the citation's own kind.
 * The text-decoration words are folded into a bit mask by decoration, which the page-number object
 * in this package also calls.
 */
package com.aspose.p7cce53cf.p2cbca448.pa2137a2a;

import com.aspose.fo.Constants;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.tree.BlockContainer;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fo.tree.properties.PropertyValue;
import com.aspose.fo.tree.properties.SpaceProperty;
import com.aspose.fop.accessibility.StructureTreeElement;
import com.aspose.fop.area.Trait;
import com.aspose.render.dom.style.SpecProvider;

/**
 * The base of the page number citations: the id of the cited object, and the font, border,
 * padding, alignment, colour and decoration of the citation's text.
 */
public abstract class c extends BlockContainer {
	private String id;
	private String refId;
	private SpecProvider font;
	private ExtentSpec extent;
	private SpaceProperty lineHeight;
	private MarginSpec alignmentAdjust;
	private int alignmentBaseline;
	private MarginSpec baselineShift;
	private int dominantBaseline;
	private PropertyValue color;
	private int textDecoration;

	public c(FoContext context) {
		super(context);
	}

	@Override
	public void bindProperties(PropertyReader propertyReader) {
		id = propertyReader.getProperty(Constants.PR_ID).getText();
		refId = propertyReader.getProperty(Constants.PR_REF_ID).getText();
		font = SpecProvider.from(propertyReader);
		extent = propertyReader.readExtentSpec();
		// The line-height is wrapped once here, so b() returns the same SpaceProperty on every
		// call rather than a new one.
		lineHeight = new SpaceProperty(propertyReader.get(Constants.PR_LINE_HEIGHT));
		alignmentAdjust = propertyReader.get(Constants.PR_ALIGNMENT_ADJUST);
		alignmentBaseline = propertyReader.get(Constants.PR_ALIGNMENT_BASELINE).asEnum();
		baselineShift = propertyReader.get(Constants.PR_BASELINE_SHIFT);
		dominantBaseline = propertyReader.get(Constants.PR_DOMINANT_BASELINE).asEnum();
		color = propertyReader.get(Constants.PR_COLOR);
		textDecoration = decoration(propertyReader.get(Constants.PR_TEXT_DECORATION).getText());
		super.bindProperties(propertyReader);
	}

	/**
	 * text-decoration as a mask of Trait.UNDERLINE, OVERLINE and LINE_THROUGH.
	 */
	static int decoration(String text) {
		int lines = 0;
		for (String word : text.trim().split("\\s+")) {
			switch (word) {
				case "underline":
					lines |= Trait.UNDERLINE;
					break;
				case "overline":
					lines |= Trait.OVERLINE;
					break;
				case "line-through":
					lines |= Trait.LINE_THROUGH;
					break;
				default:
					break;
			}
		}
		return lines;
	}

	@Override
	public String getName() {
		return id;
	}

	/**
	 * The id of the cited object.
	 */
	public String getSegmentId() {
		return refId;
	}

	/**
	 * Another name for getSegmentId, returning the same ref-id value.
	 */
	public String c() {
		return getSegmentId();
	}

	public SpecProvider strictfp_() {
		return font;
	}

	public ExtentSpec synchronized_() {
		return extent;
	}

	public SpaceProperty b() {
		return lineHeight;
	}

	public MarginSpec protected_() {
		return alignmentAdjust;
	}

	public int transient_() {
		return alignmentBaseline;
	}

	public MarginSpec implements_() {
		return baselineShift;
	}

	public int instanceof_() {
		return dominantBaseline;
	}

	public PropertyValue volatile_() {
		return color;
	}

	/**
	 * The element of the logical structure the citation belongs to; the tree keeps none.
	 */
	public StructureTreeElement a() {
		return null;
	}

	/**
	 * The decoration lines, as {@link Trait#UNDERLINE}, {@link Trait#OVERLINE} and
	 * {@link Trait#LINE_THROUGH} bits.
	 */
	public int interface_() {
		return textDecoration;
	}

	/**
	 * The bidi level of the text; -1 as no level is resolved.
	 */
	public int extends_() {
		return -1;
	}
}
