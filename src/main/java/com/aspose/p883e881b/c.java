/*
 * Holds load settings passed in at construction and read back through getters. Only the
 * compilation options can change, through the object they return.
 */
package com.aspose.p883e881b;

import com.aspose.p6a2feef8.pbdb106a0.CompilationOptions;
import com.aspose.slides.ms.system.text.Encoding;

/**
 * Settings of loading an HTML document: the folder its relative references resolve against, the
 * encoding of its bytes, its document type and the options its style sheets are compiled with.
 */
public class c
{
	private final String basePath;
	private final Encoding encoding;
	private final String docType;
	/**
	 * Each settings object owns its own options, created with defaults; int__2 returns this same
	 * instance on every call.
	 */
	private final CompilationOptions compilationOptions = new CompilationOptions();

	public c(String basePath, Encoding encoding, String docType)
	{
		this.basePath = basePath;
		this.encoding = encoding;
		this.docType = docType;
	}

	public final Encoding for__2()
	{
		return encoding;
	}

	public final String do__3()
	{
		return basePath;
	}

	/**
	 * The document type, HTML or XHTML; null or empty reads as HTML.
	 */
	public final String if__3()
	{
		return docType;
	}

	public final CompilationOptions int__2()
	{
		return compilationOptions;
	}
}
