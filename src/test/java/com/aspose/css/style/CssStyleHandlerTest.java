/*
 * Checks how a HostObject built on a CssStyleHandler turns script property reads, writes and calls
 * into reads and writes on a parsed CssStyleDeclaration. Camel-case script names map onto CSS
 * names, setting an empty string removes a declaration, and names that are not properties stay on
 * the host object. Direct callProperty calls check the argument count and the function name.
 */
package com.aspose.css.style;

import static org.junit.jupiter.api.Assertions.*;

import com.aspose.css.core.CssStyleDeclaration;
import com.aspose.css.engine.StyleResolver;
import com.aspose.css.io.StyleSheetParser;
import com.aspose.javascript.ScriptException;
import com.aspose.javascript.ScriptValue;
import com.aspose.javascript.StringValue;
import com.aspose.javascript.Undefined;
import com.aspose.script.core.HostObject;

import org.junit.jupiter.api.Test;

class CssStyleHandlerTest
{
	/**
	 * One resolver serves every test; each style() call parses a new declaration.
	 */
	private static final StyleResolver ENGINE = new StyleResolver(null, null);

	private static CssStyleDeclaration style(String text)
	{
		return (CssStyleDeclaration)new StyleSheetParser(ENGINE).parseInlineStyle(text);
	}

	@Test
	void scriptReadsAndSetsStyleProperties()
	{
		CssStyleDeclaration style = style("color: red; float: left");
		HostObject object = new HostObject(new CssStyleHandler(), style);
		assertEquals("red", object.getProperty("color").toString());
		// The script name cssFloat reaches the "float" property.
		assertEquals("left", object.getProperty("cssFloat").toString());
		// A property that is not set reads as an empty string.
		assertEquals("", object.getProperty("fontSize").toString());

		object.put("color", new StringValue("blue"));
		object.put("borderTopWidth", new StringValue("2px"));
		assertEquals("blue", style.getPropertyValue("color"));
		assertEquals("2px", style.getPropertyValue("border-top-width"));
		object.put("color", new StringValue(""));
		assertEquals("", style.getPropertyValue("color"));
		// Setting "" removed color, so only float and border-top-width are left.
		assertEquals(2, style.getLength());

		object.put("custom", new StringValue("kept"));
		assertEquals("kept", object.getProperty("custom").toString());
		// A name that is not a CSS property is kept on the host object and adds nothing to the
		// declaration.
		assertEquals(2, style.getLength());
	}

	@Test
	void scriptSetOverridesAnImportantDeclaration()
	{
		CssStyleDeclaration style = style("color: red !important");
		new HostObject(new CssStyleHandler(), style).put("color", new StringValue("green"));
		assertEquals("green", style.getPropertyValue("color"));
		// A script write replaces the !important value and clears its priority.
		assertEquals("", style.getPropertyPriority("color"));
	}

	@Test
	void wrongArgumentCountOrNameThrows()
	{
		CssStyleHandler handler = new CssStyleHandler();
		HostObject object = new HostObject(handler, style("color: red"));
		ScriptException count = assertThrows(ScriptException.class, () -> handler.callProperty("set_color", object, new ScriptValue[0]));
		assertEquals("invalid arguments count.", count.getMessage());
		ScriptException name = assertThrows(ScriptException.class, () -> handler.callProperty("get_colour", object, new ScriptValue[0]));
		assertEquals("unknown function", name.getMessage());
		// With exactly one argument the setter runs and returns Undefined.INSTANCE.
		assertSame(Undefined.INSTANCE, handler.callProperty("set_color", object, new ScriptValue[] { new StringValue("teal") }));
		assertEquals("red", style("color: red").getColor());
	}
}
