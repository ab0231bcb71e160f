/*
 * Holds the page-number object's colour and text-decoration. Both are read once in bindProperties
 * and returned by volatile_ and protected_, so those give null and zero until binding has run. The
 * spacing, line and body getters pass straight through to values the parent ElementNode computes,
 * under other names. Binding reads the colour first, turns the text-decoration words into a bit
 * mask with c.decoration, and then hands the reader to the parent.
 */
package com.aspose.p7cce53cf.p2cbca448.pa2137a2a;

import com.aspose.fo.Constants;
import com.aspose.fo.properties.MarginSpec;
import com.aspose.fo.tree.FoContext;
import com.aspose.fo.tree.PropertyReader;
import com.aspose.fo.tree.properties.ExtentSpec;
import com.aspose.fop.accessibility.StructureTreeElement;
import com.aspose.render.dom.core.ElementNode;
import com.aspose.slides.ms.system.drawing.Color;

/**
 * The fo:page-number object: the number of the page it is placed on, in its font and colour.
 */
public class ad extends ElementNode {
	private Color color;
	private int textDecoration;

	public ad(FoContext context) {
		super(context);
	}

	@Override
	public void bindProperties(PropertyReader propertyReader) {
		color = propertyReader.readColor(Constants.PR_COLOR);
		// The mask comes from the same word scan the citations use. "underline overline" gives
		// UNDERLINE | OVERLINE, and words the scan does not know add nothing.
		textDecoration = c.decoration(propertyReader.get(Constants.PR_TEXT_DECORATION).getText());
		super.bindProperties(propertyReader);
	}

	@Override
	public String getLocalName() {
		return "page-number";
	}

	/** Borders, padding and background. */
	public ExtentSpec interface_() {
		return getBodyInfo();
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

	public Color volatile_() {
		return color;
	}

	/** The element of the document's structure tree; none is built for this document. */
	public StructureTreeElement a() {
		return null;
	}

	/** text-decoration: a mask of Trait.UNDERLINE, OVERLINE and LINE_THROUGH. */
	public int protected_() {
		return textDecoration;
	}
}
