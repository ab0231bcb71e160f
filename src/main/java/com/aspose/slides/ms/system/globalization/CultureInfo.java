/*
 * Holds a culture by its name. The invariant culture is one shared instance with the empty name,
 * and getInvariantCulture, getInstance and int__4 all return it. The current culture comes instead
 * from the per-thread state in ToolbarLabels, so it follows whatever setCulture last stored on the
 * calling thread.
 */
package com.aspose.slides.ms.system.globalization;

import com.aspose.slides.ms.system.threading.ToolbarLabels;

/**
 * A culture named as .NET names it ("en-US"; the invariant culture has the empty name). Numbers
 * are always written and read in the invariant style, whatever the culture.
 */
public class CultureInfo {

	private static final CultureInfo INVARIANT = new CultureInfo("");

	private final String name;

	public CultureInfo(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static CultureInfo getInvariantCulture() {
		return INVARIANT;
	}

	public static CultureInfo getInstance() {
		return INVARIANT;
	}

	public static CultureInfo int__4() {
		return INVARIANT;
	}

	/**
	 * The culture of the current thread.
	 */
	public static CultureInfo getCurrentCulture() {
		// Each thread has its own value, which starts from the default locale's language tag, so
		// two threads can see different cultures.
		return ToolbarLabels.currentThread().getCulture();
	}

	@Override
	public String toString() {
		return name;
	}
}
