/*
 * Persist id access that PptRecord implements and PersistDirectoryEntry refers through.
 */
package com.aspose.slides.ppt;

/**
 * A record that the persist directory can point at by its persist id.
 */
public interface PersistableRecord
{
	long getPersistId();

	void setPersistId(long value);
}
