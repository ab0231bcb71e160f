/*
 * Holds a link attached to exported text: a kind, a URL, an action code and a page index, all
 * fixed at construction.
 */
package com.aspose.slides.drawing.render.system;

/**
 * A link on exported text: kind 0 goes to a URL, kind 1 runs an action (7 goes to a page).
 */
public class Hyperlink {
    private final int kind;
    private final String url;
    private final int action;
    private final int pageIndex;

    public Hyperlink(String url) {
        // A plain URL link, with action and page index left at 0.
        this(0, url, 0, 0);
    }

    public Hyperlink(int kind, String url, int action, int pageIndex) {
        this.kind = kind;
        this.url = url;
        this.action = action;
        this.pageIndex = pageIndex;
    }

    public int getKind() {
        return kind;
    }

    public String getUrl() {
        return url;
    }

    public int getAction() {
        return action;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
