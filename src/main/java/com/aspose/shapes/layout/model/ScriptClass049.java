/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass049 extends ScriptVariable {

    public ScriptClass049() {
        super("ScriptClass049", null);
    }
}
