/*
 * Base of the formatting-object tree. Each node keeps the context it was made in, and lookups of
 * the session, handler and reporter walk up that chain to the FoSession at the root. A builder
 * calls processNode to record the reader position and bind properties, then feeds in children and
 * characters, and endNode runs validation. The paired hooks call each other, so a subclass that
 * overrides neither one of a pair recurses until a StackOverflowError.
 */
package com.aspose.fo.tree;

import com.aspose.fo.text.XmlNamespaces;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlReader;

/**
 * The base of the formatting objects. A node is made in its parent, bound to its properties by
 * processNode, told of its children, and started and ended around its content.
 * Several hooks go by two names; a subclass overrides one of them.
 */
public abstract class BlockContainer implements FoContext {
	private static final String FO_NAMESPACE = "http://www.w3.org/1999/XSL/Format";

	/**
	 * The context given at construction: another node, or the session itself.
	 */
	protected FoContext parent;
	private XmlReader locator;
	private String text = "";

	public BlockContainer(FoContext context) {
		parent = context;
	}

	@Override
	public FoSession getSession() {
		// Delegates up the chain until FoSession, which answers with itself and ends the walk.
		return parent.getSession();
	}

	public FoEventHandler getEventHandler() {
		return getSession().getEventHandler();
	}

	public ValidationReporter getReporter() {
		// Makes a new reporter on each call, writing to the session's event sink.
		return new ValidationReporter(getSession().getEventSink());
	}

	/**
	 * The parent object, or null for an object made directly in the session.
	 */
	public BlockContainer getParentNode() {
		// Null when the parent is the session or any other context that is not a node.
		return parent instanceof BlockContainer ? (BlockContainer) parent : null;
	}

	public XmlReader getLocator() {
		return locator;
	}

	/**
	 * Adds the element's attributes to the property reader, then binds the properties.
	 */
	public void processNode(String elementName, XmlReader reader, XmlNamespaces attributes,
			PropertyReader propertyReader) {
		// Stored before the attributes are added and the properties bound, so it is in place for
		// anything reported from then on, such as checkContentModel.
		locator = reader;
		// Null attributes leave the reader as it was, so the properties then come only from
		// inheritance and initial values.
		if (attributes != null) {
			propertyReader.addAttributes(attributes);
		}
		bindProperties(propertyReader);
	}

	public void bindProperties(PropertyReader propertyReader) {
		readProperties(propertyReader);
	}

	public void readProperties(PropertyReader propertyReader) {
	}

	public void startNode() {
	}

	/**
	 * Checks the content that was read.
	 */
	public void endNode() {
		validateContent();
	}

	public void validateContent() {
	}

	public void validateChild(XmlReader in, String namespaceURI, String localName) {
		handleChild(in, namespaceURI, localName);
	}

	public void handleChild(XmlReader in, String namespaceURI, String localName) {
	}

	public void addChildNode(BlockContainer child) {
	}

	public int getNodeType() {
		return getFoType();
	}

	public int getFoType() {
		return getNodeType();
	}

	public String getLocalName() {
		return getElementName();
	}

	public String getElementName() {
		return getLocalName();
	}

	public String getFullName() {
		// Prefixes the local name, so table-body gives fo:table-body.
		return StringHelper.concat("fo:", getLocalName());
	}

	public String getQualifiedName() {
		return getFullName();
	}

	public boolean isContainer() {
		return false;
	}

	public boolean isBlockLevel() {
		return isContainer();
	}

	/**
	 * True inside a marker, whose content is only copied where the marker is retrieved.
	 */
	public boolean isSuppressed() {
		// Ancestors are matched by local name only; their namespace is not checked.
		for (BlockContainer node = getParentNode(); node != null; node = node.getParentNode()) {
			if (StringHelper.areEqual(node.getLocalName(), "marker")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The %block; objects of XSL-FO, and the neutral containers that may stand where they do.
	 */
	protected boolean isBlockItem(String namespaceURI, String localName) {
		// The namespace must match exactly, so an element with the right local name in another
		// namespace is not a block item.
		if (!StringHelper.areEqual(FO_NAMESPACE, namespaceURI)) {
			return false;
		}
		switch (localName) {
			case "block":
			case "block-container":
			case "table":
			case "table-and-caption":
			case "list-block":
			case "float":
			case "wrapper":
			case "multi-switch":
			case "multi-properties":
			case "retrieve-marker":
			case "retrieve-table-marker":
				return true;
			default:
				return false;
		}
	}

	protected void reportInvalidChild(XmlReader in, String namespaceURI, String localName) {
		// Children in the FO namespace are named with the fo: prefix and all others as
		// {namespace}name.
		String childName = StringHelper.areEqual(FO_NAMESPACE, namespaceURI)
			? StringHelper.concat("fo:", localName)
			: StringHelper.concat("{", namespaceURI, "}", localName);
		getReporter().reportInvalidChild(this, getFullName(), childName, in);
	}

	protected void reportNodeOutOfOrder(XmlReader in, String tooLateNode, String tooEarlyNode) {
		getReporter().reportNodeOutOfOrder(this, getFullName(), tooLateNode, tooEarlyNode, in);
	}

	/**
	 * Reports that the children required by the content model are missing.
	 */
	protected void checkContentModel(String contentModel, boolean canRecover) {
		getReporter().reportMissingContent(this, getFullName(), contentModel, canRecover, getLocator());
	}

	/**
	 * The id the object's areas are named by; null for an object that has none.
	 */
	public String getName() {
		return null;
	}

	public boolean default_() {
		String id = getName();
		// True only for a non-null, non-empty id; the base getName gives null, so this is false
		// unless getName is overridden.
		return id != null && id.length() != 0;
	}

	public String boolean_() {
		return getName();
	}

	public FoSession r_() {
		return getSession();
	}

	/**
	 * Adds character content read for the object.
	 */
	public void addCharacters(String characters) {
		// Character content may arrive in pieces, and each call appends to what came before.
		text = StringHelper.concat(text, characters);
	}

	/**
	 * The character content of the object; empty when it has none.
	 */
	public String getText() {
		return text;
	}

	/**
	 * True when the object has no children; the base keeps none.
	 */
	public boolean isEmpty() {
		// A subclass that keeps children must override this to say otherwise.
		return true;
	}
}
