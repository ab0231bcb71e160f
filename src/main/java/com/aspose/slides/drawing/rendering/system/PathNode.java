/*
 * Holds a path's figures with its fill brush, pen and fill mode, and reaches visitors as
 * visitShape, then each figure's own visits, then visitShapeEnd. The create factory builds one
 * from a font's glyph outlines. getPlacement and getFigure give renderers the page placement and
 * the fill figure, and setFigure swaps a picture in as an image brush.
 */
package com.aspose.slides.drawing.rendering.system;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.ImageBrush;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.drawing.model.objects.FillObject;
import com.aspose.slides.drawing.shapes.Figure;
import com.aspose.slides.drawing.shapes.PictureFigure;
import com.aspose.slides.drawing.shapes.ShapeFigure;
import com.aspose.slides.ms.system.drawing.PointF;

import java.awt.geom.PathIterator;

/**
 * Figures filled with a brush and stroked with a pen. Fill mode 0 is the even-odd rule, any other
 * the nonzero rule.
 */
public class PathNode extends RenderNode {
	private final List<PathFigure> figures = new List<PathFigure>();
	private Brush brush;
	private Pen pen;
	/**
	 * Starts at 0, the even-odd rule; create sets 1, the nonzero rule, for glyphs.
	 */
	private int fillMode;
	/**
	 * Set only by setFigure; while present, getFigure returns it.
	 */
	private PictureFigure picture;

	public PathNode(Brush brush, Pen pen) {
		this.brush = brush;
		this.pen = pen;
	}

	/** The outlines of the glyphs of the text in the font, at the baseline origin. */
	public static PathNode create(String glyphs, Font font, Brush brush, Pen pen) {
		PathNode path = new PathNode(brush, pen);
		path.fillMode = 1;
		float[] c = new float[6];
		PathFigure figure = null;
		// Reads the font's outline for the text at the font size through a Java2D PathIterator
		// with no transform. Each segment is added to the last figure a move opened, so every
		// subpath must begin with a move.
		PathIterator it = font.getFontFile().getOutline(glyphs, font.getSize()).getPathIterator(null);
		for (; !it.isDone(); it.next()) {
			switch (it.currentSegment(c)) {
			case PathIterator.SEG_MOVETO:
				figure = new PathFigure(new PointF(c[0], c[1]));
				path.addFigure(figure);
				break;
			case PathIterator.SEG_LINETO:
				figure.addLine(new PathLine(new PointF(c[0], c[1])));
				break;
			case PathIterator.SEG_QUADTO:
				// Figures hold only lines and cubics, so the quadratic is raised to a cubic with
				// each control point two thirds of the way from an end point toward the quadratic
				// control. From (0,0) with control (3,0) and end (3,3), the controls are (2,0) and
				// (3,1).
				PointF from = lastPoint(figure);
				figure.addStroke(new PathStroke(
						new PointF(from.getX() + 2f / 3 * (c[0] - from.getX()), from.getY() + 2f / 3 * (c[1] - from.getY())),
						new PointF(c[2] + 2f / 3 * (c[0] - c[2]), c[3] + 2f / 3 * (c[1] - c[3])),
						new PointF(c[2], c[3])));
				break;
			case PathIterator.SEG_CUBICTO:
				figure.addStroke(new PathStroke(new PointF(c[0], c[1]), new PointF(c[2], c[3]), new PointF(c[4], c[5])));
				break;
			default:
				// The remaining segment type is a close, which marks the current figure closed.
				figure.setClosed(true);
				break;
			}
		}
		return path;
	}

	/**
	 * The point where the next segment starts: the start point for an empty figure, otherwise the
	 * last point of the last segment.
	 */
	private static PointF lastPoint(PathFigure figure) {
		if (figure.getSegments().size() == 0) {
			return figure.getStartPoint();
		}
		Object last = figure.getSegments().get_Item(figure.getSegments().size() - 1);
		PointF[] points = last instanceof PathLine ? ((PathLine) last).getPoints() : ((PathStroke) last).getPoints();
		return points[points.length - 1];
	}

	public List<PathFigure> getFigures() {
		return this.figures;
	}

	public void addFigure(PathFigure figure) {
		this.figures.addItem(figure);
	}

	public Brush getBrush() {
		return this.brush;
	}

	public void setBrush(Brush value) {
		this.brush = value;
	}

	public Pen getPen() {
		return this.pen;
	}

	public void setPen(Pen value) {
		this.pen = value;
	}

	public int getFillMode() {
		return this.fillMode;
	}

	public void setFillMode(int value) {
		this.fillMode = value;
	}

	/** True when the path has figures and every one is closed. */
	public boolean isClosed() {
		if (this.figures.size() == 0) {
			return false;
		}
		for (PathFigure figure : this.figures) {
			if (!figure.isClosed()) {
				return false;
			}
		}
		return true;
	}

	/** Maps the path's space to page space: its own transform, then those of its groups. */
	public Matrix getPlacement() {
		// Starts from identity and walks up from the path itself, so the path's own transform is
		// gathered first and each group above follows; nodes without a transform are skipped.
		Matrix placed = new Matrix();
		for (RenderNode node = this; node != null; node = node.getParent()) {
			if (node.getTransform() != null) {
				placed.multiply(node.getTransform(), 1);
			}
		}
		return placed;
	}

	/**
	 * A path filled with an image brush is a picture, placed in the path's space; any other path is
	 * an outline with its fill.
	 */
	public Figure getFigure() {
		if (this.picture != null) {
			return this.picture;
		}
		// Brush type 2 is the image brush the cast expects. Its transform is copied, or identity
		// is used when it has none, and the path's clip goes with it.
		if (this.brush != null && this.brush.getBrushType() == 2) {
			ImageBrush image = (ImageBrush) this.brush;
			PictureFigure figure = new PictureFigure(image.getImageData());
			figure.setTransform(image.getTransform() != null ? image.getTransform().copy() : new Matrix());
			figure.setClip(this.getClip());
			return figure;
		}
		// Every other brush, including none, becomes a shape fill with the same brush.
		return new ShapeFigure(new FillObject(this.brush));
	}

	/**
	 * A picture set here, placed in the path's space, fills the path's outline in place of its brush
	 * and pen.
	 */
	public void setFigure(Figure value) {
		// Other figure kinds are ignored. The picture's transform is copied into a new image
		// brush, and the pen is dropped so nothing strokes over the picture.
		if (value instanceof PictureFigure) {
			this.picture = (PictureFigure) value;
			ImageBrush image = new ImageBrush(this.picture.getImageData());
			image.setTransform(this.picture.getTransform().copy());
			this.brush = image;
			this.pen = null;
		}
	}

	@Override
	public void accept(NodeVisitor visitor) {
		visitor.visitShape(this);
		for (PathFigure figure : this.figures) {
			figure.accept(visitor);
		}
		visitor.visitShapeEnd(this);
	}
}
