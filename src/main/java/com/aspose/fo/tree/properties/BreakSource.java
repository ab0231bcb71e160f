/*
 * Two getters report which break, if any, precedes and follows an implementing object.
 */
package com.aspose.fo.tree.properties;

/**
 * An object that may force a break before or after itself: 9 auto, 28 column, 44 even page, 100
 * odd page, 104 page.
 */
public interface BreakSource {
	int getBreakBefore();

	int getBreakAfter();
}
