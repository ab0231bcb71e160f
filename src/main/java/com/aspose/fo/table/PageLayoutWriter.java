package com.aspose.fo.table;

import com.aspose.fo.render.flow.StyleClass;

/**
 * A before or after border, with the way it is combined with the borders next to it.
 */
public class PageLayoutWriter {
	private final BorderCell border;
	private final StyleClass styleClass;

	public PageLayoutWriter(BorderCell border, StyleClass styleClass) {
		this.border = border;
		this.styleClass = styleClass;
	}

	public final BorderCell getBorder() {
		return border;
	}

	public final StyleClass getStyleClass() {
		return styleClass;
	}
}
