/*
 * Callback that receives the object which has finished reading.
 */
package com.aspose.truetype;

public interface FinishReadListener
{
	void finishRead(Object sender);
}
