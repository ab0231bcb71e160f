/*
 * Pairs a namespace URI with a local name as an immutable key with value equality, so it can index
 * maps such as the foreign attributes of a rendering context.
 */
package com.aspose.fop.fo.extensions;

import java.util.Objects;

/**
 * A qualified name: namespace URI and local name.
 */
public class QName {
	private final String namespaceURI;
	private final String localName;

	public QName(String namespaceURI, String localName) {
		this.namespaceURI = namespaceURI;
		this.localName = localName;
	}

	public String getNamespaceURI() {
		return namespaceURI;
	}

	public String getLocalName() {
		return localName;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof QName)) {
			return false;
		}
		QName other = (QName)obj;
		// Objects.equals lets either part be null; two names with null namespaces and equal local
		// names are equal.
		return Objects.equals(namespaceURI, other.namespaceURI) && Objects.equals(localName, other.localName);
	}

	@Override
	public int hashCode() {
		return Objects.hash(namespaceURI, localName);
	}
}
