/*
 * Holds one parsed font source; both values start null, and only code in this package, such as
 * l.if__2, can set them.
 */
package com.aspose.p6a2feef8.syntax;

/**
 * One source of an @font-face rule: a font installed under a name, or a file at a URL.
 */
public class m {
    private String local;
    private String url;

    /**
     * The name in local(); null for a URL source.
     */
    public final String for_() {
        return local;
    }

    /**
     * The URL in url(); null for a local source.
     */
    public final String if__2() {
        return url;
    }

    final void setLocal(String value) {
        local = value;
    }

    final void setUrl(String value) {
        url = value;
    }
}
