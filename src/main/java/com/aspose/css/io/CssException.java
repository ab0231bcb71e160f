package com.aspose.css.io;

import com.aspose.slides.ms.system.BaseException;

/**
 * A fault in style sheet text.
 */
public class CssException extends BaseException
{
	public CssException(String message)
	{
		super(message);
	}

	public CssException(String message, Throwable cause)
	{
		super(message);
		initCause(cause);
	}
}
