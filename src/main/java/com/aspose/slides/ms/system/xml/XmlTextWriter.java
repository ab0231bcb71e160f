/*
 * Adapts a platform Stream to a java.io OutputStream and writes through a StAX XMLStreamWriter.
 * For each prefixed element or attribute, the requested namespace is compared with what the
 * writer's namespace context already binds to that prefix, and a declaration is written only when
 * they differ. StAX exceptions are rethrown as XmlException.
 */
package com.aspose.slides.ms.system.xml;

import com.aspose.slides.ms.system.io.Stream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import java.io.OutputStream;

/**
 * A writer of XML markup to a stream, in UTF-8. A prefix given with a namespace that is not yet
 * in scope is declared on the element.
 */
public class XmlTextWriter extends XmlWriter {

	private final XMLStreamWriter writer;

	public XmlTextWriter(final Stream output) {
		// Single-byte writes are wrapped in a one-element array, because the Stream takes only
		// buffers.
		OutputStream bytes = new OutputStream() {
			@Override
			public void write(int b) {
				output.write(new byte[] {(byte) b}, 0, 1);
			}

			@Override
			public void write(byte[] buffer, int offset, int count) {
				output.write(buffer, offset, count);
			}
		};
		try {
			writer = XMLOutputFactory.newDefaultFactory().createXMLStreamWriter(bytes, "UTF-8");
		} catch (XMLStreamException e) {
			throw new XmlException(e.getMessage(), e);
		}
	}

	@Override
	public void writeStartElement(String prefix, String localName, String ns) {
		try {
			if (prefix == null || prefix.length() == 0) {
				// The default binding is read before the element starts, so it reflects the
				// parent's scope.
				String bound = writer.getNamespaceContext().getNamespaceURI("");
				writer.writeStartElement(localName);
				// A null ns never writes a declaration; otherwise one is written only when ns
				// differs from the binding found.
				if (ns != null && !ns.equals(bound)) {
					writer.writeDefaultNamespace(ns);
				}
				return;
			}
			String bound = writer.getNamespaceContext().getNamespaceURI(prefix);
			// With a null ns, the element takes the prefix's current binding, or "" when the
			// prefix is unbound.
			writer.writeStartElement(prefix, localName, namespaceOf(ns, bound));
			if (ns != null && !ns.equals(bound)) {
				writer.writeNamespace(prefix, ns);
			}
		} catch (XMLStreamException e) {
			throw new XmlException(e.getMessage(), e);
		}
	}

	@Override
	public void writeEndElement() {
		try {
			writer.writeEndElement();
		} catch (XMLStreamException e) {
			throw new XmlException(e.getMessage(), e);
		}
	}

	@Override
	public void writeAttributeString(String prefix, String localName, String ns, String value) {
		try {
			if (prefix == null || prefix.length() == 0) {
				// An unprefixed attribute is written without a namespace, whatever ns holds.
				writer.writeAttribute(localName, value);
				return;
			}
			String bound = writer.getNamespaceContext().getNamespaceURI(prefix);
			writer.writeAttribute(prefix, namespaceOf(ns, bound), localName, value);
			if (ns != null && !ns.equals(bound)) {
				writer.writeNamespace(prefix, ns);
			}
		} catch (XMLStreamException e) {
			throw new XmlException(e.getMessage(), e);
		}
	}

	@Override
	public void writeText(String text) {
		try {
			writer.writeCharacters(text);
		} catch (XMLStreamException e) {
			throw new XmlException(e.getMessage(), e);
		}
	}

	/**
	 * Writes out what is buffered to the stream.
	 */
	public void flush() {
		try {
			// Flushes the StAX writer into the adapter; the adapter does not override flush, so
			// the Stream itself is not flushed here.
			writer.flush();
		} catch (XMLStreamException e) {
			throw new XmlException(e.getMessage(), e);
		}
	}

	private static String namespaceOf(String ns, String bound) {
		// A given ns wins; otherwise the existing binding is used, or "" when there is none.
		if (ns != null) {
			return ns;
		}
		return bound == null ? "" : bound;
	}
}
