/*
 * Converts one table StyleNode into a sequence of calls on two collaborators. The nested
 * TableColumnCalculator first gathers column slots from COL elements and cell widths. Then
 * layoutTable walks the caption, the bodies and the footer in that order, making open and close
 * calls on context while renderer visits cells and their content. computeColumnWidths must run
 * before getColumnSlots is read, because the slots stay empty until it fills them. Every row's
 * cells come from getChildrenOrdered, so a table direction value of 1 reverses the cell order in
 * every row.
 */
package com.aspose.html.render.fo;

import com.aspose.css.syntax.units.LengthValue;
import com.aspose.markup.dom.StyleNode;
import com.aspose.p883e881b.p6a2feef8.html.TableNode;
import com.aspose.p883e881b.p6a2feef8.html.az;
import com.aspose.p883e881b.p6a2feef8.html.bc;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.XmlText;
import com.aspose.xml.dom.api.XmlElementNode;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.ObjectHelper;
import com.aspose.slides.ms.system.StringHelper;

class TableLayoutBuilder
{
	/**
	 * Receives the constructor's layoutHelper argument; the constructor's renderer argument goes
	 * to context, so the parameter names do not match the fields.
	 */
	private com.aspose.p883e881b.p6a2feef8.e renderer;
	private l context;
	private StyleNode element;
	private HtmlTreeRenderer parentBox;

	/**
	 * Only stores its arguments; no output happens until layoutTable is called.
	 */
	public TableLayoutBuilder(HtmlTreeRenderer parentBox, StyleNode tableElement, com.aspose.p883e881b.p6a2feef8.e layoutHelper, l renderer)
	{
		element = tableElement;
		this.renderer = layoutHelper;
		context = renderer;
		this.parentBox = parentBox;
	}

	public final void layoutTable()
	{
		// Widths are collected here so that the column loop below can read getColumnSlots.
		TableColumnCalculator columnCalculator = new TableColumnCalculator(element);
		columnCalculator.computeColumnWidths();

		// Visit the row group here when it is placed before the table.
		if ((columnCalculator.findFirstRowGroup() != null) && (columnCalculator.findFirstRowGroup().getStyle().getCaptionSide() == 0))
		{
			// Runs before try__3, so this row group's output comes before the table output.
			columnCalculator.findFirstRowGroup().accept(renderer);
		}

		FoAttributeSet tableAtts = new FoAttributeSet(parentBox);
		// Layout value 1 becomes "auto" and every other value becomes "fixed", including the value
		// 0 that the column branch below tests for.
		tableAtts.setTableLayout(element.getStyle().getTableLayout() == 1 ? "auto" : "fixed");

		// Keyword widths are left out, so only an explicit length reaches the width attribute.
		if (!element.getStyle().getWidth().isKeyword())
		{
			tableAtts.setWidth(element.getStyle().getWidth().toString());
		}

		// Opens the table output; the last if__3 call in this method is its counterpart.
		context.try__3(element, tableAtts);

		// Output column data if the width is fixed.
		if (element.getStyle().getTableLayout() == 0)
		{
			// getColumnElements returns every COL element anywhere under the table, not only those
			// under a column group.
			for (bc tableColumn : columnCalculator.getColumnElements(element))
			{
				renderer.do__15(tableColumn);
				renderer.if__10(tableColumn);
			}

			// Emit a width for each fixed column.
			for (int columnIndex = 0; columnIndex < columnCalculator.getColumnSlots().size(); columnIndex++)
			{
				// Makes one column call per slot, even for empty or non-fixed slots, so the number
				// of columns equals the number of slots; only a fixed slot with a width passes a
				// column width.
				TableColumnCalculator.ColumnSlot columnSlot = columnCalculator.getColumnSlots().get_Item(columnIndex);
				FoAttributeSet foAtts = new FoAttributeSet(parentBox);
				if ((columnSlot != null) && columnSlot.isFixed())
				{
					if (columnSlot.getWidth() != null)
					{
						foAtts.setColumnWidth(columnSlot.getWidth().toString());
					}
				}
				context.column(foAtts);
			}
		}

		if (columnCalculator.findFirstTableCaption() != null)
		{
			// Each section is wrapped as class_ … if__3, and inside it each row is wrapped as
			// try__4 … if__3.
			context.class_();

			for (StyleNode tableCell : columnCalculator.getCaptionCells())
			{
				context.try__4(tableCell);
				IGenericList<StyleNode> cellElements = columnCalculator.getChildrenOrdered(tableCell);

				// A row without StyleNode children still produces a float_().if__3() pair, so the
				// row is not left empty.
				if (cellElements.size() == 0)
				{
					context.float_().if__3();
				}
				else
				{
					for (StyleNode cellElement : cellElements)
					{
						// A cell goes to catch__2 only if the conversion to TableNode succeeds and
						// its tag is TH; every other cell goes to void__2.
						TableNode tmp = com.aspose.slides.ms.lang.Operators.do__2(cellElement, TableNode.class);
						if (tmp != null && "TH".equals(tmp.getTagName()))
						{
							renderer.catch__2(tmp);
						}
						else
						{
							renderer.void__2(cellElement);
						}

						// Node type 1 (element) goes through renderElement and node type 3 (text)
						// to visitText; other node types are skipped.
						for (XmlElementNode childNode : cellElement.getChildNodes())
						{
							if (childNode.getNodeType() == 1)
							{
								renderElement(childNode);
							}
							else if (childNode.getNodeType() == 3)
							{
								renderer.visitText((XmlText)childNode);
							}
						}

						renderer.break__2(cellElement);
					}
				}
				context.if__3();
			}

			context.if__3();
		}

		// Render table bodies.
		for (StyleNode body : columnCalculator.getTableBodies())
		{
			context.class_();

			for (StyleNode tableRow : columnCalculator.getRowCells(body))
			{
				context.try__4(tableRow);
				IGenericList<StyleNode> cellElements = columnCalculator.getChildrenOrdered(tableRow);

				if (cellElements.size() == 0)
				{
					context.float_().if__3();
				}
				else
				{
					for (StyleNode cellElement : cellElements)
					{
						// Only children with display kind 14 get the cell callbacks and the child
						// walk; any other child is visited whole between float_().new_() and a
						// double if__3.
						boolean isElement = cellElement.getStyle().getDisplay().getKind() == 14;
						if (isElement)
						{
							if ("TH".equals(cellElement.getTagName()))
							{
								renderer.catch__2(cellElement);
							}
							else
							{
								renderer.void__2(cellElement);
							}
						}
						else
						{
							context.float_().new_();
							cellElement.accept(renderer);
							context.if__3().if__3();
						}

						if (isElement)
						{
							for (XmlElementNode childNode : cellElement.getChildNodes())
							{
								if (childNode.getNodeType() == 1)
								{
									renderElement(childNode);
								}
								else if (childNode.getNodeType() == 3)
								{
									renderer.visitText((XmlText)childNode);
								}
							}

							renderer.break__2(cellElement);
						}
					}
				}
				context.if__3();
			}

			context.if__3();
		}

		// The footer is written after all bodies, whatever its position among the table's
		// children.
		if (columnCalculator.findFirstTableFooter() != null)
		{
			context.class_();

			for (StyleNode tableCell : columnCalculator.getFooterCells())
			{
				context.try__4(tableCell);
				IGenericList<StyleNode> elements = columnCalculator.getChildrenOrdered(tableCell);

				if (elements.size() == 0)
				{
					context.float_().if__3();
				}
				else
				{
					for (StyleNode cellElement : elements)
					{
						TableNode tmp = com.aspose.slides.ms.lang.Operators.do__2(cellElement, TableNode.class);
						if (tmp != null && "TH".equals(tmp.getTagName()))
						{
							renderer.catch__2(tmp);
						}
						else
						{
							renderer.void__2(cellElement);
						}

						for (XmlElementNode childNode : cellElement.getChildNodes())
						{
							if (childNode.getNodeType() == 1)
							{
								renderElement(childNode);
							}
							else if (childNode.getNodeType() == 3)
							{
								renderer.visitText((XmlText)childNode);
							}
						}

						renderer.break__2(cellElement);
					}
				}
				context.if__3();
			}

			context.if__3();
		}

		// Output end of table.
		context.if__3();

		// Visit the row group here when it is placed after the table.
		if ((columnCalculator.findFirstRowGroup() != null) && (columnCalculator.findFirstRowGroup().getStyle().getCaptionSide() == 1))
		{
			// A row group whose caption side is 1 is visited after the table is closed; any other
			// value except 0 is not visited at all.
			columnCalculator.findFirstRowGroup().accept(renderer);
		}
	}

	/**
	 * A styled element is visited. A plain element has no callbacks of its own, so its text is
	 * written and its elements are rendered in its place.
	 */
	private void renderElement(XmlElementNode node)
	{
		StyleNode styleNode = com.aspose.slides.ms.lang.Operators.as(node, StyleNode.class);
		if (styleNode != null)
		{
			styleNode.accept(renderer);
			return;
		}

		StyleNode.acceptChildren((Element)node, renderer);
	}

	/// Table column width calculator and helper class.
	private static class TableColumnCalculator
	{
		/**
		 * Holds the table's declared width, widened by computeColumnWidths; it is read only
		 * through getTableWidth.
		 */
		private StyleNode tableElement;
		private LengthValue tableWidth;
		/**
		 * Replaced by each collectColumnWidths call, so after computeColumnWidths it holds the
		 * slots of the last body.
		 */
		private IGenericList<ColumnSlot> columnSlots = new List<ColumnSlot>();

		public TableColumnCalculator(StyleNode table)
		{
			tableElement = table;
		}

		/**
		 * Returns the first child that is an az or has display kind 15; it returns null if there
		 * is none, and layoutTable checks for that.
		 */
		public final StyleNode findFirstRowGroup()
		{
			for (XmlElementNode childNode : tableElement.getChildNodes())
			{
				StyleNode elementNode = com.aspose.slides.ms.lang.Operators.do__2(childNode, StyleNode.class);
				if ((elementNode != null) && (com.aspose.slides.ms.lang.Operators.if__3(elementNode, az.class) || elementNode.getStyle().getDisplay().getKind() == 15))
				{
					return elementNode;
				}
			}

			return null;
		}

		/**
		 * Scans direct children only and returns the first with display kind 9; deeper descendants
		 * are ignored.
		 */
		public final StyleNode findFirstTableCaption()
		{
			for (XmlElementNode childNode : tableElement.getChildNodes())
			{
				StyleNode elementNode = com.aspose.slides.ms.lang.Operators.do__2(childNode, StyleNode.class);
				if ((elementNode != null) && (elementNode.getStyle().getDisplay().getKind() == 9))
				{
					return elementNode;
				}
			}

			return null;
		}

		/**
		 * Same scan as findFirstTableCaption, but it matches display kind 10.
		 */
		public final StyleNode findFirstTableFooter()
		{
			for (XmlElementNode childNode : tableElement.getChildNodes())
			{
				StyleNode elementNode = com.aspose.slides.ms.lang.Operators.do__2(childNode, StyleNode.class);
				if ((elementNode != null) && (elementNode.getStyle().getDisplay().getKind() == 10))
				{
					return elementNode;
				}
			}

			return null;
		}

		/**
		 * Collection stops at the first sibling that does not convert to a StyleNode. With
		 * direction 1, each child is inserted at index 0, so A, B, C yields C, B, A.
		 */
		public final IGenericList<StyleNode> getChildrenOrdered(StyleNode node)
		{
			IGenericList<StyleNode> elements = new List<StyleNode>();

			StyleNode child = com.aspose.slides.ms.lang.Operators.do__2(node.getFirstChild(), StyleNode.class);
			if (tableElement.getStyle().getDirection() == 1)
			{
				while (child != null)
				{
					elements.insertItem(0, child);
					child = com.aspose.slides.ms.lang.Operators.do__2(child.getNextSibling(), StyleNode.class);
				}
			}
			else
			{
				while (child != null)
				{
					elements.addItem(child);
					child = com.aspose.slides.ms.lang.Operators.do__2(child.getNextSibling(), StyleNode.class);
				}
			}

			return elements;
		}

		/**
		 * Only direct TBODY children count; without any, the table itself serves as the single
		 * body, so rows placed directly under the table are still found.
		 */
		public final IGenericList<StyleNode> getTableBodies()
		{
			IGenericList<StyleNode> bodies = new List<StyleNode>();

			for (XmlElementNode childNode : tableElement.getChildNodes())
			{
				StyleNode tmpElement = com.aspose.slides.ms.lang.Operators.do__2(childNode, StyleNode.class);
				if ((tmpElement != null) && "TBODY".equals(tmpElement.getTagName()))
				{
					bodies.addItem(tmpElement);
				}
			}

			if (bodies.size() == 0)
			{
				bodies.addItem(tableElement);
			}

			return bodies;
		}

		/**
		 * Takes rows from two levels: children of a display kind 8 child that have kind 11, and
		 * direct children that have kind 11 or a TR tag.
		 */
		public final IGenericList<StyleNode> getRowCells(StyleNode body)
		{
			IGenericList<StyleNode> rows = new List<StyleNode>();

			StyleNode cell = com.aspose.slides.ms.lang.Operators.do__2(body.getFirstChild(), StyleNode.class);

			while (cell != null)
			{
				if (cell.getStyle().getDisplay().getKind() == 8)
				{
					StyleNode row = com.aspose.slides.ms.lang.Operators.do__2(cell.getFirstChild(), StyleNode.class);
					while (row != null)
					{
						if (row.getStyle().getDisplay().getKind() == 11)
						{
							rows.addItem(row);
						}
						row = (StyleNode)row.getNextSibling();
					}
				}
				else if (cell.getStyle().getDisplay().getKind() == 11 || StringHelper.new__3(cell.getTagName(), "TR"))
				{
					rows.addItem(cell);
				}

				cell = (StyleNode)cell.getNextSibling();
			}

			return rows;
		}

		/**
		 * The group argument only switches the result between empty (null) and all COL elements of
		 * the table.
		 */
		public final IGenericList<bc> getColumnElements(StyleNode group)
		{
			IGenericList<bc> columnElems = new List<bc>();

			if (group != null)
			{
				for (XmlElementNode node : tableElement.getElementsByTagName("COL"))
				{
					columnElems.addItem((bc)node);
				}
			}

			return columnElems;
		}

		public final IGenericList<StyleNode> getCaptionCells()
		{
			IGenericList<StyleNode> cells = new List<StyleNode>();
			// Assumes a caption exists; layoutTable calls this only after findFirstTableCaption
			// returned non-null.
			StyleNode cell = com.aspose.slides.ms.lang.Operators.do__2(findFirstTableCaption().getFirstChild(), StyleNode.class);
			while (cell != null)
			{
				if (cell.getStyle().getDisplay().getKind() == 11)
				{
					cells.addItem(cell);
				}

				cell = com.aspose.slides.ms.lang.Operators.do__2(cell.getNextSibling(), StyleNode.class);
			}
			return cells;
		}

		public final IGenericList<StyleNode> getFooterCells()
		{
			IGenericList<StyleNode> cells = new List<StyleNode>();
			// Like getCaptionCells, it relies on layoutTable first checking findFirstTableFooter
			// for null.
			StyleNode cell = com.aspose.slides.ms.lang.Operators.do__2(findFirstTableFooter().getFirstChild(), StyleNode.class);
			while (cell != null)
			{
				if (cell.getStyle().getDisplay().getKind() == 11)
				{
					cells.addItem(cell);
				}

				cell = com.aspose.slides.ms.lang.Operators.do__2(cell.getNextSibling(), StyleNode.class);
			}

			return cells;
		}

		public final void computeColumnWidths()
		{
			// Starts from the declared width; a keyword width leaves tableWidth null until a
			// nonzero column sum sets it.
			if (!tableElement.getStyle().getWidth().isKeyword())
			{
				tableWidth = tableElement.getStyle().getWidth().getValue();
			}

			// Collect the column widths of each body and widen the table width to their sum.
			for (StyleNode body : getTableBodies())
			{
				collectColumnWidths(body);

				// A zero sum (no slots, or only unit 1 widths) leaves tableWidth unchanged.
				LengthValue totalWidth = computeTotalWidth();
				if (totalWidth.getNumber() != 0.0f)
				{
					tableWidth = chooseWiderWidth(totalWidth, tableWidth);
				}
			}
		}

		private void collectColumnWidths(StyleNode body)
		{
			// COL widths come first and are marked fixed, so slot i starts from the i-th COL that
			// has an explicit width.
			IGenericList<ColumnSlot> widths = new List<ColumnSlot>();

			// Get widths from the col elements.
			for (bc column : getColumnElements(body))
			{
				if (!column.getStyle().getWidth().isKeyword())
				{
					widths.addItem(new ColumnSlot(column.getStyle().getWidth().getValue(), true));
				}
			}

			for (StyleNode row : getRowCells(body))
			{
				IGenericList<StyleNode> cells = getChildrenOrdered(row);

				for (int colNr = 0; colNr < cells.size(); colNr++)
				{
					StyleNode cell = cells.get_Item(colNr);

					LengthValue width = null;

					boolean constraint = false;
					// An explicit cell width marks the slot as a constraint; a keyword width looks
					// for a declared width in the cell's descendants.
					if (cell.getStyle().getWidth().isKeyword())
					{
						// Only inspect the cell content when the table layout is not fixed
						// or the column already has a width that is not fixed.
						if ((tableElement.getStyle().getTableLayout() != 0) || ((colNr < widths.size()) && !widths.get_Item(colNr).isFixed()))
						{
							// With layout value 0, this is reached only when the column already
							// has a non-fixed slot; a new column gets a null placeholder below.
							width = findDeclaredWidth(cell);
							constraint = false;
						}
					}
					else
					{
						width = cell.getStyle().getWidth().getValue();
						constraint = true;
					}

					if (width != null)
					{
						if (colNr >= widths.size())
						{
							widths.addItem(new ColumnSlot(width, constraint));
						}
						else
						{
							// Merging keeps the wider width, and the slot is fixed if either side
							// is: existing (40, false) plus a cell of 60 with constraint gives
							// (60, true).
							widths.set_Item(colNr, new ColumnSlot(chooseWiderWidth(widths.get_Item(colNr).getWidth(), width), widths.get_Item(colNr).isFixed() || constraint));
						}
					}
					else if (colNr >= widths.size())
					{
						// A placeholder keeps the slot indexes aligned with the cell positions of
						// later rows.
						widths.addItem(new ColumnSlot(null, false));
					}
				}

				// Every row assigns the same list, so the field is already current after the first
				// row.
				this.columnSlots = widths;
			}
		}

		/**
		 * Returns the wider of two widths, and the non-null one when the other is null.
		 */
		private static LengthValue chooseWiderWidth(LengthValue first, LengthValue second)
		{
			if (first == second)
			{
				return first;
			}

			if (ObjectHelper.if__2(first, null))
			{
				return second;
			}

			if (ObjectHelper.if__2(second, null))
			{
				return first;
			}

			// Same units compare numbers directly; on a tie the second wins, so 50 against 50
			// returns second.
			if (first.getUnit() == second.getUnit())
			{
				if (first.getNumber() > second.getNumber())
				{
					return first;
				}

				return second;
			}

			// A unit 1 width loses to any width with a different unit.
			if (first.getUnit() == 1)
			{
				return second;
			}

			if (second.getUnit() == 1)
			{
				return first;
			}

			// Widths with different units are compared after the same conversion that
			// computeTotalWidth applies.
			if (com.aspose.p883e881b.p2cbca448.e.do__8(com.aspose.p883e881b.p2cbca448.e.if__4(first.toString())) > com.aspose.p883e881b.p2cbca448.e.do__8(com.aspose.p883e881b.p2cbca448.e.if__4(second.toString())))
			{
				return first;
			}

			return second;
		}

		/**
		 * Depth-first search in document order: it returns the first descendant StyleNode with a
		 * non-keyword width, or null if none has one.
		 */
		private LengthValue findDeclaredWidth(StyleNode element)
		{
			if ((element.getChildNodes() != null) && (element.getChildNodes().getLength() != 0))
			{
				for (XmlElementNode childNode : element.getChildNodes())
				{
					StyleNode elementNode = com.aspose.slides.ms.lang.Operators.do__2(childNode, StyleNode.class);
					if (elementNode != null)
					{
						if (!elementNode.getStyle().getWidth().isKeyword())
						{
							return elementNode.getStyle().getWidth().getValue();
						}

						LengthValue width = findDeclaredWidth(elementNode);
						if (width != null)
						{
							return width;
						}
					}
				}
			}
			return null;
		}

		public final LengthValue getTableWidth()
		{
			return tableWidth;
		}

		public final IGenericList<ColumnSlot> getColumnSlots()
		{
			return columnSlots;
		}

		/**
		 * Sums the converted widths of all slots that have a width and a unit other than 1; the
		 * rounded total is returned with unit 4.
		 */
		public final LengthValue computeTotalWidth()
		{
			float width = 0.0f;

			if (getColumnSlots() != null)
			{
				for (int colNr = 0; colNr < getColumnSlots().size(); colNr++)
				{
					ColumnSlot slot = getColumnSlots().get_Item(colNr);
					if ((slot != null) && (slot.getWidth() != null))
					{
						if (slot.getWidth().getUnit() != 1)
						{
							width += com.aspose.p883e881b.p2cbca448.e.do__8(com.aspose.p883e881b.p2cbca448.e.if__4(slot.getWidth().toString()));
						}
					}
				}
			}

			width = com.aspose.p883e881b.p2cbca448.e.new_(width);
			return new LengthValue(width, 4);
		}

		/// Value object for column calculations.
		public static class ColumnSlot
		{
			/**
			 * Null means no width was found for this column; layoutTable then writes the column
			 * without a width.
			 */
			private LengthValue width;
			private boolean fixed;

			public ColumnSlot(LengthValue width, boolean fixed)
			{
				setWidth(width);
				setFixed(fixed);
			}

			public final LengthValue getWidth()
			{
				return width;
			}

			public final void setWidth(LengthValue value)
			{
				width = value;
			}

			public final boolean isFixed()
			{
				return fixed;
			}

			public final void setFixed(boolean value)
			{
				fixed = value;
			}
		}
	}
}
