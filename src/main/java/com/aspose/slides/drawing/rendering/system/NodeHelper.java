/*
 * Answers yes-or-no questions about a render node that decide whether its drawing must be wrapped
 * in its own saved graphics state.
 */
package com.aspose.slides.drawing.rendering.system;

import com.aspose.slides.drawing.graphics.Brush;
import com.aspose.slides.drawing.graphics.Pen;
import com.aspose.slides.drawing.graphics.SolidBrush;

/**
 * Whether a node needs its own graphics state.
 */
public final class NodeHelper {
	private NodeHelper() {
	}

	/** A path with a pen changes line state that must not leak to later nodes. */
	public static boolean forcesState(PathNode path) {
		return path.getPen() != null;
	}

	/** A transform, a clip or a translucent paint must end with the node. */
	public static boolean needsState(RenderNode node) {
		return hasTransform(node) || hasClip(node) || isTranslucent(node);
	}

	private static boolean isTranslucent(RenderNode node) {
		Brush brush = null;
		Pen pen = null;
		if (node instanceof PathNode) {
			brush = ((PathNode) node).getBrush();
			pen = ((PathNode) node).getPen();
		} else if (node instanceof TextNode) {
			brush = ((TextNode) node).getBrush();
			pen = ((TextNode) node).getPen();
		}
		// Only paths and text carry paint; for any other node both stay null and the answer is
		// false. A pen counts through its brush.
		return isTranslucent(brush) || pen != null && isTranslucent(pen.getBrush());
	}

	private static boolean isTranslucent(Brush brush) {
		// Only brush type 0, read as a SolidBrush, is tested: alpha 128 gives true, alpha 255
		// false, and every other brush type counts as opaque.
		return brush != null && brush.getBrushType() == 0 && ((SolidBrush) brush).getColor().getAlpha() != 255;
	}

	public static boolean hasTransform(RenderNode node) {
		// A present but identity matrix moves nothing, so it needs no state.
		return node.getTransform() != null && !node.getTransform().isIdentity();
	}

	public static boolean hasClip(RenderNode node) {
		return node.getClip() != null;
	}
}
