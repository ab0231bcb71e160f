package com.aspose.slides.ms.system.xml;

/**
 * The name table of a document, passed to XmlNamespaceManager.
 */
public final class XmlNameTable {

	XmlNameTable() {
	}
}
