package com.aspose.slides.drawing.rendering.system;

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

	public static boolean needsState(RenderNode node) {
		return hasTransform(node) || hasClip(node);
	}

	public static boolean hasTransform(RenderNode node) {
		return node.getTransform() != null && !node.getTransform().isIdentity();
	}

	public static boolean hasClip(RenderNode node) {
		return node.getClip() != null;
	}
}
