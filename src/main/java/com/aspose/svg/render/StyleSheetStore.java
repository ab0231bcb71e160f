/*
 * Merges the rules of several style sheets into one sheet. addStyleSheet appends each rule in
 * turn, so a later sheet's rules come after those of an earlier sheet.
 */
package com.aspose.svg.render;

import com.aspose.css.CssRule;
import com.aspose.css.core.CssStyleSheet;

/**
 * The style sheets of a document, their rules gathered into one sheet in document order.
 */
class StyleSheetStore
{
	private final CssStyleSheet styleSheet = new CssStyleSheet(null, null);

	final void addStyleSheet(CssStyleSheet sheet)
	{
		for (CssRule rule : sheet.getRules())
		{
			styleSheet.addRule(rule);
		}
	}

	final CssStyleSheet getStyleSheet()
	{
		return styleSheet;
	}
}
