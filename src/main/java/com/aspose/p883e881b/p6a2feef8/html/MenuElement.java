/*
 * Models a menu element with a compact flag; visiting wraps its children in menu start and end
 * callbacks.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

public class MenuElement extends StyleNode {
	public MenuElement(ElementData elementData, Document parentDocument) {
			super(elementData, parentDocument);
	}

	public final boolean isCompact() {
		// Parsed as a typed Boolean with false as the fallback, unlike the presence check used for
		// compact on ordered lists.
		return getTypedAttribute("compact", false, Boolean.class);
	}
	public final void setCompact(boolean value) {
		setFlagAttribute("compact", value);
	}

	@Override
	public void accept(HtmlVisitor visitor) {
		visitor.visitMenuStart(this);
		acceptChildren(visitor);
		visitor.visitMenuEnd(this);
	}

}
