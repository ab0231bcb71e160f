/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass073 extends ScriptVariable {

    public ScriptClass073() {
        super("ScriptClass073", null);
    }
}
