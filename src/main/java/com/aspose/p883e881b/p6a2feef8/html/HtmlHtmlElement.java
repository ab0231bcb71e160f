/*
 * Represents the root html element. Its visit does not walk its own children: it wraps the BASE
 * elements and then one of the document's body or frameset between visitHtmlStart and
 * visitHtmlEnd.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.xml.dom.ElementData;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.api.XmlElementNode;
import com.aspose.markup.dom.StyleNode;
import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.slides.ms.system.StringHelper;

public class HtmlHtmlElement extends StyleNode {
	public HtmlHtmlElement(ElementData elementData, Document document) {
		super(elementData, document);
	}

	public final String getVersion() {
		return getAttribute("version", StringHelper.EMPTY);
	}

	public final void setVersion(String value) {
		setAttribute("version", value);
	}
	
	@Override
	public void accept(HtmlVisitor visitor) {
		visitor.visitHtmlStart(this);
		
		HtmlDocument document = (HtmlDocument) getOwnerDocument();
		// Each BASE match must be a BaseElement, or the cast throws before the body is reached.
		for (XmlElementNode node : getElementsByTagName("BASE")) {
			((BaseElement) node).accept(visitor);
		}
		
		// The body wins when both exist; with neither, only the BASE elements are visited between
		// start and end.
		if (document.getBody() != null) {
			document.getBody().accept(visitor);
		}
		else if (document.getFrameset() != null)
		{
			document.getFrameset().accept(visitor);
		}
		
		visitor.visitHtmlEnd(this);
	}
}
