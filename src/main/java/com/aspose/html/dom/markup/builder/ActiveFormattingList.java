/*
 * The active formatting list as a list of ElementApi, with a null entry as a marker. It adds an
 * accessor for the last entry and a backward enumerator that reports each item's index.
 */
package com.aspose.html.dom.markup.builder;

import com.aspose.html.collections.IndexedEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.api.ElementApi;

/**
 * The list of active formatting elements; a null entry is a marker.
 */
public class ActiveFormattingList extends List<ElementApi> {

	public final Element getLastEntry() {
		// Returns null both for an empty list and when the last entry is a marker.
		return size() == 0 ? null : (Element) get_Item(size() - 1);
	}

	/**
	 * Enumerates from the last entry to the first. The entry last returned may be removed while
	 * enumerating.
	 */
	public final IndexedEnumerator<ElementApi> descendingIterator() {
		return new IndexedEnumerator<ElementApi>() {
			private int index = size();

			@Override
			public boolean hasNext() {
				return index > 0;
			}

			@Override
			public ElementApi next() {
				// The index is decremented before the read, so after next returns the item at
				// size() − 1, getIndex reports that same position. Removing that item shifts only
				// entries the enumerator has already passed.
				return get_Item(--index);
			}

			@Override
			public int getIndex() {
				return index;
			}

			@Override
			public void reset() {
				// reset reads size() again, so entries added in the meantime are included.
				index = size();
			}

			@Override
			public void dispose() {
			}
		};
	}
}
