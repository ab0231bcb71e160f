/*
 * Records a recovered exception's text on the debug trace instead of rethrowing it; a null
 * exception prints "null".
 */
package com.aspose.slides.ms.system;

/**
 * Handles errors that the caller recovers from: they are traced and not rethrown.
 */
public final class ExceptionHelper {

	private ExceptionHelper() {
	}

	public static void handle(RuntimeException ex) {
		DebugLog.getInstance().writeLine(String.valueOf(ex));
	}
}
