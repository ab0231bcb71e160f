package com.aspose.xml.dom;

import com.aspose.html.dom.markup.builder.DomBuilder;
import com.aspose.html.dom.nodes.input.InputSource;

/**
 * The parser a document is built by; the document keeps it as its context.
 */
public class HtmlParser
{
    private final Document document;

    public HtmlParser()
    {
        this.document = new Document(this);
    }

    public final Document getDocument()
    {
        return this.document;
    }

    /**
     * Builds this parser's document from HTML text.
     */
    public final Document parse(java.lang.String content)
    {
        return new DomBuilder(this).parse(new InputSource(content));
    }
}
