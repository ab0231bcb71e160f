package com.aspose.p6a2feef8.syntax;

import com.aspose.css.CssValue;
import com.aspose.engine.syntax.engine.model.InterfaceNode;
import com.aspose.engine.syntax.system.NumericValue;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.core.TypeInfo;
import com.aspose.slides.ms.system.EnumBase;
import com.aspose.slides.ms.system.drawing.Color;

import java.util.Locale;

/**
 * Typed reads of style entries by property id: keywords as enum values, numbers, colours, and
 * whether a property applies to an element at all.
 */
public abstract class SyntaxNodeBase {
    public abstract CssValue getEntry(int propertyId);

    public abstract CssValue getKeyedEntry(int propertyId, String entryKey);

    /**
     * The keyword as a value of the enum type; 0 for a property without a value.
     */
    public final int getFlag(TypeInfo type, int propertyId) {
        CssValue entry = getEntry(propertyId);
        if (entry == null) {
            return 0;
        }
        return (int) EnumBase.parse(type.getJavaClass(), entry.getCssText());
    }

    public final NumericValue getNode(int propertyId) {
        return new NumericValue(getEntry(propertyId));
    }

    /**
     * The colour of the entry: a name, #rgb, #rrggbb or rgb(r, g, b). A property without a value
     * gives the empty colour.
     */
    public final Color getPropertyRecord(int propertyId) {
        CssValue entry = getEntry(propertyId);
        if (entry == null) {
            return new Color();
        }
        String text = entry.getCssText().trim().toLowerCase(Locale.ROOT);
        if (text.startsWith("#")) {
            String hex = text.substring(1);
            if (hex.length() == 3) {
                hex = new String(new char[] { hex.charAt(0), hex.charAt(0), hex.charAt(1), hex.charAt(1), hex.charAt(2),
                        hex.charAt(2) });
            }
            return Color.fromArgb(0xFF000000 | Integer.parseInt(hex, 16));
        }
        if (text.startsWith("rgb(") && text.endsWith(")")) {
            String[] parts = text.substring(4, text.length() - 1).split(",");
            return Color.fromArgb(channel(parts[0]), channel(parts[1]), channel(parts[2]));
        }
        return Color.fromName(text);
    }

    private static int channel(String part) {
        part = part.trim();
        if (part.endsWith("%")) {
            return Math.round(Float.parseFloat(part.substring(0, part.length() - 1)) * 255 / 100);
        }
        return Integer.parseInt(part);
    }

    /**
     * Whether the property applies to an element of this style's display, following the "applies
     * to" lines of CSS 2.1. Width and height do not apply to inline boxes other than replaced
     * elements; offsets apply only to positioned boxes.
     */
    public final boolean appliesTo(int propertyId, StyleNode node) {
        int display = new InterfaceNode(getEntry(92)).getKind();
        boolean tablePart = display >= 8 && display <= 14;
        switch (propertyId) {
            case 39: // border-collapse
            case 56: // border-spacing
            case 238: // table-layout
                return display == 6 || display == 7;
            case 69: // caption-side
                return display == 15;
            case 101: // empty-cells
                return display == 14;
            case 162: // margin
            case 163:
            case 164:
            case 165:
            case 166:
                return !tablePart;
            case 198: // padding
            case 199:
            case 200:
            case 201:
            case 202:
                return !tablePart || display == 14;
            case 142: // height
            case 173:
            case 175:
                return (display != 0 || isReplaced(node)) && display != 12 && display != 13;
            case 285: // width
            case 174:
            case 176:
                return (display != 0 || isReplaced(node)) && (display < 8 || display > 11);
            case 240: // text-align
            case 254: // text-indent
            case 187: // orphans
            case 284: // widows
                return display == 1 || display == 2 || display == 14 || display == 15 || display == 17;
            case 272: // vertical-align
                return display == 0 || display == 14;
            case 70: // clear
                return display == 1 || display == 2 || display == 6;
            case 65: // bottom
            case 150: // left
            case 222: // right
            case 262: // top
                CssValue position = getEntry(215);
                return position != null && !"static".equals(position.getCssText());
            default:
                return true;
        }
    }

    private static boolean isReplaced(StyleNode node) {
        String tag = node.getTagName();
        return "IMG".equalsIgnoreCase(tag) || "INPUT".equalsIgnoreCase(tag) || "OBJECT".equalsIgnoreCase(tag)
                || "TEXTAREA".equalsIgnoreCase(tag) || "SELECT".equalsIgnoreCase(tag);
    }
}
