/*
 * Parses style sheet text or streams into StyleSheet objects and inline style text into a
 * StyleDeclaration; setHandler takes a DocumentHandler, and getNamespaces exposes a NamespaceMap.
 */
package com.aspose.css.io;

import com.aspose.css.StyleDeclaration;
import com.aspose.css.StyleSheet;
import com.aspose.css.core.NamespaceMap;
import com.aspose.slides.ms.system.io.Stream;

/**
 * A style sheet parser.
 */
public interface ViewerConfigurator
{
	void setHandler(DocumentHandler value);

	StyleSheet parseStyleSheet(String source);

	StyleSheet parseStyleSheetStream(Stream stylesheetStream);

	StyleDeclaration parseInlineStyle(String source);

	NamespaceMap getNamespaces();
}
