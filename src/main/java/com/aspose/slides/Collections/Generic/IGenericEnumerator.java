/*
 * Combines IEnumerator with Disposable; declares nothing of its own.
 */
package com.aspose.slides.Collections.Generic;

import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.ms.system.Disposable;

public interface IGenericEnumerator<T> extends IEnumerator<T>, Disposable {
}
