/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass077 extends ScriptVariable {

    public ScriptClass077() {
        super("ScriptClass077", null);
    }
}
