/*
 * Wraps a PathNode so a visitor receives it whole through visitPath and decides itself whether to
 * walk the wrapped path's figures.
 */
package com.aspose.slides.drawing.rendering.system;

/**
 * A path written in one piece, without visits for its figures.
 */
public class GeometryNode extends RenderNode {
	private final PathNode path;

	public GeometryNode(PathNode path) {
		this.path = path;
	}

	public PathNode getPath() {
		return this.path;
	}

	@Override
	public void accept(NodeVisitor visitor) {
		visitor.visitPath(this);
	}
}
