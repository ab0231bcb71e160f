/*
 * Keeps any XML element as a generic tree so that it can be written out again. parseContent fills
 * two lists from an XmlReader, and writeContent replays them through an XmlWriter. Nesting works
 * by recursion: each child element is parsed by a new OdfElement and later written by that child's
 * own writeContent. The lists are created in initItems, and in the code here only parseContent
 * adds to them.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.XmlReader;
import com.aspose.slides.ms.system.xml.XmlWriter;

/**
 * An ODF element kept as it was read: its attributes, and its child nodes in document order,
 * written back unchanged. Child elements are kept as instances of this class under their
 * qualified names, and character data as "_TEXT" items.
 */
public class OdfElement extends XmlElementBase
{
	/**
	 * Prefix, local name and value of each attribute, in document order.
	 */
	private com.aspose.slides.Collections.Generic.List<String[]> attributes;

	/**
	 * Child elements and text in document order; each value is an OdfElement or a String, which
	 * the cast in writeContent relies on.
	 */
	private com.aspose.slides.Collections.Generic.List<ContentItem> children;

	public OdfElement(XmlReader reader)
	{
		parse(reader);
	}

	public OdfElement()
	{
		initialize();
	}

	/**
	 * Reads the attributes of the current start tag, then the children up to the element's own
	 * end tag, where the reader is left. Each child element reads itself to its own end tag, so
	 * the first end tag met at this level closes this element.
	 */
	@Override
	protected void parseContent(XmlReader reader)
	{
		for (int i = 0; i < reader.getAttributeCount(); i++)
		{
			attributes.addItem(new String[] { reader.getAttributePrefix(i), reader.getAttributeName(i), reader.getAttribute(i) });
		}
		// Attributes are taken before this check so a self-closing tag keeps them; such a tag has
		// no content and no end tag, so reading on would consume its siblings.
		if (reader.isEmptyElement())
		{
			return;
		}
		// Ends at this level's end tag (node type 15) or when the reader has no more nodes; any
		// node type not matched below is skipped and so is not written back.
		while (reader.moveNext() && reader.getNodeType() != 15)
		{
			switch (reader.getNodeType())
			{
				// element
				case 1:
					// The key is the prefix, a colon and getName(): prefix text with getName()
					// span gives text:span; with a null or empty prefix it is getName() alone.
					String name = StringHelper.isNullOrEmpty(reader.getPrefix()) ? reader.getName() : StringHelper.concat(reader.getPrefix(), ":", reader.getName());
					children.addItem(ContentItem.create(name, new OdfElement(reader)));
					break;
				// text and whitespace nodes
				case 3:
				case 13:
				case 14:
					children.addItem(ContentItem.createText("_TEXT", reader.getText()));
					break;
			}
		}
	}

	@Override
	protected void initItems()
	{
		attributes = new com.aspose.slides.Collections.Generic.List<String[]>();
		children = new com.aspose.slides.Collections.Generic.List<ContentItem>();
	}

	@Override
	protected void createFactory()
	{
		// no items are built by name
	}

	@Override
	protected void clearState()
	{
		// empty
	}

	@Override
	public void writeContent(String prefix, XmlWriter writer, String name)
	{
		writer.writeStartElement(prefix, name, null);
		for (String[] attribute : attributes)
		{
			writer.writeAttributeString(attribute[0], attribute[1], null, attribute[2]);
		}
		for (ContentItem child : children)
		{
			if (child.getValue() instanceof String)
			{
				writer.writeText((String)child.getValue());
			}
			else
			{
				String childName = child.getName();
				// Splits at the first colon: text:span writes prefix text and name span; with no
				// colon indexOf gives -1, so the prefix is empty and substring(0) keeps the whole
				// name.
				int colon = childName.indexOf(':');
				((OdfElement)child.getValue()).writeContent(colon < 0 ? StringHelper.EMPTY : childName.substring(0, colon), writer, childName.substring(colon + 1));
			}
		}
		writer.writeEndElement();
	}
}
