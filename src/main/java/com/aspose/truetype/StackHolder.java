/*
 * Lets code read or replace a scanner's stack of open values.
 */
package com.aspose.truetype;

import com.aspose.slides.Collections.Stack;

/**
 *  A scanner keeping a stack of open values.
 */
public interface StackHolder
{
	Stack getStack();

	void setStack(Stack value);
}
