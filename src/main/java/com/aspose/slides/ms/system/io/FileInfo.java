/*
 * Turns a file name into its absolute, normalised path once, in the constructor; a relative name
 * resolves against the working directory.
 */
package com.aspose.slides.ms.system.io;

import java.nio.file.Paths;

public class FileInfo {

	private final String fullName;

	public FileInfo(String fileName) {
		this.fullName = Paths.get(fileName).toAbsolutePath().normalize().toString();
	}

	/**
	 * The absolute, normalised path of the file.
	 */
	public String getFullName() {
		return fullName;
	}
}
