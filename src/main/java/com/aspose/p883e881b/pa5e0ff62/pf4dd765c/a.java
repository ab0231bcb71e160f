/*
 * Converts markup into the j node tree. do__2 parses the held string with HtmlParser and copies
 * the result's children, recursively, under a new kind-0 root. do__3 first reads a whole stream
 * into memory, decodes it with the held encoding, and then runs do__2 on a fresh instance built
 * from that text. Elements become kind-1 nodes with their attributes, text becomes q, and comments
 * and doctypes become e. Every other DOM node type is dropped.
 */
package com.aspose.p883e881b.pa5e0ff62.pf4dd765c;

import com.aspose.p883e881b.pa5e0ff62.pbdb106a0.c;
import com.aspose.p883e881b.pa5e0ff62.pbdb106a0.e;
import com.aspose.p883e881b.pa5e0ff62.pbdb106a0.j;
import com.aspose.p883e881b.pa5e0ff62.pbdb106a0.q;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.ms.system.text.Encoding;
import com.aspose.xml.dom.Attr;
import com.aspose.xml.dom.CommentNode;
import com.aspose.xml.dom.Element;
import com.aspose.xml.dom.HtmlParser;
import com.aspose.xml.dom.Node;
import com.aspose.xml.dom.XmlText;

/**
 * Reads an HTML page, given as text or as bytes in an encoding, into parsed nodes. The page is
 * parsed as HTML5, so the HTML, HEAD and BODY elements are always there.
 */
public class a
{
	private final String html;
	private final Encoding encoding;

	/**
	 * A null encoding reads bytes as UTF-8.
	 */
	public a(String html, Encoding encoding)
	{
		this.html = html;
		this.encoding = encoding == null ? Encoding.getUtf8() : encoding;
	}

	public final j do__2()
	{
		j page = new j(0, null, null);
		addChildren(page, new HtmlParser().parse(html));
		return page;
	}

	public final j do__3(Stream stream)
	{
		MemoryStream buffer = new MemoryStream();
		// The stream is read in 8192-byte chunks until read returns 0 or less. All the bytes are
		// decoded at once, so a multibyte character split across two chunks still decodes
		// correctly.
		byte[] chunk = new byte[8192];
		int count;
		while ((count = stream.read(chunk, 0, chunk.length)) > 0)
		{
			buffer.write(chunk, 0, count);
		}
		// The decoded stream text replaces the held html for this parse; this instance's own html
		// string is not used here.
		return new a(encoding.getString(buffer.toArray()), encoding).do__2();
	}

	private static void addChildren(j parent, Node node)
	{
		// Siblings are walked in document order, so the children of each node keep their source
		// order.
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
		{
			j item;
			// The node type codes follow the DOM standard: 1 is an element, 3 text, 8 a comment
			// and 10 a document type.
			switch (child.getNodeType())
			{
				case 1:
				{
					Element element = (Element) child;
					item = new j(1, element.getTagName(), null);
					for (int i = 0; i < element.getAttributes().getCount(); i++)
					{
						Attr attribute = (Attr) element.getAttributes().getItem(i);
						item.short_().addItem(new c(attribute.getNodeName(), attribute.getValue()));
					}
					// The recursion fills the element's subtree before the element is added to its
					// parent.
					addChildren(item, element);
					break;
				}
				case 3:
					item = new q(((XmlText) child).getValue());
					break;
				case 8:
					item = new e(((CommentNode) child).getData());
					break;
				case 10:
					// A doctype is kept as its toString text rather than as separate fields.
					item = new e(child.toString());
					break;
				default:
					// continue skips the add below, so node types without a case, such as CDATA or
					// processing instructions, never reach the tree.
					continue;
			}
			parent.class_().addItem(item);
		}
	}
}
