/*
 * Draws the template's line element. drawLine reads the optional edge child for pen thickness,
 * colour and presence, and picks the two end points from the slope attribute and the caller's box.
 * It then adds one path to the shape group. The edge colour comes through Rectangle2.colorOf, and
 * rotation turns the path about the box location the same way Rectangle2.drawRectangle does.
 * render only runs the base rendering between enterLine and leaveLine.
 */
package com.aspose.xfa.template;

import com.aspose.shapes.layout.LayoutContainer;
import com.aspose.shapes.layout.LayoutElement2;
import com.aspose.shapes.layout.RenderContext;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;

/**
 * The "line" element: a straight line across its box, drawn with its edge's pen.
 */
public class LineElement extends LayoutContainer
{
	public LineElement()
	{
		AttributeDefaults.addEnum(this, "hand", Operators.typeOf(AttributeEnums.Hand.class), 0);
		AttributeDefaults.addString(this, "id", StringHelper.EMPTY);
		// The slope default is a single backslash; the Java literal needs it escaped.
		AttributeDefaults.addString(this, "slope", "\\");
		AttributeDefaults.addString(this, "use", StringHelper.EMPTY);
		AttributeDefaults.addString(this, "usehref", StringHelper.EMPTY);
	}

	/**
	 * Slope "\" runs from the top left to the bottom right of the box, "/" from the bottom left
	 * to the top right; a box of zero height or width gives a horizontal or vertical line.
	 */
	public final void drawLine(ShapeGroup group, PointF location, SizeF size, float rotation)
	{
		Edge edge = Operators.as(getChild(Edge.getElementName()), Edge.class);
		// Presence 1 or 3 are the same values drawRectangle treats as not stroked, so such a line
		// adds nothing to the group.
		if (edge != null && (edge.getPresence() == 1 || edge.getPresence() == 3))
		{
			return;
		}
		// With no edge child the line is still drawn, using a 0.5 thickness and ObjectKey.DEFAULT
		// for the colour.
		float thickness = edge == null ? 0.5f : edge.getThickness();
		float x = location.getX();
		float y = location.getY();
		// Any slope other than exactly "/" draws the falling line.
		boolean rising = "/".equals(getAttribute("slope").getValue());
		PathFigure figure = new PathFigure();
		// Example: with location (10, 20) and size 100 by 50, "\" gives (10, 20) to (110, 70), and
		// "/" gives (10, 70) to (110, 20).
		figure.setPoints(new PointF[] {
				new PointF(x, rising ? y + size.getHeight() : y),
				new PointF(x + size.getWidth(), rising ? y : y + size.getHeight())});
		PathShape path = new PathShape(new Pen(edge == null ? com.aspose.slides.drawing.graphics.ObjectKey.DEFAULT : Rectangle2.colorOf(edge), thickness));
		path.addFigure(figure);
		if (rotation != 0f)
		{
			// Moving to the location, rotating by the negated angle and moving back turns the line
			// about (x, y) rather than about the origin.
			Matrix transform = new Matrix(1, 0, 0, 1, x, y);
			transform.rotate(-rotation);
			transform.translate(-x, -y);
			path.setTransform(transform);
		}
		group.add(path);
	}

	@Override
	public void render(RenderContext visitor)
	{
		visitor.enterLine(this);
		super.render(visitor);
		visitor.leaveLine(this);
	}

	@Override
	public LayoutElement2 newInstance()
	{
		return new LineElement();
	}

	public static String getElementName()
	{
		return "line";
	}

	@Override
	public String getTypeName()
	{
		return getElementName();
	}

	@Override
	public String[] getChildNames()
	{
		return new String[] {Edge.getElementName()};
	}
}
