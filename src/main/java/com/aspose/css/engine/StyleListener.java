package com.aspose.css.engine;

/**
 * Told by a style engine about style changes.
 */
public interface StyleListener
{
}
