/*
 * Keeps attribute names and values in two parallel lists, paired by index and kept in the order
 * added. Duplicates are kept, and PropertyReader.addAttributes reads them in that order, so a
 * later duplicate overrides an earlier one.
 */
package com.aspose.fo.text;

import com.aspose.slides.Collections.Generic.List;

/**
 * The attributes of an element, by qualified name, in document order.
 */
public class XmlNamespaces {
	private final List<String> names = new List<>();
	private final List<String> values = new List<>();

	public final void add(String name, String value) {
		names.addItem(name);
		values.addItem(value);
	}

	public final int getCount() {
		return names.size();
	}

	public final String getName(int index) {
		return names.get_Item(index);
	}

	public final String getValue(int index) {
		return values.get_Item(index);
	}
}
