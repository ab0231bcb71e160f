/*
 * Exposes a ColumnTracker; OutlineWriter answers it with its own tracker.
 */
package com.aspose.fo.table;

public interface ColumnTrackerProvider {
	ColumnTracker getColumnTracker();
}
