/*
 * Script variable that passes its class name and null to the ScriptVariable constructor.
 */
package com.aspose.shapes.layout.model;

import com.aspose.javascript.system.ScriptVariable;

public class ScriptClass001 extends ScriptVariable {

    public ScriptClass001() {
        super("ScriptClass001", null);
    }
}
