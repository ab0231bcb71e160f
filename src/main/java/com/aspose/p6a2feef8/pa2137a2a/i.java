/*
 * Builds a style engine for a document and applies the given settings to it before handing it
 * back.
 */
package com.aspose.p6a2feef8.pa2137a2a;

import com.aspose.css.DocumentStyle;
import com.aspose.css.engine.Configuration;
import com.aspose.css.engine.StyleOwner;
import com.aspose.css.engine.StyleResolver;
import com.aspose.slides.ms.lang.Operators;

/**
 * Makes style engines.
 */
public class i
{
	/**
	 * A style engine for the document (null for style sheets of no document), which also owns the
	 * styles when it can, with the settings.
	 */
	public StyleResolver do__2(DocumentStyle document, Configuration configuration)
	{
		// The document is passed twice: as the styled document, and, when it is also a StyleOwner,
		// as the owner; otherwise the owner is null.
		StyleResolver engine = new StyleResolver(document, Operators.as(document, StyleOwner.class));
		// Settings go in before return, so callers always get a configured engine.
		engine.setSheet(configuration);
		return engine;
	}
}
