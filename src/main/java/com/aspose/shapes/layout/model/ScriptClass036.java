/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass036 extends ScriptVariable {

    public ScriptClass036() {
        super("ScriptClass036", null);
    }
}
