package com.aspose.slides.ms.system;

/**
 * The handle of an asynchronous call, given back to end it.
 */
public interface IAsyncResult {
}
