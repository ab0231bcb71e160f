/*
 * Holds an external address fixed at construction.
 */
package com.aspose.slides;

/**
 * A link to an external address.
 */
public class Hyperlink {
    private final String externalUrl;

    public Hyperlink(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public String getExternalUrl() {
        return externalUrl;
    }
}
