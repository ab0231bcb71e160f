/*
 * A callback that receives the sender and a ValidationEventArgs for each problem found.
 */
package com.aspose.slides.ms.system.xml;

/**
 * Receives the problems found while validating XML against a schema.
 */
public interface ValidationEventHandler {

	void do__4(Object sender, ValidationEventArgs e);
}
