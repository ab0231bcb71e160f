/*
 * Groups what one rendering needs. The factory, font settings and image context are fixed at
 * construction, while the renderer is attached later through setRenderer.
 */
package com.aspose.fop.apps;

import com.aspose.fop.ImageSessionContext;
import com.aspose.fop.render.PageLayoutWriter;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.drawing.RectangleF;

/**
 * The settings of one rendering: the factory, the renderer and its options, the font families,
 * the image context, and, when not null, the boxes of the tagged elements by tag name.
 */
public class PageConfig {
	private final FopFactory factory;
	/**
	 * Starts empty, and getRendererOptions returns the map itself, so callers add options to it
	 * directly.
	 */
	private final Dictionary<String, Object> rendererOptions = new Dictionary<>();
	private final List<String> fontSettings;
	private final ImageSessionContext imageSessionContext;
	/**
	 * Null until setRenderer is called, so getRenderer returns null before that.
	 */
	private PageLayoutWriter renderer;
	/**
	 * Public and null unless assigned from outside, so code that reads it must check for null
	 * first.
	 */
	public Dictionary<String, RectangleF> taggedBounds;

	public PageConfig(FopFactory factory, List<String> fontSettings, ImageSessionContext imageSessionContext) {
		this.factory = factory;
		this.fontSettings = fontSettings;
		this.imageSessionContext = imageSessionContext;
	}

	public FopFactory getFactory() {
		return factory;
	}

	public Dictionary<String, Object> getRendererOptions() {
		return rendererOptions;
	}

	public List<String> getFontSettings() {
		return fontSettings;
	}

	public ImageSessionContext getImageSessionContext() {
		return imageSessionContext;
	}

	public PageLayoutWriter getRenderer() {
		return renderer;
	}

	public void setRenderer(PageLayoutWriter renderer) {
		this.renderer = renderer;
	}
}
