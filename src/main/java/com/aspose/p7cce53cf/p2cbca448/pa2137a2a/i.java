/*
 * Binds the character object's properties after its parent has bound its own. It then keeps the
 * character, letter spacing, colour, a hyphenation spec and a decoration spec for the getters,
 * while the spacing and body getters pass straight through to the parent's values. The decoration
 * spec is built from the colour just read, so the colour must be read before it. The getters
 * return null or zero until bindProperties has run.
 */
package com.aspose.p7cce53cf.p2cbca448.pa2137a2a;

import com.aspose.engine.model.values.FillSpec;
import com.aspose.fo.Constants;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fo.tree.properties.PropertyValue;
import com.aspose.fop.accessibility.StructureTreeElement;
import com.aspose.render.dom.core.ElementNode;
import com.aspose.slides.ms.system.drawing.Color;
import com.aspose.typesetting.model.properties.PaddingSpec;

/**
 * The fo:character object: one character, with the colour, letter spacing, decoration and
 * hyphenation it is set with.
 */
public class i extends ElementNode {
	private char character;
	private PropertyValue letterSpacing;
	private Color color;
	private FillSpec textDecoration;
	private PaddingSpec hyphenation;

	public i(FoContext context) {
		super(context);
	}

	@Override
	public void bindProperties(PropertyReader propertyReader) {
		super.bindProperties(propertyReader);
		// Only the first char of the property text is kept; text with no characters makes charAt
		// throw StringIndexOutOfBoundsException.
		character = propertyReader.get(Constants.PR_CHARACTER).getText().charAt(0);
		letterSpacing = propertyReader.get(Constants.PR_LETTER_SPACING);
		color = propertyReader.readColor(Constants.PR_COLOR);
		hyphenation = new PaddingSpec(propertyReader);
		// A space on each side lets each contains test match a whole word even at the start or
		// end. "underline overline" becomes " underline overline ", which holds " underline " and
		// " overline " but not " line-through ".
		String decoration = " " + propertyReader.get(Constants.PR_TEXT_DECORATION).getText() + " ";
		// Each line named is drawn in the character's colour.
		textDecoration = new FillSpec(decoration.contains(" underline ") ? color : null,
			decoration.contains(" overline ") ? color : null,
			decoration.contains(" line-through ") ? color : null,
			decoration.contains(" blink "));
	}

	@Override
	public String getLocalName() {
		return "character";
	}

	public char interface_() {
		return character;
	}

	/** letter-spacing */
	public PropertyValue b() {
		return letterSpacing;
	}

	/** The bidi embedding level; -1 as none is resolved. */
	public int extends_() {
		return -1;
	}

	public PaddingSpec volatile_() {
		return hyphenation;
	}

	/** Borders, padding and background. */
	public ExtentSpec continue_() {
		return getBodyInfo();
	}

	/** text-decoration */
	public FillSpec d() {
		return textDecoration;
	}

	/** The structure element the character is tagged with; none, as the document is not tagged. */
	public StructureTreeElement a() {
		return null;
	}

	public Color protected_() {
		return color;
	}

	/** alignment-adjust */
	public MarginSpec transient_() {
		return getLeftSpacing();
	}

	/** alignment-baseline */
	public int implements_() {
		return getLineHeight();
	}

	/** baseline-shift */
	public MarginSpec instanceof_() {
		return getRightSpacing();
	}

	/** dominant-baseline */
	public int synchronized_() {
		return getTopSpacing();
	}
}
