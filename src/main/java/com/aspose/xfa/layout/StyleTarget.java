/*
 * Declares the one callback through which a styled element hands over its drawn decoration as a
 * shape group.
 */
package com.aspose.xfa.layout;

import com.aspose.slides.p6a2feef8.p883e881b.pbdb106a0.ShapeGroup;

/**
 * Receives the drawn decoration of a styled element.
 */
public interface StyleTarget {

	void setProperties(ShapeGroup properties);
}
