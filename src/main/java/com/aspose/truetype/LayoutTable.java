/*
 * Reads the shared header of GSUB and GPOS into a script map keyed by tag and an ordered feature
 * list, then keeps the whole table's bytes for the lookups. read must run before the getters
 * return more than empty lists and null data.
 */
package com.aspose.truetype;

import java.util.HashMap;

/**
 *  Base of the OpenType layout tables GSUB and GPOS: the script list and the feature list.
 */
public abstract class LayoutTable extends TableBase
{
	private ScriptList scriptList = new ScriptList();
	private FeatureList featureList = new FeatureList();
	private byte[] data;

	LayoutTable(FontStream source, long dataOffset, long dataLength, long checksum)
	{
		super(source, dataOffset, dataLength, checksum);
	}

	@Override
	public void read(BigEndianReader r)
	{
		long start = getDataOffset();
		// Skips the 4-byte version. The two offsets that follow are relative to the table start.
		r.seek(start + 4);
		long scripts = start + r.readUShort();
		long features = start + r.readUShort();
		r.seek(scripts);
		int count = r.readUShort();
		for (int i = 0; i < count; i++)
		{
			String tag = r.readTag(4);
			// Script offsets count from the script list. The reader position is saved so the loop
			// returns to the next record after following this one.
			long offset = scripts + r.readUShort();
			long back = r.getPosition();
			r.seek(offset);
			int langSys = r.readUShort();
			// A script whose default language system offset is 0 is not stored, so getScript
			// returns null for it.
			if (langSys != 0)
			{
				// The + 2 skips the lookup order field that comes before the required feature
				// index.
				r.seek(offset + langSys + 2);
				int required = r.readUShort();
				Integer[] indices = new Integer[r.readUShort()];
				for (int k = 0; k < indices.length; k++)
				{
					indices[k] = r.readUShort();
				}
				scriptList.scripts.put(tag, new ScriptTable(new LangSysTable(required, indices)));
			}
			r.seek(back);
		}
		r.seek(features);
		count = r.readUShort();
		for (int i = 0; i < count; i++)
		{
			String tag = r.readTag(4);
			long offset = features + r.readUShort();
			long back = r.getPosition();
			// The + 2 skips the feature parameters offset to reach the lookup count.
			r.seek(offset + 2);
			Integer[] lookups = new Integer[r.readUShort()];
			for (int k = 0; k < lookups.length; k++)
			{
				lookups[k] = r.readUShort();
			}
			featureList.features.add(new FeatureInfo(tag, lookups));
			r.seek(back);
		}
		r.seek(start);
		// The length is narrowed to int. The array starts at the table start, so an offset within
		// the table is an index into it.
		data = r.readBytes((int)getLength());
	}

	/**
	 *  The bytes of the table; the lookups are read from them as they are applied.
	 */
	public byte[] getData()
	{
		return data;
	}

	public ScriptList getScriptList()
	{
		return scriptList;
	}

	public FeatureList getFeatureList()
	{
		return featureList;
	}

	public static class ScriptList
	{
		/**
		 * A later script with the same tag replaces an earlier one.
		 */
		private HashMap<String, ScriptTable> scripts = new HashMap<String, ScriptTable>();

		/**
		 *  The script of a tag, or null when the font has none.
		 */
		public ScriptTable getScript(String tag)
		{
			return scripts.get(tag);
		}
	}
}
