/*
 * Pairs an image URI with its bytes, both kept as given; the array is not copied, so changes to it
 * show through getData.
 */
package com.aspose.fop;

/**
 * A found image: its URI and its encoded bytes.
 */
public class ImageInfo {
	private final String uri;
	private final byte[] data;

	public ImageInfo(String uri, byte[] data) {
		this.uri = uri;
		this.data = data;
	}

	public String getOriginalURI() {
		return uri;
	}

	public byte[] getData() {
		return data;
	}
}
