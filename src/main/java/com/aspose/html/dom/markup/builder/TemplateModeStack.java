package com.aspose.html.dom.markup.builder;

import com.aspose.slides.Collections.Generic.Stack;

/**
 * The stack of template insertion modes, the current one on top.
 */
public class TemplateModeStack extends Stack<InsertionMode> {
}
