/*
 * Maps a styled node to the id an FO element should carry.
 */
package com.aspose.html.render.fo;

import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.system.StringHelper;

/**
 * Gives the FO id of an element: its id attribute, or null when it has none.
 */
class ImageResolver
{
	public final String resolve(StyleNode node)
	{
		String id = node.getAttribute("id");
		// A missing attribute and an empty one both become null, so callers only need one check.
		return StringHelper.isNullOrEmpty(id) ? null : id;
	}
}
