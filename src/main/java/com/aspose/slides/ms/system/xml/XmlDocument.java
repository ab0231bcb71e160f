/*
 * Parses XML into a namespace-aware DOM Document and writes it back through a JAXP Transformer.
 * load and loadXml each build a fresh DocumentBuilder, record whether the source began with an XML
 * declaration, and attach the parsed Document. save later uses that flag to decide whether to
 * write the declaration. Parser and transformer failures, checked ones included, surface as
 * XmlException with the cause kept.
 */
package com.aspose.slides.ms.system.xml;

import com.aspose.slides.ms.system.io.Stream;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;

/**
 * An in-memory XML document. Whitespace is kept as loaded; save writes UTF-8 without a byte
 * order mark, with an XML declaration only when the loaded text had one.
 */
public class XmlDocument extends XmlNode {

	/**
	 * Each document has its own name table, separate from the DOM; this class only hands it out.
	 */
	private final XmlNameTable nameTable = new XmlNameTable();
	/**
	 * Set by each load. A document created empty keeps false, so save omits the declaration.
	 */
	private boolean hasDeclaration;

	public XmlDocument() {
		// Starts with an empty DOM Document that has no root element.
		super(newBuilder(null).newDocument());
	}

	public XmlNameTable getNameTable() {
		return nameTable;
	}

	public XmlElement getDocumentElement() {
		return (XmlElement) wrap(((Document) node).getDocumentElement());
	}

	/**
	 * Loads the document from the reader's content, resolving external entities through the
	 * reader's resolver when it has one.
	 */
	public void load(XmlReader reader) {
		DocumentBuilder builder = newBuilder(reader.getResolver());
		// The flag is taken from the reader rather than from the parsed tree, because DOM does not
		// keep the XML declaration as a node.
		hasDeclaration = reader.hasDeclaration();
		attach(parse(builder, reader.toInputSource()));
	}

	/**
	 * Loads the document from a string. An external DTD is not read.
	 */
	public void loadXml(String xml) {
		DocumentBuilder builder = newBuilder(null);
		// Only an exact "<?xml" at the very start counts; leading whitespace or a byte order mark
		// character makes the flag false.
		hasDeclaration = xml.startsWith("<?xml");
		// The builder is made without a resolver, so external DTDs and external entities are
		// switched off for string input.
		attach(parse(builder, new InputSource(new StringReader(xml))));
	}

	public void save(Stream outStream) {
		Document document = (Document) node;
		try {
			// A new transformer is made on every call, so no settings carry over between saves.
			Transformer transformer = TransformerFactory.newDefaultInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, hasDeclaration ? "no" : "yes");
			DocumentType doctype = document.getDoctype();
			// A doctype without a system identifier is dropped on save. When there is one, the
			// public identifier is written too, if present.
			if (doctype != null && doctype.getSystemId() != null) {
				if (doctype.getPublicId() != null) {
					transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, doctype.getPublicId());
				}
				transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, doctype.getSystemId());
			}
			document.setXmlStandalone(true);
			// The output is buffered in memory and written to the stream in one call, so a failed
			// transform writes nothing to outStream.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			transformer.transform(new DOMSource(document), new StreamResult(bytes));
			byte[] data = bytes.toByteArray();
			outStream.write(data, 0, data.length);
		} catch (TransformerException e) {
			throw new XmlException(e.getMessage(), e);
		}
	}

	public XmlElement createElement(String name) {
		// Creates the element in no namespace; DOM rejects a prefixed name in this case.
		return (XmlElement) wrap(((Document) node).createElementNS(null, name));
	}

	public XmlElement createElement(String qualifiedName, String namespaceURI) {
		// The arguments come in reverse order from DOM's createElementNS: qualified name first,
		// then namespace URI.
		return (XmlElement) wrap(((Document) node).createElementNS(namespaceURI, qualifiedName));
	}

	/**
	 * SAX parse errors and read errors both become XmlException with the cause kept.
	 */
	private static Document parse(DocumentBuilder builder, InputSource source) {
		try {
			return builder.parse(source);
		} catch (SAXException e) {
			throw new XmlException(e.getMessage(), e);
		} catch (java.io.IOException e) {
			throw new XmlException(e.getMessage(), e);
		}
	}

	private static DocumentBuilder newBuilder(XmlResolver resolver) {
		// newDefaultInstance uses the platform's built-in parser, not one found on the class path.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
		// Namespace awareness gives elements and attributes their namespace URIs and local names
		// instead of plain prefixed names.
		factory.setNamespaceAware(true);
		try {
			if (resolver == null) {
				// Without a resolver, these three features stop any external DTD, general entity
				// or parameter entity from being loaded.
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			if (resolver != null) {
				// With a resolver, the features keep their defaults and external references are
				// looked up through it.
				builder.setEntityResolver(resolver.toEntityResolver());
			}
			return builder;
		} catch (ParserConfigurationException e) {
			throw new XmlException(e.getMessage(), e);
		}
	}
}
