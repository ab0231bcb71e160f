/*
 * Represents a frameset element with cols and rows attributes and returns typed lists of its
 * FRAME, FRAMESET and NOFRAMES matches. Each list method copies the matches from
 * getChildrenByTagName into a new list and then disposes the iterator. A visitor sees the element
 * wrapped in visitFrameSetStart and visitFrameSetEnd around its children.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.xml.dom.ElementData;
import com.aspose.xml.dom.Document;
import com.aspose.markup.dom.StyleNode;
import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.StringHelper;

import java.util.Iterator;

public class HtmlFrameSetElement extends StyleNode {
	public HtmlFrameSetElement(ElementData elementData, Document document) {
		super(elementData, document);
	}

	public final String getCols() {
		return getAttribute("cols", StringHelper.EMPTY);
	}

	public final void setCols(String value) {
		setAttribute("cols", value);
	}

	public final String getRows() {
		return getAttribute("rows", StringHelper.EMPTY);
	}

	public final void setRows(String value) {
		setAttribute("rows", value);
	}
	
	@Override
	public void accept(HtmlVisitor visitor) {
		visitor.visitFrameSetStart(this);
		acceptChildren(visitor);
		visitor.visitFrameSetEnd(this);
	}
	
	public final IGenericList<HtmlFrameElement> getFrames() {
		IGenericList<HtmlFrameElement> elements = new List<HtmlFrameElement>();
		// The cast throws ClassCastException if a FRAME match is not an HtmlFrameElement; no
		// matches give an empty list, never null.
		Iterator iterator = getChildrenByTagName("FRAME").iterator();
		try {
			while (iterator.hasNext()) {
				elements.addItem((HtmlFrameElement) iterator.next());
			}
		} finally {
			// The finally block disposes the iterator even when a cast fails midway, but only if
			// it implements Disposable.
			if (Operators.isType(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		return elements;
	}

	final IGenericList<HtmlFrameSetElement> getFrameSets() {
		IGenericList<HtmlFrameSetElement> elements = new List<HtmlFrameSetElement>();
		Iterator iterator = getChildrenByTagName("FRAMESET").iterator();
		try {
			while (iterator.hasNext()) {
				elements.addItem((HtmlFrameSetElement) iterator.next());
			}
		} finally {
			if (Operators.isType(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		return elements;
	}

	/**
	 * NOFRAMES matches are typed only as StyleNode, since no dedicated element class is used for
	 * them here.
	 */
	final IGenericList<StyleNode> getNoFrames() {
		IGenericList<StyleNode> elements = new List<StyleNode>();
		Iterator iterator = getChildrenByTagName("NOFRAMES").iterator();
		try {
			while (iterator.hasNext()) {
				elements.addItem((StyleNode) iterator.next());
			}
		} finally {
			if (Operators.isType(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		return elements;
	}
}
