/*
 * Provides suppressFinalize, which returns at once without touching its argument.
 */
package com.aspose.slides.ms.system;

public final class GC {

	private GC() {
	}

	/**
	 * Nothing to do: objects here have no finalizers.
	 */
	public static void suppressFinalize(Object obj) {
	}
}
