/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass079 extends ScriptVariable {

    public ScriptClass079() {
        super("ScriptClass079", null);
    }
}
