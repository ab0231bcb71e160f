/*
 * Declares no members; Hashtable and the untyped SortedList implement it.
 */
package com.aspose.slides.Collections;

public interface IDictionary {
}
