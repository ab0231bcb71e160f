/*
 * Builds one path from a path node as a visitor walks it. The shape visit sets the winding rule. A
 * figure's fill-path visit moves to its start point, line and stroke visits extend the figure from
 * the last point reached, and its clip-path visit closes it when the figure is closed. All figures
 * go into the same path, so each figure's start must be visited before its segments.
 */
package com.aspose.slides.drawing.scene.visitors;

import com.aspose.slides.drawing.rendering.system.NodeVisitor;
import com.aspose.slides.drawing.rendering.system.PathFigure;
import com.aspose.slides.drawing.rendering.system.PathLine;
import com.aspose.slides.drawing.rendering.system.PathNode;
import com.aspose.slides.drawing.rendering.system.PathStroke;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.drawing2d.GraphicsPath;

import java.awt.geom.Path2D;

/**
 * Collects the figures of a path into a GDI path, in the path's own space.
 */
public class PathBuilder extends NodeVisitor {
	private final GraphicsPath path = new GraphicsPath();

	public GraphicsPath getPath() {
		return this.path;
	}

	@Override
	public void visitShape(PathNode node) {
		// Fill mode 0 selects even-odd filling, and every other value selects non-zero.
		this.path.setWindingRule(node.getFillMode() == 0 ? Path2D.WIND_EVEN_ODD : Path2D.WIND_NON_ZERO);
	}

	@Override
	public void visitFillPath(PathFigure figure) {
		PointF start = figure.getStartPoint();
		this.path.moveTo(start.getX(), start.getY());
	}

	@Override
	public void visitClipPath(PathFigure figure) {
		if (figure.isClosed()) {
			this.path.closePath();
		}
	}

	@Override
	public void visitLine(PathLine line) {
		for (PointF point : line.getPoints()) {
			this.path.lineTo(point.getX(), point.getY());
		}
	}

	@Override
	public void visitStroke(PathStroke stroke) {
		PointF[] p = stroke.getPoints();
		// Points are taken in threes: two control points, then an end point. With seven points,
		// curves start at indexes 0 and 3, and the seventh point is not used.
		for (int i = 0; i + 2 < p.length; i += 3) {
			this.path.curveTo(p[i].getX(), p[i].getY(), p[i + 1].getX(), p[i + 1].getY(), p[i + 2].getX(),
					p[i + 2].getY());
		}
	}
}
