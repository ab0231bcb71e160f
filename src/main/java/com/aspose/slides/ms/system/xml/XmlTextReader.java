/*
 * The concrete reader: the public constructor buffers a stream, and the package constructor takes
 * text and settings from XmlReader.do__9.
 */
package com.aspose.slides.ms.system.xml;

import com.aspose.slides.ms.system.io.Stream;

/**
 * A reader over XML text read from a stream (from its current position to its end).
 */
public class XmlTextReader extends XmlReader {

	public XmlTextReader(Stream input) {
		super(input);
	}

	XmlTextReader(String text, XmlReaderSettings settings) {
		super(text, settings);
	}

	/**
	 * Has no effect: the underlying parser always normalises line ends and attribute values.
	 */
	public void setNormalization(boolean value) {
	}

	/**
	 * Sets the resolver for external entities such as DTDs; null leaves them unread.
	 */
	public void setXmlResolver(XmlResolver resolver) {
		// open reads this once, so it must be set before the first moveNext; it also decides which
		// kind of validation source is used.
		this.resolver = resolver;
	}
}
