/*
 * Base of the page tree. Every node has a name and an ordered child list, and accept walks the
 * children depth first.
 */
package com.aspose.slides.drawing.swf.model;

import com.aspose.slides.Collections.Generic.List;

/**
 * A node of the page tree. A plain document node holds the pages and visits them in order.
 */
public class DocumentNode {
    private final String name;
    private final List<DocumentNode> children = new List<DocumentNode>();

    public DocumentNode() {
        // A node built without a name gets the empty string, not null.
        this("");
    }

    public DocumentNode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addChild(DocumentNode child) {
        children.addItem(child);
    }

    public void accept(NodeVisitor visitor) {
        for (DocumentNode child : children) {
            // Subclasses that override accept without calling this method never visit their own
            // children.
            child.accept(visitor);
        }
    }
}
