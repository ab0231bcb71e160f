package com.aspose.fop.area;

import com.aspose.fop.area.inline.InlineArea;
import com.aspose.slides.Collections.Generic.List;

/**
 * A line of inline areas, stacked in its block like a block.
 */
public class LineArea extends BlockArea {
	private final List<InlineArea> inlineAreas = new List<>();

	public void addInlineArea(InlineArea area) {
		inlineAreas.addItem(area);
		area.setParentArea(this);
	}

	public List<InlineArea> getInlineAreas() {
		return inlineAreas;
	}
}
