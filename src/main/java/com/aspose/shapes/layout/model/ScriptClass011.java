/*
 * Subclasses ScriptVariable, passing its own class name and null upward.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass011 extends ScriptVariable {

    public ScriptClass011() {
        super("ScriptClass011", null);
    }
}
