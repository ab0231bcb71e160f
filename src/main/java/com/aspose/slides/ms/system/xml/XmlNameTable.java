/*
 * Interns name strings in a per-table map and passes null through without storing it.
 */
package com.aspose.slides.ms.system.xml;

import java.util.HashMap;
import java.util.Map;

/**
 * The name table of a document, passed to XmlNamespaceManager. Names added through intern come
 * back as one shared instance per spelling.
 */
public final class XmlNameTable {

	private final Map<String, String> names = new HashMap<String, String>();

	public XmlNameTable() {
	}

	public String intern(String name) {
		if (name == null) {
			return null;
		}
		String atom = names.get(name);
		// The first time a spelling is seen, that instance is stored, so every later equal string
		// returns it.
		if (atom == null) {
			atom = name;
			names.put(name, atom);
		}
		return atom;
	}
}
