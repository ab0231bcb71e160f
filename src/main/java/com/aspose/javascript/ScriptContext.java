/*
 * Creates the script value types and calls functions. Construction builds the String constructor
 * from STRING_METHODS and stores it in the Invoker's global properties, so the properties exist
 * before any caller can read them. The factories are independent, except that FunctionFactory
 * reads the context's ArrayFactory. The Invoker keeps only the result of its latest call.
 */
package com.aspose.javascript;

import com.aspose.slides.ms.system.text.regex.GroupCollection;
import com.aspose.slides.ms.system.text.regex.Match;

/**
 * Makes the values scripts work with and calls functions. Its global properties hold the String
 * constructor, whose prototype carries the String methods and which itself carries
 * fromCharCode.
 */
public class ScriptContext
{
    /**
     * Each name becomes a StringFunctions entry on the String prototype, and fromCharCode goes on
     * the constructor itself. Adding a name here is enough to expose it on the prototype.
     */
    private static final String[] STRING_METHODS = {
        "get_length", "split", "replace", "toString", "toLocaleString", "match", "localeCompare", "substring",
        "substr", "search", "valueOf", "concat", "charAt", "charCodeAt", "lastIndexOf", "indexOf", "toLowerCase",
        "toLocaleLowerCase", "toUpperCase", "toLocaleUpperCase", "slice" };

    private final StringFactory stringFactory = new StringFactory();
    private final NumberFactory numberFactory = new NumberFactory();
    private final ArrayFactory arrayFactory = new ArrayFactory();
    private final RegExpFactory regExpFactory = new RegExpFactory();
    private final FunctionFactory functionFactory = new FunctionFactory();
    private final Invoker invoker = new Invoker();

    public ScriptContext()
    {
        // Field initialisers run before this body, so arrayFactory and invoker are ready here.
        // Each StringFunctions receives this context and a fresh empty array.
        ScriptArray prototype = arrayFactory.create();
        for (String name : STRING_METHODS)
        {
            prototype.put(name, new StringFunctions(this, name, arrayFactory.create()));
        }
        ScriptFunction constructor = new ScriptFunction(prototype);
        constructor.setName("String");
        constructor.put("fromCharCode", new StringFunctions(this, "fromCharCode", arrayFactory.create()));
        invoker.getProperties().put("String", constructor);
    }

    public StringFactory getStringFactory()
    {
        return stringFactory;
    }

    public NumberFactory getNumberFactory()
    {
        return numberFactory;
    }

    public ArrayFactory getArrayFactory()
    {
        return arrayFactory;
    }

    public RegExpFactory getRegExpFactory()
    {
        return regExpFactory;
    }

    public FunctionFactory getFunctionFactory()
    {
        return functionFactory;
    }

    public Invoker getInvoker()
    {
        return invoker;
    }

    public ScriptValue getUndefined()
    {
        return Undefined.INSTANCE;
    }

    public static class StringFactory
    {
        public ScriptValue fromString(String value)
        {
            return new StringValue(value);
        }
    }

    public static class NumberFactory
    {
        public ScriptValue fromNumber(double value)
        {
            return new NumberValue(value);
        }
    }

    public static class ArrayFactory
    {
        public ScriptArray create()
        {
            return new ScriptArray();
        }

        public ScriptArray fromValues(ScriptValue[] values)
        {
            ScriptArray array = new ScriptArray();
            // Index i is stored under the key "i", so ArgumentList's size becomes values.length.
            // Three values become keys 0 to 2 with size 3.
            for (int i = 0; i < values.length; i++)
            {
                array.put(Integer.toString(i), values[i]);
            }
            return array;
        }
    }

    public static class RegExpFactory
    {
        public RegExpObject create(String source, boolean global, boolean ignoreCase, boolean multiline)
        {
            return new RegExpObject(source, global, ignoreCase, multiline);
        }

        /**
         * Matches the expression against the first argument's string. A global expression gives
         * every matched text; any other gives the first match followed by its groups (undefined
         * for a group that took no part). No match gives no elements.
         */
        public ScriptArray construct(RegExpObject regExp, ScriptValue[] arguments)
        {
            // With no arguments the input is the text "undefined", and it is matched like any
            // other string.
            String input = arguments.length == 0 ? "undefined" : arguments[0].toString();
            ScriptArray result = new ScriptArray();
            if (regExp.isGlobal())
            {
                int i = 0;
                for (Match match : regExp.getMatcher().matches(input))
                {
                    result.put(Integer.toString(i++), new StringValue(match.getValue()));
                }
                return result;
            }
            Match match = regExp.getMatcher().match(input);
            if (!match.isSuccess())
            {
                return result;
            }
            GroupCollection groups = match.getGroups();
            // Group 0 is the whole match. Matching /(a)(b)?/ against "ac" gives ["a", "a",
            // undefined].
            for (int i = 0; i < groups.do__3(); i++)
            {
                result.put(Integer.toString(i), groups.get(i).isSuccess() ? new StringValue(groups.get(i).getValue()) : Undefined.INSTANCE);
            }
            return result;
        }
    }

    /**
     * This class is not static, because create reads the enclosing context's arrayFactory, so an
     * instance needs a ScriptContext.
     */
    public class FunctionFactory
    {
        /**
         * A function with no body, which gives undefined when called.
         */
        public ScriptFunction create()
        {
            return new ScriptFunction(arrayFactory.create());
        }
    }

    /**
     * Calls functions and keeps the value the last call gave. Its properties are the global ones.
     */
    public static class Invoker
    {
        private final ThisValue properties = new ThisValue()
        {
            @Override
            public String getClassName()
            {
                return "global";
            }
        };

        private ScriptValue returnValue = Undefined.INSTANCE;

        public void invoke(ScriptFunction function, ThisValue thisValue, ScriptValue[] arguments)
        {
            // A fresh CallContext is made for each call. If callFunction throws, returnValue keeps
            // the previous result.
            CallContext context = new CallContext();
            function.callFunction(context, thisValue, arguments);
            returnValue = context.getResult();
        }

        public ScriptValue getReturnValue()
        {
            return returnValue;
        }

        public ThisValue getProperties()
        {
            return properties;
        }
    }
}
