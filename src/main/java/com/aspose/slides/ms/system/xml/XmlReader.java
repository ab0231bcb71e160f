/*
 * Pulls XML from a buffered byte array or string through a StAX reader that opens on the first
 * moveNext, turning StAX events into small Node records with numeric types. One node of lookahead
 * lets moveNext see that an element's next event is its own end; it then reports the element as
 * empty and drops the end. When the settings ask for schema validation, the whole input is
 * validated before the StAX reader opens. Parse failures surface as XmlException.
 */
package com.aspose.slides.ms.system.xml;

import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.ms.system.io.StringReader;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;
import java.io.ByteArrayInputStream;

/**
 * A forward-only reader over XML nodes. Before the first moveNext it is on no node (type 0).
 * Node types: 1 element, 3 text, 7 processing instruction, 8 comment, 13 whitespace, 15 end
 * element. An element without content is reported once, with isEmptyElement true and no end
 * element.
 */
public abstract class XmlReader {

	/**
	 * Exactly one of data and text is non-null, depending on the constructor used; every input
	 * method branches on text.
	 */
	private final byte[] data;
	private final String text;
	private final XmlReaderSettings settings;
	/**
	 * Set through XmlTextReader.setXmlResolver; open reads it once, so it must be set before the
	 * first moveNext.
	 */
	XmlResolver resolver;

	private XMLStreamReader stax;
	/**
	 * A node already pulled from StAX but not yet handed out; nextNode returns it before reading
	 * more.
	 */
	private Node lookahead;
	/**
	 * finished means StAX has no more events; eof means moveNext has already reported the end to
	 * the caller.
	 */
	private boolean finished;
	private boolean eof;
	/**
	 * Starts as the type-0 placeholder so the getters return empty values before the first move.
	 */
	private Node current = new Node(0, "", "", "");
	private boolean emptyElement;

	/**
	 * The whole stream is read into memory here, during construction.
	 */
	protected XmlReader(Stream stream) {
		this.data = readAll(stream);
		this.text = null;
		this.settings = null;
	}

	XmlReader(String text, XmlReaderSettings settings) {
		this.data = null;
		this.text = text;
		this.settings = settings;
	}

	public static XmlReader do__4(Stream stream) {
		return new XmlTextReader(stream);
	}

	/**
	 * Creates a reader over the text. With schema validation set (type 4), the text is validated
	 * against the settings' schemas and every problem goes to the settings' handlers.
	 */
	public static XmlReader do__9(StringReader input, XmlReaderSettings settings) {
		// The text is read to its end at once, so the StringReader is exhausted when this returns.
		return new XmlTextReader(input.readToEnd(), settings);
	}

	/**
	 * Moves to the next node; false at the end of the input.
	 */
	public boolean moveNext() {
		if (eof) {
			return false;
		}
		// Opening is lazy, so schema validation and its handler calls happen inside the first
		// moveNext.
		if (stax == null) {
			open();
		}
		Node node = nextNode();
		if (node == null) {
			eof = true;
			// After the end, the getters see an empty type-0 node, and later calls return false at
			// once.
			current = new Node(0, "", "", "");
			emptyElement = false;
			return false;
		}
		current = node;
		emptyElement = false;
		// For <a/>, StAX yields a's start and then its end; the end is consumed and emptyElement
		// is set. For <a>x</a>, the text node goes to lookahead and is returned by the next call.
		if (node.type == 1) {
			Node after = nextNode();
			if (after != null && after.type == 15) {
				emptyElement = true;
			} else {
				lookahead = after;
			}
		}
		return true;
	}

	public final boolean case__2() {
		return moveNext();
	}

	/**
	 * Moves past the current element with all its content (or past the current node of any other
	 * type); the reader is then on the node that follows.
	 */
	public void skip() {
		// An empty element has no pending end, so only a non-empty one is drained. Depth counts
		// raw starts and ends, with lookahead read first: for <a><b/></a> it goes to 2 at b's
		// start, 1 at b's end and 0 at a's end.
		if (current.type == 1 && !emptyElement) {
			int depth = 1;
			while (depth > 0) {
				Node node = nextNode();
				if (node == null) {
					// Input that ends early just stops the loop; moveNext then reports the end.
					break;
				}
				if (node.type == 1) {
					depth++;
				} else if (node.type == 15) {
					depth--;
				}
			}
		}
		moveNext();
	}

	public int getNodeType() {
		return current.type;
	}

	/**
	 * The local name of an element, end element or processing instruction; "" for other nodes.
	 */
	public String getName() {
		return current.localName;
	}

	public String getPrefix() {
		return current.prefix;
	}

	/**
	 * The text of a text, whitespace, comment or processing instruction node; "" for others.
	 */
	public String getText() {
		return current.value;
	}

	/**
	 * The number of attributes of the current element; 0 on other nodes.
	 */
	public int getAttributeCount() {
		// Attributes are stored flat as prefix, local name and value triples, so 6 entries mean 2
		// attributes.
		return current.attributes.length / 3;
	}

	public String getAttributePrefix(int i) {
		return current.attributes[i * 3];
	}

	/**
	 * The local name of the attribute at the index.
	 */
	public String getAttributeName(int i) {
		return current.attributes[i * 3 + 1];
	}

	/**
	 * The value of the attribute at the index.
	 */
	public String getAttribute(int i) {
		return current.attributes[i * 3 + 2];
	}

	public boolean isEmptyElement() {
		return current.type == 1 && emptyElement;
	}

	public boolean isEof() {
		return eof;
	}

	XmlResolver getResolver() {
		return resolver;
	}

	/**
	 * Whether the input opens with an XML declaration; byte input may start with a UTF-8 byte
	 * order mark, which is stepped over.
	 */
	boolean hasDeclaration() {
		if (text != null) {
			return text.startsWith("<?xml");
		}
		int start = data.length >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF ? 3 : 0;
		// Compares the five bytes after the optional mark as ASCII; input shorter than that counts
		// as having no declaration.
		return data.length >= start + 5 && new String(data, start, 5, java.nio.charset.StandardCharsets.US_ASCII).equals("<?xml");
	}

	InputSource toInputSource() {
		// Each call builds a new source over the buffered input, so the input can be read more
		// than once, for validation and then for parsing.
		return text != null ? new InputSource(new java.io.StringReader(text)) : new InputSource(new ByteArrayInputStream(data));
	}

	/**
	 * The input for validation. Without a resolver, external entities are not read.
	 */
	Source toSource() {
		if (resolver == null) {
			try {
				SAXParserFactory factory = SAXParserFactory.newDefaultInstance();
				factory.setNamespaceAware(true);
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				return new SAXSource(factory.newSAXParser().getXMLReader(), toInputSource());
			} catch (ParserConfigurationException | SAXException e) {
				throw new XmlException(e.getMessage(), e);
			}
		}
		// With a resolver set, the input reaches the validator as a plain stream source.
		return text != null ? new StreamSource(new java.io.StringReader(text)) : new StreamSource(new ByteArrayInputStream(data));
	}

	private void open() {
		if (settings != null && settings.getValidationType() == 4) {
			settings.validate(this);
		}
		XMLInputFactory factory = XMLInputFactory.newDefaultFactory();
		// Coalescing makes StAX deliver adjacent character data and CDATA as one event, so a run
		// of text becomes a single node.
		factory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
		if (resolver != null) {
			factory.setProperty(XMLInputFactory.RESOLVER, resolver.toStaxResolver());
		} else {
			// Without a resolver, external DTDs are ignored and external entities are not
			// supported.
			factory.setProperty("http://java.sun.com/xml/stream/properties/ignore-external-dtd", Boolean.TRUE);
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		}
		try {
			stax = text != null ? factory.createXMLStreamReader(new java.io.StringReader(text))
				: factory.createXMLStreamReader(new ByteArrayInputStream(data));
		} catch (XMLStreamException e) {
			throw new XmlException(e.getMessage(), e);
		}
	}

	private Node nextNode() {
		if (lookahead != null) {
			Node node = lookahead;
			lookahead = null;
			return node;
		}
		try {
			// finished stops hasNext from being asked again once the end of the document has been
			// seen.
			while (!finished && stax.hasNext()) {
				switch (stax.next()) {
					case XMLStreamConstants.START_ELEMENT:
						Node element = new Node(1, stax.getLocalName(), prefixOf(stax.getPrefix()), "");
						element.attributes = new String[stax.getAttributeCount() * 3];
						for (int i = 0; i < stax.getAttributeCount(); i++) {
							element.attributes[i * 3] = prefixOf(stax.getAttributePrefix(i));
							element.attributes[i * 3 + 1] = stax.getAttributeLocalName(i);
							element.attributes[i * 3 + 2] = stax.getAttributeValue(i);
						}
						return element;
					case XMLStreamConstants.END_ELEMENT:
						return new Node(15, stax.getLocalName(), prefixOf(stax.getPrefix()), "");
					case XMLStreamConstants.CHARACTERS:
					case XMLStreamConstants.CDATA:
					case XMLStreamConstants.SPACE:
						String value = stax.getText();
						// Text made only of spaces, tabs, CR and LF becomes type 13, and anything
						// else type 3; for example, "  x " is one type-3 node.
						return new Node(isWhitespace(value) ? 13 : 3, "", "", value);
					case XMLStreamConstants.COMMENT:
						return new Node(8, "", "", stax.getText());
					case XMLStreamConstants.PROCESSING_INSTRUCTION:
						return new Node(7, stax.getPITarget(), "", stax.getPIData() == null ? "" : stax.getPIData());
					case XMLStreamConstants.END_DOCUMENT:
						finished = true;
						break;
					// Start of document and other events produce no node; the loop reads on.
					default:
						break;
				}
			}
		} catch (XMLStreamException e) {
			throw new XmlException(e.getMessage(), e);
		}
		// Reached when StAX runs out of events; finished keeps later calls from touching it again.
		finished = true;
		return null;
	}

	private static String prefixOf(String prefix) {
		// A missing prefix becomes "" so the prefix getters never return null.
		return prefix == null ? "" : prefix;
	}

	private static boolean isWhitespace(String value) {
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
				return false;
			}
		}
		return true;
	}

	private static byte[] readAll(Stream stream) {
		MemoryStream bytes = new MemoryStream();
		stream.copyTo(bytes);
		return bytes.toArray();
	}

	/**
	 * Immutable apart from attributes, which only start elements fill; every other node keeps the
	 * empty array.
	 */
	private static final class Node {

		final int type;
		final String localName;
		final String prefix;
		final String value;
		String[] attributes = new String[0];

		Node(int type, String localName, String prefix, String value) {
			this.type = type;
			this.localName = localName;
			this.prefix = prefix;
			this.value = value;
		}
	}
}
