/*
 * Draws the template's rectangle element. draw passes the element's own hand attribute to the
 * static drawRectangle, which builds one closed path from the edge and fill children and adds it
 * to a shape group. drawRectangle accepts any LayoutContainer as owner. colorOf, which reads a
 * colour child, is shared with LineElement for its pen colour. render only runs the base rendering
 * between enterRectangle and leaveRectangle.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.drawing.graphics.SolidBrush;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;

/**
 * The "rectangle" element: a box drawn with the first edge's pen and the fill's colour.
 */
public class Rectangle2 extends LayoutContainer
{
	public Rectangle2()
	{
		AttributeDefaults.addEnum(this, "hand", Operators.typeOf(AttributeEnums.Hand.class), 0);
		AttributeDefaults.addString(this, "id", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	public final void draw(ShapeGroup group, PointF location, SizeF size, float rotation)
	{
		// The hand attribute is cast to Integer; its registered default 0 centres the stroke.
		drawRectangle(this, (Integer)getAttribute("hand").getValue(), group, location, size, rotation);
	}

	/**
	 * Draws the box of owner's first edge and fill into group. Hand 0 (even) centres the stroke on
	 * the box, 1 (left) puts it outside and 2 (right) inside. A hidden or invisible edge strokes
	 * nothing; the rotation turns the box about its location.
	 */
	public static void drawRectangle(LayoutContainer owner, int hand, ShapeGroup group, PointF location, SizeF size, float rotation)
	{
		Edge edge = Operators.as(owner.getChild(Edge.getElementName()), Edge.class);
		float thickness = edge == null ? 0.5f : edge.getThickness();
		// Presence values 1 and 3 are the ones treated as hidden or invisible. An owner with no
		// edge at all is still stroked, with the 0.5 default thickness.
		boolean stroked = edge == null || (edge.getPresence() != 1 && edge.getPresence() != 3);
		ObjectKey color = edge == null ? ObjectKey.DEFAULT : colorOf(edge);

		RectangleF box = new RectangleF(location, size);
		if (hand == 1)
		{
			// Example: thickness 2 on a box at (10, 10) sized 100 by 50 gives (9, 9) sized 102 by
			// 52. The stroke's inner half then lies exactly on the original box.
			box.inflate(thickness / 2, thickness / 2);
		}
		else if (hand == 2)
		{
			// The same example shrinks to (11, 11) sized 98 by 48, which keeps the stroke's outer
			// edge on the original box.
			box.inflate(-thickness / 2, -thickness / 2);
		}

		// A null pen leaves the path unstroked, but the path can still carry the fill.
		PathShape path = new PathShape(stroked ? new Pen(color, thickness) : null);
		PathFigure figure = new PathFigure();
		figure.addRectangle(box);
		figure.setClosed(true);
		path.addFigure(figure);
		Fill fill = Operators.as(owner.getChild(Fill.getTagName()), Fill.class);
		if (fill != null)
		{
			path.setFill(new SolidBrush(colorOf(fill)));
		}
		if (rotation != 0f)
		{
			// Translating, rotating by the negated angle and translating back turns the box about
			// its location rather than about the origin.
			Matrix transform = new Matrix(1, 0, 0, 1, location.getX(), location.getY());
			transform.rotate(-rotation);
			transform.translate(-location.getX(), -location.getY());
			path.setTransform(transform);
		}
		// With neither a visible stroke nor a fill the path is dropped, and the group gets
		// nothing.
		if (stroked || fill != null)
		{
			group.add(path);
		}
	}

	/**
	 * The colour child of element, or black.
	 */
	static ObjectKey colorOf(LayoutContainer element)
	{
		Behavior color = Operators.as(element.getChild(Behavior.getTagName()), Behavior.class);
		return color == null ? ObjectKey.DEFAULT : color.getColor();
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.enterRectangle(this);
		super.render(visitor);
		visitor.leaveRectangle(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new Rectangle2();
	}

	public static String tagName()
	{
		return "rectangle";
	}

	@Override
	public String getTypeName()
	{
		return tagName();
	}

	@Override
	public String[] getChildNames()
	{
		return new String[] {CornerElement.tagName(), Edge.getElementName(), Fill.getTagName()};
	}
}
