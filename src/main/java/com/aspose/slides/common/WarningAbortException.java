/*
 * A presentation error whose message ends with the description of the warning that caused it.
 */
package com.aspose.slides.common;

import com.aspose.slides.IWarningInfo;
import com.aspose.slides.PptException;

/**
 * Raised when a warning callback asks to abort loading.
 */
public class WarningAbortException extends PptException
{
	public WarningAbortException(IWarningInfo warning)
	{
		super("Loading was aborted on a warning: " + warning.getDescription());
	}
}
