/*
 * Unchecked wrapper that carries a parser, transformer or XPath failure as its cause.
 */
package com.aspose.slides.ms.system.xml;

/**
 * Thrown when XML text is not well formed or cannot be processed.
 */
public class XmlException extends RuntimeException {

	public XmlException(String message, Throwable cause) {
		super(message, cause);
	}
}
