/*
 * Subclasses supply the content's elements (do__5), the code that builds their areas (do__4) and
 * the display-align. do__11 must run first: it fetches the elements, measures their total height
 * and records the break indexes in int__3, which this_, void_ and break_ then read. long_
 * afterwards builds every element into the owner's area, whatever the breaks.
 */
package com.aspose.p7cce53cf.p43baa676;

import com.aspose.fo.LayoutItem;
import com.aspose.fo.traits.SpaceRange;
import com.aspose.p7cce53cf.layout.LayoutContext;
import com.aspose.p7cce53cf.layout.LayoutElement;
import com.aspose.p7cce53cf.layout.LayoutManager;
import com.aspose.p7cce53cf.layout.PositionIterator;
import com.aspose.slides.Collections.Generic.List;

/**
 * Lays out the block content of a layout in a height of its own: it takes the content's element
 * list, finds where the content breaks into parts no higher than the height (one part when the
 * height is automatic), and adds the areas of all of it to the layout's area.
 */
public abstract class c
{
	/**
	 * The parts of the content: the index of the element each part ends at.
	 */
	protected static class a
	{
		private final List<Integer> breaks = new List<Integer>();
		
		public List<Integer> break_()
		{
			return breaks;
		}
	}
	
	protected final a int__3 = new a();
	
	private LayoutManager owner;
	
	private SpaceRange width;
	
	private List<LayoutItem> elements;
	
	private int height;
	
	private int available;
	
	public c(LayoutManager owner, SpaceRange width)
	{
		this.owner = owner;
		this.width = width;
	}
	
	protected LayoutManager for_()
	{
		return owner;
	}
	
	/**
	 * The context the content is laid out in: as wide as the optimum width.
	 */
	protected LayoutContext goto_()
	{
		LayoutContext context = new LayoutContext(0);
		context.setReferenceWidth(width.getOpt());
		return context;
	}
	
	protected abstract List<LayoutItem> do__5(LayoutContext context, int alignment);
	
	protected abstract <T> void do__4(PositionIterator<T> positions, LayoutContext context);
	
	/**
	 * The display-align of the content.
	 */
	protected abstract int do__3();
	
	/**
	 * True when the content does not fit the height.
	 */
	public boolean this_()
	{
		return int__3.break_().size() > 1;
	}
	
	/**
	 * How far the content reaches past the height.
	 */
	public int void_()
	{
		return Math.max(0, height - available);
	}
	
	public boolean char_()
	{
		return elements == null || elements.size() == 0;
	}
	
	/**
	 * The height of the content.
	 */
	public int break_()
	{
		return height;
	}
	
	/**
	 * Takes the content's elements and breaks them into parts of the height; with an automatic
	 * height the content is one part, as high as it is.
	 */
	public void do__11(int available, boolean autoHeight)
	{
		this.available = available;
		elements = do__5(goto_(), 0);
		int__3.break_().clear();
		height = 0;
		
		if (char_())
		{
			return;
		}
		
		// The first part ends at the last break where the content still fits; the rest of the
		// content follows as the next part.
		int lastFit = -1;
		boolean afterBox = false;
		
		for (int i = 0; i < elements.size(); i++)
		{
			LayoutElement element = elements.get_Item(i).getElement();
			// A penalty is a legal break unless it is INFINITE, a glue is one only directly after
			// a box, and a box never is. A break fits when the height of what precedes it is
			// within available; that height is measured before this element's width is added.
			boolean legal = element.isPenalty() ? element.getPenalty() < LayoutElement.INFINITE : element.isGlue() && afterBox;
			
			if (legal && height <= available)
			{
				lastFit = i;
			}
			
			// Penalty widths are never added, so only boxes and glues make up the height.
			if (!element.isPenalty())
			{
				height += element.getWidth();
			}
			
			afterBox = element.isBox();
		}
		
		// Example with available 20: box 10, glue 2, box 10, penalty 0, box 10. The glue at index
		// 1 fits at height 10, so lastFit is 1; the penalty at 3 is legal but sees 22. The total
		// 32 exceeds 20, so the breaks are 1 and 4, this_ is true and void_ gives 12. With no
		// legal fit, only the last index is added.
		if (!autoHeight && height > available && lastFit >= 0)
		{
			int__3.break_().addItem(lastFit);
		}
		
		int__3.break_().addItem(elements.size() - 1);
	}
	
	/**
	 * Adds the areas of all the content, the parts past the height included, to the layout's
	 * area.
	 */
	public void long_()
	{
		if (char_())
		{
			return;
		}
		
		owner.createCode(null);
		do__4(new PositionIterator<LayoutItem>(elements.iterator()), goto_());
	}
}
