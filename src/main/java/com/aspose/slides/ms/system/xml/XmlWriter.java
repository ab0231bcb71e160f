/*
 * Abstract contract that XmlTextWriter implements: each writeStartElement is paired with a
 * writeEndElement, and attributes are written before any text or child content.
 */
package com.aspose.slides.ms.system.xml;

/**
 * A forward-only writer of XML markup.
 */
public abstract class XmlWriter {

	/**
	 * Starts an element; a null namespace keeps the namespace in scope for the prefix.
	 */
	public abstract void writeStartElement(String prefix, String localName, String ns);

	public abstract void writeEndElement();

	/**
	 * Writes an attribute of the element just started; a null namespace keeps the namespace in
	 * scope for the prefix.
	 */
	public abstract void writeAttributeString(String prefix, String localName, String ns, String value);

	/**
	 * Writes text content, escaping markup characters.
	 */
	public abstract void writeText(String text);
}
