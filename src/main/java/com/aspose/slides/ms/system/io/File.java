/*
 * Static helpers that test whether a file exists, and open a FileStream on a file either emptied
 * or positioned at its end for appending.
 */
package com.aspose.slides.ms.system.io;

/**
 * Static file operations.
 */
public final class File {

	private File() {
	}

	/**
	 * True when path names an existing file (not a directory).
	 */
	public static boolean exists(String path) {
		// A null path gives false instead of throwing.
		return path != null && new java.io.File(path).isFile();
	}

	/**
	 * Creates the file, or truncates it when it exists.
	 */
	public static FileStream create(String path) {
		return new FileStream(path, false);
	}

	/**
	 * Opens the file positioned at its end, creating it when missing.
	 */
	public static FileStream openAppend(String path) {
		return new FileStream(path, true);
	}
}
