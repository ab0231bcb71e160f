/*
 * Sets a parsed HTML document's base URL from the href of its first BASE element. The class is
 * only a holder for the static do__2 and cannot be instantiated. Documents without a usable BASE
 * keep whatever base URL they already had.
 */
package com.aspose.p883e881b.p6a2feef8.p6a2feef8;

import com.aspose.p883e881b.p6a2feef8.html.BaseElement;
import com.aspose.p883e881b.p6a2feef8.html.HtmlDocument;
import com.aspose.p883e881b.p7cce53cf.pf4dd765c.b;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;

/**
 * Prepares a document read from a stream for conversion.
 */
public final class e
{
	private e()
	{
	}

	/**
	 * The href of the document's first BASE element becomes its base URL.
	 */
	public static void do__2(HtmlDocument document, b options)
	{
		// Operators.as gives null when item 0 is missing or is not a BaseElement, so such a page
		// is left alone.
		BaseElement base = Operators.as(document.getElementsByTagName("BASE").item(0), BaseElement.class);
		// An empty href is skipped as well, so only a non-empty value ever replaces the base URL.
		if (base != null && !StringHelper.isNullOrEmpty(base.getAttribute("href")))
		{
			document.setBaseUrl(base.getAttribute("href"));
		}
	}
}
