/*
 * Holds one reference per known sfnt table. Both getters of a pair return the same field, and each
 * setter stores the table and then calls listTag. tableOrder lists tags in the order tables were
 * first set to non-null. fromTables fills a new directory from another by the same setters,
 * wrapping loca and glyf in loaders.
 */
package com.aspose.truetype;

import java.util.ArrayList;

/**
 *  The tables of a font. Each table is reachable as getXxx and getXxxTable; setting a table
 *  lists its tag in tableOrder, the tags the writer takes.
 */
public class TableDirectory
{
	/**
	 * Public and mutable; each tag appears once, in first-set order; setting a table to null
	 * leaves its tag, and setting it again does not move it, so head, cmap, then head again gives
	 * ["head", "cmap"].
	 */
	public ArrayList<String> tableOrder = new ArrayList<String>();

	private TableDirectoryHeader header;
	private HeadTable head;
	private HheaTable hhea;
	private HmtxTable hmtx;
	private MaxpTable maxp;
	private Os2Table os2;
	private NameTable name;
	private PostTable post;
	private CmapTable cmap;
	private LocaTable loca;
	private GlyfTable glyf;
	private CvtTable cvt;
	private PrepTable prep;
	private FpgmTable fpgm;
	private CffTable cff;
	private KernTable kern;
	private GdefTable gdef;
	private GsubTable gsub;
	private GposTable gpos;

	public static TableDirectory create()
	{
		return new TableDirectory();
	}

	/**
	 *  A directory sharing the tables of another, with glyf and loca read through loaders.
	 */
	public static TableDirectory fromTables(TableDirectory source)
	{
		TableDirectory d = new TableDirectory();
		// The header is assigned directly, so it adds no tag.
		d.header = source.header;
		// The setters run in this fixed order, so the new tableOrder follows it rather than the
		// source's, and null tables add no tag; tables other than loca and glyf are the same
		// objects in both directories, so changes made through one show in the other.
		d.setHeadTable(source.head);
		d.setHheaTable(source.hhea);
		d.setHmtxTable(source.hmtx);
		d.setMaxpTable(source.maxp);
		d.setOs2Table(source.os2);
		d.setNameTable(source.name);
		d.setPostTable(source.post);
		d.setCmapTable(source.cmap);
		// loca and glyf are wrapped in loaders around the source tables; a missing one stays null.
		d.setLocaTable(source.loca != null ? new LocaLoader(source.loca) : null);
		d.setGlyfTable(source.glyf != null ? new GlyfLoader(source.glyf) : null);
		d.setCvtTable(source.cvt);
		d.setPrepTable(source.prep);
		d.setFpgmTable(source.fpgm);
		d.setCffTable(source.cff);
		d.setKernTable(source.kern);
		d.setGdefTable(source.gdef);
		d.setGsubTable(source.gsub);
		d.setGposTable(source.gpos);
		return d;
	}

	private void listTag(TableBase table, String tag)
	{
		if (table != null && !tableOrder.contains(tag))
		{
			tableOrder.add(tag);
		}
	}

	public TableDirectoryHeader getHeader()
	{
		return header;
	}

	public void setHeader(TableDirectoryHeader value)
	{
		header = value;
	}

	public HeadTable getHeadTable()
	{
		return head;
	}

	public HeadTable getHead()
	{
		return head;
	}

	public void setHeadTable(HeadTable value)
	{
		head = value;
		listTag(value, "head");
	}

	public HheaTable getHheaTable()
	{
		return hhea;
	}

	public HheaTable getHhea()
	{
		return hhea;
	}

	public void setHheaTable(HheaTable value)
	{
		hhea = value;
		listTag(value, "hhea");
	}

	public HmtxTable getHmtxTable()
	{
		return hmtx;
	}

	public HmtxTable getHmtx()
	{
		return hmtx;
	}

	public void setHmtxTable(HmtxTable value)
	{
		hmtx = value;
		listTag(value, "hmtx");
	}

	public MaxpTable getMaxpTable()
	{
		return maxp;
	}

	public MaxpTable getMaxp()
	{
		return maxp;
	}

	public void setMaxpTable(MaxpTable value)
	{
		maxp = value;
		listTag(value, "maxp");
	}

	public Os2Table getOs2Table()
	{
		return os2;
	}

	public Os2Table getOs2()
	{
		return os2;
	}

	public void setOs2Table(Os2Table value)
	{
		os2 = value;
		listTag(value, "OS/2");
	}

	public NameTable getNameTable()
	{
		return name;
	}

	public NameTable getName()
	{
		return name;
	}

	public void setNameTable(NameTable value)
	{
		name = value;
		listTag(value, "name");
	}

	public PostTable getPostTable()
	{
		return post;
	}

	public PostTable getPost()
	{
		return post;
	}

	public void setPostTable(PostTable value)
	{
		post = value;
		listTag(value, "post");
	}

	public CmapTable getCmapTable()
	{
		return cmap;
	}

	public CmapTable getCmap()
	{
		return cmap;
	}

	public void setCmapTable(CmapTable value)
	{
		cmap = value;
		listTag(value, "cmap");
	}

	public LocaTable getLocaTable()
	{
		return loca;
	}

	public LocaTable getLoca()
	{
		return loca;
	}

	public void setLocaTable(LocaTable value)
	{
		loca = value;
		listTag(value, "loca");
	}

	public GlyfTable getGlyfTable()
	{
		return glyf;
	}

	public GlyfTable getGlyf()
	{
		return glyf;
	}

	public void setGlyfTable(GlyfTable value)
	{
		glyf = value;
		listTag(value, "glyf");
	}

	public void setGlyf(GlyfTable value)
	{
		// Delegates so the tag is listed whichever setter is used.
		setGlyfTable(value);
	}

	public CvtTable getCvtTable()
	{
		return cvt;
	}

	public CvtTable getCvt()
	{
		return cvt;
	}

	public void setCvtTable(CvtTable value)
	{
		cvt = value;
		listTag(value, "cvt");
	}

	public PrepTable getPrepTable()
	{
		return prep;
	}

	public PrepTable getPrep()
	{
		return prep;
	}

	public void setPrepTable(PrepTable value)
	{
		prep = value;
		listTag(value, "prep");
	}

	public FpgmTable getFpgmTable()
	{
		return fpgm;
	}

	public FpgmTable getFpgm()
	{
		return fpgm;
	}

	public void setFpgmTable(FpgmTable value)
	{
		fpgm = value;
		listTag(value, "fpgm");
	}

	public CffTable getCffTable()
	{
		return cff;
	}

	public CffTable getCff()
	{
		return cff;
	}

	public void setCffTable(CffTable value)
	{
		cff = value;
		listTag(value, "CFF");
	}

	/**
	 * kern has only this getter, not a getKernTable form.
	 */
	public KernTable getKern()
	{
		return kern;
	}

	public void setKernTable(KernTable value)
	{
		kern = value;
		listTag(value, "kern");
	}

	public GdefTable getGdefTable()
	{
		return gdef;
	}

	public GdefTable getGdef()
	{
		return gdef;
	}

	public void setGdefTable(GdefTable value)
	{
		gdef = value;
		listTag(value, "GDEF");
	}

	public GsubTable getGsubTable()
	{
		return gsub;
	}

	public GsubTable getGsub()
	{
		return gsub;
	}

	public void setGsubTable(GsubTable value)
	{
		gsub = value;
		listTag(value, "GSUB");
	}

	public GposTable getGposTable()
	{
		return gpos;
	}

	public GposTable getGpos()
	{
		return gpos;
	}

	public void setGposTable(GposTable value)
	{
		gpos = value;
		listTag(value, "GPOS");
	}
}
