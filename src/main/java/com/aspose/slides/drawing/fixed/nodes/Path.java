/*
 * Holds one drawable path node: an ordered list of figures, plus an optional pen, brush, clip path
 * and hyperlink, with the fill rule kept as an int. Setters replace references without copying
 * them. When visited, the node hands itself to the visitor's addPath, and the document writer then
 * reads its figures and styles through the getters. cloneValue gives a copy with its own figure
 * list but the same figure, pen, brush, clip and hyperlink objects.
 */
package com.aspose.slides.drawing.fixed.nodes;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.Pen;

/**
 * A path of figures, stroked with a pen and filled with a brush. Fill rule 0 is even-odd, 1
 * non-zero.
 */
public class Path extends Node {
	/**
	 * Figures keep the order they were added in, and the writer emits them in that order.
	 */
	private final List<PathFigure> figures = new List<>();
	private Pen stroke;
	private Brush fill;
	/**
	 * 0 by default, which the writer writes as EvenOdd; only 1 is written as NonZero.
	 */
	private int fillRule;
	private Path clipPath;
	private Hyperlink hyperlink;

	public Path() {
	}

	public Path(Pen stroke) {
		this.stroke = stroke;
	}

	public void addFigure(PathFigure figure) {
		figures.addItem(figure);
	}

	public PathFigure getFigure(int index) {
		return figures.get_Item(index);
	}

	public int getFigureCount() {
		return figures.size();
	}

	public Pen getStroke() {
		return stroke;
	}

	public void setStroke(Pen stroke) {
		this.stroke = stroke;
	}

	public Brush getFill() {
		return fill;
	}

	public void setFill(Brush fill) {
		this.fill = fill;
	}

	public int getFillRule() {
		return fillRule;
	}

	public void setFillRule(int fillRule) {
		this.fillRule = fillRule;
	}

	public Path getClipPath() {
		return clipPath;
	}

	public void setClipPath(Path clipPath) {
		this.clipPath = clipPath;
	}

	public Hyperlink getHyperlink() {
		return hyperlink;
	}

	public void setHyperlink(Hyperlink hyperlink) {
		this.hyperlink = hyperlink;
	}

	/**
	 * A copy with the same figures, pens and clip.
	 */
	public Path cloneValue() {
		Path copy = new Path(stroke);
		// Only the list is new; the PathFigure objects are shared, so editing a figure through
		// either path changes both.
		copy.figures.addRange(figures);
		copy.fill = fill;
		copy.fillRule = fillRule;
		copy.clipPath = clipPath;
		copy.hyperlink = hyperlink;
		// The tag is copied too, so the writer gives the copy the same Tag attribute.
		copy.setTag(getTag());
		return copy;
	}

	@Override
	public void accept(NodeVisitor visitor) {
		visitor.addPath(this);
	}
}
