package com.aspose.text.layout;

/**
 * An item that covers all of its area.
 */
public abstract class OpaqueItem extends AbstractTextItem
{
}
