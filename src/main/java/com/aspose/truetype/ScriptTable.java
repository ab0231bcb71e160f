/*
 * Holds the default language system of one layout script, fixed at construction with no setter.
 */
package com.aspose.truetype;

/**
 *  Script of an OpenType layout table.
 */
public class ScriptTable
{
	private LangSysTable defaultLangSys;

	public ScriptTable(LangSysTable defaultLangSys)
	{
		this.defaultLangSys = defaultLangSys;
	}

	public LangSysTable getDefaultLangSys()
	{
		return defaultLangSys;
	}
}
