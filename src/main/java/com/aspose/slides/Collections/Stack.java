/*
 * A raw-typed form of the generic Stack that adds no members.
 */
package com.aspose.slides.Collections;

@SuppressWarnings("rawtypes")
public class Stack extends com.aspose.slides.Collections.Generic.Stack {
}
