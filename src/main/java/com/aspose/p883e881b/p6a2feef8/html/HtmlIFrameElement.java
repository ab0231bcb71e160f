/*
 * Represents an inline frame element whose string attributes, including align, height and width,
 * map to accessor pairs with an empty-string fallback. getContentDocument resolves src against the
 * owner's base URI, then loads and decodes it through the owner's context and caches the parsed
 * HtmlDocument on the element. A visitor sees it through one visitIFrame call; its children and
 * any loaded document are not traversed.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.css.RequestUri;
import com.aspose.css.ResourceResponse;
import com.aspose.xml.dom.ElementData;
import com.aspose.xml.dom.HtmlParser;
import com.aspose.xml.dom.Document;
import com.aspose.markup.dom.StyleNode;
import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.paths.UriHelper;

public class HtmlIFrameElement extends StyleNode {
	public HtmlIFrameElement(ElementData elementData, Document document) {
		super(elementData, document);
	}

	public final String getAlign() {
		return getAttribute("align", StringHelper.EMPTY);
	}

	public final void setAlign(String value) {
		setAttribute("align", value);
	}

	public final String getFrameBorder() {
		return getAttribute("frameborder", StringHelper.EMPTY);
	}

	public final void setFrameBorder(String value) {
		setAttribute("frameborder", value);
	}

	public final String getHeight() {
		return getAttribute("height", StringHelper.EMPTY);
	}

	public final void setHeight(String value) {
		setAttribute("height", value);
	}

	public final String getLongDesc() {
		return getAttribute("longdesc", StringHelper.EMPTY);
	}

	public final void setLongDesc(String value) {
		setAttribute("longdesc", value);
	}

	public final String getMarginHeight() {
		return getAttribute("marginheight", StringHelper.EMPTY);
	}

	public final void setMarginHeight(String value) {
		setAttribute("marginheight", value);
	}

	public final String getMarginWidth() {
		return getAttribute("marginwidth", StringHelper.EMPTY);
	}

	public final void setMarginWidth(String value) {
		setAttribute("marginwidth", value);
	}

	public final String getName() {
		return getAttribute("name", StringHelper.EMPTY);
	}

	public final void setName(String value) {
		setAttribute("name", value);
	}

	public final String getScrolling() {
		return getAttribute("scrolling", StringHelper.EMPTY);
	}

	public final void setScrolling(String value) {
		setAttribute("scrolling", value);
	}

	public final String getSrc() {
		return getAttribute("src", StringHelper.EMPTY);
	}

	public final void setSrc(String value) {
		setAttribute("src", value);
	}

	public final String getWidth() {
		return getAttribute("width", StringHelper.EMPTY);
	}

	public final void setWidth(String value) {
		setAttribute("width", value);
	}

	// Loads and parses the document named by src on first access.
	public final HtmlDocument getContentDocument() {
		if (contentDocument == null) {
			// A null or empty src returns null before any URI is built, leaving the cache empty.
			if (StringHelper.isNullOrEmpty(getSrc())) {
				return null;
			}

			// The loader receives the combined URI, not the raw src, wrapped in a RequestUri.
			String baseUri = UriHelper.combine(getOwnerDocument().getContext().getLocation().getBaseUri(), getSrc());
			ResourceResponse response = getOwnerDocument().getContext().getResourceLoader().load(this, new RequestUri(baseUri));
			// Failures are not cached: an error or missing content returns null, so each later
			// call repeats the request.
			if (response.getError() != null || response.getContent() == null) {
				return null;
			}

			String content = getOwnerDocument().getContext().getDecoder().decodeText(response.getContent());
			// The parser gets the owner's location rather than the combined URI, so the parsed
			// document shares the parent's location along with its loader and options.
			contentDocument = Operators.asType(new HtmlParser(getOwnerDocument().getContext().getResourceLoader(), getOwnerDocument().getContext().getLocation(), getOwnerDocument().getContext().getOptions()).parse(content), HtmlDocument.class);
		}

		return contentDocument;
	}
	
	/**
	 * Assigning a document here bypasses loading entirely; assigning null makes the next get
	 * reload from src.
	 */
	public final void setContentDocument(HtmlDocument value) {
		contentDocument = value;
	}
	/**
	 * Holds the loaded or assigned document and stays null until a load succeeds or a document is
	 * set.
	 */
	private HtmlDocument contentDocument;
	
	@Override
	public void accept(HtmlVisitor visitor) {
		visitor.visitIFrame(this);
	}
}
