/*
 * Implements History by storing a reference to the owning document and nothing more.
 */
package com.aspose.html;

/**
 * The history of a document opened on its own.
 */
public class HistoryImpl implements History
{
	private final HtmlDocumentApi document;

	public HistoryImpl(HtmlDocumentApi document)
	{
		this.document = document;
	}
}
