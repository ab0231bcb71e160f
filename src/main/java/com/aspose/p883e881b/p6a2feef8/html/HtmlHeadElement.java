/*
 * Represents a head element that exposes the profile attribute; when visited it emits no start or
 * end callback of its own and only passes the visitor to its children.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.xml.dom.ElementData;
import com.aspose.xml.dom.Document;
import com.aspose.markup.dom.StyleNode;
import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.slides.ms.system.StringHelper;

public class HtmlHeadElement extends StyleNode {
	public HtmlHeadElement(ElementData elementData, Document document) {
		super(elementData, document);
	}

	public final String getProfile() {
		return getAttribute("profile", StringHelper.EMPTY);
	}

	public final void setProfile(String value) {
		setAttribute("profile", value);
	}
	
	@Override
	public void accept(HtmlVisitor visitor) {
		acceptChildren(visitor);
	}
}
