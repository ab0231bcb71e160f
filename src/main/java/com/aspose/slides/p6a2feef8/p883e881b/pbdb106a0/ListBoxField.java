/*
 * Models a list box form widget: the bounds supply the widget's location and size, its text is
 * passed up as empty, and the font, entries and selection are kept as given. All fields are final
 * and exposed only through getters.
 */
package com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.drawing.graphics.elements.FormWidget;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * A list box: its entries in a font and the index of the selected one, or -1.
 */
public class ListBoxField extends FormWidget {

	private final Font font;
	private final List<String> items;
	private final int selectedIndex;

	public ListBoxField(RectangleF bounds, Font font, List<String> items, int selectedIndex) {
		super(bounds.getLocation(), StringHelper.Empty, bounds.getSize());
		this.font = font;
		this.items = items;
		this.selectedIndex = selectedIndex;
	}

	public Font getFont() {
		return font;
	}

	public List<String> getItems() {
		return items;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}
}
