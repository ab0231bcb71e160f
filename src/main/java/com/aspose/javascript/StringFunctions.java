package com.aspose.javascript;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IList;
import com.aspose.slides.ms.lang.StringSwitchMap;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.DoubleUtil;
import com.aspose.slides.ms.system.IntegerHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.MathHelper;
import com.aspose.slides.ms.system.text.TextBuilder;
import com.aspose.slides.ms.system.text.regex.MatchEvaluator;
import com.aspose.slides.ms.system.text.regex.Regex;

import java.util.Iterator;

/**
 * Implements the built-in String methods. The constructor fixes functionName, and callFunction
 * dispatches on it, so each instance serves exactly one method name.
 */
class StringFunctions extends ScriptFunction
{
    /// <summary>
    /// <seealso cref="com.aspose.javascript.ScriptContext"/>
    /// </summary>
    private ScriptContext scriptContext;

    //splitString
    /// <summary>
    /// Method for 'String.split'
    /// </summary>
    /// <param name="thisValue"></param>
    /// <param name="e"></param>
    /// <returns>Returns an array of the substrings.</returns>
    public final ScriptValue splitString(ThisValue thisValue, ScriptValue[] e) {
        ScriptArray array = scriptContext.getArrayFactory().create();
        String str = thisValue.toString();
        // With no separator, or an undefined one, the whole string becomes the only element,
        // stored under key "0".
        if (e.length == 0 || e[0] == Undefined.INSTANCE) {
            array.put("0", scriptContext.getStringFactory().fromString(str));
            return array;
        }
        ScriptValue obj = e[0];
        // Without a second argument the limit is Integer.MAX_VALUE, which leaves the split
        // unbounded. Otherwise only the first limit tokens are kept.
        int limit = (e.length > 1) ? Operators.byte__10(Double.valueOf(e[1].toNumber())) : java.lang.Integer.MAX_VALUE;
        String[] tokens;
        // A RegExp separator is split by its own matcher. Any other value is converted to a string
        // and used as a literal separator.
        if("RegExp".equals(obj.getClassName())) {
            tokens = ((RegExpObject)e[0]).getMatcher().do__4(str, java.lang.Integer.MAX_VALUE);
        } else {
            tokens = StringHelper.if__6(str, new String[]{obj.toString()}, java.lang.Integer.MAX_VALUE, 0);
        }
        for(int i = 0; i < tokens.length && i < limit; i++) {
            // Each token is stored under a key derived from its position i, in token order.
            array.put(IntegerHelper.if__4(i), scriptContext.getStringFactory().fromString(tokens[i]));
        }
        return array;
    }

    //replace
    /// <summary>
    /// Method for String.replace
    /// </summary>
    /// <param name="thisValue"></param>
    /// <param name="e"></param>
    /// <returns></returns>

    public final ScriptValue replace(ThisValue thisValue, ScriptValue[] e) {
        // With no arguments the string is returned unchanged.
        if(e.length == 0) return scriptContext.getStringFactory().fromString(thisValue.toString());
        ScriptValue expReplace = e[0];
        ScriptValue replaceTo = Undefined.INSTANCE;
        if(e.length > 1) replaceTo = e[1];
        String str1 = thisValue.toString();
        // When replaceToFunction is non-null, the second argument is called once per match.
        // Otherwise its string form is expanded as a replacement pattern.
        ScriptFunction replaceToFunction = com.aspose.slides.ms.lang.Operators.do__2(replaceTo, ScriptFunction.class);
        if("RegExp".equals(expReplace.getClassName())) {

            // A global RegExp replaces every match. A non-global one replaces at most one.
            int limit = ((RegExpObject)e[0]).isGlobal() ? java.lang.Integer.MAX_VALUE : 1;
            int lastindex = 0;
            RegExpObject curRegExp = ((RegExpObject)e[0]);
            // The search always starts at 0. A global search resets lastIndex to 0, and a
            // non-global one leaves it as it is.
            if(curRegExp.isGlobal())
                curRegExp.put("lastIndex", scriptContext.getNumberFactory().fromNumber(0.0));
            if(replaceToFunction != null)
            {
                String replaced = ((RegExpObject)e[0]).getMatcher().do__13(str1, new MatchEvaluator() {
                    @Override
                    public String do__3(com.aspose.slides.ms.system.text.regex.Match m) {
                        return buildFunctionReplacement(m, str1, replaceToFunction);
                    }
                    @Override
                    public String getDelegateId() {
                        return "Aspose.JavaScript.StringFunction.matchEvaluator2(System.Text.RegularExpressions.Match)";
                    }
                }, limit, lastindex);

                return scriptContext.getStringFactory().fromString(replaced);
            }
            else
            {
                final String replacement = replaceTo.toString();
                String replaced = ((RegExpObject)e[0]).getMatcher().do__13(thisValue.toString(), new MatchEvaluator() {
                    @Override
                    public String do__3(com.aspose.slides.ms.system.text.regex.Match m) {
                        return expandReplacementForMatch(m, str1, replacement);
                    }
                    @Override
                    public String getDelegateId() {
                        return "Aspose.JavaScript.StringFunction.matchEvaluator3(System.Text.RegularExpressions.Match)";
                    }
                }, limit, lastindex);

                return scriptContext.getStringFactory().fromString(replaced);
            }

        }
        else
        {
            // A non-RegExp search value is converted to a string, and only its first occurrence is
            // replaced.
            String s1 = expReplace.toString();
            int indexOf = StringHelper.case__2(str1, s1);
            if(indexOf != -1)
            {
                if ((replaceToFunction != null))
                {
                    // The callback receives the matched text, its index and the whole input, in
                    // that order. A literal match has no group arguments.
                    IList aList = new ArrayList();
                    aList.addItem(scriptContext.getStringFactory().fromString(s1));
                    aList.addItem(scriptContext.getNumberFactory().fromNumber(indexOf));
                    aList.addItem(scriptContext.getStringFactory().fromString(str1));
                    ScriptValue[] arg = new ScriptValue[aList.size()]; int i = 0;
                    Iterator iterator = aList.iterator();
                    try {
                        while (iterator.hasNext()) {
                            ScriptValue d = (ScriptValue) iterator.next();
                            arg[i++] = d;
                        }
                    } finally {
                        if (com.aspose.slides.ms.lang.Operators.do__3(iterator, com.aspose.slides.ms.system.Disposable.class)) {
                            ((com.aspose.slides.ms.system.Disposable) iterator).dispose();
                        }
                    }
                    // The callback is invoked with a null this, and the replacement is read from
                    // the invoker's return value.
                    scriptContext.getInvoker().invoke(replaceToFunction, null, arg);
                    ScriptValue r = scriptContext.getInvoker().getReturnValue();
                    // The result is the text before the match, then the callback's result as a
                    // string, then the rest. Example: "abcabc" with search "b" and a callback
                    // returning "X" gives "aXcabc".
                    return scriptContext.getStringFactory().fromString(StringHelper.do__53(StringHelper.if__23(str1, 0, indexOf),r.toString(), StringHelper.new__5(str1, indexOf + s1.length())));
                } else {
                    String ss_1 = StringHelper.if__23(str1, 0, indexOf);
                    String ss2 = StringHelper.new__5(str1, indexOf + s1.length());
                    // A literal search has no capture groups, so null is passed as groups.
                    String rls = applyReplacementPattern(s1, ss_1, ss2, replaceTo.toString(), null);
                    return scriptContext.getStringFactory().fromString(StringHelper.do__53(ss_1, rls, ss2));
                }
            }
            // When no occurrence is found, the original string is returned.
            return scriptContext.getStringFactory().fromString(str1);
        }
    }

    /**
     * Builds the arguments a replacement callback receives for one RegExp match. These are the
     * matched text, each capture group (undefined when the group did not participate), the match
     * index, then the whole input string.
     */
    private String buildFunctionReplacement(com.aspose.slides.ms.system.text.regex.Match match, String input, ScriptFunction callback)
    {
        IList arguments;

        arguments = new ArrayList();

        arguments.addItem(scriptContext.getStringFactory().fromString(match.for_()));

        // Add the group values
        for (int i = 1; i < match.case_().do__3(); i++)
        {
            if (match.case_().do__2(i).new_())
            {
                arguments.addItem(scriptContext.getStringFactory().fromString(match.case_().do__2(i).for_()));
            }
            else
            {
                arguments.addItem(Undefined.INSTANCE);
            }
        }

        // Match index
        arguments.addItem(scriptContext.getNumberFactory().fromNumber(match.do__2()));

        //string object
        arguments.addItem(scriptContext.getStringFactory().fromString(input));

        ScriptValue[] args = new ScriptValue[arguments.size()];
        int i = 0;
        Iterator iterator = arguments.iterator();
        try {
            while (iterator.hasNext()) {
                ScriptValue arg = (ScriptValue) iterator.next();
                args[i++] = arg;
            }
        } finally {
            if (com.aspose.slides.ms.lang.Operators.do__3(iterator, com.aspose.slides.ms.system.Disposable.class)) {
                ((com.aspose.slides.ms.system.Disposable) iterator).dispose();
            }
        }

        // The callback is invoked with a null this, and the replacement is read from the
        // invoker's return value.
        scriptContext.getInvoker().invoke(callback, null, args);

        return scriptContext.getInvoker().getReturnValue().toString();
    }

    /**
     * Expands the string replacement pattern for one RegExp match. The text before the match and
     * the text after it are passed so that "$`" and "$'" can use them.
     */
    private static String expandReplacementForMatch(com.aspose.slides.ms.system.text.regex.Match match, String input, String replacement)
    {
        String suffixStr = StringHelper.new__5(input, match.do__2() + match.if__2());
        return applyReplacementPattern(match.for_(), StringHelper.if__23(input, 0, match.do__2()), suffixStr, replacement, match.case_());
    }

    /**
     * A pattern without "$" is returned as is. Otherwise each token is expanded from the match,
     * the text around it and the groups.
     */
    private static String applyReplacementPattern(final String matchslice, final String prefixslice, final String suffixslice, String replacePattern, final com.aspose.slides.ms.system.text.regex.GroupCollection groups)
    {
        if (StringHelper.case__2(replacePattern, "$") != -1)
        {
            // Tokens are "$$", "$&", "$`", "$'", or "$" followed by one or two digits. Example:
            // pattern "[$&]" with match "b" yields "[b]".
            return new Regex("\\$\\$|\\$&|\\$`|\\$'|\\$\\d{1,2}", 0).do__12(replacePattern, new MatchEvaluator() {
                @Override
                         public String do__3(com.aspose.slides.ms.system.text.regex.Match m) {

                                      return expandMatchToken(m, matchslice, prefixslice, suffixslice, groups);

                                  }

            @Override
                        public String getDelegateId() {
                                      return "Aspose.JavaScript.StringFunction.matchEvaluator1(System.Text.RegularExpressions.Match)";
                                  }
            });
        }

        return replacePattern;
    }

    private static final StringSwitchMap specialPatterns = new StringSwitchMap("$$", "$&", "$`", "$'");

    private static String expandMatchToken(com.aspose.slides.ms.system.text.regex.Match match, String matchText, String prefixText, String suffixText, com.aspose.slides.ms.system.text.regex.GroupCollection groups)
    {
        // Cases 0 to 3 return, in order, a literal "$", the match, the prefix and the suffix. Any
        // other token is a "$n" group reference.
        switch (specialPatterns.do__2(match.for_()))
        {
            case 0:
                return "$";
            case 1:
                return matchText;
            case 2:
                return prefixText;
            case 3:
                return suffixText;
            default:
            {
                // "$n": group number n. Group 0, a number past the last group, or a search without
                // groups leaves the token unchanged.
                int id = IntegerHelper.do__6(StringHelper.new__5(match.for_(), 1));
                // Example: with a match whose group 2 is "x", token "$2" yields "x".
                return id == 0 || groups == null || id >= groups.do__3() ? match.for_() : groups.do__2(id).for_();
            }
        }
    }

    /// <summary>
    /// Method for String.toString
    /// </summary>
    /// <param name="thisValue"></param>
    /// <param name="e"></param>
    /// <returns></returns>
    public final ScriptValue toStringValue(ThisValue thisValue, ScriptValue[] e)
    {
        return scriptContext.getStringFactory().fromString(thisValue.toString());
    }

    /// <summary>
    /// Method for String.match
    ///
    /// </summary>
    /// <param name="thisValue"></param>
    /// <param name="e"></param>
    /// <returns></returns>
    public final ScriptValue match(ThisValue thisValue, ScriptValue[] e) {
        // A String argument is compiled into a RegExp with all three flags false, and no argument
        // into one that matches the empty string. Any other argument is cast to RegExpObject.
        RegExpObject regExp;
        if(e.length == 0 || "String".equals(e[0].getClassName())) {
            regExp = scriptContext.getRegExpFactory().create(e.length == 0 ? "" : e[0].toString(), false, false, false);
        } else {
            regExp = (RegExpObject)e[0];
        }
        // The constructed result's elements are copied by numeric index into a new array, keeping
        // their order.
        ArgumentList d = (ArgumentList)scriptContext.getRegExpFactory().construct(regExp, new ScriptValue[]{thisValue});
        ScriptValue[] values = new ScriptValue[d.size()];
        for(int i = 0; i < d.size(); i++) {
            values[i] = d.get(scriptContext.getNumberFactory().fromNumber(i));
        }
        return scriptContext.getArrayFactory().fromValues(values);
    }

    /// <summary>
    /// Method for String.localeCompare
    /// </summary>
    /// <param name="thisValue"></param>
    /// <param name="e"></param>
    /// <returns></returns>
    public final ScriptValue localeCompare(ThisValue thisValue, ScriptValue[] e) {
        return scriptContext.getNumberFactory().fromNumber(StringHelper.try__3(thisValue.toString(),e[0].toString()));
    }

    /// <summary>
    /// Method for String.substring
    /// </summary>
    /// <param name="thisValue"></param>
    /// <param name="e"></param>
    /// <returns></returns>
    public final ScriptValue substring(ThisValue thisValue, ScriptValue[] e) {
        String s = thisValue.toString();
        int from = 0;
        int to = s.length();
        if(e.length > 0 && !DoubleUtil.for_(e[0].toNumber())) from = Operators.byte__10(e[0].toNumber());
        // An undefined end keeps the default, the string length.
        if(e.length > 1 && e[1] != Undefined.INSTANCE && !DoubleUtil.for_(e[1].toNumber())) to = Operators.byte__10(e[1].toNumber());
        // Both positions are clamped to the string, and the smaller one is the start.
        from = MathHelper.int__3(MathHelper.if__5(from, 0), s.length());
        to = MathHelper.int__3(MathHelper.if__5(to, 0), s.length());
        String res = StringHelper.if__23(s, MathHelper.int__3(from, to), MathHelper.abs(to - from));
        return scriptContext.getStringFactory().fromString(res);
    }

    /// <summary>
    /// Method for String.substr
    /// </summary>
    /// <param name="thisValue"></param>
    /// <param name="e"></param>
    /// <returns></returns>
    public final ScriptValue substr(ThisValue thisValue, ScriptValue[] e) {
        // The second argument is a length. A negative start counts back from the end.
        String s = thisValue.toString();
        int from = 0;
        int length = s.length();
        if(e.length > 0 && !DoubleUtil.for_(e[0].toNumber())) from = Operators.byte__10(e[0].toNumber());
        if(e.length > 1 && e[1] != Undefined.INSTANCE && !DoubleUtil.for_(e[1].toNumber())) length = Operators.byte__10(e[1].toNumber());
        if(from < 0) from = MathHelper.if__5(s.length() + from, 0);
        from = MathHelper.int__3(from, s.length());
        String res = StringHelper.if__23(s, from, MathHelper.int__3(MathHelper.if__5(length,0),s.length() - from));
        return scriptContext.getStringFactory().fromString(res);
    }

    /// <summary>
    /// Method for String.search
    /// </summary>
    /// <param name="thisValue"></param>
    /// <param name="e"></param>
    /// <returns>
    /// Returns the index of the first match, or -1 if there is none.
    /// </returns>
    public final ScriptValue search(ThisValue thisValue, ScriptValue[] e) {
        // A String argument is compiled into a RegExp, and no argument into one that matches the
        // empty string.
        RegExpObject regExp;
        if(e.length == 0 || "String".equals(e[0].getClassName())) {
            regExp = scriptContext.getRegExpFactory().create(e.length == 0 ? "" : e[0].toString(), false,false,false);
        } else {
            regExp = (RegExpObject)e[0];
        }
        com.aspose.slides.ms.system.text.regex.Match match = regExp.getMatcher().if__2(thisValue.toString());
        // Returns the index of the first match, or -1 when nothing matches.
        return ((match != null && match.new_())) ? scriptContext.getNumberFactory().fromNumber(match.do__2()) : scriptContext.getNumberFactory().fromNumber(-1.0);
    }

    /// <summary>
    /// Method for String.valueOf
    /// </summary>
    /// <param name="wrapper"></param>
    /// <param name="e"></param>
    /// <returns></returns>
    public final ScriptValue valueOf(ScriptWrapper wrapper, ScriptValue[] e) {
        return scriptContext.getStringFactory().fromString(wrapper.toString());
    }

    /// <summary>
    /// Method for String.concat
    /// </summary>
    /// <param name="thisValue"></param>
    /// <param name="e"></param>
    /// <returns></returns>
    public final ScriptValue concat(ThisValue thisValue, ScriptValue[] e) {

        // The result is this string followed by every argument's string form, in argument order.
        TextBuilder builder = new TextBuilder();
        builder.do__12(thisValue.toString());
        for(int i = 0; i < e.length; i++) {
            builder.do__12(e[i].toString());
        }
        return scriptContext.getStringFactory().fromString(builder.toString());
    }

    /// <summary>
    /// Returns a new string value consisting of the single
    /// UTF-16 code unit located at the specified position in this object.
    /// </summary>
    public final ScriptValue charAt(ThisValue thisValue, ScriptValue[] e) {
        // charAt is substring(pos, pos + 1). Example: "abc" at position 1 becomes substring(1, 2),
        // giving "b".
        return substring(thisValue, new ScriptValue[] {e[0], scriptContext.getNumberFactory().fromNumber(e[0].toNumber() + 1.0)});
    }

	/// <summary>
    /// Returns a number that is the UTF-16 code unit value of the character
    /// at the specified position in this object.
    /// </summary>
    public final ScriptValue charCodeAt(ThisValue thisValue, ScriptValue[] e) {
        String str = thisValue.toString();
        int index;
        index = com.aspose.slides.ms.lang.Operators.new__2(e[0].toNumber(), 14);
        // An empty string, or an index before the first or past the last character, gives NaN.
        if(StringHelper.if__2(str)
                || index < 0 || index > str.length() - 1)
            return scriptContext.getNumberFactory().fromNumber(Double.NaN);
        return scriptContext.getNumberFactory().fromNumber(Operators.byte__6(str.charAt(index)));
    }

    /// <summary>
    /// Returns the index within this String object of the last occurrence
    /// of the specified substring. The integer returned is the UTF-16 code
    /// unit index.
    /// </summary>
    public final ScriptValue lastIndexOf(ThisValue thisValue, ScriptValue[] e) {
        String str = thisValue.toString();
        String toFind = e[0].toString();
        // Without a position the whole string is searched. Otherwise only matches that start at
        // or before from are found.
        int from = str.length();
        if(e.length > 1 && !DoubleUtil.for_(e[1].toNumber()))
            from = MathHelper.if__5(0, com.aspose.slides.ms.lang.Operators.new__2(Double.valueOf(e[1].toNumber()), 14));
        int end = MathHelper.int__3(str.length(), MathHelper.int__3(from, str.length()) + toFind.length());
        return scriptContext.getNumberFactory().fromNumber(StringHelper.int__5(StringHelper.if__23(str, 0, end), toFind));
    }

    /// <summary>
    /// Returns the index within this String object of the first occurrence
    /// of the specified substring. The integer returned is the UTF-16 code
    /// unit index.
    /// </summary>
    public final ScriptValue indexOf(ThisValue thisValue, ScriptValue[] e) {
        String str = thisValue.toString();
        String toFind = e[0].toString();
        int from = e.length > 1 ? com.aspose.slides.ms.lang.Operators.new__2(Double.valueOf(e[1].toNumber()), 14) : 0;

        // An empty search string is handled before the range check, so it never yields -1.
        if(StringHelper.if__2(toFind)) {
            if(e.length > 1) return scriptContext.getNumberFactory().fromNumber(MathHelper.int__3(str.length(),from));
            else return scriptContext.getNumberFactory().fromNumber(0.0);
        }
        // A start at or past the end yields -1 without searching.
        if(from >= str.length())
            return scriptContext.getNumberFactory().fromNumber(-1.0);
        else
            return scriptContext.getNumberFactory().fromNumber(StringHelper.if__15(str, toFind, from));
    }

    /// <summary>
    /// Returns a string where all alphabetic characters of this object have
    /// been converted to lowercase, being the case-converted mapping of the
    /// String value as if by calling the toLowerCase method.
    /// </summary>
    public final ScriptValue toLowerCase(ThisValue thisValue, ScriptValue[] e) {
        return scriptContext.getStringFactory().fromString(StringHelper.try__2(thisValue.toString()));
    }

    /// <summary>
    /// Returns a string where all alphabetic characters of this object have
    /// been converted to lowercase, being the case-converted mapping of the
    /// String value as if by calling the toLowerCase method.
    /// </summary>
    public final ScriptValue toLocaleLowerCase(ThisValue thisValue, ScriptValue[] e) {
        return scriptContext.getStringFactory().fromString(StringHelper.byte__2(thisValue.toString()));
    }

    /// <summary>
    /// Returns a string where all alphabetic characters of this object have
    /// been converted to uppercase, being the case-converted mapping of the
    /// String value as if by calling the toUpperCase method.
    /// </summary>
    public final ScriptValue toUpperCase(ThisValue thisValue, ScriptValue[] e) {
        return scriptContext.getStringFactory().fromString(StringHelper.void_(thisValue.toString()));
    }

    /// <summary>
    /// Returns a string where all alphabetic characters of this object have
    /// been converted to uppercase, being the case-converted mapping of the
    /// String value as if by calling the toUpperCase method.
    /// </summary>
    public final ScriptValue toLocaleUpperCase(ThisValue thisValue, ScriptValue[] e) {
        String result;
        result = thisValue.toString();
        return scriptContext.getStringFactory().fromString(StringHelper.this_(result));
    }

    /// <summary>
    /// Returns the length of this string.
    /// </summary>
    public final ScriptValue getLength(ThisValue t) {
        String str = t.toString();
        return scriptContext.getNumberFactory().fromNumber(str.length());
    }

    /**
     * Negative positions count back from the end. Example: "hello" with start -3 gives from 2, so
     * the result is "llo".
     */
    public final ScriptValue slice(ThisValue t, ScriptValue[] e) {
        String str = t.toString();
        int from = com.aspose.slides.ms.lang.Operators.new__2(e[0].toNumber(), 14);
        int to = str.length();
        if(e.length > 1)
        {
            to = com.aspose.slides.ms.lang.Operators.new__2(e[1].toNumber(), 14);
            if(to < 0)
                to = MathHelper.if__5(str.length() + to, 0);
        }
        if(from < 0)
            from = MathHelper.if__5(str.length() + from, 0);
        // Both positions are clamped to the string, and an end before the start gives "".
        from = MathHelper.int__3(from, str.length());
        to = MathHelper.int__3(to, str.length());
        return scriptContext.getStringFactory().fromString(StringHelper.if__23(str, from, MathHelper.if__5(to - from, 0)));
    }

    public final ScriptValue fromCharCode(ThisValue t, ScriptValue[] e) {
        String res = StringHelper.do__2;
        // Each argument's numeric value becomes one character, appended in argument order.
        for(ScriptValue v : e)
            res = StringHelper.if__7(res, Operators.if__8(Operators.case__10(v.toNumber())));
        return scriptContext.getStringFactory().fromString(res);
    }

    //dispatcher
    @Override
    public ScriptValue callFunction(CallContext context, ThisValue thisValue, ScriptValue[] e)
    {
        ScriptValue result;
        // toString and toLocaleString share toStringValue. Unknown names throw ScriptException,
        // and every result is also stored on the context.
        if ("get_length".equals(functionName))
        {
            result = getLength(thisValue);
        }
        else if ("split".equals(functionName))
        {
            result = splitString(thisValue, e);
        }
        else if ("replace".equals(functionName))
        {
            result = replace(thisValue, e);
        }
        else if ("toString".equals(functionName))
        {
            result = toStringValue(thisValue, e);
        }
        else if ("toLocaleString".equals(functionName))
        {
            result = toStringValue(thisValue, e);
        }
        else if ("match".equals(functionName))
        {
            result = match(thisValue, e);
        }
        else if ("localeCompare".equals(functionName))
        {
            result = localeCompare(thisValue, e);
        }
        else if ("substring".equals(functionName))
        {
            result =  substring(thisValue, e);
        }
        else if ("substr".equals(functionName))
        {
            result =  substr(thisValue, e);
        }
        else if ("search".equals(functionName))
        {
            result =  search(thisValue, e);
        }
        else if ("valueOf".equals(functionName))
        {
            // valueOf receives this cast to ScriptWrapper.
            result =  valueOf(com.aspose.slides.ms.lang.Operators.do__2(thisValue,ScriptWrapper.class), e);
        }
        else if ("concat".equals(functionName))
        {
            result =  concat(thisValue, e);
        }
        else if ("charAt".equals(functionName))
        {
            result =  charAt(thisValue, e);
        }
        else if ("charCodeAt".equals(functionName))
        {
            result =  charCodeAt(thisValue, e);
        }
        else if ("lastIndexOf".equals(functionName))
        {
            result =  lastIndexOf(thisValue, e);
        }
        else if ("indexOf".equals(functionName))
        {
            result =  indexOf(thisValue, e);
        }
        else if ("toLowerCase".equals(functionName))
        {
            result =  toLowerCase(thisValue, e);
        }
        else if ("toLocaleLowerCase".equals(functionName))
        {
            result =  toLocaleLowerCase(thisValue, e);
        }
        else if ("toUpperCase".equals(functionName))
        {
            result =  toUpperCase(thisValue, e);
        }
        else if ("toLocaleUpperCase".equals(functionName))
        {
            result =  toLocaleUpperCase(thisValue, e);
        }
        else if ("slice".equals(functionName))
        {
            result =  slice(thisValue, e);
        }
        else if ("fromCharCode".equals(functionName))
        {
            result =  fromCharCode(thisValue, e);
        }
        else {
            throw new ScriptException("unknown error function");
        }
        context.setResult(result);
        return result;
    }

    @Override
    public String toString() {
        return StringHelper.do__14("function {0}", getName());
    }

    /**
     * functionName selects the method that callFunction dispatches to.
     */
    public StringFunctions(ScriptContext scriptContext, String functionName, ScriptArray array)
    {
        super(array);
        this.functionName = functionName;
        this.scriptContext = scriptContext;
    }
}
