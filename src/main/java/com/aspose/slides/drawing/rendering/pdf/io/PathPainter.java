/*
 * A node visitor that writes path construction operators for figures into a content stream, each
 * point written as its x and y.
 */
package com.aspose.slides.drawing.rendering.pdf.io;

import com.aspose.slides.drawing.rendering.pdf.ContentStream;
import com.aspose.slides.drawing.rendering.pdf.PdfWriter;
import com.aspose.slides.drawing.rendering.system.NodeVisitor;
import com.aspose.slides.drawing.rendering.system.PathFigure;
import com.aspose.slides.drawing.rendering.system.PathLine;
import com.aspose.slides.drawing.rendering.system.PathStroke;
import com.aspose.slides.ms.system.drawing.PointF;

/**
 * Writes the construction operators of path figures: m, l, c and h.
 */
public class PathPainter extends NodeVisitor {
	private final ContentStream stream;

	public PathPainter(ContentStream stream) {
		this.stream = stream;
	}

	@Override
	public void visitFillPath(PathFigure figure) {
		// Begins the figure with a moveto to its start point.
		this.stream.writeOperator(point(figure.getStartPoint()) + " m");
	}

	@Override
	public void visitClipPath(PathFigure figure) {
		// Only closed figures get h, which adds the segment back to the start point.
		if (figure.isClosed()) {
			this.stream.writeOperator("h");
		}
	}

	@Override
	public void visitStroke(PathStroke stroke) {
		PointF[] points = stroke.getPoints();
		// Points are used in threes, two control points and an end point per curve, and leftover
		// points are skipped; for example, 7 points give two c operators.
		for (int i = 0; i + 2 < points.length; i += 3) {
			this.stream.writeOperator(point(points[i]) + " " + point(points[i + 1]) + " " + point(points[i + 2]) + " c");
		}
	}

	@Override
	public void visitLine(PathLine line) {
		// Each point adds a straight segment from the current point.
		for (PointF point : line.getPoints()) {
			this.stream.writeOperator(point(point) + " l");
		}
	}

	private static String point(PointF point) {
		return PdfWriter.formatNumber(point.getX()) + " " + PdfWriter.formatNumber(point.getY());
	}
}
