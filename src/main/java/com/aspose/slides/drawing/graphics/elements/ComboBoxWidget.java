/*
 * Keeps a list of item strings and a selected index and derives the widget text from them. The
 * widget starts with an empty size until setFieldSize sets one.
 */
package com.aspose.slides.drawing.graphics.elements;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.drawing.graphics.Font;
import com.aspose.slides.ms.system.drawing.PointF;
import com.aspose.slides.ms.system.drawing.SizeF;

/**
 * A drop-down list of items with one selected (-1 for none); its text is that of the selected
 * item.
 */
public class ComboBoxWidget extends FormWidget {

	private final List<String> items;
	private int selectedIndex;
	private Font font;

	public ComboBoxWidget(PointF location, String name, List<String> items, int selectedIndex) {
		super(location, name, SizeF.EMPTY);
		// Keeps the caller's list itself, so later edits to it change what getText returns.
		this.items = items;
		this.selectedIndex = selectedIndex;
	}

	public List<String> getItems() {
		return items;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int value) {
		selectedIndex = value;
	}

	public String getText() {
		// Any negative index gives null; a non-negative one goes to get_Item unchanged, so it has
		// to lie within the list.
		return selectedIndex < 0 ? null : items.get_Item(selectedIndex);
	}

	public Font getFont() {
		return font;
	}

	public void setFont(Font value) {
		font = value;
	}

	public void setFieldSize(SizeF value) {
		setSize(value);
	}
}
