/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass065 extends ScriptVariable {

    public ScriptClass065() {
        super("ScriptClass065", null);
    }
}
