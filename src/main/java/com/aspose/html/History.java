package com.aspose.html;

/**
 * The session history of a document's browsing context.
 */
public interface History
{
}
