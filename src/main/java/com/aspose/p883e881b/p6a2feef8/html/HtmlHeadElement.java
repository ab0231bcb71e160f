package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.xml.dom.ElementData;
import com.aspose.engine.markup.MarkupDocument;
import com.aspose.engine.style.StyleNode;
import com.aspose.engine.style.StyleVisitor;
import com.aspose.slides.ms.system.StringHelper;

public class HtmlHeadElement extends StyleNode {
	public HtmlHeadElement(ElementData elementData, MarkupDocument document) {
		super(elementData, document);
	}

	public final String getProfile() {
		return getAttribute("profile", StringHelper.EMPTY);
	}

	public final void setProfile(String value) {
		setAttribute("profile", value);
	}
	
	@Override
	public void accept(StyleVisitor visitor) {
		// The head itself gets no start or end call; only its children are visited.
		acceptChildren(visitor);
	}
}
