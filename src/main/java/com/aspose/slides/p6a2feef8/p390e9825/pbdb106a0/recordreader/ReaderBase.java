/*
 * Each reader instance owns one resource table, created with it and never replaced; subclasses may
 * change formatProvider because it is protected and not final.
 */
package com.aspose.slides.p6a2feef8.p390e9825.pbdb106a0.recordreader;

import com.aspose.slides.ms.system.globalization.CultureInfo;

/**
 * What readers of markup share: numbers are read in the invariant culture, and resources
 * referred to by id come from the document's resource table.
 */
public abstract class ReaderBase {

	protected Object formatProvider = CultureInfo.getInvariantCulture();

	private final ResourceTable resources = new ResourceTable();

	public ResourceTable getResources() {
		return resources;
	}
}
