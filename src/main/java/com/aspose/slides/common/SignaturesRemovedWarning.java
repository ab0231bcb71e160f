/*
 * A warning whose description is one fixed sentence; it holds no state, so any instance serves.
 */
package com.aspose.slides.common;

import com.aspose.slides.IWarningInfo;

/**
 * Tells that the digital signatures of a loaded presentation were removed.
 */
public class SignaturesRemovedWarning implements IWarningInfo
{
	public String getDescription()
	{
		return "The presentation's digital signatures were removed.";
	}
}
