package com.aspose.shapes.layout;

/**
 * The document a form belongs to.
 */
public class Document {
}
