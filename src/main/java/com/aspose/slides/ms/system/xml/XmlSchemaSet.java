/*
 * Keeps schema sources in the order they were added and hands them to the validator as an array.
 */
package com.aspose.slides.ms.system.xml;

import javax.xml.transform.Source;

/**
 * The XML schemas a validating reader checks against.
 */
public class XmlSchemaSet {

	private final java.util.List<Source> schemas = new java.util.ArrayList<Source>();

	XmlSchemaSet() {
	}

	/**
	 * Adds the schema document read by schemaDocument, for the given target namespace.
	 */
	public final void do__7(String targetNamespace, XmlReader schemaDocument) {
		// The reader becomes a source at add time and is not advanced; targetNamespace plays no
		// part.
		schemas.add(schemaDocument.toSource());
	}

	Source[] getSources() {
		return schemas.toArray(new Source[0]);
	}
}
