/*
 * Resolves references with java.net.URI and reads only file URIs, loading the whole file into a
 * MemoryStream. Syntax or read errors are caught and turned into null, as is any scheme other than
 * file.
 */
package com.aspose.slides;

import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Resolves references against the base address and reads local files; other addresses give no
 * content.
 */
public class DefaultHtmlExternalResolver extends HtmlExternalResolver {
    public static final DefaultHtmlExternalResolver INSTANCE = new DefaultHtmlExternalResolver();

    @Override
    public String resolveUri(String baseUri, String relativeUri) {
        try {
            URI relative = new URI(relativeUri);
            // An absolute reference is returned unchanged, and a relative one with no base gives
            // null. Otherwise it is resolved against the base; for example file:/docs/a.html and
            // img/b.png give file:/docs/img/b.png.
            if (baseUri == null || relative.isAbsolute()) {
                return relative.isAbsolute() ? relative.toString() : null;
            }
            return new URI(baseUri).resolve(relative).toString();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    Stream getEntityInternal(String absoluteUri) {
        try {
            URI uri = new URI(absoluteUri);
            // Addresses with schemes such as http give null; only the file scheme is read.
            if (!"file".equals(uri.getScheme())) {
                return null;
            }
            return new MemoryStream(Files.readAllBytes(Paths.get(uri)));
        } catch (Exception e) {
            return null;
        }
    }
}
