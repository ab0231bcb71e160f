/*
 * Decides at construction whether a URI text is absolute and keeps only that answer; kind 2 forces
 * relative and the other kinds test the text.
 */
package com.aspose.slides.ms.pbdb106a0;

import java.util.regex.Pattern;

/**
 * A URI reference as .NET's Uri holds it.
 */
public class ew {

	private static final Pattern SCHEME = Pattern.compile("^[A-Za-z][A-Za-z0-9+.\\-]*:.*", Pattern.DOTALL);

	private final boolean absolute;

	/**
	 * @param kind 0 = relative or absolute, 1 = absolute, 2 = relative
	 */
	public ew(String text, int kind) {
		// Kind 2 short-circuits before the text is examined; otherwise "C:\x" passes as a scheme
		// and "\\srv\share" as a UNC path.
		this.absolute = kind != 2 && (SCHEME.matcher(text).matches() || text.startsWith("\\\\"));
	}

	/**
	 * Whether the URI is absolute: it starts with a scheme (a drive letter counts as one) or is a
	 * UNC path.
	 */
	public boolean float_() {
		return absolute;
	}
}
