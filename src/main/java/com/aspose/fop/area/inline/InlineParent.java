/*
 * Keeps child inline areas in the public list super__2 and grows its own width as each is added.
 */
package com.aspose.fop.area.inline;

import com.aspose.fop.area.Area;
import com.aspose.slides.Collections.Generic.List;

/**
 * An inline area that holds other inline areas, such as the areas of an fo:inline; its width is
 * the sum of theirs.
 */
public class InlineParent extends InlineArea {
	public final List<InlineArea> super__2 = new List<>();

	public void addChildArea(InlineArea child) {
		super__2.addItem(child);
		child.setParentArea(this);
		// Example: an empty parent given children 2000 and 3000 wide ends up 5000 wide; the height
		// is not changed.
		setWidth(getWidth() + child.getAllocatedIPD());
	}

	public void do__13(InlineArea child) {
		addChildArea(child);
	}

	@Override
	public void addChildArea(Area child) {
		// Non-inline areas are ignored; the cast sends inline ones to the typed overload, so the
		// width still grows.
		if (child instanceof InlineArea) {
			addChildArea((InlineArea)child);
		}
	}

	public List<InlineArea> getChildAreas() {
		return super__2;
	}
}
