/*
 * Base for layout items. It keeps a parent link and an origin point, and it derives ascent,
 * advance, centre and related measures from getBounds, which each subclass supplies. Groups are
 * walked as ElementNode values through the IEnumerable and IEnumerator methods, which here return
 * the item itself and yield nothing. invalidate travels up through the parents, getPrevious finds
 * the item among its parent's nodes, and writeXml recurses through enumerated items to dump the
 * tree to the debug log.
 */
package com.aspose.text.layout;

import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.DebugLog;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An item of a text layout: a piece of text, an image, or a group of items. A group enumerates
 * its items as ElementNode values; a single item enumerates nothing.
 */
public abstract class AbstractTextItem implements IEnumerable, IEnumerator
{
	private AbstractTextItem parent;

	/**
	 * The field is never reassigned: setOrigin hands it to value.do__7 instead of replacing it, so
	 * the item keeps the same PointF object.
	 */
	private PointF origin = new PointF();

	public abstract RectangleF getBounds();

	public PointF getOrigin()
	{
		return origin;
	}

	public void setOrigin(PointF value)
	{
		value.do__7(origin);
	}

	public void copyOriginTo(PointF target)
	{
		getOrigin().do__7(target);
	}

	public AbstractTextItem getParent()
	{
		return parent;
	}

	public void setParent(AbstractTextItem value)
	{
		parent = value;
	}

	/**
	 * The item before this one in its parent group, or null for the first item or an item with no
	 * parent.
	 */
	public AbstractTextItem getPrevious()
	{
		// Only a ShapeGroup parent has siblings; any other parent, or none, gives null.
		if (!(parent instanceof ShapeGroup))
			return null;
		AbstractTextItem previous = null;
		// Scans the parent's pairs in order, remembering the last item seen, and matches by
		// reference. For items A, B and C this gives null for A and B for C. An item that is not
		// found gives null.
		for (ElementNode node : ((ShapeGroup)parent).collectPairs(1, false))
		{
			if (node.getItem() == this)
				return previous;
			previous = node.getItem();
		}
		return null;
	}

	/**
	 * Maps a point of the item's page through the transform of the output.
	 */
	public PointF transformPoint(PointF point, com.aspose.slides.drawing.graphics.Matrix transform)
	{
		return transform.transformPoint(point);
	}

	public String getText()
	{
		return StringHelper.do__2;
	}

	public String toText()
	{
		// Delegates to getText, so overriding getText also changes toText.
		return getText();
	}

	public String getFontName()
	{
		return StringHelper.do__2;
	}

	public float getAscent()
	{
		return getBounds().for__2();
	}

	public float getAdvance()
	{
		return getBounds().else_();
	}

	public float getWidthRatio()
	{
		return 1.0f;
	}

	/**
	 * The part of the item's area that is covered.
	 */
	public float getDensity()
	{
		return 1.0f;
	}

	public float getAverageSize()
	{
		// getAverageSize and getMaxValue both default to the ascent, so a subclass that changes
		// getAscent changes them too.
		return getAscent();
	}

	public float getMaxValue()
	{
		return getAscent();
	}

	public String getKindName()
	{
		return getClass().getSimpleName();
	}

	public boolean isSingle()
	{
		return false;
	}

	public boolean isTerminal()
	{
		return false;
	}

	public void visit(Page visitor)
	{
	}

	/**
	 * Draws the frame of the item onto the page.
	 */
	public void render(Page page)
	{
		// Draws getBounds as a rectangle in ShapeDrawer.frameColor.
		ShapeDrawer.drawRectangle(page, getBounds().this_(), ShapeDrawer.frameColor.toArgb());
	}

	float getAverageValue()
	{
		return getAverageSize();
	}

	PointF getCentroid()
	{
		return getBounds().getCenter();
	}

	PointF getPosition()
	{
		// By default the position is the centre of getBounds, reached through getCentroid.
		return getCentroid();
	}

	public int getLevel()
	{
		return 0;
	}

	int getKind()
	{
		return 0;
	}

	float getLineHeightRatio()
	{
		return TextPiece.DEFAULT_RATIO;
	}

	boolean isGrouping()
	{
		// Defaults to true. IgnoredShape, ImagePart and LayoutState override it to false, which
		// makes writeXml log them as a single self-closing tag.
		return true;
	}

	boolean isRoot()
	{
		return false;
	}

	/**
	 * Marks the cached values of the item and of the groups holding it as stale.
	 */
	void invalidate()
	{
		// Climbs to the root. The base version only forwards to the parent, so each level that
		// keeps cached values must override this to clear them.
		if (parent != null)
		{
			parent.invalidate();
		}
	}

	/**
	 * Writes the start of the item to the debug log; a group writes its start tag and its items,
	 * and writeEndTag closes it. A justified line writes its whole element in writeEndTag.
	 */
	void writeXml()
	{
		// An item that is not a group writes one self-closing tag named by its simple class name,
		// such as <ImagePart/>, and stops there.
		if (!isGrouping())
		{
			DebugLog.if__2().if__10(StringHelper.do__14("<{0}/>", getKindName()));
			return;
		}
		// A JustifiedTextLine writes no opening tag here. A CellGroup opens with <tb> and any
		// other group with <GR>.
		if (!Operators.if__3(this, JustifiedTextLine.class))
		{
			DebugLog.if__2().if__10((Operators.if__3(this, CellGroup.class)) ? "<tb>" : "<GR>");
		}
		// Recurses into each enumerated item. For this base class the enumerator is the item
		// itself and hasNext is false, so nothing is visited.
		Iterator iterator = iterator();
		while (iterator.hasNext())
		{
			((ElementNode)iterator.next()).getItem().writeXml();
		}
	}

	void writeEndTag()
	{
	}

	public IEnumerator iterator()
	{
		return this;
	}

	public boolean hasNext()
	{
		return false;
	}

	public Object next()
	{
		// The base item has no elements, so next always throws.
		throw new NoSuchElementException();
	}

	public void reset()
	{
	}
}
