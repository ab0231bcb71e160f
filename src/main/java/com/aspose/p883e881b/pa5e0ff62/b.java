/*
 * Holds, as one string constant, the CSS text used as a default style sheet; the class only
 * carries that constant and cannot be instantiated.
 */
package com.aspose.p883e881b.pa5e0ff62;

/**
 * The default style sheet of a page that declares no document type.
 */
final class b {
    /**
     * Rules are separated by CRLF line breaks. Structural elements get block display, while head,
     * script, style, title, meta and link are hidden. Headings are bolder, with sizes set in em
     * for h1, h2, h3, h5 and h6; h4 has no size rule, so it keeps its inherited size. Table parts
     * map onto the CSS table display values. th, b and strong are bolder, emphasis tags are
     * italic, and code-like tags are monospace; pre also keeps white space. Underline,
     * strike-through and centering complete the list.
     */
    static final String if__2 = "html, body, div, p, address, blockquote, center, dl, dt, dd, form, h1, h2, h3, h4, h5, h6, "
            + "hr, ol, ul, pre, frameset, frame, noframes\r\n{\r\n\tdisplay: block;\r\n}\r\n"
            + "head, script, style, title, meta, link\r\n{\r\n\tdisplay: none;\r\n}\r\n"
            + "h1, h2, h3, h4, h5, h6\r\n{\r\n\tfont-weight: bolder;\r\n}\r\n"
            + "h1\r\n{\r\n\tfont-size: 2em;\r\n}\r\nh2\r\n{\r\n\tfont-size: 1.5em;\r\n}\r\nh3\r\n{\r\n\tfont-size: 1.17em;\r\n}\r\n"
            + "h5\r\n{\r\n\tfont-size: 0.83em;\r\n}\r\nh6\r\n{\r\n\tfont-size: 0.75em;\r\n}\r\n"
            + "li\r\n{\r\n\tdisplay: list-item;\r\n}\r\n"
            + "table\r\n{\r\n\tdisplay: table;\r\n\tborder-spacing: 2px;\r\n\tfont-size: medium;\r\n\tfont-weight: normal;\r\n}\r\n"
            + "caption\r\n{\r\n\tdisplay: table-caption;\r\n\ttext-align: center;\r\n}\r\n"
            + "thead\r\n{\r\n\tdisplay: table-header-group;\r\n}\r\n"
            + "tbody\r\n{\r\n\tdisplay: table-row-group;\r\n}\r\n"
            + "tfoot\r\n{\r\n\tdisplay: table-footer-group;\r\n}\r\n"
            + "tr\r\n{\r\n\tdisplay: table-row;\r\n}\r\n"
            + "col\r\n{\r\n\tdisplay: table-column;\r\n}\r\n"
            + "colgroup\r\n{\r\n\tdisplay: table-column-group;\r\n}\r\n"
            + "td, th\r\n{\r\n\tdisplay: table-cell;\r\n}\r\n"
            + "th, b, strong\r\n{\r\n\tfont-weight: bolder;\r\n}\r\n"
            + "i, em, cite, var, address\r\n{\r\n\tfont-style: italic;\r\n}\r\n"
            + "pre, tt, code, kbd, samp\r\n{\r\n\tfont-family: monospace;\r\n}\r\n"
            + "pre\r\n{\r\n\twhite-space: pre;\r\n}\r\n"
            + "u, ins\r\n{\r\n\ttext-decoration: underline;\r\n}\r\n"
            + "s, strike, del\r\n{\r\n\ttext-decoration: line-through;\r\n}\r\n"
            + "center\r\n{\r\n\ttext-align: center;\r\n}";

    private b() {
    }
}
