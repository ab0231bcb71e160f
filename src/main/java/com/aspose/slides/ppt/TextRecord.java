/*
 * The container built for both slide and notes records; getTextKind is its header instance.
 * fontName and changed are plain fields set by callers and never written to the stream.
 * Transitions go through a detached TransitionData: getTransition reads the info atom's bytes, and
 * setTransition, reached from TransitionData.commit, replaces that atom or appends one.
 */
package com.aspose.slides.ppt;

/**
 * A slide or notes container: the records of one slide, its text and its transition.
 */
public class TextRecord extends RecordGroup
{
	private String fontName;
	private boolean changed;

	public TextRecord(int instance, int recordType)
	{
		super(instance, recordType);
	}

	/**
	 * The instance of the font collection that the slide's text takes its default font from.
	 */
	public int getTextKind()
	{
		return getInstance();
	}

	/**
	 * The face name of the slide text's default font, once applied.
	 */
	public String getFontName()
	{
		return fontName;
	}

	public void applyFontName(String value)
	{
		fontName = value;
	}

	public boolean isChanged()
	{
		return changed;
	}

	public void setChanged(boolean value)
	{
		changed = value;
	}

	/**
	 * A copy of the slide's transition data; it is written back to the slide by commit. A slide
	 * with no transition atom gives zero values.
	 */
	public TransitionData getTransition()
	{
		PptRecord atom = findChild(PptObject.SLIDE_SHOW_SLIDE_INFO_ATOM);
		return new TransitionData(this, atom == null ? null : atom.getData());
	}

	void setTransition(byte[] data)
	{
		PptRecord atom = findChild(PptObject.SLIDE_SHOW_SLIDE_INFO_ATOM);
		if (atom == null)
		{
			// A new atom is appended as the last child, with version and instance 0.
			addChild(new PptRecord(0, 0, PptObject.SLIDE_SHOW_SLIDE_INFO_ATOM, data));
		}
		else
		{
			atom.setData(data);
		}
	}
}
