/*
 * Collects element nodes into one grouped text item and computes its geometry and metrics lazily
 * from those nodes. Adding a new node calls invalidate, which sets needsLayout; the origin,
 * bounds, position, ascent, level and width-ratio getters run layout() first whenever that flag is
 * set. Text and advance are recomputed from the pieces on every call. Iteration comes in two
 * forms: iterator(), hasNext() and next() share currentEnumerator, while rewindCursor(),
 * moveNext(), isCursorEnd() and getCurrent() use a separate cursor that rewindCursor() must create
 * first.
 */
package com.aspose.text.layout;

import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.ms.system.DebugLog;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.TiffImageException;
import com.aspose.slides.ms.system.NotSupportedException;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;

import java.util.Iterator;

public class BasicTextGrouping extends AbstractTextItem implements Block, IEnumerable, IEnumerator
{
	private boolean isBuilt = false;
	/**
	 * Set by invalidate and cleared at the start of layout; while true, the cached geometry fields
	 * are stale.
	 */
	private boolean needsLayout = false;
	private NodeBucket pieces;
	private RectangleF bounds = new RectangleF();
	private float ascent;
	private float density;
	private PointF origin = new PointF();
	private PointF size = new PointF();
	private int level;
	
	/**
	 * Null until rewindCursor runs, so moveNext, isCursorEnd or getCurrent called before it
	 * dereference null.
	 */
	private Block cursor;
	/**
	 * iterator() returns this object itself, so all iterations share one position; starting a new
	 * one, including the ones inside layout and getAdvance, resets any iteration already in
	 * progress.
	 */
	private IEnumerator currentEnumerator;

	public BasicTextGrouping()
	{
		pieces = new NodeBucket();
	}
	
	public BasicTextGrouping(ElementNode node)
	{
		this();
		addPiece(node);
	}

	/**
	 * Goes through addPiece for each node of the other group, so nodes already present are skipped
	 * and only new ones mark the layout stale.
	 */
	void addAll(BasicTextGrouping other)
	{
		Iterator itemEnumerator = other.iterator();
		try
		{
			while (itemEnumerator.hasNext())
			{ 
				addPiece((ElementNode) itemEnumerator.next()); 
			} 
		}
		finally 
		{ 
			if (com.aspose.slides.ms.lang.Operators.do__3(itemEnumerator, Disposable.class)) ((Disposable)itemEnumerator).dispose(); 
		} 
	}

	public final void addPiece(ElementNode piece)
	{
		// Keeps the pieces unique; a node that is already present changes nothing and does not
		// trigger a relayout.
		if (!pieces.contains(piece))
		{
			pieces.add(piece);
			invalidate();
		}
	}

	@Override
	public void visit(Page visitor)
	{
		// no action
	}

	@Override
	void invalidate()
	{
		needsLayout = true;
		super.invalidate();
	}

	@Override
	public void reset()
	{
		currentEnumerator = pieces.iterator();
	}

	@Override
	public boolean hasNext()
	{
		return currentEnumerator.hasNext();
	}

	@Override
	public IEnumerator iterator()
	{
		this.reset();
		return this;			
	}

	@Override
	public final void rewindCursor()
	{
		cursor = pieces.createCursor();
		cursor.rewindCursor();
	}

	@Override
	public final boolean moveNext()
	{
		return cursor.moveNext();
	}

	@Override
	public final boolean isCursorEnd()
	{
		return cursor.isCursorEnd();
	}

	private void layout()
	{
		// The flag is cleared first because this method calls getBounds, and computeDensity
		// receives this object; with the flag still set, those getters would call layout again
		// recursively.
		needsLayout = false;
		pieces.prepare(0, false);
		computeBounds().new__3(bounds);
		density = ShapeGroup.computeDensity(this, getBounds().else_(), getBounds().for__2());
		ascent = ShapeGroup.computeAverageSize(this);
		ShapeGroup.computeCentroid(this).do__7(size);
		level = ShapeGroup.computeKind(this);
		// A fresh point is used so that a group with no pieces ends with a default origin;
		// otherwise the loop copies the first piece's origin and stops.
		origin = new PointF();

		// origin of the first piece
		Iterator itemEnumerator = iterator();
		try
		{
			while (itemEnumerator.hasNext())
			{
				ElementNode piece = (ElementNode) itemEnumerator.next();
				piece.getItem().getOrigin().do__7(origin);
				break;
			} 
		}
		finally 
		{ 
			if (com.aspose.slides.ms.lang.Operators.do__3(itemEnumerator, Disposable.class)) ((Disposable)itemEnumerator).dispose(); 
		} 
	}

	private RectangleF computeBounds()
	{
		RectangleF computedBounds = new RectangleF();
		
		Iterator pieceEnumerator = pieces.iterator();
		try
		{
			while (pieceEnumerator.hasNext())
			{
				ElementNode node = (ElementNode) pieceEnumerator.next();
				// The first node whose bounds pass this check is copied directly; every other
				// node's bounds are combined with the accumulated rectangle through
				// RectangleF.if__2.
				if (computedBounds.int__3())
				{
					node.getItem().getBounds().new__3(computedBounds);
					continue;
				}
				
				RectangleF.if__2(computedBounds.this_(), node.getItem().getBounds().this_()).new__3(computedBounds);
			} 
		}
		finally 
		{ 
			if (com.aspose.slides.ms.lang.Operators.do__3(pieceEnumerator, Disposable.class)) ((Disposable)pieceEnumerator).dispose(); 
		} 

		return computedBounds;
	}

	/**
	 * Appends each piece's text in iteration order, calling prepare beforehand just as layout
	 * does.
	 */
	private String computeText()
	{
		com.aspose.slides.ms.system.text.TextBuilder sb;
		sb = new com.aspose.slides.ms.system.text.TextBuilder();
		pieces.prepare(0, false);
		Iterator pieceEnumerator = pieces.iterator();
		try
		{
			while (pieceEnumerator.hasNext())
			{
				sb.do__12(((ElementNode) pieceEnumerator.next()).getItem().getText());
			} 
		}
		finally 
		{ 
			if (com.aspose.slides.ms.lang.Operators.do__3(pieceEnumerator, Disposable.class)) ((Disposable)pieceEnumerator).dispose(); 
		} 
		return sb.toString();
	}

	@Override
	void writeXml()
	{
		DebugLog.if__2().if__10(com.aspose.slides.ms.lang.Operators.if__3(this, CellGroup.class) ? "<tb>" : "<bTextGR>");
		Iterator pieceEnumerator = pieces.iterator();
		try
		{
			while (pieceEnumerator.hasNext())
			{ 
				((ElementNode) pieceEnumerator.next()).getItem().writeXml(); 
			} 
		}
		finally 
		{ 
			if (com.aspose.slides.ms.lang.Operators.do__3(pieceEnumerator, Disposable.class)) ((Disposable)pieceEnumerator).dispose(); 
		} 
		DebugLog.if__2().if__10(com.aspose.slides.ms.lang.Operators.if__3(this, CellGroup.class) ? "</tb>" : "</bTextGR>");
	}

	@Override
	public PointF getOrigin() {
		if (needsLayout)
		{
			layout();
		}

		return origin;
	}

	@Override
	public void setOrigin(PointF value) {
		// The origin is always taken from the first piece during layout, so it cannot be set
		// directly.
		throw new TiffImageException("Please report exception. Can not set origin point for BasicTextGrouping.");
	}


	@Override
	public RectangleF getBounds() {
		if (needsLayout)
		{
			layout();
		}

		return this.bounds;
	}

	@Override
	public String getText() {
		return computeText();
	}

	@Override
	PointF getPosition() {
		if (needsLayout)
		{
			layout();
		}

		// Returns the point filled from ShapeGroup.computeCentroid during layout.
		return this.size;
	}

	@Override
	public float getAscent()
	{
		if (needsLayout)
		{
			layout();
		}

		return this.ascent;
	}

	@Override
	public int getLevel()
	{
		if (needsLayout)
		{
			layout();
		}

		return this.level;
	}

	@Override
	public float getWidthRatio()
	{
		if (needsLayout)
		{
			layout();
		}

		return this.density;
	}

	@Override
	public float getAdvance()
	{
		float totalCharCount = 0;
		Iterator pieceEnumerator = iterator();
		try
		{
			while (pieceEnumerator.hasNext())
			{
				ElementNode node = (ElementNode) pieceEnumerator.next();
				totalCharCount += node.getItem().getAdvance();
			} 
		}
		finally 
		{ 
			if (com.aspose.slides.ms.lang.Operators.do__3(pieceEnumerator, Disposable.class)) ((Disposable)pieceEnumerator).dispose(); 
		} 

		// Returns the mean advance of the pieces. For example, two pieces with advances 4 and 6
		// give 10 / 2 = 5; an empty group returns 0 instead of dividing by zero.
		return getPieceCount() == 0 ? 0F : totalCharCount / (float) getPieceCount();
	}
	
	@Override
	public Object next()
	{
		return currentEnumerator.next();
	}
	
	@Override
	public final ElementNode getCurrent()
	{
		return this.cursor.getCurrent();
	}

	final int getPieceCount()
	{
		return this.pieces.size();
	}

	@Override
	boolean isGrouping()
	{
		return true;
	}

	@Override
	public String getFontName()
	{
		throw new NotSupportedException();
	}

	@Override
	float getLineHeightRatio()
	{
		throw new NotSupportedException();
	}

	@Override
	public boolean isSingle()
	{
		throw new TiffImageException("Please report exception.");
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}
}
