/*
 * Validates a symbiont XML description against a bundled schema and keeps the parsed document. The
 * three-argument constructor throws a ScriptException listing every collected error.
 * registerMethods creates one named script function for each method element and stores it in the
 * invoker's properties. findMethod searches the ScriptMethod array given to the constructor. Both
 * need the state that only the three-argument constructor sets.
 */
package com.aspose.javascript;

import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.xml.ValidationEventArgs;
import com.aspose.slides.ms.system.xml.ValidationEventHandler;
import com.aspose.slides.ms.system.xml.XmlDocument;
import com.aspose.slides.ms.system.xml.XmlNamespaceManager;
import com.aspose.slides.ms.system.xml.XmlElement;
import com.aspose.slides.ms.system.xml.XmlReader;
import com.aspose.slides.ms.system.xml.XmlReaderSettings;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.ms.system.io.StringReader;
import com.aspose.slides.ms.system.text.TextBuilder;

import java.util.Iterator;

public class SymbiontDescriptor {
	private Object owner;

	private ScriptMethod[] methods;

	private XmlDocument document;

	private TextBuilder errors = new TextBuilder();

	public SymbiontDescriptor() {
	}

	/**
	 * Called by the validation handler while the constructor reads the XML. Only events whose
	 * for_() is 0 add text to errors, and other events are dropped.
	 */
	private void collectValidationError(Object sender, ValidationEventArgs e) {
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

	public void registerMethods(ScriptContext scriptContext) {
		XmlNamespaceManager manager = new XmlNamespaceManager(document.getNameTable());
		// The path below matches only elements in the urn:symbiont namespace, through the sym
		// prefix bound here.
		manager.do__2("sym", "urn:symbiont");
		Iterator iterator = document.selectNodes("/sym:symbiont/sym:method", manager).iterator();
		while (iterator.hasNext()) {
			registerMethod(scriptContext, ((XmlElement) iterator.next()).getAttributes().do__6("name").getValue());
		}
	}

	public ScriptMethod findMethod(String name) {
		// The name and each method's string form go through the same StringHelper conversion
		// before they are compared. The first equal method wins, and none gives null.
		name = StringHelper.byte__2(name);
		for(ScriptMethod method : methods) {
			if(StringHelper.if__9(StringHelper.byte__2(com.aspose.slides.ms.system.ObjectHelper.do__3(method).toString()), name))
				return method;
		}
		return null;
	}

	public SymbiontDescriptor(String xml, Object owner, ScriptMethod[] methods) {
		XmlReaderSettings settings = new XmlReaderSettings();
		XmlReader schema = XmlReader.do__4(
				Stream.fromJava(this.getClass().getResourceAsStream("/com/aspose/javascript/Symbiont.xsd"))
		);
		settings.break_().do__7("urn:symbiont", schema);
		settings.new__3(4);
		settings.do__2.do__2(new ValidationEventHandler() {
			@Override
			public void do__4(Object sender, ValidationEventArgs e) {
				collectValidationError(sender, e);
			}
		});
		XmlReader reader = XmlReader.do__9(new StringReader(xml), settings);
		// read the whole document so that validation errors get collected
		while (reader.case__2()) {
		}
		// A non-empty builder means at least one error was collected during the read loop.
		if(errors.for_() != 0)
			throw new ScriptException(StringHelper.do__14("Symbiont xml description is invalid. Please check:\n{0}", errors.toString()));

		// The validating reader has already been read to its end, so the XML is parsed a second
		// time to build the document.
		document = new XmlDocument();
		document.loadXml(xml);
		this.owner = owner;
		this.methods = methods;
	}
}
