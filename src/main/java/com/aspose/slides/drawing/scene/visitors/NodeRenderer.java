/*
 * Draws a render tree onto a Graphics surface by visiting it. Every NodeVisitor callback forwards
 * to a public scene method, and those methods keep a stack of surface transforms: a start method
 * pushes the current transform and multiplies in the node's own, and its matching end method pops
 * it back. Paths are filled and stroked whole at visitShape, so the per-figure callbacks draw
 * nothing. A subclass that overrides a start or end method must keep the pushes and pops paired.
 */
package com.aspose.slides.drawing.scene.visitors;

import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.drawing.convert.BrushConverter;
import com.aspose.slides.drawing.graphics.BrushFactory;
import com.aspose.slides.drawing.graphics.MatrixConverter;
import com.aspose.slides.drawing.rendering.system.GeometryNode;
import com.aspose.slides.drawing.rendering.system.GroupNode;
import com.aspose.slides.drawing.rendering.system.ImageNode;
import com.aspose.slides.drawing.rendering.system.NodeVisitor;
import com.aspose.slides.drawing.rendering.system.PageNode;
import com.aspose.slides.drawing.rendering.system.PathLine;
import com.aspose.slides.drawing.rendering.system.PathNode;
import com.aspose.slides.drawing.rendering.system.RectNode;
import com.aspose.slides.drawing.rendering.system.RenderNode;
import com.aspose.slides.drawing.rendering.system.TextNode;
import com.aspose.slides.drawing.rendering.system.TextRunNode;
import com.aspose.slides.ms.system.drawing.Graphics;
import com.aspose.slides.ms.system.drawing.Image;
import com.aspose.slides.ms.system.drawing.RectangleF;
import com.aspose.slides.ms.system.drawing.drawing2d.GraphicsPath;
import com.aspose.slides.ms.system.drawing.drawing2d.Matrix;
import com.aspose.slides.ms.system.io.MemoryStream;

import java.awt.BasicStroke;

/**
 * Draws a render tree on a GDI surface, a page's points becoming pixels at 96 dpi. Paths are drawn
 * whole at their start. Every visit goes through one of the scene visits below, so a subclass can
 * stop the drawing there; the table, row, cell range, connector and polyline visits are hooks that
 * draw nothing, their nodes being drawn as the groups and paths they are.
 */
public class NodeRenderer extends NodeVisitor {
	private Graphics graphics;
	/**
	 * Each node's start and end visits push and pop exactly one entry here, so the stack is empty
	 * again after a whole walk.
	 */
	private final Stack<Matrix> saved = new Stack<Matrix>();

	/** Draws the node; a node below a page is placed through the transforms of its groups. */
	public void renderNode(RenderNode node, Graphics graphics) {
		this.graphics = graphics;
		// A page sets its own scale in visitImageFrame. Any other node starts from its ancestors'
		// transforms and the point-to-pixel scale, because its own transform is added later by its
		// start visit.
		if (!(node instanceof PageNode)) {
			Matrix placed = new Matrix(1f, 0f, 0f, 1f, 0f, 0f);
			for (RenderNode n = node.getParent(); n != null; n = n.getParent()) {
				if (n.getTransform() != null) {
					placed.multiply(MatrixConverter.toMatrix(n.getTransform()), 1);
				}
			}
			// The 4/3 scale turns points into pixels at 96 dpi: 72 points become 96 pixels.
			placed.multiply(new Matrix(4f / 3, 0f, 0f, 4f / 3, 0f, 0f), 1);
			graphics.setTransform(placed);
		}
		node.accept(this);
	}

	private void save(com.aspose.slides.drawing.graphics.Matrix transform) {
		this.saved.push(this.graphics.getTransform());
		// A null transform still pushes, so the matching restore stays paired.
		if (transform != null) {
			this.graphics.multiplyTransform(MatrixConverter.toMatrix(transform));
		}
	}

	private void restore() {
		this.graphics.setTransform(this.saved.pop());
	}

	private void fill(com.aspose.slides.drawing.graphics.Brush brush, PathNode path, GraphicsPath outline) {
		if (brush == null) {
			return;
		}
		// Image brushes go through BrushFactory with the path's figure, which carries the image
		// and its transform; every other brush type goes through BrushConverter.
		this.graphics.fillPath(brush.getBrushType() == 2 ? BrushFactory.create(path.getFigure())
				: BrushConverter.do__2(brush), outline);
	}

	@Override
	public void visitText(PageNode page) {
		this.visitImageFrame(page);
	}

	@Override
	public void visitTextEnd(PageNode page) {
		this.visitSlideImage(page);
	}

	@Override
	public void visitImageStart(GroupNode group) {
		this.visitGroupBegin(group);
	}

	@Override
	public void visitImageEnd(GroupNode group) {
		this.visitEffect(group);
	}

	@Override
	public void visitForm(TextNode text) {
		// Text is drawn by this pair: visitTextFrame pushes the transform and visitTextBody pops
		// it.
		this.visitTextFrame(text);
		this.visitTextBody(text);
	}

	@Override
	public void visitShape(PathNode path) {
		this.visitShapeStart(path);
	}

	@Override
	public void visitXObject(ImageNode image) {
		this.visitRootStart(image);
		this.visitPicture(image);
	}

	@Override
	public void visitRect(RectNode rect) {
		this.visitBackground(rect);
	}

	@Override
	public void visitTextRun(TextRunNode run) {
		// The run's transform wraps every piece, and each piece pushes and pops its own transform
		// inside it.
		this.save(run.getTransform());
		for (TextNode text : run.getRuns()) {
			this.visitForm(text);
		}
		this.restore();
	}

	@Override
	public void visitPath(GeometryNode geometry) {
		// Drawn through the wrapped path's own visits, so the transform, brush and pen come from
		// the inner path.
		geometry.getPath().accept(this);
	}

	/** Maps the page's points to pixels at 96 dpi. */
	public void visitImageFrame(PageNode frame) {
		// Resetting drops any transform left by renderNode or an earlier page before the scale is
		// applied.
		this.graphics.resetTransform();
		this.graphics.scaleTransform(4f / 3, 4f / 3, 0);
	}

	public void visitSlideImage(PageNode frame) {
	}

	public void visitGroupBegin(GroupNode group) {
		this.save(group.getTransform());
	}

	public void visitTable(GroupNode table) {
	}

	public void visitTableRow(GroupNode row) {
	}

	public void visitCellRange(GroupNode range) {
	}

	/** The end of a group: leaves its transform. */
	public void visitEffect(GroupNode effect) {
		this.restore();
	}

	public void visitConnector(PathNode connector) {
	}

	public void visitPolyline(PathLine line) {
	}

	@Override
	public void visitLine(PathLine line) {
	}

	public void visitTextFrame(TextNode text) {
		this.save(text.getTransform());
	}

	/** Fills the outlines of the glyphs, then leaves the text's transform. */
	public void visitTextBody(TextNode text) {
		// The glyph outline is built at the baseline origin with the text's brush and no pen, then
		// moved by the text's origin. Giving the brush to PathNode.create lets fill reach an image
		// brush through getFigure.
		PathNode glyphs = PathNode.create(text.getGlyphs(), text.getFont(), text.getBrush(), null);
		PathBuilder builder = new PathBuilder();
		glyphs.accept(builder);
		GraphicsPath outline = builder.getPath();
		outline.transform(new Matrix(1f, 0f, 0f, 1f, text.getOrigin().getX(), text.getOrigin().getY()));
		this.fill(text.getBrush(), glyphs, outline);
		this.restore();
	}

	/** Fills and strokes the whole path under its transform; visitShapeEnd leaves the transform. */
	public void visitShapeStart(PathNode path) {
		this.save(path.getTransform());
		PathBuilder builder = new PathBuilder();
		path.accept(builder);
		GraphicsPath outline = builder.getPath();
		this.fill(path.getBrush(), path, outline);
		// A stroke needs a pen with a brush and a positive width. The outline is widened with a
		// Java2D BasicStroke of the pen width, which has square caps and miter joins by default,
		// and the widened shape is filled with the pen's brush.
		if (path.getPen() != null && path.getPen().getBrush() != null && path.getPen().getWidth() > 0f) {
			GraphicsPath stroke = new GraphicsPath();
			stroke.append(new BasicStroke(path.getPen().getWidth()).createStrokedShape(outline), false);
			this.graphics.fillPath(BrushConverter.do__2(path.getPen().getBrush()), stroke);
		}
	}

	@Override
	public void visitShapeEnd(PathNode path) {
		this.restore();
	}

	/** Draws the image into its bounds under its transform; visitPicture leaves the transform. */
	public void visitRootStart(ImageNode image) {
		this.save(image.getTransform());
		// The image bytes are decoded on every draw, and the finally block disposes the bitmap
		// even when drawing fails.
		Image bitmap = Image.fromStream(new MemoryStream(image.getImageData()));
		try {
			RectangleF bounds = image.getBounds();
			this.graphics.drawImage(bitmap, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
		} finally {
			bitmap.dispose();
		}
	}

	/** The end of an image: leaves its transform. */
	public void visitPicture(ImageNode image) {
		this.restore();
	}

	public void visitBackground(RectNode rect) {
		// Turned into a path and visited, so the rectangle is drawn, and its transform pushed and
		// popped, like any other PathNode.
		RenderNode path = rect.toPath();
		path.accept(this);
	}
}
