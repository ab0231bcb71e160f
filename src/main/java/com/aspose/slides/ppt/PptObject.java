/*
 * Names the record type numbers that RecordReader and the record classes switch on. They are int
 * constants so they can serve as case labels. Each is also registered by name with EnumBase in a
 * static block, and the private constructor keeps the class from being instantiated. Every value
 * fits in the 16-bit type field of a record header, where it is written with a short cast.
 */
package com.aspose.slides.ppt;

import com.aspose.slides.ms.system.EnumBase;

/**
 * The record types of the "PowerPoint Document" stream that are read into their own classes.
 */
public final class PptObject extends EnumBase
{
	/**
	 * RecordReader maps the container types here to RecordGroup subclasses only when the header
	 * version is 0xF.
	 */
	public static final int DOCUMENT = 1000;
	public static final int SLIDE = 1006;
	public static final int NOTES = 1008;
	public static final int ENVIRONMENT = 1010;
	/**
	 * Read into SlideIdAtom.
	 */
	public static final int SLIDE_PERSIST_ATOM = 1011;
	public static final int MAIN_MASTER = 1016;
	/**
	 * Kept as a plain PptRecord; TextRecord finds it by type to read and replace a slide's
	 * transition.
	 */
	public static final int SLIDE_SHOW_SLIDE_INFO_ATOM = 1017;
	public static final int EXTERNAL_OBJECT_LIST = 1033;
	public static final int FONT_COLLECTION = 2005;
	/**
	 * Looked up by type among the document container's direct children.
	 */
	public static final int SOUND_COLLECTION = 2020;
	public static final int SOUND_COLLECTION_ATOM = 2021;
	public static final int SOUND = 2022;
	public static final int SOUND_DATA_BLOB = 2023;
	public static final int FONT_ENTITY_ATOM = 4023;
	/**
	 * Kept as plain PptRecords; SoundEntry builds and decodes their text as UTF-16LE.
	 */
	public static final int C_STRING = 4026;
	public static final int SLIDE_LIST_WITH_TEXT = 4080;
	public static final int USER_EDIT_ATOM = 4085;
	/**
	 * Written into the header by CurrentUserAtom.write, whose stream is read by fixed offsets
	 * rather than through RecordReader.
	 */
	public static final int CURRENT_USER_ATOM = 4086;
	public static final int PERSIST_DIRECTORY_ATOM = 6002;
	public static final int CRYPT_SESSION_10_CONTAINER = 12052;

	/**
	 * Runs once on class load. A new constant also needs an addConstant line here to be
	 * registered, since the two lists are kept by hand.
	 */
	static
	{
		register(new EnumBase.SimpleEnum(PptObject.class, Integer.class)
		{
			{
				addConstant("Document", DOCUMENT);
				addConstant("Slide", SLIDE);
				addConstant("Notes", NOTES);
				addConstant("Environment", ENVIRONMENT);
				addConstant("SlidePersistAtom", SLIDE_PERSIST_ATOM);
				addConstant("MainMaster", MAIN_MASTER);
				addConstant("SlideShowSlideInfoAtom", SLIDE_SHOW_SLIDE_INFO_ATOM);
				addConstant("ExternalObjectList", EXTERNAL_OBJECT_LIST);
				addConstant("FontCollection", FONT_COLLECTION);
				addConstant("SoundCollection", SOUND_COLLECTION);
				addConstant("SoundCollectionAtom", SOUND_COLLECTION_ATOM);
				addConstant("Sound", SOUND);
				addConstant("SoundDataBlob", SOUND_DATA_BLOB);
				addConstant("FontEntityAtom", FONT_ENTITY_ATOM);
				addConstant("CString", C_STRING);
				addConstant("SlideListWithText", SLIDE_LIST_WITH_TEXT);
				addConstant("UserEditAtom", USER_EDIT_ATOM);
				addConstant("CurrentUserAtom", CURRENT_USER_ATOM);
				addConstant("PersistDirectoryAtom", PERSIST_DIRECTORY_ATOM);
				addConstant("CryptSession10Container", CRYPT_SESSION_10_CONTAINER);
			}
		});
	}

	private PptObject()
	{
	}
}
