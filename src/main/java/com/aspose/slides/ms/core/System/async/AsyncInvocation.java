/*
 * Runs the subclass's beginInvoke on a new daemon thread and keeps any RuntimeException or Error
 * it throws, so that await can rethrow it on the waiting thread. start must come before await,
 * because await joins the thread field that start sets. The callback, if one is given, runs on the
 * worker thread after the work ends, whether the work failed or not.
 */
package com.aspose.slides.ms.core.System.async;

import com.aspose.slides.ms.system.AsyncCallback;
import com.aspose.slides.ms.system.Delegate;
import com.aspose.slides.ms.system.IAsyncResult;

/**
 * One asynchronous call of a delegate: beginInvoke holds the work, AsyncRunner runs it.
 */
public abstract class AsyncInvocation implements IAsyncResult {

	private final Delegate target;
	private final AsyncCallback callback;
	private final Object state;
	private Thread thread;
	private RuntimeException failure;
	private Error error;

	public AsyncInvocation(Delegate target, AsyncCallback callback, Object state) {
		this.target = target;
		this.callback = callback;
		this.state = state;
	}

	public abstract void beginInvoke();

	void start() {
		thread = new Thread(new Runnable() {
			public void run() {
				try {
					beginInvoke();
				} catch (RuntimeException ex) {
					failure = ex;
				} catch (Error ex) {
					error = ex;
				}
				if (callback != null) {
					callback.invoke(AsyncInvocation.this);
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	void await() {
		boolean interrupted = false;
		while (true) {
			try {
				thread.join();
				break;
			} catch (InterruptedException ex) {
				// An interrupt does not end the wait: join is retried, and the interrupt flag is
				// set again on the caller's thread once the worker has finished.
				interrupted = true;
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
		if (failure != null) {
			throw failure;
		}
		if (error != null) {
			throw error;
		}
	}
}
