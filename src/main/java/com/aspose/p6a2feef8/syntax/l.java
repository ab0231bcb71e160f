/*
 * Reads an @font-face rule's declarations into values: the family name and font-style as text, the
 * weight as a number, and the src list as m objects in order. Each call reads the rule again;
 * nothing is cached.
 */
package com.aspose.p6a2feef8.syntax;

import com.aspose.css.core.CssFontFaceRule;
import com.aspose.css.io.LexicalUnit;
import com.aspose.css.syntax.units.LengthValue;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.StringHelper;

/**
 * The descriptors of an @font-face rule: family, style, weight and sources.
 */
public class l {
    private final CssFontFaceRule rule;

    /**
     * Private, so instances come only from do__3.
     */
    private l(CssFontFaceRule rule) {
        this.rule = rule;
    }

    public static l do__3(CssFontFaceRule rule) {
        return new l(rule);
    }

    /**
     * The family name, without quotes; null when the rule names none.
     */
    public final String do__2() {
        LexicalUnit family = rule.getStyle().getPropertyUnit("font-family");
        if (family == null) {
            return null;
        }
        // A unit of type 36 gives its string value directly; any other is joined from the whole
        // unit chain by LexicalUnit.chainText.
        return family.getLexicalUnitType() == 36 ? family.getStringValue() : LexicalUnit.chainText(family);
    }

    /**
     * The font-style keyword; normal when the rule gives none.
     */
    public final String for_() {
        String style = rule.getStyle().getPropertyValue("font-style");
        // An empty value also gives "normal".
        return StringHelper.isNullOrEmpty(style) ? "normal" : style;
    }

    /**
     * The font-weight as a number: bold is 700, normal or none given 400.
     */
    public final LengthValue int__2() {
        LexicalUnit weight = rule.getStyle().getPropertyUnit("font-weight");
        if (weight == null) {
            return new LengthValue(400, 0);
        }
        // Units of type 13 or 14 keep their number as given, so 600 stays 600.
        if (weight.getLexicalUnitType() == 13 || weight.getLexicalUnitType() == 14) {
            return new LengthValue(weight.getFloatValue(), 0);
        }
        // Only the exact, case-sensitive "bold" gives 700; any other word, such as "lighter",
        // gives 400.
        return new LengthValue("bold".equals(weight.getStringValue()) ? 700 : 400, 0);
    }

    /**
     * The sources in the order given; format() hints are left out.
     */
    public final IGenericList<m> if__2() {
        IGenericList<m> sources = new List<m>();
        m source = null;
        // Units between two type-0 units fill one m, so several type-0 units in a row create no
        // empty source.
        for (LexicalUnit unit = rule.getStyle().getPropertyUnit("src"); unit != null; unit = unit.getNextLexicalUnit()) {
            if (unit.getLexicalUnitType() == 0) {
                source = null;
                continue;
            }
            // The m is created at the first other unit, even one such as format() that then sets
            // nothing.
            if (source == null) {
                source = new m();
                sources.addItem(source);
            }
            if (unit.getLexicalUnitType() == 24) {
                // A unit of type 24 sets the URL; a later one in the same source replaces it.
                source.setUrl(unit.getStringValue());
            }
            else if ("local".equals(unit.getFunctionName())) {
                LexicalUnit name = unit.getParameters();
                // The name inside local() is taken the same way as the family name.
                source.setLocal(name.getLexicalUnitType() == 36 ? name.getStringValue() : LexicalUnit.chainText(name));
            }
        }
        return sources;
    }
}
