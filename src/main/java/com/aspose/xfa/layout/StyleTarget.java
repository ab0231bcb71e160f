package com.aspose.xfa.layout;

import com.aspose.slides.render.scene.nodes.GroupNode;

/**
 * Receives the drawn decoration of a styled element.
 */
public interface StyleTarget {

	void setProperties(GroupNode properties);
}
