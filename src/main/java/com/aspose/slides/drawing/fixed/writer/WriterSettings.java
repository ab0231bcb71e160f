/*
 * Options the document writer reads when it writes image elements.
 */
package com.aspose.slides.drawing.fixed.writer;

/**
 * How a document writer writes: whether images are embedded in the markup (the default) or
 * left out.
 */
public class WriterSettings {
	/**
	 * True by default, so images carry their data unless this is turned off.
	 */
	private boolean embedImages = true;

	public boolean isEmbedImages() {
		return embedImages;
	}

	public void setEmbedImages(boolean embedImages) {
		this.embedImages = embedImages;
	}
}
