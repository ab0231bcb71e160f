package com.aspose.shapes;

/**
 * The caller's options for loading a form.
 */
public class LoadOptions {
}
