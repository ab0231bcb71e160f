/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass009 extends ScriptVariable {

    public ScriptClass009() {
        super("ScriptClass009", null);
    }
}
