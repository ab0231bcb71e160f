/*
 * Wraps a list of LayoutBase nodes in order of addition. getItems hands out that list itself, so
 * changes made through it change the children. find, getItem and findByName all look nodes up the
 * same way.
 */
package com.aspose.shapes.layout.model;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.StringHelper;

/**
 * The ordered child nodes of a LayoutBase.
 */
public class NodeList {

    private final List<LayoutBase> items = new List<LayoutBase>();

    public final List<LayoutBase> getItems() {
        return items;
    }

    public final int getCount() {
        return items.size();
    }

    public final LayoutBase get(int index) {
        return items.get_Item(index);
    }

    public final void add(LayoutBase node) {
        items.addItem(node);
    }

    /**
     * The first node named name, or else of the element type name; null when there is none.
     */
    public final LayoutBase find(String name) {
        // Names are tried across all nodes before any type name, so a node named "x" of type
        // "field" is found by "field" only when no node is named "field".
        for (LayoutBase node : items) {
            if (!StringHelper.isNullOrEmpty(node.getName()) && StringHelper.areEqual(node.getName(), name)) {
                return node;
            }
        }
        for (LayoutBase node : items) {
            if (StringHelper.areEqual(node.getTypeName(), name)) {
                return node;
            }
        }
        return null;
    }

    public final LayoutBase getItem(String name) {
        return find(name);
    }

    public final LayoutBase findByName(String name) {
        return find(name);
    }

    public final List<LayoutBase> toList() {
        return new List<LayoutBase>(items);
    }
}
