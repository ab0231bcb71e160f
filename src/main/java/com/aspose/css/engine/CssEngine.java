/*
 * Contract between a document and its style engine. It covers error reporting, configuration,
 * listeners, and parsing of style text, style attributes and style element streams. It also covers
 * pseudo-element styles, declaration views for elements, default styles keyed by an integer, and
 * per-element updates. getState/setState carry an ErrorHandler and getSheet/setSheet a
 * Configuration, the same types returned by getErrorHandler and getConfiguration.
 */
package com.aspose.css.engine;

import com.aspose.css.CssStyleDeclaration;
import com.aspose.css.DocumentStyle;
import com.aspose.css.StyleView;
import com.aspose.css.StyledElement;
import com.aspose.css.core.CssStyleSheet;
import com.aspose.css.engine.values.PropertyValues;
import com.aspose.css.io.ErrorHandler;
import com.aspose.css.rendering.FontProvider;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.xml.dom.api.XmlElementNode;

/**
 * The style engine of a document: it parses style sheets, reports their errors, loads what they
 * import, and computes the style of the document's elements and pages.
 */
public interface CssEngine
{
	ErrorHandler getErrorHandler();

	Configuration getConfiguration();

	DocumentStyle getElement();

	StyleOwner getNode();

	void addListener(StyleListener listener);

	void removeListener(StyleListener listener);

	/**
	 * A settable ErrorHandler beside getErrorHandler, which has no setter.
	 */
	ErrorHandler getState();

	void setState(ErrorHandler value);

	/**
	 * Likewise a settable Configuration beside getConfiguration.
	 */
	Configuration getSheet();

	void setSheet(Configuration value);

	CssStyleSheet parseStyle(String text);

	CssStyleSheet parseStyleAttribute(XmlElementNode element);

	CssStyleSheet parseStyleElement(Stream input);

	CssStyleSheet getPseudoStyle(String name, XmlElementNode element);

	CssStyleDeclaration createPseudoNode(String pseudo, XmlElementNode element);

	CssStyleDeclaration createNodeWrapper(StyledElement element);

	int resolveKeywordId(int keywordId);

	void updateElement(DocumentStyle element);

	/**
	 * Each integer key maps to a whole PropertyValues set.
	 */
	Dictionary<Integer, PropertyValues> getDefaultStyles();

	boolean hasRuleFor(int tagKeyword);

	StyleView createDeclarationBlock(StyledElement element);

	FontProvider getStyleContext();

	void setClassStyle(String text);

	void setIdStyle(String text);

	void updateNodeStyle(StyledElement element);
}
