package com.aspose.text.layout;

/**
 * An item that keeps a place for content that is not laid out.
 */
public abstract class PlaceholderItem extends AbstractTextItem
{
}
