/*
 * Walks rich text XHTML depth first and appends to the caller's list one TextProperties run for
 * each non-blank text node or br element. Each run is copied from the properties in force at that
 * depth. A formatting element adds its key to a copy that only its descendants see, and a shared
 * one-element counter numbers the p elements in document order.
 */
package com.aspose.shapes.layout;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlDocument;
import com.aspose.slides.ms.system.xml.XmlNode;

/**
 * Turns the XHTML of rich text into runs of text properties: each text node becomes a run with
 * its paragraph number (key 6); b and i set weight (3) and posture (2), u underline (22), s
 * line-through (23), and br a line break run (15). Text that is not markup is one run.
 */
public final class TextCollector {

    private TextCollector() {
    }

    public static void collect(String xhtml, TextProperties properties, List<TextProperties> runs) {
        if (StringHelper.isNullOrEmpty(xhtml)) {
            return;
        }
        // Anything that does not start with a tag after trimming is plain text: one run with key
        // 16 and no paragraph number.
        if (!xhtml.trim().startsWith("<")) {
            TextProperties run = new TextProperties(properties);
            run.set(16, xhtml);
            runs.addItem(run);
            return;
        }
        XmlDocument document = new XmlDocument();
        document.loadXml(xhtml);
        // The counter starts at -1 so the first p makes it 0; text before any p is clamped to
        // paragraph 0 below.
        collect(document.getDocumentElement(), properties, runs, new int[] {-1});
    }

    private static void collect(XmlNode node, TextProperties properties, List<TextProperties> runs, int[] paragraph) {
        for (XmlNode child : node.getChildNodes()) {
            String name = child.getName();
            // A namespace prefix is dropped, so xhtml:b and b are handled alike.
            int colon = name.indexOf(':');
            if (colon >= 0) {
                name = name.substring(colon + 1);
            }
            if ("#text".equals(name)) {
                // Line breaks in the source become spaces; only br elements make line break runs.
                String text = child.getInnerText().replace('\n', ' ').replace('\r', ' ');
                if (text.trim().length() == 0) {
                    continue;
                }
                TextProperties run = new TextProperties(properties);
                run.set(16, text);
                run.set(6, Math.max(paragraph[0], 0));
                runs.addItem(run);
                continue;
            }
            // Unknown elements, and p, still recurse with an unchanged copy, so their text keeps
            // the outer formatting.
            TextProperties inner = new TextProperties(properties);
            if ("p".equals(name)) {
                paragraph[0]++;
            } else if ("b".equals(name)) {
                inner.set(3, 1);
            } else if ("i".equals(name)) {
                inner.set(2, 1);
            } else if ("u".equals(name)) {
                inner.set(22, 1);
            } else if ("s".equals(name)) {
                inner.set(23, 1);
            } else if ("br".equals(name)) {
                TextProperties run = new TextProperties(properties);
                run.set(15, Boolean.TRUE);
                runs.addItem(run);
                continue;
            }
            collect(child, inner, runs, paragraph);
        }
    }
}
