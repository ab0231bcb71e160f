/*
 * Stops entity and DTD lookups while an exported page is read back as XML by answering every
 * request with an empty in-memory stream.
 */
package com.aspose.html.export;

import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.ms.system.xml.XmlResolver;

/**
 * Resolves the DTDs an exported page names to nothing, so reading the page back needs no network.
 */
public class HtmlXmlResolver extends XmlResolver {
    @Override
    public Stream getEntity(String absoluteUri) {
        // A new empty stream is made on each call, so no state is shared between lookups.
        return new MemoryStream();
    }
}
