/*
 * Holds the compilation options, created once; int__2 always returns that same object, so changes
 * made through it persist here.
 */
package com.aspose.p6a2feef8.pbdb106a0;

/**
 * The settings a document's style sheets are compiled with: the options, and whether the document
 * is XHTML.
 */
public class i
{
	private final CompilationOptions options = new CompilationOptions();
	private boolean xhtml;

	public final CompilationOptions int__2()
	{
		return options;
	}

	public final void do__4(boolean value)
	{
		xhtml = value;
	}
}
