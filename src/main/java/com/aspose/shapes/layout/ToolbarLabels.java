/*
 * Recursively turns a template element and its children into LayoutGroup and LayoutNode objects,
 * keeping child order. Only the top call can build a PageLayout, since every nested container is
 * built with content true.
 */
package com.aspose.shapes.layout;

import com.aspose.xfa.template.ContentAreaElement;
import com.aspose.xfa.template.PageAreaElement;
import com.aspose.shapes.layout.model.LayoutBase;
import com.aspose.slides.ms.lang.Operators;

/**
 * Builds the layout tree of an element: a group for each container, a node for each other
 * element with a box. Content areas are left to the page layout.
 */
public final class ToolbarLabels {

    private ToolbarLabels() {
    }

    /**
     * content true builds the form's content in the behaviour of its layout; false builds the page
     * of a page area.
     */
    public static LayoutGroup create(LayoutElement element, boolean content) {
        LayoutGroup group = content
                ? ElementFactory.getInstance().createBehavior(element)
                : new PageLayout((PageAreaElement) element);
        for (LayoutBase child : ((LayoutBase) element).getChildren().getItems()) {
            if (Operators.isType(child, ContentAreaElement.class)) {
                continue;
            }
            // The container check comes first, so a child that is both a LayoutElement and a
            // BoxInfo becomes a group; children that are neither are dropped.
            LayoutElement container = Operators.asType(child, LayoutElement.class);
            if (container != null) {
                group.addChild(create(container, true));
            } else if (Operators.isType(child, BoxInfo.class)) {
                group.addChild(new LayoutNode((BoxInfo) child));
            }
        }
        return group;
    }
}
