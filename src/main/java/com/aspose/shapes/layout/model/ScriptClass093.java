/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass093 extends ScriptVariable {

    public ScriptClass093() {
        super("ScriptClass093", null);
    }
}
