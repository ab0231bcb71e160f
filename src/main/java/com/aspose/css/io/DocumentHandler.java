package com.aspose.css.io;

import com.aspose.css.core.CssStyleSheet;
import com.aspose.css.core.core.Selector;
import com.aspose.css.core.system.MediaQuery;
import com.aspose.slides.Collections.Generic.List;

/**
 * Receives the rules of a style sheet as they are parsed. Every start call is closed by endRule.
 */
public interface DocumentHandler extends PropertyHandler
{
	void startDocument();

	void endDocument();

	void startStyleRule();

	void setSelectors(Selector[] selectors);

	void startMedia(List<MediaQuery> media);

	void startImport(String href, List<MediaQuery> media);

	void importStyleSheet(CssStyleSheet styleSheet);

	void startFontFace();

	void startSelectorGroup();

	void startNamedRule(String name);

	void namespaceDeclaration(String prefix, String uri);

	void comment(String text);

	void textRule(String text);

	void endRule();
}
