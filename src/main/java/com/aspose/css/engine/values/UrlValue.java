package com.aspose.css.engine.values;

/**
 * A url() value.
 */
public class UrlValue extends PrimitiveValue
{
	public UrlValue(String url)
	{
		super((short) 20, url, "url(\"" + url.replace("\\", "\\\\").replace("\"", "\\\"") + "\")");
	}

	public final String getUrl()
	{
		return getStringValue();
	}
}
