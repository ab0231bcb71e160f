/*
 * Holds the properties of a paragraph-like block on top of those BlockLevelNode reads: fonts,
 * hyphenation, indents, alignment, wrapping, white-space handling, line stacking, and widow and
 * orphan counts. bindProperties lets the superclass bind first, then reads its own fields, so the
 * id behind getLabel is set by the same call. Alignment is normalised at bind time, so
 * getTextAlignLast never returns relative. getCharCode reads the block's text on every call
 * instead of storing it.
 */
package com.aspose.fo.tree.flow;

import com.aspose.fo.Constants;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.FoSession;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.PropertyValue;
import com.aspose.render.dom.style.SpecProvider;
import com.aspose.typesetting.model.properties.PaddingSpec;

/**
 * The fo:block object.
 */
public class FlowBlock extends BlockLevelNode {
	private SpecProvider fontProps;
	private PaddingSpec hyphenation;
	private PropertyValue ladderCount;
	private MarginSpec textIndent;
	private MarginSpec lastLineEndIndent;
	private int textAlign;
	private int textAlignLast;
	private int wrapOption;
	private int whiteSpaceTreatment;
	private int lineStackingStrategy;
	private int lineHeightShiftAdjustment;
	private int orphans;
	private int widows;

	public FlowBlock(FoContext context) {
		super(context);
	}

	@Override
	public void bindProperties(PropertyReader propertyReader) {
		// Runs first so the shared block properties are in place before this class's fields are
		// read.
		super.bindProperties(propertyReader);
		fontProps = SpecProvider.from(propertyReader);
		hyphenation = new PaddingSpec(propertyReader);
		// Kept as the raw property value rather than an int, since it may hold an enum or a
		// number.
		ladderCount = propertyReader.get(Constants.PR_HYPHENATION_LADDER_COUNT);
		textIndent = propertyReader.get(Constants.PR_TEXT_INDENT);
		lastLineEndIndent = propertyReader.get(Constants.PR_LAST_LINE_END_INDENT);
		textAlign = propertyReader.get(Constants.PR_TEXT_ALIGN).asEnum();
		textAlignLast = propertyReader.get(Constants.PR_TEXT_ALIGN_LAST).asEnum();
		if (textAlignLast == Constants.EN_RELATIVE) {
			// Example: text-align justify with text-align-last relative gives start, so the last
			// line of a justified block is set at start; text-align center gives center.
			textAlignLast = textAlign == Constants.EN_JUSTIFY ? Constants.EN_START : textAlign;
		}
		wrapOption = propertyReader.get(Constants.PR_WRAP_OPTION).asEnum();
		whiteSpaceTreatment = propertyReader.get(Constants.PR_WHITE_SPACE_TREATMENT).asEnum();
		lineStackingStrategy = propertyReader.get(Constants.PR_LINE_STACKING_STRATEGY).asEnum();
		lineHeightShiftAdjustment = propertyReader.get(Constants.PR_LINE_HEIGHT_SHIFT_ADJUSTMENT).asEnum();
		orphans = propertyReader.get(Constants.PR_ORPHANS).asEnum();
		widows = propertyReader.get(Constants.PR_WIDOWS).asEnum();
	}

	@Override
	public String getLocalName() {
		return "block";
	}

	@Override
	public int getNodeType() {
		return Constants.FO_BLOCK;
	}

	/**
	 * The run the block is formatted in, with its fonts.
	 */
	public FoSession getDocument() {
		return getSession();
	}

	public SpecProvider getFontProps() {
		return fontProps;
	}

	/** The id; empty when none is given. */
	public String getLabel() {
		return getBaseStyle();
	}

	/** The bidi embedding level; -1 as none is resolved. */
	public int getLevel() {
		return -1;
	}

	public int getTextAlign() {
		return textAlign;
	}

	/** text-align-last, with relative resolved against text-align. */
	public int getTextAlignLast() {
		return textAlignLast;
	}

	/** text-indent */
	public MarginSpec getStartIndent() {
		return textIndent;
	}

	/** last-line-end-indent */
	public MarginSpec getEndIndent() {
		return lastLineEndIndent;
	}

	public PaddingSpec getPaddingSpec() {
		return hyphenation;
	}

	/** hyphenation-ladder-count: no-limit (89) or a number. */
	public PropertyValue getLengthSpec() {
		return ladderCount;
	}

	/** wrap-option: wrap (161) or no-wrap (93). */
	public int getContentLimit() {
		return wrapOption;
	}

	/** white-space-treatment */
	public int getFlags() {
		return whiteSpaceTreatment;
	}

	/** line-stacking-strategy: line-height (76), font-height (52) or max-height. */
	public int getStackingMode() {
		return lineStackingStrategy;
	}

	/** line-height-shift-adjustment: consider-shifts (30) or disregard-shifts. */
	public int getBaselineMode() {
		return lineHeightShiftAdjustment;
	}

	/**
	 * The code of the block's first character; 0 when it has no text.
	 */
	public int getCharCode() {
		String text = getText();
		// Empty text gives 0; otherwise the first UTF-16 unit, so a character outside the basic
		// plane yields only its high surrogate.
		return text.length() == 0 ? 0 : text.charAt(0);
	}

	public int getOrphans() {
		return orphans;
	}

	public int getWidows() {
		return widows;
	}
}
