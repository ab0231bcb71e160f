/*
 * Exercises ScriptEngine, where host values are registered as ScriptVariable objects that scripts
 * read and write by name. A variable given source text also gets that source's functions as its
 * members. Globals declared by one execute call stay visible to later calls on the same engine.
 * Syntax errors, calls on unknown names and bad registration source all surface as
 * ScriptException.
 */
package com.aspose.javascript;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.javascript.system.ScriptVariable;

import org.junit.jupiter.api.Test;

public class ScriptEngineTest {

	/** A host object, as the form binder registers its nodes. */
	public static class Field {
		/**
		 * Starts empty, so the script's write is the only way the value can become v5.
		 */
		private String rawValue = "";

		public String getRawValue() {
			return rawValue;
		}

		public void setRawValue(String value) {
			rawValue = value;
		}
	}

	@Test
	void aScriptReadsAndSetsTheRegisteredVariables() {
		ScriptEngine engine = new ScriptEngine();
		ScriptVariable count = new ScriptVariable("count", 2);
		Field field = new Field();
		engine.register(count);
		engine.register(new ScriptVariable("field", field));
		// The third argument is script source, and its twice function becomes callable as
		// util.twice.
		engine.register(new ScriptVariable("util", field, "function twice(x) { return x * 2; }"));

		// count is 2, twice gives 4, adding 1 gives 5, and the with block then writes 'v' + 5 into
		// the field's rawValue property.
		engine.execute("count = util.twice(count) + 1; with (field) { rawValue = 'v' + count; }");

		// Script numbers come back as doubles, so the value is read through Number.
		assertEquals(5.0, ((Number) count.getValue()).doubleValue());
		assertEquals("v5", field.getRawValue());
	}

	@Test
	void laterScriptsSeeEarlierGlobalsAndErrorsThrow() {
		ScriptEngine engine = new ScriptEngine();
		ScriptVariable count = new ScriptVariable("count", 0);
		engine.register(count);
		// The var declared here persists on the engine, so the next call sees step as 3 and count
		// becomes 0 + 3.
		engine.execute("var step = 3;");
		engine.execute("count = count + step;");
		assertEquals(3.0, ((Number) count.getValue()).doubleValue());

		ScriptException syntax = assertThrows(ScriptException.class, () -> engine.execute("count = ;"));
		assertTrue(syntax.getMessage().length() > 0);
		assertThrows(ScriptException.class, () -> engine.execute("missing.call();"));
		// The source passed at registration is compiled at once, so broken source fails in
		// register rather than later.
		assertThrows(ScriptException.class, () -> engine.register(new ScriptVariable("bad", null, "function (")));
	}
}
