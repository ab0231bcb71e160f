/*
 * Runs a SAX parse with loading of external DTDs and entities turned off. The anonymous handler
 * tracks the open element in current and buffers character data until the next start or end tag.
 * The root is passed out through a one-element array. Any failure, from parser setup or from
 * malformed text, is rethrown as an ArgumentException that carries the cause's message.
 */
package com.aspose.svg;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.ms.system.ArgumentException;
import com.aspose.svg.dom.SvgDocument;
import com.aspose.svg.dom.SvgElement;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import java.io.StringReader;

/**
 * Reads SVG text into an element tree. Attribute names keep their prefixes (xlink:href), and
 * character data that is not only white space becomes a child element named rawText, its white
 * space handled as SVG does by default (outside style elements): line breaks removed, tabs made
 * spaces, the ends trimmed and runs of spaces joined.
 */
public final class SvgParser
{
	private SvgParser()
	{
	}

	public static SvgDocument parse(String content)
	{
		// A one-element array is used because the anonymous handler can capture only effectively
		// final locals, but it still has to hand the root back.
		final SvgElement[] root = new SvgElement[1];
		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// A factory that does not recognize one of these features throws here, and parse then
			// fails with ArgumentException.
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			parser.parse(new InputSource(new StringReader(content)), new DefaultHandler()
			{
				private SvgElement current;
				private final StringBuilder text = new StringBuilder();

				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes)
				{
					// Pending text is flushed before the new element is created, so mixed content
					// keeps its order. For <text>a<tspan/>b</text>, the children are rawText "a",
					// then tspan, then rawText "b".
					flushText();
					Hashtable table = new Hashtable();
					for (int i = 0; i < attributes.getLength(); i++)
					{
						table.set_Item(attributes.getQName(i), attributes.getValue(i));
					}
					SvgElement element = new SvgElement(qName, table, current);
					if (current == null)
					{
						root[0] = element;
					}
					else
					{
						// Adding at the current size appends, so children keep document order.
						current.children.addItem(current.children.size(), element);
					}
					current = element;
				}

				@Override
				public void endElement(String uri, String localName, String qName)
				{
					flushText();
					// After the root closes, current is null, and any later text is then discarded
					// by flushText.
					current = current.parent;
				}

				@Override
				public void characters(char[] ch, int start, int length)
				{
					// One run of text can arrive over several calls, so the pieces accumulate
					// until a tag boundary.
					text.append(ch, start, length);
				}

				private void flushText()
				{
					// Whitespace-only runs, such as indentation between tags, are dropped instead
					// of becoming rawText.
					if (current != null && text.toString().trim().length() > 0)
					{
						SvgElement rawText = new SvgElement("rawText", new Hashtable(), current);
						// Style text is kept exactly as written so the CSS is unchanged. Other
						// text is cleaned up; for example, "  a\n  b " becomes "  a  b ", then "a
						// b", then "a b".
						rawText.text = "style".equals(current.name) ? text.toString() : text.toString().replace("\r", "").replace("\n", "")
								.replace('\t', ' ').trim().replaceAll(" {2,}", " ");
						current.children.addItem(current.children.size(), rawText);
					}
					// The buffer is cleared even when its text is dropped, so whitespace never
					// leaks into the next element.
					text.setLength(0);
				}
			});
		}
		catch (Exception e)
		{
			throw new ArgumentException("The SVG text could not be read: " + e.getMessage());
		}
		// root[0] holds the first element that was started.
		return new SvgDocument(root[0]);
	}
}
