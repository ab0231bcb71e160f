/*
 * Holds fixed frame colours and turns a rectangle into a path of its four corners, which it adds
 * to a page so layout boxes can be seen drawn over it.
 */
package com.aspose.text.layout;

import com.aspose.slides.drawing.graphics.ObjectKey;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.ms.system.drawing.Color;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathFigure;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.PathShape;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Page;
import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.Polyline;

/**
 * Draws the frames of layout items onto a page, for looking at a layout.
 */
final class ShapeDrawer
{
	static final Color frameColor = Color.fromArgb(0, 0, 255);
	static final Color LINE_COLOR = Color.fromArgb(0, 128, 0);
	static final Color TRAILING_COLOR = Color.fromArgb(255, 0, 0);
	static final Color LEADING_COLOR = Color.fromArgb(255, 128, 0);

	private ShapeDrawer()
	{
	}

	/**
	 * The pen comes from the packed ARGB value the caller passes, not from the colour constants
	 * above, so each call chooses its own colour.
	 */
	static void drawRectangle(Page page, RectangleF rect, int argb)
	{
		PathShape path = new PathShape(new Pen(new ObjectKey(argb)));
		PathFigure figure = new PathFigure();
		// Eight floats, x then y, for the corners in the order top-left, top-right, bottom-right,
		// bottom-left.
		figure.do__4(new Polyline(new float[] { rect.getLeft(), rect.getTop(), rect.getRight(), rect.getTop(),
				rect.getRight(), rect.getBottom(), rect.getLeft(), rect.getBottom() }));
		figure.do__8(true);
		path.do__4(figure);
		page.do__4(path);
	}
}
