/*
 * A delegate type run with the handle of a finished asynchronous call.
 */
package com.aspose.slides.ms.system;

/**
 * Called once an asynchronous call has finished.
 */
public abstract class AsyncCallback extends Delegate {

	public abstract void invoke(IAsyncResult result);
}
