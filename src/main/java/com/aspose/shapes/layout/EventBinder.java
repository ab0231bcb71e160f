/*
 * Given a fixed list of node names, bind walks an XML node's children. For each child whose name
 * is in the list, it asks ElementFactory for an element of that name, attaches the element to
 * parent and loads it from that child. apply and validate do exactly what bind does.
 */
package com.aspose.shapes.layout;

import com.aspose.shapes.layout.model.LayoutBase;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlNode;

/**
 * Creates and loads the child elements of an element whose node names are in a given set.
 */
public class EventBinder {

    private final String[] names;
    private final LayoutBase owner;

    public EventBinder(String[] names, LayoutBase owner) {
        this.names = names;
        this.owner = owner;
    }

    public final void bind(DocumentLoader loader, XmlNode node, LayoutBase parent) {
        for (XmlNode n : node.getChildNodes()) {
            for (String name : names) {
                if (StringHelper.areEqual(name, n.getName())) {
                    LayoutElement2 item = ElementFactory.getInstance().createElement(n.getName());
                    // The parent is set and the item added before load, so load already sees the
                    // element inside the tree.
                    item.setParent(parent);
                    parent.getChildren().add(item);
                    item.load(loader, n);
                    // Stops at the first matching name, so a duplicate entry in names does not
                    // create the element twice.
                    break;
                }
            }
        }
    }

    public final void apply(DocumentLoader loader, XmlNode node, LayoutBase parent) {
        bind(loader, node, parent);
    }

    public final void validate(DocumentLoader loader, XmlNode node, LayoutBase parent) {
        bind(loader, node, parent);
    }
}
