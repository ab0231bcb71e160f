/*
 * Wraps a DOM node and stores the wrapper on that node as user data. wrap then returns the same
 * object whenever the node is reached again, and creates an XmlElement, XmlAttribute or plain
 * XmlNode only the first time. Subclasses share the package-visible node field. XPath queries use
 * a fresh evaluator per call, with optional bindings from XmlNamespaceManager. Serialisation uses
 * a default Transformer, and failures come back as XmlException.
 */
package com.aspose.slides.ms.system.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.namespace.QName;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import java.io.StringWriter;

/**
 * A node of an XmlDocument. Each DOM node has exactly one wrapper, so wrappers can be compared
 * by identity and used as keys.
 */
public class XmlNode {

	/**
	 * User-data key for the wrapper; the class name keeps it apart from other keys on the same
	 * node.
	 */
	private static final String WRAPPER_KEY = XmlNode.class.getName();

	Node node;

	XmlNode(Node node) {
		attach(node);
	}

	final void attach(Node node) {
		this.node = node;
		// The null handler means no callback runs when the DOM clones, imports or deletes the
		// node.
		node.setUserData(WRAPPER_KEY, this, null);
	}

	static XmlNode wrap(Node node) {
		if (node == null) {
			return null;
		}
		Object wrapper = node.getUserData(WRAPPER_KEY);
		if (wrapper != null) {
			return (XmlNode) wrapper;
		}
		// Only a node's first wrap reaches here; the subclass is picked by DOM node type, and its
		// constructor registers it through attach.
		switch (node.getNodeType()) {
			case Node.ELEMENT_NODE:
				return new XmlElement(node);
			case Node.ATTRIBUTE_NODE:
				return new XmlAttribute(node);
			default:
				return new XmlNode(node);
		}
	}

	/**
	 * The qualified name: prefix and local name for elements and attributes, "#text" for text.
	 */
	public String getName() {
		return node.getNodeName();
	}

	public String getNamespaceURI() {
		String uri = node.getNamespaceURI();
		// A node without a namespace reports an empty string rather than null.
		return uri == null ? "" : uri;
	}

	public XmlNodeList getChildNodes() {
		return new XmlNodeList(node.getChildNodes());
	}

	/**
	 * The concatenated text of this node and its descendants.
	 */
	public String getInnerText() {
		String text = node.getTextContent();
		return text == null ? "" : text;
	}

	public XmlNode appendChild(XmlNode newChild) {
		// The DOM detaches newChild from any earlier parent first; the same wrapper is returned.
		node.appendChild(newChild.node);
		return newChild;
	}

	/**
	 * The markup of this node and its children, without an XML declaration.
	 */
	public String getOuterXml() {
		try {
			Transformer transformer = TransformerFactory.newDefaultInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter writer = new StringWriter();
			transformer.transform(new DOMSource(node), new StreamResult(writer));
			return writer.toString();
		} catch (TransformerException e) {
			throw new XmlException(e.getMessage(), e);
		}
	}

	public XmlNode selectSingleNode(String xpath) {
		return selectSingleNode(xpath, null);
	}

	/**
	 * The first node the XPath expression selects from this node, or null.
	 */
	public XmlNode selectSingleNode(String xpath, XmlNamespaceManager nsmgr) {
		// A NODE result that matches nothing is null, and wrap passes null through.
		return wrap((Node) evaluate(xpath, nsmgr, XPathConstants.NODE));
	}

	public XmlNodeList selectNodes(String xpath, XmlNamespaceManager nsmgr) {
		return new XmlNodeList((NodeList) evaluate(xpath, nsmgr, XPathConstants.NODESET));
	}

	private Object evaluate(String expression, XmlNamespaceManager nsmgr, QName returnType) {
		// A new XPath object is built on every call; none is kept between queries.
		XPath xpath = XPathFactory.newDefaultInstance().newXPath();
		if (nsmgr != null) {
			xpath.setNamespaceContext(nsmgr.toContext());
		}
		try {
			return xpath.evaluate(expression, node, returnType);
		} catch (XPathExpressionException e) {
			throw new XmlException(e.getMessage(), e);
		}
	}

	Document getOwnerDocumentNode() {
		// A Document's own getOwnerDocument is null, so a document node returns itself.
		return node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : node.getOwnerDocument();
	}
}
