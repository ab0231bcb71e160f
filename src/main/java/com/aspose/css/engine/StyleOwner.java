package com.aspose.css.engine;

/**
 * What a style engine works for: the document view that holds the engine.
 */
public interface StyleOwner
{
}
