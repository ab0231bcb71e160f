/*
 * Wraps one sector's bytes; the array is held as passed, not copied.
 */
package com.aspose.slides.compoundfile;

public class Sector {

	private final byte[] data;

	public Sector(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}
}
