/*
 * Gathers a document's style sheets from its STYLE and LINK elements once, at construction, into a
 * list that the StyleSheetList methods then read and change. The constructor walks the elements
 * the document returns for both tag names. It takes each STYLE element's own sheet, and loads each
 * LINK whose rel matches "stylesheet" through the document's style sheet loader. Later changes to
 * the document are not picked up, and only setItem and add alter the list. Those two methods
 * refuse null, and the constructor adds only non-null sheets, so the list never holds null.
 */
package com.aspose.p883e881b.p6a2feef8.styles;

import com.aspose.css.core.CssStyleSheet;
import com.aspose.css.DocumentStyle;
import com.aspose.dom.StyleElement;
import com.aspose.css.StyleSheet;
import com.aspose.css.StyleSheetList;
import com.aspose.dom.css.StyleSheetLoader;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.api.NodeListApi;
import com.aspose.p883e881b.p6a2feef8.html.LinkElement;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.FrameArrayHelper;
import com.aspose.slides.ms.system.ArgumentNullException;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.lang.StringSwitchMap;

/**

 Represents style sheet collection.
 */
public class StyleSheetCollection implements StyleSheetList // StyleSheetCollection
{
    /**

     Initial stylesheets.
     */
    private List<StyleSheet> styleSheets;

    /**

     Gets array of the tag names.
     */
    private static final String[] TAG_NAMES = new String[] {"STYLE", "LINK"};

    /**

     Gets match function.
     */
    private static final StringSwitchMap TAG_MATCHER = new StringSwitchMap(
            "STYLE",
            "LINK"
    );

    /**

     Initializes a new instance of the collection.
     @param document The owner document.
     */
    public StyleSheetCollection(Document document) {
        // The document must also be a DocumentStyle, or this cast throws ClassCastException; its
        // loader fetches the linked sheets below.
        StyleSheetLoader cssStyleSheetLoader = ((DocumentStyle)document).getStyleSheetLoader();
        NodeListApi list = document.getElementsByTagNames(FrameArrayHelper.join(TAG_NAMES));
        this.styleSheets = new List<StyleSheet>();
        IGenericEnumerator elemEnum = list.iterator();
        while (elemEnum.hasNext()) {
            Object element = elemEnum.next();

            // The matcher index follows the order given to TAG_MATCHER: 0 for STYLE and 1 for
            // LINK; any other index matches no case, and the element is skipped.
            switch (TAG_MATCHER.indexOf(((Element)element).getNodeName())) {
                case 0: {
                    StyleElement styleElement = (StyleElement)element;
                    // A STYLE element without a sheet adds nothing rather than a null entry.
                    if (styleElement.getSheet() != null) {
                        this.styleSheets.addItem(styleElement.getSheet());
                    }
                    break;
                }
                case 1: {
                    LinkElement linkElement = (LinkElement)element;
                    if (linkElement.getRel() != null && StringHelper
                            .areEqual(linkElement.getRel(), "stylesheet", (short) 5)) {
                        String url = linkElement.getHref();
                        // A stylesheet link with an empty or missing href is skipped without
                        // calling the loader.
                        if (StringHelper.isNullOrEmpty(url)) {
                            break;
                        }

                        CssStyleSheet style = cssStyleSheetLoader.load(url, linkElement);
                        // A load that returns null is left out, so the length counts only the
                        // sheets that loaded.
                        if (style != null) {
                            this.styleSheets.addItem(style);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**

     Gets enumerator of the stylesheets.
     */
    @Override
    public final IGenericEnumerator<StyleSheet> iterator() {
        return this.styleSheets.iterator();
    }

    /**

     Gets stylesheets total count.
     */
    @Override
    public final long getLength() {
        return this.styleSheets.size();
    }

    /**

     Gets stylesheet with index.
     @param index The index of the stylesheet.
     */
    @Override
    public final CssStyleSheet item(int index) {
        // Entries are stored as StyleSheet and cast back here; indexes follow the order in which
        // the constructor met the STYLE and LINK elements, then any later adds.
        return (CssStyleSheet) this.styleSheets.get_Item(index);
    }

    /**

     Set stylesheet in the collection.
     @param index Index to set stylesheet in.
     @param styleSheet Stylesheet to set.
     */
    @Override
    public final void setItem(int index, CssStyleSheet styleSheet) {
        if (styleSheet == null) {
            throw new ArgumentNullException("StyleSheet cannot be null.");
        }

        // Replaces the entry in place, so the length is unchanged.
        this.styleSheets.set_Item(index, styleSheet);
    }

    /**

     Adds stylesheet to the collection.
     @param styleSheet Stylesheet to add.
     */
    @Override
    public final void add(CssStyleSheet styleSheet) {
        if (styleSheet == null) {
            throw new ArgumentNullException("StyleSheet cannot be null.");
        }

        this.styleSheets.addItem(styleSheet);
    }
}
