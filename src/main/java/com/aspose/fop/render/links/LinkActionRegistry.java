/*
 * Deduplicates link actions by key, keeping the first instance registered under each key.
 */
package com.aspose.fop.render.links;

import com.aspose.slides.Collections.Generic.Dictionary;

/**
 * Shares link actions: an action equal to one registered before is replaced by that one.
 */
public class LinkActionRegistry {
	private final Dictionary<String, LinkAction> actions = new Dictionary<>();

	/**
	 * Callers must use the returned action: when the key is already present, the argument is
	 * discarded along with any structure element set on it.
	 */
	public LinkAction register(LinkAction action) {
		if (actions.containsKey(action.getKey())) {
			return actions.get_Item(action.getKey());
		}
		actions.addItem(action.getKey(), action);
		return action;
	}
}
