/*
 * Callback with one method, which receives each ParseError the tree builder reports.
 */
package com.aspose.html.dom.markup.builder;

import com.aspose.xml.dom.ParseError;

/**
 * Receives the errors the tree builder meets, set on the document as its "error-handler"
 * parameter.
 */
public interface ErrorHandler {
	void handleError(ParseError error);
}
