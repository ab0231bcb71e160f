/*
 * Walks a node tree with two parallel stacks. transforms holds the combined matrix of the
 * enclosing groups. boxes holds the running box of each group level, null while nothing has been
 * drawn. Each group pushes a level that is merged into its parent on pop. Text, paths, images and
 * links add their transformed points; other node types add nothing, and clips are ignored.
 */
package com.aspose.slides.drawing.fixed.nodes;

import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * Measures the box that the drawn elements of a node cover, in the node's coordinates: group
 * transforms apply, clips do not.
 */
public class BoundsCalculator extends NodeVisitor {
	private final Stack<Matrix> transforms = new Stack<>();
	private final Stack<RectangleF> boxes = new Stack<>();

	public RectangleF calculate(Node node) {
		// Clearing both stacks lets one calculator be reused; a previous call leaves its root
		// entries behind.
		transforms.clear();
		boxes.clear();
		transforms.push(new Matrix());
		boxes.push(null);
		node.accept(this);
		// Every group has been popped by now, so the top is the root box. A tree with nothing
		// measurable gives an empty RectangleF.
		RectangleF box = boxes.peek();
		return box == null ? new RectangleF() : box;
	}

	@Override
	public void pushNode(Group node) {
		// Clones the matrix so multiplying does not change the parent's matrix on the stack.
		Matrix transform = transforms.peek().cloneValue();
		if (node.getTransform() != null) {
			transform.multiply(node.getTransform(), 0);
		}
		transforms.push(transform);
		boxes.push(null);
	}

	@Override
	public void popNode(Group node) {
		// Pops the group's box and transform first, so include merges into the parent level.
		RectangleF box = boxes.pop();
		transforms.pop();
		if (box != null) {
			include(box);
		}
	}

	private void include(RectangleF box) {
		RectangleF current = boxes.pop();
		boxes.push(current == null ? box : RectangleF.union(current, box));
	}

	private void addPoints(PointF[] points, Matrix transform) {
		// The extremes let the first point set all four edges. Points (1,5) and (3,2) give left 1,
		// top 2, right 3, bottom 5.
		float left = Float.MAX_VALUE;
		float top = Float.MAX_VALUE;
		float right = -Float.MAX_VALUE;
		float bottom = -Float.MAX_VALUE;
		for (PointF point : points) {
			PointF p = transform.transformPoint(point);
			left = Math.min(left, p.getX());
			top = Math.min(top, p.getY());
			right = Math.max(right, p.getX());
			bottom = Math.max(bottom, p.getY());
		}
		// An empty point array would leave the extremes in place, so it adds nothing.
		if (points.length > 0) {
			include(RectangleF.fromLTRB(left, top, right, bottom));
		}
	}

	@Override
	public void addText(Glyphs text) {
		// Clones the matrix for the same reason as in pushNode: the text's own transform must not
		// leak into the shared matrix.
		Matrix transform = transforms.peek().cloneValue();
		if (text.getTransform() != null) {
			transform.multiply(text.getTransform(), 0);
		}
		float x = text.getOrigin().getX();
		float y = text.getOrigin().getY();
		float width = text.getFont().measureString(text.getText()).getWidth();
		// Spans from ascent above the baseline to descent below it. Origin (10,50), ascent 8,
		// descent 2 and width 30 give left 10, top 42, right 40, bottom 52.
		addPoints(RectangleF.fromLTRB(x, y - text.getFont().getAscent(), x + width,
			y + text.getFont().getDescent()).toPoints(), transform);
	}

	@Override
	public void addPath(Path path) {
		for (int i = 0; i < path.getFigureCount(); i++) {
			PathFigure figure = path.getFigure(i);
			for (int j = 0; j < figure.getSegmentCount(); j++) {
				// Measures each segment's points under the current group transform. Stroke width
				// is not added.
				addPoints(figure.getSegment(j).getPoints().toArray(new PointF[0]), transforms.peek());
			}
		}
	}

	@Override
	public void addImage(ImageNode image) {
		// Uses the four corners of the placed rectangle, so a rotated group gives the rotated
		// corners' extent.
		addPoints(new RectangleF(image.getPosition(), image.getSize()).toPoints(), transforms.peek());
	}

	@Override
	public void addLink(LinkNode link) {
		addPoints(link.getHyperlink().getBounds().toPoints(), transforms.peek());
	}
}
