package com.aspose.dom.css;

import com.aspose.css.ResourceLoader;
import com.aspose.css.core.CssStyleSheet;
import com.aspose.xml.dom.api.XmlElementNode;

/**
 * Loads a document's style sheets: the sheet a link element names, and by name the resources a
 * style engine asks for.
 */
public interface StyleSheetLoader extends ResourceLoader
{
	/**
	 * The parsed sheet at url, owned by the given node; null when it cannot be loaded.
	 */
	CssStyleSheet load(String url, XmlElementNode ownerNode);
}
