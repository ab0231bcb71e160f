/*
 * Walks a table's HTML tree and drives the FO writer. Every start callback opens one FO element
 * through start, and the matching end callback closes it with if__3, which keeps the writer's
 * nesting balanced. A cell opens two levels, the table-cell and its block, and its end closes
 * both. Callbacks with empty bodies write nothing and close nothing, so they need no matching end.
 */
package com.aspose.p883e881b.p6a2feef8;

import com.aspose.html.render.fo.l;
import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;
import com.aspose.xml.dom.XmlText;

/**
 * Renders the elements of a table into an XSL-FO writer: cells as table cells holding a block,
 * their text, and each element inside them as a block or an inline by its display. Frames, images,
 * form controls and embedded content have no FO of their own here and are passed over.
 */
public class e implements HtmlVisitor {
	/**
	 * The one writer shared by all callbacks; it holds the chain of open elements.
	 */
	private final l writer;

	public e(l writer) {
		this.writer = writer;
	}

	/**
	 * Start of a column. A column's FO is the table-column that the table writes from its widths,
	 * so nothing is written here.
	 */
	public void do__15(StyleNode column) {
	}

	/**
	 * End of a column.
	 */
	public void if__10(StyleNode column) {
	}

	/**
	 * Start of a header cell.
	 */
	public void catch__2(StyleNode cell) {
		// Header cells produce the same output as plain cells.
		void__2(cell);
	}

	/**
	 * Start of a cell: the cell and the block that holds its content.
	 */
	public void void__2(StyleNode cell) {
		// new_ is called on what open returns. Both levels opened here are closed together by
		// break__2.
		writer.open("table-cell", cell).new_();
	}

	/**
	 * End of a cell.
	 */
	public void break__2(StyleNode cell) {
		// Two closes, one for each level opened by void__2. A cell's end must therefore follow its
		// start, with the content in between balanced.
		writer.if__3().if__3();
	}

	@Override
	public void visitText(XmlText text) {
		// Text goes into whatever element is open at that moment.
		writer.text(text.getValue());
	}

	/**
	 * Block-level elements (block, list item, table) open a block; any other opens an inline.
	 */
	private void start(StyleNode node) {
		// The display's kind code decides the element. The three codes tested give a block, and
		// every other code, including unknown ones, gives an inline.
		int display = node.getStyle().getDisplay().getKind();
		writer.open(display == 1 || display == 2 || display == 6 ? "block" : "inline", node);
	}

	@Override
	public void visitStart(StyleNode node) {
		start(node);
	}

	@Override
	public void visitEnd(StyleNode node) {
		// Closes the element that start opened for this node; each end callback below does the
		// same.
		writer.if__3();
	}

	@Override
	public void visitStartTag(StyleNode node) {
		start(node);
	}

	@Override
	public void visitEndTag(StyleNode node) {
		writer.if__3();
	}

	@Override
	public void visitEmptyStartTag(StyleNode node) {
		start(node);
	}

	@Override
	public void visitEmptyEndTag(StyleNode node) {
		writer.if__3();
	}

	@Override
	public void visitHtmlStart(StyleNode node) {
		start(node);
	}

	@Override
	public void visitHtmlEnd(StyleNode node) {
		writer.if__3();
	}

	@Override
	public void visitAlignedStart(StyleNode node) {
		start(node);
	}

	@Override
	public void visitAlignedEnd(StyleNode node) {
		writer.if__3();
	}

	@Override
	public void visitFormStart(StyleNode node) {
		start(node);
	}

	@Override
	public void visitFormEnd(StyleNode node) {
		writer.if__3();
	}

	@Override
	public void visitFrameSetStart(StyleNode node) {
		start(node);
	}

	@Override
	public void visitFrameSetEnd(StyleNode node) {
		writer.if__3();
	}

	/**
	 * Like the other empty callbacks, this writes no FO and leaves the writer's open element
	 * unchanged.
	 */
	@Override
	public void visitFrame(StyleNode node) {
	}

	@Override
	public void visitIFrame(StyleNode node) {
	}

	@Override
	public void visitHr(StyleNode node) {
	}

	@Override
	public void visitImage(StyleNode node) {
	}

	@Override
	public void visitLabelStart(StyleNode node) {
		start(node);
	}

	@Override
	public void visitLabelEnd(StyleNode node) {
		writer.if__3();
	}

	@Override
	public void visitMenuStart(StyleNode node) {
		start(node);
	}

	@Override
	public void visitMenuEnd(StyleNode node) {
		writer.if__3();
	}

	@Override
	public boolean visitObject(StyleNode node) {
		// Opens an element like the other starts; visitObjectEnd closes it.
		start(node);
		return false;
	}

	@Override
	public void visitObjectEnd(StyleNode node) {
		writer.if__3();
	}

	@Override
	public void visitOrderedList(StyleNode node) {
		start(node);
	}

	@Override
	public void visitOrderedListEnd(StyleNode node) {
		writer.if__3();
	}

	@Override
	public void visitNestedOrderedList(StyleNode node) {
		start(node);
	}

	@Override
	public void visitNestedOrderedListEnd(StyleNode node) {
		writer.if__3();
	}

	@Override
	public void visitTextInput(StyleNode node) {
	}

	@Override
	public void visitPasswordInput(StyleNode node) {
	}

	@Override
	public void visitCheckbox(StyleNode node) {
	}

	@Override
	public void visitRadioInput(StyleNode node) {
	}

	@Override
	public void visitButtonInput(StyleNode node) {
	}

	@Override
	public void visitColorInput(StyleNode node) {
	}

	@Override
	public void visitDateInput(StyleNode node) {
	}

	@Override
	public void visitDateTimeInput(StyleNode node) {
	}

	@Override
	public void visitDateTimeLocalInput(StyleNode node) {
	}

	@Override
	public void visitEmailInput(StyleNode node) {
	}

	@Override
	public void visitMonthInput(StyleNode node) {
	}

	@Override
	public void visitNumberInput(StyleNode node) {
	}

	@Override
	public void visitRangeInput(StyleNode node) {
	}

	@Override
	public void visitSearchInput(StyleNode node) {
	}

	@Override
	public void visitTelInput(StyleNode node) {
	}

	@Override
	public void visitTimeInput(StyleNode node) {
	}

	@Override
	public void visitUrlInput(StyleNode node) {
	}

	@Override
	public void visitWeekInput(StyleNode node) {
	}

	@Override
	public void visitSvg(StyleNode node) {
	}

	@Override
	public void enterGroup(StyleNode node) {
		start(node);
	}

	@Override
	public void exitGroup(StyleNode node) {
		writer.if__3();
	}

	@Override
	public void visitEmbed(StyleNode node) {
	}

	@Override
	public void visitSource(StyleNode node) {
	}
}
