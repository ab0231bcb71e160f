/*
 * Fixes the life cycle of an element object as a template: subclasses supply four hooks, and the
 * final methods parse and initialize call them in a set order. Output goes through the abstract
 * writeContent, and writeTextContent serves as a helper for children that hold only text.
 */
package com.aspose.slides.odf;

import com.aspose.slides.ms.system.xml.XmlReader;
import com.aspose.slides.ms.system.xml.XmlWriter;

/**
 * Base of the ODF element classes. An instance is either read from the reader's current element
 * (parse) or built empty (initialize); either way its items and factory are set up first.
 */
public abstract class XmlElementBase
{
	/**
	 * Sets up an empty instance, then reads the current element into it. The reader is left on
	 * the element's last node.
	 */
	protected final void parse(XmlReader reader)
	{
		// Setup must finish before parseContent runs, so an override of parseContent can rely on
		// whatever the setup hooks built.
		initialize();
		parseContent(reader);
	}

	protected final void initialize()
	{
		// Items come first, then the factory, then the state is cleared, so each later hook may
		// rely on the earlier ones having run.
		initItems();
		createFactory();
		clearState();
	}

	protected abstract void parseContent(XmlReader reader);

	protected abstract void initItems();

	protected abstract void createFactory();

	protected abstract void clearState();

	/**
	 * Writes the element under the given prefix and local name.
	 */
	public abstract void writeContent(String prefix, XmlWriter writer, String name);

	/**
	 * Writes an element holding only the text. A null text writes nothing, unless the element is
	 * required, when it is written empty.
	 */
	protected final void writeTextContent(String prefix, XmlWriter writer, String name, String text, boolean required)
	{
		if (text == null && !required)
		{
			return;
		}
		writer.writeStartElement(prefix, name, null);
		// An empty but non-null string still reaches writeText; only null skips that call.
		if (text != null)
		{
			writer.writeText(text);
		}
		writer.writeEndElement();
	}
}
