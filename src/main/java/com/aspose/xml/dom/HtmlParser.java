/*
 * A parsing context that owns the document it builds: the constructor creates an HtmlDocument
 * bound to this parser, and parse feeds HTML text through a DomBuilder made over the same parser.
 * The loader, location and options are set once at construction and are only read through getters.
 */
package com.aspose.xml.dom;

import com.aspose.css.ResourceLoader;
import com.aspose.html.dom.markup.builder.DomBuilder;
import com.aspose.html.dom.nodes.input.InputSource;
import com.aspose.p883e881b.p6a2feef8.html.HtmlDocument;
import com.aspose.slides.ms.system.text.Encoding;

/**
 * The parser a document is built by; the document keeps it as its context. The context gives the
 * document's elements the loader, location and options their own resources are read with.
 */
public class HtmlParser
{
    private final Document document;
    private final ResourceLoader resourceLoader;
    private final DocumentLocation location;
    private final Object options;

    public HtmlParser()
    {
        // The default context has no resource loader, no location and no options.
        this(null, null, null);
    }

    public HtmlParser(ResourceLoader resourceLoader, DocumentLocation location, Object options)
    {
        this.resourceLoader = resourceLoader;
        this.location = location;
        this.options = options;
        // The fields are assigned before the document is created. If the document reads this
        // parser's getters while it is being built, it sees them already set.
        this.document = new HtmlDocument(this);
    }

    public final Document getDocument()
    {
        return this.document;
    }

    public final ResourceLoader getResourceLoader()
    {
        return this.resourceLoader;
    }

    public final DocumentLocation getLocation()
    {
        return this.location;
    }

    public final Object getOptions()
    {
        return this.options;
    }

    /**
     * Loaded resources are read as UTF-8 text.
     */
    public final Encoding getDecoder()
    {
        // The result does not depend on the loader, location or options given at construction.
        return Encoding.getUtf8();
    }

    /**
     * Builds this parser's document from HTML text.
     */
    public final Document parse(java.lang.String content)
    {
        // Each call wraps the text in a new InputSource and uses a new DomBuilder; the document
        // returned is whatever that builder produces.
        return new DomBuilder(this).parse(new InputSource(content));
    }
}
