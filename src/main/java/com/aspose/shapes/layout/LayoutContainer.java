/*
 * Base for elements that own child elements: load turns accepted XML child nodes into children,
 * render draws them, merge folds another element's children in by name, and adjustSize grows a
 * proposed size to fit them. Children come from ElementFactory and are attached through addChild,
 * which makes this container their parent. The visited dictionary belongs to each instance and
 * records XML nodes already loaded, so a second load over the same node skips them. Only the keys
 * of visited matter; the stored value is always 0.
 */
package com.aspose.shapes.layout;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.xml.XmlNode;

import java.util.Iterator;

public abstract class LayoutContainer extends LayoutElement2 {

    // Nodes already turned into child elements
    private Dictionary<XmlNode, Integer> visited = new Dictionary<>();

    /**
     * Subclasses return the XML tag names they accept as children; load ignores child nodes whose
     * names are not in this array, and the match is exact string equality.
     */
    public abstract String[] getChildNames();

    @Override
    public void render(RenderContext context) {
        // Children are rendered in the order of the children collection, and all of them get the
        // same context.
        Iterator iterator = this.getChildren().getItems().iterator();

        try {
            while (iterator.hasNext()) {
                LayoutElement2 d = (LayoutElement2) iterator.next();
                d.render(context);
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }

    }

    @Override
    public void load(DocumentLoader loader, XmlNode node) {
        // Runs first so that this element's attributes, name and id are set before any child
        // element is created.
        super.load(loader, node);
        String[] childNames = this.getChildNames();
        LayoutContainer current = this;
        Iterator iterator = node.getChildNodes().iterator();

        try {
            XmlNode n;
            while (iterator.hasNext()) {
                n = (XmlNode) iterator.next();
                // Skipping nodes already recorded keeps a repeated load of the same XML from
                // adding duplicate children.
                if (visited.containsKey(n)) {
                    continue;
                }

                boolean processed = false;
                String[] names = childNames;
                int count = childNames.length;

                for (int index = 0; index < count; ++index) {
                    String a = names[index];
                    if (StringHelper.areEqual(a, n.getName())) {
                        processed = true;
                        break;
                    }
                }

                if (processed) {
                    ElementFactory f = ElementFactory.getInstance();
                    // The element returned by createElement is used only to produce item through
                    // newInstance; item is the one added, recorded and loaded.
                    LayoutElement2 prototype = f.createElement(n.getName());
                    prototype.setParent(current);
                    LayoutElement2 item = prototype.newInstance();
                    item.setParent(current);
                    // The child is attached before its own load runs, so it already has this
                    // container as parent while loading, for instance when it registers its id
                    // through getRoot.
                    this.addChild(n.getName(), item);
                    // The node is marked before item.load runs.
                    visited.set_Item(n, 0);
                    item.load(loader, n);
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }

    }

    @Override
    public void merge(LayoutElement2 other) {
        // Attributes are merged before children, so empty attributes of this container are filled
        // from other first.
        super.merge(other);
        Iterator iterator = other.getChildren().getItems().iterator();

        try {
            while (iterator.hasNext()) {
                LayoutElement2 d = (LayoutElement2) iterator.next();
                LayoutElement2 current = Operators.castAs(this.getChildren().find(d.getName()), LayoutElement2.class);
                // A child of other with no same-named child here is added through
                // getChildren().add, not addChild, so its parent is not reassigned to this
                // container.
                if (current == null) {
                    this.getChildren().add(d);
                    continue;
                }

                // Same-named children are merged recursively, which fills their empty attributes
                // and combines their own children.
                current.merge(d);
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }

    }

    public final LayoutElement2 getChild(String name) {
        return (LayoutElement2) this.getChildren().find(name);
    }

    /**
     * The parent is set before the node joins the collection.
     */
    public final void addChild(String name, LayoutElement2 node) {
        node.setParent(this);
        this.getChildren().add(node);
    }

    @Override
    public SizeF adjustSize(SizeF proposal) {
        // Starts from a copy so that proposal is not changed; each child receives a copy of the
        // size grown so far, and the result keeps the larger width and the larger height. For
        // example, with a proposal of 100x50, a child returning 80x70 gives 100x70, then a child
        // returning 120x60 gives 120x70. The result is never smaller than the proposal in either
        // dimension.
        SizeF result = proposal.copy();
        Iterator iterator = this.getChildren().getItems().iterator();

        try {
            while (iterator.hasNext()) {
                LayoutElement2 d = (LayoutElement2) iterator.next();
                SizeF next = d.adjustSize(result.copy()).copy();
                if (next.getWidth() > result.getWidth() || next.getHeight() > result.getHeight()) {
                    result = new SizeF(MathHelper.max(next.getWidth(), result.getWidth()), MathHelper.max(next.getHeight(), result.getHeight()));
                }
            }
        } finally {
            if (Operators.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }

        }

        return result;
    }
}
