/*
 * Element-only navigation: first and last element child, the neighbouring element siblings, and a
 * child count returned as a long.
 */
package com.aspose.xml.dom.api.traversal;

import com.aspose.xml.dom.api.ElementApi;

/**
 * A node whose element children and element siblings can be walked directly.
 */
public interface NodeOwner
{
    ElementApi getFirstElementChild();

    ElementApi getLastElementChild();

    ElementApi getPreviousElementSibling();

    ElementApi getNextElementSibling();

    long getChildCount();
}
