package com.aspose.html.render.fo;

import com.aspose.p6a2feef8.pa5e0ff62.pa2137a2a.ac;
import com.aspose.p883e881b.p6a2feef8.c;
import com.aspose.p883e881b.p6a2feef8.html.az;
import com.aspose.p883e881b.p6a2feef8.html.bb;
import com.aspose.p883e881b.p6a2feef8.html.bc;
import com.aspose.xml.dom.ab;
import com.aspose.xml.dom.ai;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.ObjectHelper;
import com.aspose.slides.ms.system.StringHelper;

/**
 * Builds table output from a table element, in this order: a leading row group, the table's
 * attributes, fixed columns, the caption rows, each body, the footer rows, the table close, then a
 * trailing row group.
 */
class TableLayoutBuilder
{
	private com.aspose.p883e881b.p6a2feef8.e renderer;
	private l context;
	private c element;
	private h parentBox;

	/**
	 * The argument named layoutHelper is stored in the renderer field, and the one named renderer
	 * is stored in context.
	 */
	public TableLayoutBuilder(h parentBox, c tableElement, com.aspose.p883e881b.p6a2feef8.e layoutHelper, l renderer)
	{
		element = tableElement;
		this.renderer = layoutHelper;
		context = renderer;
		this.parentBox = parentBox;
	}

	public final void layoutTable()
	{
		TableColumnCalculator columnCalculator = new TableColumnCalculator(element);
		// Column widths must be computed first, because the column slots read below come from this
		// pass.
		columnCalculator.computeColumnWidths();

		// Visit the row group here when it is placed before the table.
		if ((columnCalculator.findFirstRowGroup() != null) && (columnCalculator.findFirstRowGroup().switch_().native_() == 0))
		{
			columnCalculator.findFirstRowGroup().do__25(renderer);
		}

		i tableAtts = new i(parentBox);
		// Only am() == 1 gives "auto". Every other value gives "fixed", but column data is emitted
		// only for 0.
		tableAtts.dd(element.switch_().am() == 1 ? "auto" : "fixed");

		if (!element.switch_().aP().else_())
		{
			tableAtts.dD(element.switch_().aP().toString());
		}

		// This opening is closed by the final context.if__3() after the footer.
		context.try__3(element, tableAtts);

		// Output column data if the width is fixed.
		if (element.switch_().am() == 0)
		{
			for (bc tableColumn : columnCalculator.getColumnElements(element))
			{
				renderer.do__15(tableColumn);
				renderer.if__10(tableColumn);
			}

			// Emit a width for each fixed column.
			for (int columnIndex = 0; columnIndex < columnCalculator.getColumnSlots().size(); columnIndex++)
			{
				TableColumnCalculator.ColumnSlot columnSlot = columnCalculator.getColumnSlots().get_Item(columnIndex);
				i foAtts = new i(parentBox);
				if ((columnSlot != null) && columnSlot.isFixed())
				{
					if (columnSlot.getWidth() != null)
					{
						foAtts.M(columnSlot.getWidth().toString());
					}
				}
			}
		}

		if (columnCalculator.findFirstTableCaption() != null)
		{
			// Each class_() here and for bodies and the footer is closed by the matching
			// context.if__3() after its row loop, and each try__4 by the if__3 after its cells.
			context.class_();

			for (c tableCell : columnCalculator.getCaptionCells())
			{
				context.try__4(tableCell);
				IGenericList<c> cellElements = columnCalculator.getChildrenOrdered(tableCell);

				if (cellElements.size() == 0)
				{
					context.float_().if__3();
				}
				else
				{
					for (c cellElement : cellElements)
					{
						// Only a bb whose tag is "TH" goes to catch__2. Any other cell, including
						// one that is not a bb, goes to void__2.
						bb tmp = com.aspose.slides.ms.lang.Operators.do__2(cellElement, bb.class);
						if (tmp != null && "TH".equals(tmp.new__2()))
						{
							renderer.catch__2(tmp);
						}
						else
						{
							renderer.void__2(cellElement);
						}

						for (ab childNode : cellElement.extends_())
						{
							// Element children (node type 1) are visited recursively and text
							// nodes (type 3) are written. All other node types are skipped.
							if (childNode.long_() == 1)
							{
								((c)childNode).do__25(renderer);
							}
							else if (childNode.long_() == 3)
							{
								renderer.do__11((ai)childNode);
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
		for (c body : columnCalculator.getTableBodies())
		{
			context.class_();

			for (c tableRow : columnCalculator.getRowCells(body))
			{
				context.try__4(tableRow);
				IGenericList<c> cellElements = columnCalculator.getChildrenOrdered(tableRow);

				if (cellElements.size() == 0)
				{
					context.float_().if__3();
				}
				else
				{
					for (c cellElement : cellElements)
					{
						// Only children of kind 14 are written as cells. Any other child is
						// visited between float_().new_() and a double if__3(), which must stay
						// paired.
						boolean isElement = cellElement.switch_().interface_().else_() == 14;
						if (isElement)
						{
							if ("TH".equals(cellElement.new__2()))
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
							cellElement.do__25(renderer);
							context.if__3().if__3();
						}

						if (isElement)
						{
							for (ab childNode : cellElement.extends_())
							{
								if (childNode.long_() == 1)
								{
									((c)childNode).do__25(renderer);
								}
								else if (childNode.long_() == 3)
								{
									renderer.do__11((ai)childNode);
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

		if (columnCalculator.findFirstTableFooter() != null)
		{
			context.class_();

			for (c tableCell : columnCalculator.getFooterCells())
			{
				context.try__4(tableCell);
				IGenericList<c> elements = columnCalculator.getChildrenOrdered(tableCell);

				if (elements.size() == 0)
				{
					context.float_().if__3();
				}
				else
				{
					for (c cellElement : elements)
					{
						bb tmp = com.aspose.slides.ms.lang.Operators.do__2(cellElement, bb.class);
						if (tmp != null && "TH".equals(tmp.new__2()))
						{
							renderer.catch__2(tmp);
						}
						else
						{
							renderer.void__2(cellElement);
						}

						for (ab childNode : cellElement.extends_())
						{
							if (childNode.long_() == 1)
							{
								((c)childNode).do__25(renderer);
							}
							else if (childNode.long_() == 3)
							{
								renderer.do__11((ai)childNode);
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
		if ((columnCalculator.findFirstRowGroup() != null) && (columnCalculator.findFirstRowGroup().switch_().native_() == 1))
		{
			columnCalculator.findFirstRowGroup().do__25(renderer);
		}
	}

	/// Table column width calculator and helper class.
	private static class TableColumnCalculator
	{
		private c tableElement;
		private ac tableWidth;
		private IGenericList<ColumnSlot> columnSlots = new List<ColumnSlot>();

		public TableColumnCalculator(c table)
		{
			tableElement = table;
		}

		/**
		 * Returns the first child element that is an az or has kind 15, or null when there is
		 * none.
		 */
		public final c findFirstRowGroup()
		{
			for (ab childNode : tableElement.extends_())
			{
				c elementNode = com.aspose.slides.ms.lang.Operators.do__2(childNode, c.class);
				if ((elementNode != null) && (com.aspose.slides.ms.lang.Operators.if__3(elementNode, az.class) || elementNode.switch_().interface_().else_() == 15))
				{
					return elementNode;
				}
			}

			return null;
		}

		public final c findFirstTableCaption()
		{
			for (ab childNode : tableElement.extends_())
			{
				c elementNode = com.aspose.slides.ms.lang.Operators.do__2(childNode, c.class);
				if ((elementNode != null) && (elementNode.switch_().interface_().else_() == 9))
				{
					return elementNode;
				}
			}

			return null;
		}

		public final c findFirstTableFooter()
		{
			for (ab childNode : tableElement.extends_())
			{
				c elementNode = com.aspose.slides.ms.lang.Operators.do__2(childNode, c.class);
				if ((elementNode != null) && (elementNode.switch_().interface_().else_() == 10))
				{
					return elementNode;
				}
			}

			return null;
		}

		public final IGenericList<c> getChildrenOrdered(c node)
		{
			IGenericList<c> elements = new List<c>();

			c child = com.aspose.slides.ms.lang.Operators.do__2(node.const__2(), c.class);
			// When volatile_() == 1, children come out reversed: A, B, C gives C, B, A.
			if (tableElement.switch_().volatile_() == 1)
			{
				while (child != null)
				{
					elements.insertItem(0, child);
					child = com.aspose.slides.ms.lang.Operators.do__2(child.short__2(), c.class);
				}
			}
			else
			{
				while (child != null)
				{
					elements.addItem(child);
					child = com.aspose.slides.ms.lang.Operators.do__2(child.short__2(), c.class);
				}
			}

			return elements;
		}

		public final IGenericList<c> getTableBodies()
		{
			IGenericList<c> bodies = new List<c>();

			for (ab childNode : tableElement.extends_())
			{
				c tmpElement = com.aspose.slides.ms.lang.Operators.do__2(childNode, c.class);
				if ((tmpElement != null) && "TBODY".equals(tmpElement.new__2()))
				{
					bodies.addItem(tmpElement);
				}
			}

			// With no TBODY child, the table itself acts as the only body, so rows placed directly
			// under it are still found.
			if (bodies.size() == 0)
			{
				bodies.addItem(tableElement);
			}

			return bodies;
		}

		public final IGenericList<c> getRowCells(c body)
		{
			IGenericList<c> rows = new List<c>();

			c cell = com.aspose.slides.ms.lang.Operators.do__2(body.const__2(), c.class);

			while (cell != null)
			{
				// A kind 8 child is searched one level down for kind 11 rows. A kind 11 or "TR"
				// child is taken as a row itself.
				if (cell.switch_().interface_().else_() == 8)
				{
					c row = com.aspose.slides.ms.lang.Operators.do__2(cell.const__2(), c.class);
					while (row != null)
					{
						if (row.switch_().interface_().else_() == 11)
						{
							rows.addItem(row);
						}
						row = (c)row.short__2();
					}
				}
				else if (cell.switch_().interface_().else_() == 11 || StringHelper.new__3(cell.new__2(), "TR"))
				{
					rows.addItem(cell);
				}

				cell = (c)cell.short__2();
			}

			return rows;
		}

		public final IGenericList<bc> getColumnElements(c group)
		{
			IGenericList<bc> columnElems = new List<bc>();

			// A null group yields an empty list.
			if (group != null)
			{
				for (bc node : tableElement.case__3("COL"))
				{
					columnElems.addItem(node);
				}
			}

			return columnElems;
		}

		public final IGenericList<c> getCaptionCells()
		{
			IGenericList<c> cells = new List<c>();
			// Requires a caption to exist. It is called only after findFirstTableCaption()
			// returned non-null.
			c cell = com.aspose.slides.ms.lang.Operators.do__2(findFirstTableCaption().const__2(), c.class);
			while (cell != null)
			{
				if (cell.switch_().interface_().else_() == 11)
				{
					cells.addItem(cell);
				}

				cell = com.aspose.slides.ms.lang.Operators.do__2(cell.short__2(), c.class);
			}
			return cells;
		}

		public final IGenericList<c> getFooterCells()
		{
			IGenericList<c> cells = new List<c>();
			// Requires a footer to exist. It is called only after findFirstTableFooter() returned
			// non-null.
			c cell = com.aspose.slides.ms.lang.Operators.do__2(findFirstTableFooter().const__2(), c.class);
			while (cell != null)
			{
				if (cell.switch_().interface_().else_() == 11)
				{
					cells.addItem(cell);
				}

				cell = com.aspose.slides.ms.lang.Operators.do__2(cell.short__2(), c.class);
			}

			return cells;
		}

		public final void computeColumnWidths()
		{
			if (!tableElement.switch_().aP().else_())
			{
				tableWidth = tableElement.switch_().aP().goto_();
			}

			// Collect the column widths of each body and widen the table width to their sum.
			for (c body : getTableBodies())
			{
				collectColumnWidths(body);

				ac totalWidth = computeTotalWidth();
				// A zero sum leaves the declared table width in place.
				if (totalWidth.if__2() != 0.0f)
				{
					tableWidth = chooseWiderWidth(totalWidth, tableWidth);
				}
			}
		}

		private void collectColumnWidths(c body)
		{
			// Each body starts from an empty list, so after computeColumnWidths the slots reflect
			// the last body collected.
			IGenericList<ColumnSlot> widths = new List<ColumnSlot>();

			// Get widths from the col elements.
			for (bc column : getColumnElements(body))
			{
				if (!column.switch_().aP().else_())
				{
					widths.addItem(new ColumnSlot(column.switch_().aP().goto_(), true));
				}
			}

			for (c row : getRowCells(body))
			{
				IGenericList<c> cells = getChildrenOrdered(row);

				for (int colNr = 0; colNr < cells.size(); colNr++)
				{
					c cell = cells.get_Item(colNr);

					ac width = null;

					boolean constraint = false;
					// A width declared on the cell marks the column as fixed. A width found in its
					// content does not.
					if (cell.switch_().aP().else_())
					{
						// Only inspect the cell content when the table layout is not fixed
						// or the column already has a width that is not fixed.
						if ((tableElement.switch_().am() != 0) || ((colNr < widths.size()) && !widths.get_Item(colNr).isFixed()))
						{
							width = findDeclaredWidth(cell);
							constraint = false;
						}
					}
					else
					{
						width = cell.switch_().aP().goto_();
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
							// The wider width wins, and fixed stays set once any source declared
							// it.
							widths.set_Item(colNr, new ColumnSlot(chooseWiderWidth(widths.get_Item(colNr).getWidth(), width), widths.get_Item(colNr).isFixed() || constraint));
						}
					}
				}

				this.columnSlots = widths;
			}
		}

		private static ac chooseWiderWidth(ac first, ac second)
		{
			// The same reference, including both being null, is returned as is. If only one side
			// is null, the other side is returned.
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

			// With equal unit codes the larger value wins, and a tie returns second.
			if (first.do__2() == second.do__2())
			{
				if (first.if__2() > second.if__2())
				{
					return first;
				}

				return second;
			}

			// A unit code of 1 loses to any other unit code.
			if (first.do__2() == 1)
			{
				return second;
			}

			if (second.do__2() == 1)
			{
				return first;
			}

			// Mixed units are compared after converting both string forms with the same helper.
			if (com.aspose.p883e881b.p2cbca448.e.do__8(com.aspose.p883e881b.p2cbca448.e.if__4(first.toString())) > com.aspose.p883e881b.p2cbca448.e.do__8(com.aspose.p883e881b.p2cbca448.e.if__4(second.toString())))
			{
				return first;
			}

			return second;
		}

		private ac findDeclaredWidth(c element)
		{
			// Depth-first search: the first descendant element, in document order, that declares a
			// width supplies it.
			if ((element.extends_() != null) && (element.extends_().do__2() != 0))
			{
				for (ab childNode : element.extends_())
				{
					c elementNode = com.aspose.slides.ms.lang.Operators.do__2(childNode, c.class);
					if (elementNode != null)
					{
						if (!elementNode.switch_().aP().else_())
						{
							return elementNode.switch_().aP().goto_();
						}

						ac width = findDeclaredWidth(elementNode);
						if (width != null)
						{
							return width;
						}
					}
				}
			}
			return null;
		}

		public final ac getTableWidth()
		{
			return tableWidth;
		}

		public final IGenericList<ColumnSlot> getColumnSlots()
		{
			return columnSlots;
		}

		public final ac computeTotalWidth()
		{
			float width = 0.0f;

			if (getColumnSlots() != null)
			{
				for (int colNr = 0; colNr < getColumnSlots().size(); colNr++)
				{
					ColumnSlot slot = getColumnSlots().get_Item(colNr);
					if ((slot != null) && (slot.getWidth() != null))
					{
						// Slots with unit code 1 are left out of the sum. For example, 100 and 50
						// plus one code-1 slot sum to 150.
						if (slot.getWidth().do__2() != 1)
						{
							width += com.aspose.p883e881b.p2cbca448.e.do__8(com.aspose.p883e881b.p2cbca448.e.if__4(slot.getWidth().toString()));
						}
					}
				}
			}

			width = com.aspose.p883e881b.p2cbca448.e.new_(width);
			// The result always carries unit code 4.
			return new ac(width, 4);
		}

		/// Value object for column calculations.
		public static class ColumnSlot
		{
			private ac width;
			private boolean fixed;

			public ColumnSlot(ac width, boolean fixed)
			{
				setWidth(width);
				setFixed(fixed);
			}

			public final ac getWidth()
			{
				return width;
			}

			public final void setWidth(ac value)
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
