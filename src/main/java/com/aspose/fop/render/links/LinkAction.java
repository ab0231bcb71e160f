/*
 * Base of the link actions. Subclasses supply the key that LinkActionRegistry uses to share equal
 * actions, and every action carries a settable structure element.
 */
package com.aspose.fop.render.links;

import com.aspose.fop.accessibility.StructureTreeElement;

/**
 * What a link does when followed, and the structure element it belongs to.
 */
public abstract class LinkAction {
	private StructureTreeElement structureElement;

	public StructureTreeElement getStructureElement() {
		return structureElement;
	}

	/**
	 * Because LinkActionRegistry hands back one instance for all equal keys, setting the element
	 * here changes it for every holder of that shared action.
	 */
	public void setStructureElement(StructureTreeElement structureElement) {
		this.structureElement = structureElement;
	}

	/**
	 * The key by which equal actions are shared.
	 */
	public abstract String getKey();
}
