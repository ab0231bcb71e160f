/*
 * Turns whole nodes into calls on a PageContentWriter. Each text run becomes one writeText per
 * contained run, and geometries and rectangles are reduced to a PathNode and written through one
 * shared call sequence.
 */
package com.aspose.slides.drawing.rendering.pdf;

import com.aspose.slides.drawing.rendering.system.GeometryNode;
import com.aspose.slides.drawing.rendering.system.PathFigure;
import com.aspose.slides.drawing.rendering.system.PathLine;
import com.aspose.slides.drawing.rendering.system.PathNode;
import com.aspose.slides.drawing.rendering.system.PathStroke;
import com.aspose.slides.drawing.rendering.system.RectNode;
import com.aspose.slides.drawing.rendering.system.TextNode;
import com.aspose.slides.drawing.rendering.system.TextRunNode;

/**
 * Writes the nodes that are written whole: runs of text, paths given as one geometry, and
 * rectangles.
 */
public class TextRenderer {
	public void renderTextRun(TextRunNode run, PageContentWriter page) {
		for (TextNode text : run.getRuns()) {
			page.writeText(text);
		}
	}

	public void renderGeometry(GeometryNode geometry, PageContentWriter page) {
		this.renderPath(geometry.getPath(), page);
	}

	public void renderRect(RectNode rect, PageContentWriter page) {
		this.renderPath(rect.toPath(), page);
	}

	private void renderPath(PathNode path, PageContentWriter page) {
		// The calls per path follow a fixed order: writeFormField once, then for each figure
		// writeClipPath, its segments in order and writeFill, and finally writeLink once after all
		// figures.
		page.writeFormField(path);
		for (PathFigure figure : path.getFigures()) {
			page.writeClipPath(figure);
			for (Object segment : figure.getSegments()) {
				if (segment instanceof PathLine) {
					page.writeLine((PathLine) segment);
				} else {
					// Any segment that is not a PathLine is cast to PathStroke, so only those two
					// segment types are handled.
					page.writeStroke((PathStroke) segment);
				}
			}
			page.writeFill(figure);
		}
		page.writeLink(path);
	}
}
