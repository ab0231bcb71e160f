/*
 * Lets layout code ask any implementing object for its StyleInfo.
 */
package com.aspose.fo.tree.properties;

/**
 * An object that carries the accessibility properties.
 */
public interface StyleHolder {
	StyleInfo getStyleInfo();
}
