package com.aspose.slides.render.scene.nodes;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.graphics.Pen;

/**
 * Paths stroked with one pen.
 */
public class ShapeNode {

	private final Pen pen;
	private final List<PathData> paths = new List<PathData>();

	public ShapeNode(Pen pen) {
		this.pen = pen;
	}

	public Pen getPen() {
		return pen;
	}

	public void addPath(PathData path) {
		paths.addItem(path);
	}

	public List<PathData> getPaths() {
		return paths;
	}
}
