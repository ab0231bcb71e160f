/*
 * String-only path helpers that never touch the file system. A root is an optional drive letter
 * and colon, followed by an optional separator, as rootLength measures it. combine,
 * getDirectoryName and getFileName all work from that root and from the last '/' or '\'.
 */
package com.aspose.slides.ms.system.io;

/**
 * Path string operations. Both '/' and '\\' count as directory separators; combine joins with
 * the platform separator.
 */
public final class Path {

	private Path() {
	}

	public static String combine(String path1, String path2) {
		if (path2.length() == 0) {
			return path1;
		}
		// A rooted second part, such as "C:x" or "/x", replaces the first part entirely.
		if (path1.length() == 0 || isRooted(path2)) {
			return path2;
		}
		char last = path1.charAt(path1.length() - 1);
		// No separator is added after a trailing separator or a drive colon, so combine("C:", "a")
		// gives "C:a".
		if (isSeparator(last) || last == ':') {
			return path1 + path2;
		}
		return path1 + java.io.File.separatorChar + path2;
	}

	/**
	 * The part before the last separator, "" when there is none, and null for null or a root.
	 */
	public static String getDirectoryName(String path) {
		if (path == null) {
			return null;
		}
		int rootLength = rootLength(path);
		int i = lastSeparator(path);
		// When there is no separator beyond the root, "C:\" gives null, "C:\a" gives "C:\", and
		// "a.txt" gives "".
		if (i < rootLength) {
			return path.length() > rootLength || rootLength == 0 ? path.substring(0, rootLength) : null;
		}
		int end = i;
		// A run of separators before the last name is dropped, but the walk never goes into the
		// root, so "/a//b" gives "/a".
		while (end > rootLength && isSeparator(path.charAt(end - 1))) {
			end--;
		}
		return path.substring(0, Math.max(end, rootLength));
	}

	/**
	 * The extension with its leading dot, or "" when the file name has none.
	 */
	public static String getExtension(String path) {
		if (path == null) {
			return null;
		}
		String name = getFileName(path);
		int dot = name.lastIndexOf('.');
		// A trailing dot counts as no extension, so "file." gives "".
		if (dot < 0 || dot == name.length() - 1) {
			return "";
		}
		return name.substring(dot);
	}

	public static String getFileName(String path) {
		if (path == null) {
			return null;
		}
		// A colon at index 1 ends a drive prefix, so "C:a.txt" gives "a.txt".
		int i = Math.max(lastSeparator(path), path.indexOf(':') == 1 ? 1 : -1);
		return path.substring(i + 1);
	}

	public static String getFileNameWithoutExtension(String path) {
		if (path == null) {
			return null;
		}
		String name = getFileName(path);
		int dot = name.lastIndexOf('.');
		// Unlike getExtension, a trailing dot is removed here, so "file." gives "file".
		return dot < 0 ? name : name.substring(0, dot);
	}

	public static String if__3(String path1, String path2) {
		return combine(path1, path2);
	}

	public static String try_(String path) {
		return getDirectoryName(path);
	}

	private static boolean isSeparator(char c) {
		return c == '/' || c == '\\';
	}

	private static int lastSeparator(String path) {
		return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
	}

	private static boolean isRooted(String path) {
		return path.length() > 0 && isSeparator(path.charAt(0)) || path.length() > 1 && path.charAt(1) == ':';
	}

	/**
	 * Counts the drive prefix as 2 and one following separator as 1, so "C:\x" gives 3, "\x" gives
	 * 1 and "x" gives 0.
	 */
	private static int rootLength(String path) {
		int n = 0;
		if (path.length() > 1 && path.charAt(1) == ':') {
			n = 2;
		}
		if (path.length() > n && isSeparator(path.charAt(n))) {
			n++;
		}
		return n;
	}
}
