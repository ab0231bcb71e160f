/*
 * One abstract method per node kind, and each node's accept chooses which one is called. Every
 * concrete visitor must implement all of them, including the paired start and end calls.
 */
package com.aspose.slides.drawing.swf.model;

/**
 * Walks a page tree: pages and links are visited at their start and end, the other nodes once.
 */
public abstract class NodeVisitor {
    public abstract void visitPageStart(Page node);

    public abstract void visitPageEnd(Page node);

    public abstract void visitLinkStart(Link link);

    public abstract void visitLinkEnd(Link link);

    public abstract void visitText(TextNode textElement);

    public abstract void visitPath(PathNode path);

    public abstract void visitImage(ImageNode image);

    public abstract void visitBookmark(Bookmark bookmark);

    public abstract void visitViewSettings(ViewSettings viewSettings);
}
