/*
 * beginInvoke starts the invocation and returns that same object as its IAsyncResult. endInvoke
 * casts its result back to AsyncInvocation and waits on it, so it must receive an object that came
 * from beginInvoke; any other IAsyncResult throws ClassCastException.
 */
package com.aspose.slides.ms.core.System.async;

import com.aspose.slides.ms.system.Delegate;
import com.aspose.slides.ms.system.IAsyncResult;

/**
 * Runs delegates on their own thread, as BeginInvoke and EndInvoke do in .NET.
 */
public final class AsyncRunner {

	private AsyncRunner() {
	}

	public static IAsyncResult beginInvoke(AsyncInvocation invocation) {
		invocation.start();
		return invocation;
	}

	/**
	 * Waits for the call to finish and rethrows what it threw.
	 */
	public static void endInvoke(Delegate target, IAsyncResult result) {
		((AsyncInvocation)result).await();
	}
}
