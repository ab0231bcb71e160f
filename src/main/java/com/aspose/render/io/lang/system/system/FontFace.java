/*
 * Holds a font face's number and name with the variants added to it, and derives the face's style
 * by OR-ing the numbers of all added variants. For example, a face with variants 1 and 2 reports
 * 3, and a face with none reports 0.
 */
package com.aspose.render.io.lang.system.system;

import com.aspose.slides.Collections.Generic.List;

/**
 * A font face a layout names for its text: its number, family name and variants. Its style is
 * 0 (regular) until a variant other than regular is added.
 */
public class FontFace {
    private final int id;
    private final String name;
    private final List<FontVariant> variants = new List<>();

    public FontFace(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void addVariant(FontVariant variant) {
        variants.addItem(variant);
    }

    public int getStyle() {
        // Starts at 0 so a face with no variants is regular. Adding the same variant twice changes
        // nothing, since OR-ing the same bits again leaves them as they were.
        int style = 0;
        for (int i = 0; i < variants.size(); i++) {
            style |= variants.get_Item(i).getId();
        }
        return style;
    }
}
