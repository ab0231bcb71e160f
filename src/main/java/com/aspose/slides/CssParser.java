/*
 * Splits CSS text into declarations in two steps. parseRules cuts out each braced block and its
 * selector list, then hands the block to parseDeclarations. That method cuts the block at
 * semicolons and each part at its first colon. Both search with findUnquoted, so separators inside
 * quoted strings or after a backslash do not split the text.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;

/**
 * Reads style sheets and style attributes. Property names are lower-cased; quoted text and
 * backslash escapes are kept in values as written.
 */
final class CssParser {
    private CssParser() {
    }

    /**
     * Reads "selector, selector { declarations }" rules. A selector named again gets the new
     * declarations after its earlier ones.
     */
    static Dictionary<String, CssDeclaration[]> parseRules(String content) {
        Dictionary<String, CssDeclaration[]> rules = new Dictionary<String, CssDeclaration[]>();
        String text = content.replaceAll("(?s)/\\*.*?\\*/", "").replace("<!--", "").replace("-->", "");
        int position = 0;
        while (true) {
            int open = text.indexOf('{', position);
            if (open < 0) {
                break;
            }
            // A rule with no closing brace runs to the end of the text.
            int close = findUnquoted(text, '}', open + 1);
            if (close < 0) {
                close = text.length();
            }
            CssDeclaration[] declarations = parseDeclarations(text.substring(open + 1, close)).getDeclarations();
            // Selector text is everything between the end of the previous rule and this brace.
            // Example: "h1, p {color:red}" stores the same declarations under both h1 and p.
            for (String selector : text.substring(position, open).split(",")) {
                String name = selector.trim();
                if (name.length() == 0) {
                    continue;
                }
                // Example: "p{color:red} p{font-size:12pt}" leaves p with [color, font-size], the
                // earlier declarations first.
                CssDeclaration[] earlier = rules.containsKey(name) ? rules.get_Item(name) : new CssDeclaration[0];
                CssDeclaration[] merged = new CssDeclaration[earlier.length + declarations.length];
                System.arraycopy(earlier, 0, merged, 0, earlier.length);
                System.arraycopy(declarations, 0, merged, earlier.length, declarations.length);
                rules.set_Item(name, merged);
            }
            // Capping at the text length keeps the next indexOf call in range after an unclosed
            // rule, and that call then finds no brace.
            position = Math.min(close + 1, text.length());
        }
        return rules;
    }

    /**
     * Reads "name: value; name: value" declarations; parts without a colon are skipped.
     */
    static CssDeclarationBlock parseDeclarations(String content) {
        List<CssDeclaration> declarations = new List<CssDeclaration>();
        int position = 0;
        while (position < content.length()) {
            // The end of the content closes the last declaration even without a semicolon.
            int end = findUnquoted(content, ';', position);
            if (end < 0) {
                end = content.length();
            }
            String part = content.substring(position, end);
            int colon = part.indexOf(':');
            // Only the first colon splits, so a value holding further colons keeps them. A part
            // starting with a colon has an empty name and is skipped.
            if (colon > 0) {
                String name = part.substring(0, colon).trim().toLowerCase();
                if (name.length() > 0) {
                    declarations.addItem(new CssDeclaration(name, part.substring(colon + 1).trim()));
                }
            }
            // Skipping past the semicolon means ";;" and a trailing ";" only produce empty parts,
            // and those add nothing.
            position = end + 1;
        }
        return new CssDeclarationBlock(declarations.toArray(new CssDeclaration[0]));
    }

    /**
     * Returns the first index of c outside quotes, or -1. A backslash skips the next character,
     * and a quote closes only at the same quote character. An unclosed quote hides every later c.
     * Example: in a:"x;y";b:1 the result is 7, not 4.
     */
    private static int findUnquoted(String text, char c, int start) {
        char quote = 0;
        for (int i = start; i < text.length(); i++) {
            char current = text.charAt(i);
            if (current == '\\') {
                i++;
            } else if (quote != 0) {
                if (current == quote) {
                    quote = 0;
                }
            } else if (current == '"' || current == '\'') {
                quote = current;
            } else if (current == c) {
                return i;
            }
        }
        return -1;
    }
}
