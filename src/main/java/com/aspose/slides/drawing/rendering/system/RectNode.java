/*
 * Leaf render node for a rectangle with a brush and a pen. Visitors get it through visitRect, and
 * toPath turns it into an equal closed PathNode so that path-drawing code can handle it.
 */
package com.aspose.slides.drawing.rendering.system;

import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * A rectangle filled with a brush and outlined with a pen.
 */
public class RectNode extends RenderNode {
	private final RectangleF bounds;
	private final Brush brush;
	private final Pen pen;

	public RectNode(RectangleF bounds, Brush brush, Pen pen) {
		this.bounds = bounds.cloneValue();
		this.brush = brush;
		this.pen = pen;
	}

	public RectangleF getBounds() {
		return this.bounds.cloneValue();
	}

	/** The rectangle as a closed path with the node's transform, clip and link. */
	public PathNode toPath() {
		PathNode path = new PathNode(this.brush, this.pen);
		PathFigure figure = new PathFigure(this.bounds.getLocation());
		// Clockwise on screen from the top-left: bounds (10,20,30,40) give (10,20), (40,20),
		// (40,60), (10,60), and setClosed returns to the start.
		figure.addLine(new PathLine(new PointF(this.bounds.getRight(), this.bounds.getY()),
				new PointF(this.bounds.getRight(), this.bounds.getBottom()),
				new PointF(this.bounds.getX(), this.bounds.getBottom())));
		figure.setClosed(true);
		path.addFigure(figure);
		// The transform, clip and link are passed on as the same objects; the original object and
		// the parent are not carried over.
		path.setTransform(this.getTransform());
		path.setClip(this.getClip());
		path.setHyperlink(this.getHyperlink());
		return path;
	}

	@Override
	public void accept(NodeVisitor visitor) {
		visitor.visitRect(this);
	}
}
