/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass080 extends ScriptVariable {

    public ScriptClass080() {
        super("ScriptClass080", null);
    }
}
