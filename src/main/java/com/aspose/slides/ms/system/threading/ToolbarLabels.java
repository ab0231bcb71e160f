/*
 * Keeps one state object per thread through a ThreadLocal, created on that thread's first use. Its
 * culture starts from the default locale's language tag, and setCulture changes it only for the
 * calling thread.
 */
package com.aspose.slides.ms.system.threading;

import com.aspose.slides.ms.system.globalization.CultureInfo;

import java.util.Locale;

/**
 * The state kept per thread: its culture, which starts as the culture of the default locale.
 */
public final class ToolbarLabels {

	private static final ThreadLocal<ToolbarLabels> CURRENT = new ThreadLocal<ToolbarLabels>() {
		@Override
		protected ToolbarLabels initialValue() {
			return new ToolbarLabels();
		}
	};

	/**
	 * The tag uses hyphens, as in en-US, which matches the culture name format.
	 */
	private CultureInfo culture = new CultureInfo(Locale.getDefault().toLanguageTag());

	private ToolbarLabels() {
	}

	public static ToolbarLabels currentThread() {
		return CURRENT.get();
	}

	public CultureInfo getCulture() {
		return culture;
	}

	public void setCulture(CultureInfo value) {
		culture = value;
	}
}
