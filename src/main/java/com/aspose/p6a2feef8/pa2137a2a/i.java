package com.aspose.p6a2feef8.pa2137a2a;

import com.aspose.css.DocumentStyle;
import com.aspose.css.engine.Configuration;
import com.aspose.css.engine.StyleOwner;
import com.aspose.css.engine.StyleResolver;
import com.aspose.slides.ms.lang.Operators;

/**
 * Makes the style engine of a document.
 */
public class i
{
	/**
	 * The engine of the document, which also owns the styles when it can, reading resources through
	 * the options' loader.
	 */
	public final StyleResolver do__2(DocumentStyle document, d options)
	{
		StyleResolver engine = new StyleResolver(document, Operators.as(document, StyleOwner.class));
		Configuration configuration = new Configuration();
		configuration.setResourceLoader(options.getResourceLoader());
		engine.setSheet(configuration);
		return engine;
	}
}
