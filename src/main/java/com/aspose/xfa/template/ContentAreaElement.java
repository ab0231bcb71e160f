/*
 * Positioned box element for the "contentArea" tag whose x, y, w and h attributes give its
 * placement and size. It fulfils the BoxInfo contract: position and size come from those
 * attributes, while the min/max extents, column span and margin are fixed at zero or null. Visitor
 * rendering brackets child traversal with enterContentArea and leaveContentArea. The canvas
 * overload draws the area's outline as a closed rectangle with a one-unit pen.
 */
package com.aspose.xfa.template;

import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.shapes.layout.BoxInfo;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.shapes.layout.Canvas;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;

public class ContentAreaElement extends LayoutContainer implements BoxInfo

{
	public ContentAreaElement()
	{
		AttributeDefaults.defineFloat(this, "h", 0.0f);
		AttributeDefaults.defineFloat(this, "w", 0.0f);
		AttributeDefaults.defineFloat(this, "x", 0.0f);
		AttributeDefaults.defineFloat(this, "y", 0.0f);
		AttributeDefaults.defineString(this, "relevant", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.defineString(this, "usehref", StringHelper.EMPTY);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.enterContentArea(this);
		super.render(visitor);
		visitor.leaveContentArea(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new ContentAreaElement();
	}

	public static String tagName()
	{
		return "contentArea";
	}

	/**
	 * All four min/max extents are fixed at zero, whatever the attributes hold.
	 */
	@Override
	public final float getMinHeight()
	{
		return 0.0f;
	}

	@Override
	public final float getMaxHeight()
	{
		return 0.0f;
	}

	@Override
	public final float getMinWidth()
	{
		return 0.0f;
	}

	@Override
	public final float getMaxWidth()
	{
		return 0.0f;
	}

	@Override
	public final int getColumnSpan()
	{
		return 0;
	}

	@Override
	public final float getHeight()
	{
		// Reads the "h" attribute declared in the constructor, so an unset height yields its 0.0
		// default.
		return (Float)Operators.unbox(this.getAttribute("h").getValue(), float.class);
	}

	@Override
	public final float getWidth()
	{
		return (Float)Operators.unbox(this.getAttribute("w").getValue(), float.class);
	}

	@Override
	public final MarginElement getMargin()
	{
		// No margin element is held, so callers always get null and must handle it.
		return null;
	}

	public final int getLayout()
	{
		return 0;
	}

	@Override
	public final float getX()
	{
		return (Float)Operators.unbox(this.getAttribute("x").getValue(), float.class);
	}

	@Override
	public final float getY()
	{
		return (Float)Operators.unbox(this.getAttribute("y").getValue(), float.class);
	}

	@Override
	public String getTypeName()
	{
		return tagName();
	}

	@Override
	public String[] getChildNames()
	{
		return new String[] { DescElement.tagName(), Extras.getTagName() };
	}

	@Override
	public final SizeF getSize()
	{
		// Size is built from w and h and then passed through adjustSize, so the reported size may
		// differ from the raw attributes.
		return adjustSize(new SizeF(getWidth(), getHeight()));
	}
	
	/**
	 * Size is derived only from the attributes, so this setter ignores its argument; change w and
	 * h to resize.
	 */
	@Override
	public final void setSize(SizeF size)
	{
		// Do nothing.
	}
	
	@Override
	public final void render(Canvas imageStreamReader, PointF location, SizeF size)
	{
		// The location and size arguments are not used, because the rectangle comes from x, y, w
		// and h. For example, x=10, y=20, w=100, h=50 outlines the span from (10,20) to (110,70).
		PathShape referredFrame = new PathShape(new Pen(ObjectKey.DEFAULT, 1f));
		PathFigure referredFrameStyle = new PathFigure();
		referredFrameStyle.setPoints(new RectangleF(new PointF(getX(), getY()), new SizeF(getWidth(), getHeight())).toPoints());
		// Closing the figure joins the last corner back to the first, so all four sides are
		// stroked.
		referredFrameStyle.setClosed(true);
		referredFrame.addFigure(referredFrameStyle);
		imageStreamReader.draw(referredFrame);
	}
}
