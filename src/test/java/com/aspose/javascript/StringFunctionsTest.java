/*
 * Checks the String built-ins of the script runtime against JavaScript results by calling
 * String.prototype functions directly. Values are made through the factories of one ScriptContext.
 * call() looks the function up on the String constructor's prototype and invokes it with the
 * string wrapped as this and a fresh CallContext. The tests cover splitting, replacement with $
 * tokens and callbacks, regex lastIndex handling, clamping of positions, match and search
 * defaults, and unknown method names.
 */
package com.aspose.javascript;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StringFunctionsTest {

	/**
	 * JUnit Jupiter makes a new instance for each test method, so each test gets its own context
	 * and regex state cannot carry over.
	 */
	private final ScriptContext context = new ScriptContext();

	private ScriptValue str(String value) {
		return context.getStringFactory().fromString(value);
	}

	private ScriptValue num(double value) {
		return context.getNumberFactory().fromNumber(value);
	}

	/**
	 * Only the global flag varies in these tests; the other two flags stay false.
	 */
	private RegExpObject re(String source, boolean global) {
		return context.getRegExpFactory().create(source, global, false, false);
	}

	private ThisValue stringConstructor() {
		return (ThisValue) context.getInvoker().getProperties().getProperty("String");
	}

	/** Calls String.prototype[name] on the string, as a script does. */
	private ScriptValue call(String name, String value, ScriptValue... args) {
		// The receiver is a ScriptWrapper around the string value, the same shape of this that a
		// script's method call passes.
		ScriptFunction function = (ScriptFunction) ((ThisValue) stringConstructor().getProperty("prototype")).getProperty(name);
		return function.callFunction(new CallContext(), new ScriptWrapper(str(value)), args);
	}

	private String text(String name, String value, ScriptValue... args) {
		return call(name, value, args).toString();
	}

	@Test
	void stringMethodsGiveJavaScriptResults() {
		ScriptArray parts = (ScriptArray) call("split", "a,b,,c", str(","));
		assertEquals(4, parts.size());
		// The empty field between the two commas stays as an element, and joining the array with
		// commas restores the input.
		assertEquals("", parts.get(num(2)).toString());
		assertEquals("a,b,,c", parts.toString());
		assertEquals("a,b,c", text("split", "a1b22c", re("\\d+", false)));
		// The limit of 2 stops after two pieces even though three are found.
		assertEquals(2, ((ScriptArray) call("split", "a,b,c", str(","), num(2))).size());
		// $1 and $2 refer to the capture groups, so the two words swap around the comma.
		assertEquals("Smith, John", text("replace", "John Smith", re("(\\w+)\\s(\\w+)", false), str("$2, $1")));
		assertEquals("a[X]b[X]", text("replace", "aXbX", re("X", true), str("[$&]")));
		// $` is the text before the match ("a") and $' is the text after it ("c"), so "b" becomes
		// "a|c" and the result is "aa|cc".
		assertEquals("aa|cc", text("replace", "abc", str("b"), str("$`|$'")));
		assertEquals("1,22", text("match", "a1b22", re("\\d+", true)));
		assertEquals(2.0, call("search", "abc", str("c")).toNumber());
		// substring swaps its arguments when the start exceeds the end, so (4,1) acts as (1,4).
		assertEquals("bcd", text("substring", "abcdef", num(4), num(1)));
		// substr takes a start and a length, and a negative start counts back from the end, so -2
		// starts at "e".
		assertEquals("bcd", text("substr", "abcdef", num(1), num(3)));
		assertEquals("ef", text("substr", "abcdef", num(-2)));
		assertEquals("llo", text("slice", "hello", num(-3)));
		assertEquals("ell", text("slice", "hello", num(1), num(-1)));
		// The search starts at index 3 and so skips the c at index 2.
		assertEquals(5.0, call("indexOf", "abcabc", str("c"), num(3)).toNumber());
		assertEquals(3.0, call("lastIndexOf", "abcabc", str("a")).toNumber());
		assertEquals("b", text("charAt", "abc", num(1)));
		assertEquals(97.0, call("charCodeAt", "abc", num(0)).toNumber());
		assertEquals("ABC", text("toUpperCase", "abC"));
		assertEquals("abc", text("toLowerCase", "AbC"));
		assertEquals("ab1", text("concat", "a", str("b"), num(1)));
		assertEquals(3.0, call("get_length", "abc").toNumber());
		ScriptFunction fromCharCode = (ScriptFunction) stringConstructor().getProperty("fromCharCode");
		// fromCharCode does not use this, so null is passed; codes 72 and 105 spell "Hi".
		assertEquals("Hi", fromCharCode.callFunction(new CallContext(), null, new ScriptValue[] {num(72), num(105)}).toString());
	}

	@Test
	void replacementTokensFollowTheMatchAndUnknownGroupsStayLiteral() {
		// Nothing follows the final c, so $' is empty and the c is simply removed.
		assertEquals("ab", text("replace", "abc", re("c", false), str("$'")));
		// $3 names a group the pattern lacks, so it is copied literally; a string pattern has no
		// groups at all, so $1 stays as well.
		assertEquals("a$3c", text("replace", "abc", re("(b)", false), str("$3")));
		assertEquals("$1", text("replace", "x", str("x"), str("$1")));
		// $$ yields a single dollar sign.
		assertEquals("a$c", text("replace", "abc", str("b"), str("$$")));
	}

	@Test
	void callbacksReplaceMatchesAndMayReplaceInTurn() {
		// Each callback stores its value on the CallContext and also returns it.
		ScriptFunction doubleDigit = new ScriptFunction(null) {
			@Override
			public ScriptValue callFunction(CallContext call, ThisValue thisValue, ScriptValue[] arguments) {
				ScriptValue result = num(arguments[0].toNumber() * 2);
				call.setResult(result);
				return result;
			}
		};
		// With a global regex the callback runs once per match and receives the matched text
		// first, so 1 becomes 2 and 2 becomes 4.
		assertEquals("a2b4", text("replace", "a1b2", re("\\d", true), doubleDigit));
		// A string pattern replaces only the first occurrence.
		assertEquals("aXcabc", text("replace", "abcabc", str("b"), new ScriptFunction(null) {
			@Override
			public ScriptValue callFunction(CallContext call, ThisValue thisValue, ScriptValue[] arguments) {
				call.setResult(str("X"));
				return str("X");
			}
		}));

		// the callback runs replace itself, between the outer matches; each outer call still gets
		// the outer input as its last argument
		final StringBuilder inputs = new StringBuilder();
		ScriptFunction repeat = new ScriptFunction(null) {
			@Override
			public ScriptValue callFunction(CallContext call, ThisValue thisValue, ScriptValue[] arguments) {
				inputs.append(arguments[arguments.length - 1]).append(';');
				ScriptValue result = call("replace", arguments[0].toString(), re(".", false), str("$&$&"));
				call.setResult(result);
				return result;
			}
		};
		// Each outer match is doubled by an inner non-global replace with a string replacement, so
		// only the two outer calls are recorded, and each receives "a-b" as its last argument.
		assertEquals("aa-bb", text("replace", "a-b", re("[a-z]", true), repeat));
		assertEquals("a-b;a-b;", inputs.toString());
	}

	@Test
	void aNonGlobalReplaceStartsAtZeroAndLeavesLastIndex() {
		// The non-global regex ignores the preset lastIndex: the replace starts at 0, changes only
		// the first b, and leaves lastIndex at 2.
		RegExpObject b = re("b", false);
		b.put("lastIndex", num(2));
		assertEquals("xbb", text("replace", "bbb", b, str("x")));
		assertEquals(2.0, b.getProperty("lastIndex").toNumber());

		RegExpObject global = re("b", true);
		global.put("lastIndex", num(2));
		// The global replace runs from 0 over all three b's and ends with lastIndex reset to 0.
		assertEquals("xxx", text("replace", "bbb", global, str("x")));
		assertEquals(0.0, global.getProperty("lastIndex").toNumber());
	}

	@Test
	void positionsAreClampedToTheString() {
		assertEquals("", text("substring", "abc", num(3)));
		assertEquals("", text("charAt", "abc", num(3)));
		// charCodeAt returns NaN outside the string on either side, while charAt returns an empty
		// string.
		assertTrue(Double.isNaN(call("charCodeAt", "abc", num(-1)).toNumber()));
		assertTrue(Double.isNaN(call("charCodeAt", "abc", num(3)).toNumber()));
		assertEquals("", text("slice", "hello", num(4), num(1)));
		// A negative start has the length added to it and is then clamped, so -10 + 5 = -5 becomes
		// 0. An end past the length stops at the length.
		assertEquals("he", text("slice", "hello", num(-10), num(2)));
		assertEquals("lo", text("slice", "hello", num(3), num(10)));
		assertEquals("c", text("substr", "abc", num(2), num(10)));
		// lastIndexOf searches backward from the given position. From 3 it finds the a at 3; 99
		// clamps to the end; from 1 no c lies at or before that index.
		assertEquals(3.0, call("lastIndexOf", "abcabc", str("a"), num(3)).toNumber());
		assertEquals(5.0, call("lastIndexOf", "abcabc", str("c"), num(99)).toNumber());
		assertEquals(-1.0, call("lastIndexOf", "abcabc", str("c"), num(1)).toNumber());
	}

	@Test
	void matchGivesGroupsAndMissingArgumentsMatchTheEmptyString() {
		// The optional group that takes no part is undefined, yet it still counts in the length of
		// 3: the whole match plus two groups.
		ScriptArray groups = (ScriptArray) call("match", "ab", re("(a)(x)?", false));
		assertEquals(3, groups.size());
		assertEquals("a", groups.get(num(1)).toString());
		assertEquals(Undefined.INSTANCE, groups.get(num(2)));
		// With no argument, match and search behave as if given an empty pattern, which matches at
		// index 0.
		assertEquals(1, ((ScriptArray) call("match", "abc")).size());
		assertEquals(0.0, call("search", "abc").toNumber());
		assertEquals(-1.0, call("search", "abc", str("x")).toNumber());
	}

	@Test
	void anUnknownMethodNameThrows() {
		// Construction with a name that has no implementation succeeds, and the failure comes only
		// when the function is called.
		StringFunctions unknown = new StringFunctions(context, "trimStart", null);
		assertThrows(ScriptException.class, () -> unknown.callFunction(new CallContext(), new ScriptWrapper(str("a")), new ScriptValue[0]));
	}
}
