/*
 * A ShapeGroup whose direction flag is fixed at construction; Span reads it through updateCentroid
 * to choose between side-by-side and stacked items. It answers shape questions, such as whether
 * all items are of one class or form a row of single-row cells, by walking its nodes. It caches a
 * Span of its items: prepare rebuilds that span after refreshing bounds, and getChildren builds
 * one lazily if prepare never ran. The page layout stored by setLayout is read back by Span when
 * it enumerates.
 */
package com.aspose.pageconvert.layout;

import com.aspose.pageconvert.spans.Span;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.text.layout.CellGroup;
import com.aspose.text.layout.ElementNode;
import com.aspose.text.layout.ShapeGroup;
import com.aspose.text.layout.TextLayout;
import com.aspose.text.util.GeometryUtil;

/**
 * A group whose items go along one direction: side by side, in order of their left edges, when it
 * is across, and stacked from the top otherwise.
 */
public class LayoutGroup extends ShapeGroup
{
	/**
	 * Fixed for the life of the group; both updateCentroid and isFloating return it.
	 */
	private final boolean across;
	private Span children;
	private TextLayout layout;

	public LayoutGroup(boolean across)
	{
		this.across = across;
	}

	/**
	 * The direction of the items: true when they stand side by side.
	 */
	public final boolean updateCentroid()
	{
		return across;
	}

	/**
	 * True when every item is of the same kind.
	 */
	public final boolean isUniform()
	{
		// Compares runtime classes exactly, so a subclass counts as a different kind; an empty
		// group returns true.
		Class<?> kind = null;
		for (ElementNode node : (Iterable<ElementNode>) this)
		{
			if (kind == null)
				kind = node.getItem().getClass();
			else if (kind != node.getItem().getClass())
				return false;
		}
		return true;
	}

	/**
	 * True when the items are cells of one line each, side by side on one row.
	 */
	public final boolean isTabular()
	{
		// The first cell's bounds become the reference row, and each later cell must overlap it by
		// a ratio of at least 0.5; a cell with a ratio of 0.4 ends the check with false.
		RectangleF row = null;
		for (ElementNode node : (Iterable<ElementNode>) this)
		{
			CellGroup cell = node.getItem() instanceof CellGroup ? (CellGroup) node.getItem() : null;
			if (cell == null || cell.getRowCount() != 1)
				return false;
			if (row == null)
				row = cell.getBounds();
			else if (GeometryUtil.overlapRatio(cell.getBounds(), row) < 0.5f)
				return false;
		}
		// An empty group never sets a row, so it is not tabular.
		return row != null;
	}

	/**
	 * A group of items side by side floats across the flow of the page.
	 */
	public final boolean isFloating()
	{
		return across;
	}

	/**
	 * Keeps the layout of the page the group was recognized from.
	 */
	public final void setLayout(TextLayout value)
	{
		layout = value;
	}

	public final TextLayout getLayout()
	{
		return layout;
	}

	/**
	 * Drops the emptied items and measures the span of the rest.
	 */
	public final void prepare()
	{
		// Bounds are refreshed before the new Span replaces any cached one, so the span is built
		// over the items as they stand now.
		refreshBounds();
		children = new Span(this);
	}

	public final Span getChildren()
	{
		// The lazy path neither refreshes bounds nor replaces a span that already exists; only
		// prepare does both.
		if (children == null)
			children = new Span(this);
		return children;
	}

	/**
	 * The box of the first item, where writing the group goes on; the group's own box when it is
	 * empty.
	 */
	public final RectangleF getNextBounds()
	{
		return countItems() == 0 ? getBounds() : getRow(0).getLine(0).getBounds();
	}
}
