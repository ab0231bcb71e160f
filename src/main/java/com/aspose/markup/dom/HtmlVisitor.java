/*
 * Declares every callback a walk over StyleNode trees makes, each handed the node or text it has
 * reached. In the default walk a node brings visitStartTag, then its children, then visitEndTag,
 * and each text child brings visitText, so callbacks arrive in document order.
 */
package com.aspose.markup.dom;

import com.aspose.xml.dom.XmlText;

/**
 * Callbacks of the walk over HTML and SVG element trees (StyleNode.accept).
 */
public interface HtmlVisitor {
	void visitStart(StyleNode node);

	void visitEnd(StyleNode node);

	/**
	 * StyleNode.accept calls this before any of the node's children and visitEndTag after the last
	 * of them.
	 */
	void visitStartTag(StyleNode node);

	void visitEndTag(StyleNode node);

	/**
	 * Called by StyleNode.acceptChildren for each XmlText child, including the children of plain
	 * elements walked through in their parent's place.
	 */
	void visitText(XmlText text);

	void visitEmptyStartTag(StyleNode node);

	void visitEmptyEndTag(StyleNode node);

	void visitHtmlStart(StyleNode node);

	void visitHtmlEnd(StyleNode node);

	void visitAlignedStart(StyleNode node);

	void visitAlignedEnd(StyleNode node);

	void visitFormStart(StyleNode node);

	void visitFormEnd(StyleNode node);

	void visitFrameSetStart(StyleNode node);

	void visitFrameSetEnd(StyleNode node);

	void visitFrame(StyleNode node);

	void visitIFrame(StyleNode node);

	void visitHr(StyleNode node);

	void visitImage(StyleNode node);

	void visitLabelStart(StyleNode node);

	void visitLabelEnd(StyleNode node);

	void visitMenuStart(StyleNode node);

	void visitMenuEnd(StyleNode node);

	/**
	 * Returns true when the visitor handled the object itself, so its children are not visited.
	 */
	boolean visitObject(StyleNode node);

	void visitObjectEnd(StyleNode node);

	void visitOrderedList(StyleNode node);

	void visitOrderedListEnd(StyleNode node);

	void visitNestedOrderedList(StyleNode node);

	void visitNestedOrderedListEnd(StyleNode node);

	void visitTextInput(StyleNode node);

	void visitPasswordInput(StyleNode node);

	void visitCheckbox(StyleNode node);

	void visitRadioInput(StyleNode node);

	void visitButtonInput(StyleNode node);

	void visitColorInput(StyleNode node);

	void visitDateInput(StyleNode node);

	void visitDateTimeInput(StyleNode node);

	void visitDateTimeLocalInput(StyleNode node);

	void visitEmailInput(StyleNode node);

	void visitMonthInput(StyleNode node);

	void visitNumberInput(StyleNode node);

	void visitRangeInput(StyleNode node);

	void visitSearchInput(StyleNode node);

	void visitTelInput(StyleNode node);

	void visitTimeInput(StyleNode node);

	void visitUrlInput(StyleNode node);

	void visitWeekInput(StyleNode node);

	void visitSvg(StyleNode node);

	void enterGroup(StyleNode node);

	void exitGroup(StyleNode node);

	void visitEmbed(StyleNode node);

	void visitSource(StyleNode node);
}
