package com.aspose.javascript;

import com.aspose.slides.ms.pbdb106a0.ec;
import com.aspose.slides.ms.pbdb106a0.p4da04049.hs;
import com.aspose.slides.ms.pbdb106a0.p4da04049.ht;
import com.aspose.slides.ms.pbdb106a0.p4da04049.lo;
import com.aspose.slides.ms.pbdb106a0.p4da04049.nm;
import com.aspose.slides.ms.pbdb106a0.p4da04049.ns;
import com.aspose.slides.ms.pbdb106a0.p4da04049.os;
import com.aspose.slides.ms.pbdb106a0.p4da04049.ov;
import com.aspose.slides.ms.pbdb106a0.p7cce53cf.ao;
import com.aspose.slides.ms.pbdb106a0.p7cce53cf.av;
import com.aspose.slides.ms.pbdb106a0.p9f36407e.ab;

import java.util.Iterator;

public class SymbiontDescriptor {
	private Object owner;

	private ScriptMethod[] methods;

	private lo document;

	private ab errors = new ab();

	public SymbiontDescriptor() {
	}

	/**
	 * Only events whose for_() is 0 are recorded, and each one is appended to errors.
	 */
	private void collectValidationError(Object sender, hs e) {
		if(e.for_() == 0) {
			errors.if__5(e.if__2());
		}
	}

	private static ScriptFunction registerMethod(ScriptContext scriptContext, String name)
	{
		ScriptFunction method = scriptContext.getFunctionFactory().create();
		method.setName(name);

		scriptContext.getInvoker().getProperties().put(name, method);

		return method;
	}

	/**
	 * Registers one script function per sym:method element in the "urn:symbiont" namespace, named
	 * by that element's name attribute.
	 */
	public void registerMethods(ScriptContext scriptContext) {
		nm manager = new nm(document.getNameTable());
		manager.do__2("sym", "urn:symbiont");
		Iterator iterator = document.selectNodes("/sym:symbiont/sym:method", manager).iterator();
		while (iterator.hasNext()) {
			registerMethod(scriptContext, ((ns) iterator.next()).getAttributes().do__6("name").getValue());
		}
	}

	public ScriptMethod findMethod(String name) {
		// The same conversion is applied to the wanted name and to each method's name before they
		// are compared.
		name = ec.byte__2(name);
		for(ScriptMethod method : methods) {
			if(ec.if__9(ec.byte__2(com.aspose.slides.ms.pbdb106a0.df.do__3(method).toString()), name))
				return method;
		}
		return null;
	}

	/**
	 * The XML is fully validated against Symbiont.xsd first. Any collected error throws
	 * ScriptException, so the document, owner and methods are set only when validation passed.
	 */
	public SymbiontDescriptor(String xml, Object owner, ScriptMethod[] methods) {
		ov settings = new ov();
		os schema = os.do__4(
				ao.fromJava(this.getClass().getResourceAsStream("/com/aspose/javascript/Symbiont.xsd"))
		);
		settings.break_().do__7("urn:symbiont", schema);
		settings.new__3(4);
		settings.do__2.do__2(new ht() {
			@Override
			public void do__4(Object sender, hs e) {
				collectValidationError(sender, e);
			}
		});
		os reader = os.do__9(new av(xml), settings);
		// read the whole document so that validation errors get collected
		while (reader.case__2()) {
		}
		if(errors.for_() != 0)
			throw new ScriptException(ec.do__14("Symbiont xml description is invalid. Please check:\n{0}", errors.toString()));

		document = new lo();
		document.loadXml(xml);
		this.owner = owner;
		this.methods = methods;
	}
}
