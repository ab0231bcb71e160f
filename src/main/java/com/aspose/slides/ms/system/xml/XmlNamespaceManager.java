/*
 * Holds the live prefix-to-URI map and a stack of earlier maps. pushScope saves the live map and
 * goes on with a copy of it; popScope throws the copy away and restores the saved map. toContext
 * gives the XPath evaluator in XmlNode whichever map is live at lookup time.
 */
package com.aspose.slides.ms.system.xml;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Prefix to namespace bindings used to resolve prefixes in XPath expressions.
 */
public class XmlNamespaceManager {

	/**
	 * Insertion order matters: getPrefix returns the first-added prefix bound to a URI.
	 */
	private Map<String, String> namespaces = new LinkedHashMap<String, String>();
	private final ArrayDeque<Map<String, String>> scopes = new ArrayDeque<Map<String, String>>();

	public XmlNamespaceManager(XmlNameTable nameTable) {
	}

	public void addNamespace(String prefix, String uri) {
		namespaces.put(prefix, uri);
	}

	/**
	 * Same as addNamespace; adding a prefix again replaces its URI in the current scope.
	 */
	public final void do__2(String prefix, String uri) {
		addNamespace(prefix, uri);
	}

	/** Namespaces added from here on are dropped by the matching popScope. */
	public void pushScope() {
		scopes.push(namespaces);
		namespaces = new LinkedHashMap<String, String>(namespaces);
	}

	/** Returns false when no scope was pushed. */
	public boolean popScope() {
		if (scopes.isEmpty()) {
			return false;
		}
		namespaces = scopes.pop();
		return true;
	}

	NamespaceContext toContext() {
		// The context reads the namespaces field on every call rather than a snapshot, so later
		// adds or pops change its answers.
		return new NamespaceContext() {
			public String getNamespaceURI(String prefix) {
				if (XMLConstants.XML_NS_PREFIX.equals(prefix)) {
					return XMLConstants.XML_NS_URI;
				}
				String uri = namespaces.get(prefix);
				// An unbound prefix yields the empty namespace URI, not null, as the
				// NamespaceContext contract expects.
				return uri == null ? XMLConstants.NULL_NS_URI : uri;
			}

			public String getPrefix(String namespaceURI) {
				for (Map.Entry<String, String> entry : namespaces.entrySet()) {
					if (entry.getValue().equals(namespaceURI)) {
						return entry.getKey();
					}
				}
				return null;
			}

			public Iterator<String> getPrefixes(String namespaceURI) {
				String prefix = getPrefix(namespaceURI);
				return prefix == null ? Collections.<String>emptyIterator() : Collections.singletonList(prefix).iterator();
			}
		};
	}
}
