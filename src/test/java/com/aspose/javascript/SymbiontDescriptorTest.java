/*
 * Checks SymbiontDescriptor, which validates an XML description against a schema and binds the
 * listed ScriptMethod objects. A valid descriptor registers each method as a ScriptFunction
 * property on the context's invoker. It also finds methods by name regardless of case and returns
 * null for an unknown name. An invalid description fails in the constructor with a ScriptException
 * whose message lists each schema error.
 */
package com.aspose.javascript;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SymbiontDescriptorTest {

	/**
	 * The tests compare the found methods to these exact instances with assertSame, so lookup
	 * returns the objects passed in, not copies.
	 */
	private static final ScriptMethod[] METHODS = {new ScriptMethod("getTotal"), new ScriptMethod("reset")};

	@Test
	void aValidDescriptorRegistersItsMethodsAndFindsThemInAnyCase() {
		SymbiontDescriptor descriptor = new SymbiontDescriptor(
			"<symbiont xmlns='urn:symbiont'><method name='getTotal'/><method name='reset'/></symbiont>", new Object(), METHODS);
		ScriptContext context = new ScriptContext();
		// Registration must follow construction, because the methods become context properties
		// only here.
		descriptor.registerMethods(context);

		ScriptFunction total = (ScriptFunction) context.getInvoker().getProperties().getProperty("getTotal");
		assertEquals("getTotal", total.getName());
		assertInstanceOf(ScriptFunction.class, context.getInvoker().getProperties().getProperty("reset"));
		assertSame(METHODS[0], descriptor.findMethod("GETTOTAL"));
		assertSame(METHODS[1], descriptor.findMethod("reset"));
		assertNull(descriptor.findMethod("remove"));
	}

	@Test
	void aDescriptorTheSchemaRefusesThrowsWithEveryError() {
		ScriptException error = assertThrows(ScriptException.class, () -> new SymbiontDescriptor(
			"<symbiont xmlns='urn:symbiont'><method/><method name='1st'/></symbiont>", null, METHODS));
		assertTrue(error.getMessage().startsWith("Symbiont xml description is invalid."), error.getMessage());
		assertTrue(error.getMessage().contains("'name'"), error.getMessage());
		assertTrue(error.getMessage().contains("1st"), error.getMessage());

		// A root element other than symbiont is refused even in the right namespace.
		assertThrows(ScriptException.class, () -> new SymbiontDescriptor("<other xmlns='urn:symbiont'/>", null, METHODS));
	}
}
