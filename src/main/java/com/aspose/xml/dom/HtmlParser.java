package com.aspose.xml.dom;

/**
 * The parser a document is built by; the document keeps it as its context.
 */
public class HtmlParser
{
}
