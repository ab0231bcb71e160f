/*
 * dispose runs releaseBuffers, which calls the onDispose hook, at most once; disposed is set only
 * after release returns, so a throwing hook leaves the object undisposed. Subclasses call
 * checkDisposed before use.
 */
package com.aspose.slides.ms.core.System.Drawing.imagecodecs.codec.stream;

/**
 Base of objects that hold buffers until they are disposed.
*/
public abstract class BaseBlockSink
{
	private boolean disposed;

	public void dispose()
	{
		if (!disposed)
		{
			releaseBuffers();
			disposed = true;
		}
	}

	protected void releaseBuffers()
	{
		onDispose();
	}

	protected void onDispose()
	{
	}

	protected void checkDisposed()
	{
		if (disposed)
		{
			throw new IllegalStateException("Cannot access a disposed object.");
		}
	}
}
