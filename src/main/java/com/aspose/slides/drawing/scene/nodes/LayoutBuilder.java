/*
 * Computes a node's bounding box on the page. build takes the node's local rectangle, maps it
 * through the gathered transforms and puts its edges in order, and getBounds returns the result of
 * the last build.
 */
package com.aspose.slides.drawing.scene.nodes;

import com.aspose.slides.drawing.graphics.Matrix;
import com.aspose.slides.drawing.rendering.system.ImageNode;
import com.aspose.slides.drawing.rendering.system.PathNode;
import com.aspose.slides.drawing.rendering.system.RenderNode;
import com.aspose.slides.drawing.scene.visitors.PathBuilder;
import com.aspose.slides.ms.system.drawing.RectangleF;

import java.awt.geom.Rectangle2D;

/**
 * Finds where a node lies on its page: its bounds through its own transform and those of the
 * groups above it.
 */
public class LayoutBuilder {
	private RectangleF bounds = new RectangleF();

	public LayoutBuilder build(RenderNode node) {
		RectangleF local;
		if (node instanceof ImageNode) {
			local = ((ImageNode) node).getBounds();
		} else if (node instanceof PathNode) {
			// A path's extent comes from the GraphicsPath that PathBuilder makes from it.
			PathBuilder builder = new PathBuilder();
			node.accept(builder);
			Rectangle2D box = builder.getPath().getBounds2D();
			local = new RectangleF((float) box.getX(), (float) box.getY(), (float) box.getWidth(),
					(float) box.getHeight());
		} else {
			// Other node types have no measured extent and use an empty rectangle.
			local = new RectangleF();
		}
		Matrix matrix = new Matrix();
		// The same upward walk as PathNode.getPlacement: the node's own transform first, then each
		// group's.
		for (RenderNode n = node; n != null; n = n.getParent()) {
			if (n.getTransform() != null) {
				matrix.multiply(n.getTransform(), 1);
			}
		}
		RectangleF mapped = matrix.transformRect(local);
		// A mirroring transform can leave left past right; with left -10 and right -30, min and
		// max give -30 to -10, so the width is never negative.
		this.bounds = RectangleF.fromLTRB(Math.min(mapped.getLeft(), mapped.getRight()),
				Math.min(mapped.getTop(), mapped.getBottom()), Math.max(mapped.getLeft(), mapped.getRight()),
				Math.max(mapped.getTop(), mapped.getBottom()));
		return this;
	}

	public RectangleF getBounds() {
		return this.bounds.cloneValue();
	}
}
