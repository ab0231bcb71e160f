/*
 * Lets an object release what it holds when the caller calls dispose.
 */
package com.aspose.slides.ms.system;

public interface Disposable {

	void dispose();
}
