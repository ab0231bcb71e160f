/*
 * A record group typed as a font collection. The cast in getFont relies on such children being
 * FontEntityAtom objects, as RecordReader creates them.
 */
package com.aspose.slides.ppt;

/**
 * The document's font collection container.
 */
public class FontCollectionRecord extends RecordGroup
{
	public FontCollectionRecord(int instance)
	{
		super(instance, PptObject.FONT_COLLECTION);
	}

	/**
	 * The first font of the collection, or null.
	 */
	public FontEntityAtom getFont()
	{
		return (FontEntityAtom)findChild(PptObject.FONT_ENTITY_ATOM);
	}
}
