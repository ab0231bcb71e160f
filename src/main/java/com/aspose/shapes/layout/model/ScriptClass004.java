/*
 * Script variable that passes its class name and null to the ScriptVariable constructor.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass004 extends ScriptVariable {

    public ScriptClass004() {
        super("ScriptClass004", null);
    }
}
