package com.aspose.slides.drawing.graphics.elements;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.graphics.Pen;

/**
 * A path of figures, stroked with a pen and optionally filled, under its own transform.
 */
public class PathElement {

	private final Pen pen;
	private final List<PathFigure> figures = new List<PathFigure>();
	private Brush fill;
	private Matrix transform;

	public PathElement(Pen pen) {
		this.pen = pen;
	}

	public Pen getPen() {
		return pen;
	}

	public void addFigure(PathFigure figure) {
		figures.addItem(figure);
	}

	public List<PathFigure> getFigures() {
		return figures;
	}

	public Brush getFill() {
		return fill;
	}

	public void setFill(Brush value) {
		fill = value;
	}

	public Matrix getTransform() {
		return transform;
	}

	public void setTransform(Matrix value) {
		transform = value;
	}
}
