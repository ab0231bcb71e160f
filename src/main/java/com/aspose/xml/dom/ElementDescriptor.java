/*
 * Wraps one integer kind, set at construction and returned unchanged by getKind.
 */
package com.aspose.xml.dom;

/**
 * The kind of an element, as its class of HTML element.
 */
public class ElementDescriptor
{
    private final int kind;

    public ElementDescriptor(int kind)
    {
        this.kind = kind;
    }

    public int getKind()
    {
        return this.kind;
    }
}
