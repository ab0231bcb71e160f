/*
 * Walks a node tree and, for each visited path that has a hyperlink, replaces that path in its
 * parent with a link node holding the hyperlink.
 */
package com.aspose.fop.render.fixed;

import com.aspose.slides.drawing.fixed.nodes.LinkNode;
import com.aspose.slides.drawing.fixed.nodes.NodeVisitor;
import com.aspose.slides.drawing.fixed.nodes.Path;

/**
 * Turns each path that carries a hyperlink into a link node in its place.
 */
public class LinkNodeVisitor extends NodeVisitor {
	@Override
	public void addPath(Path path) {
		// A path without a parent is left untouched, since there is no child list to replace it
		// in.
		if (path.getHyperlink() != null && path.getParent() != null) {
			path.getParent().replaceChild(path, new LinkNode(path.getHyperlink()));
		}
	}
}
