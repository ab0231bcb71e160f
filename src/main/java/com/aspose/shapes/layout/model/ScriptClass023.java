/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass023 extends ScriptVariable {

    public ScriptClass023() {
        super("ScriptClass023", null);
    }
}
