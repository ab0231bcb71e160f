/*
 * Builds a form from an XFA template document, runs the form's embedded scripts through a
 * ScriptEngine, binds model data, lays the content out into pages and renders those pages onto a
 * canvas. buildForm is the entry point. It loads the template into an Xfa tree, merges use
 * references, runs scripts, calls bindData and layoutPages, and then runs the scripts again.
 * Scripts are assembled as text: appendChildScripts recurses over the tree, nesting one with-block
 * per node through appendScopePrefix, and appendNodeScripts executes each script inside those
 * blocks. The instance counters scriptCount and errorCount are shared by every script run.
 * emitNodes reads the RenderState that buildForm returns.
 */
package com.aspose.shapes.layout;

import com.aspose.javascript.ScriptEngine;
import com.aspose.javascript.system.ScriptVariable;
import com.aspose.shapes.LoadOptions;
import com.aspose.shapes.layout.model.Attribute;
import com.aspose.shapes.layout.model.LayoutBase;
import com.aspose.shapes.layout.model.NodeList;
import com.aspose.shapes.layout.model.ScriptClass001;
import com.aspose.shapes.layout.model.ScriptClass002;
import com.aspose.shapes.layout.model.ScriptClass003;
import com.aspose.shapes.layout.model.ScriptClass004;
import com.aspose.shapes.layout.model.ScriptClass005;
import com.aspose.shapes.layout.model.ScriptClass006;
import com.aspose.shapes.layout.model.ScriptClass007;
import com.aspose.shapes.layout.model.ScriptClass008;
import com.aspose.shapes.layout.model.ScriptClass009;
import com.aspose.shapes.layout.model.ScriptClass010;
import com.aspose.shapes.layout.model.ScriptClass011;
import com.aspose.shapes.layout.model.ScriptClass012;
import com.aspose.shapes.layout.model.ScriptClass013;
import com.aspose.shapes.layout.model.ScriptClass014;
import com.aspose.shapes.layout.model.ScriptClass015;
import com.aspose.shapes.layout.model.ScriptClass016;
import com.aspose.shapes.layout.model.ScriptClass017;
import com.aspose.shapes.layout.model.ScriptClass018;
import com.aspose.shapes.layout.model.ScriptClass019;
import com.aspose.shapes.layout.model.ScriptClass020;
import com.aspose.shapes.layout.model.ScriptClass021;
import com.aspose.shapes.layout.model.ScriptClass022;
import com.aspose.shapes.layout.model.ScriptClass023;
import com.aspose.shapes.layout.model.ScriptClass024;
import com.aspose.shapes.layout.model.ScriptClass025;
import com.aspose.shapes.layout.model.ScriptClass026;
import com.aspose.shapes.layout.model.ScriptClass027;
import com.aspose.shapes.layout.model.ScriptClass028;
import com.aspose.shapes.layout.model.ScriptClass029;
import com.aspose.shapes.layout.model.ScriptClass030;
import com.aspose.shapes.layout.model.ScriptClass031;
import com.aspose.shapes.layout.model.ScriptClass032;
import com.aspose.shapes.layout.model.ScriptClass033;
import com.aspose.shapes.layout.model.ScriptClass034;
import com.aspose.shapes.layout.model.ScriptClass035;
import com.aspose.shapes.layout.model.ScriptClass036;
import com.aspose.shapes.layout.model.ScriptClass037;
import com.aspose.shapes.layout.model.ScriptClass038;
import com.aspose.shapes.layout.model.ScriptClass039;
import com.aspose.shapes.layout.model.ScriptClass040;
import com.aspose.shapes.layout.model.ScriptClass041;
import com.aspose.shapes.layout.model.ScriptClass042;
import com.aspose.shapes.layout.model.ScriptClass043;
import com.aspose.shapes.layout.model.ScriptClass044;
import com.aspose.shapes.layout.model.ScriptClass045;
import com.aspose.shapes.layout.model.ScriptClass046;
import com.aspose.shapes.layout.model.ScriptClass047;
import com.aspose.shapes.layout.model.ScriptClass048;
import com.aspose.shapes.layout.model.ScriptClass049;
import com.aspose.shapes.layout.model.ScriptClass050;
import com.aspose.shapes.layout.model.ScriptClass051;
import com.aspose.shapes.layout.model.ScriptClass052;
import com.aspose.shapes.layout.model.ScriptClass053;
import com.aspose.shapes.layout.model.ScriptClass054;
import com.aspose.shapes.layout.model.ScriptClass055;
import com.aspose.shapes.layout.model.ScriptClass056;
import com.aspose.shapes.layout.model.ScriptClass057;
import com.aspose.shapes.layout.model.ScriptClass058;
import com.aspose.shapes.layout.model.ScriptClass059;
import com.aspose.shapes.layout.model.ScriptClass060;
import com.aspose.shapes.layout.model.ScriptClass061;
import com.aspose.shapes.layout.model.ScriptClass062;
import com.aspose.shapes.layout.model.ScriptClass063;
import com.aspose.shapes.layout.model.ScriptClass064;
import com.aspose.shapes.layout.model.ScriptClass065;
import com.aspose.shapes.layout.model.ScriptClass066;
import com.aspose.shapes.layout.model.ScriptClass067;
import com.aspose.shapes.layout.model.ScriptClass068;
import com.aspose.shapes.layout.model.ScriptClass069;
import com.aspose.shapes.layout.model.ScriptClass070;
import com.aspose.shapes.layout.model.ScriptClass071;
import com.aspose.shapes.layout.model.ScriptClass072;
import com.aspose.shapes.layout.model.ScriptClass073;
import com.aspose.shapes.layout.model.ScriptClass074;
import com.aspose.shapes.layout.model.ScriptClass075;
import com.aspose.shapes.layout.model.ScriptClass076;
import com.aspose.shapes.layout.model.ScriptClass077;
import com.aspose.shapes.layout.model.ScriptClass078;
import com.aspose.shapes.layout.model.ScriptClass079;
import com.aspose.shapes.layout.model.ScriptClass080;
import com.aspose.shapes.layout.model.ScriptClass081;
import com.aspose.shapes.layout.model.ScriptClass082;
import com.aspose.shapes.layout.model.ScriptClass083;
import com.aspose.shapes.layout.model.ScriptClass084;
import com.aspose.shapes.layout.model.ScriptClass085;
import com.aspose.shapes.layout.model.ScriptClass086;
import com.aspose.shapes.layout.model.ScriptClass087;
import com.aspose.shapes.layout.model.ScriptClass088;
import com.aspose.shapes.layout.model.ScriptClass089;
import com.aspose.shapes.layout.model.ScriptClass090;
import com.aspose.shapes.layout.model.ScriptClass091;
import com.aspose.shapes.layout.model.ScriptClass092;
import com.aspose.shapes.layout.model.ScriptClass093;
import com.aspose.shapes.layout.model.ScriptClass094;
import com.aspose.shapes.layout.model.ScriptClass095;
import com.aspose.shapes.layout.model.ScriptClass096;
import com.aspose.shapes.layout.model.ScriptClass097;
import com.aspose.shapes.layout.model.ScriptClass098;
import com.aspose.shapes.layout.model.ScriptClass099;
import com.aspose.shapes.layout.model.ScriptClass100;
import com.aspose.shapes.layout.model.ScriptClass101;
import com.aspose.xfa.template.BreakElement;
import com.aspose.xfa.template.MediumElement;
import com.aspose.xfa.template.OccurElement;
import com.aspose.xfa.template.PageAreaElement;
import com.aspose.xfa.template.PageSetElement;
import com.aspose.xfa.template.ScriptElement;
import com.aspose.xfa.template.SubformElement;
import com.aspose.xfa.template.TemplateElement;
import com.aspose.xfa.template.VariablesElement;
import com.aspose.xfa.template.Xfa;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.Console;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.drawing.SizeF;
import com.aspose.slides.ms.system.text.TextBuilder;
import com.aspose.slides.ms.system.xml.XmlDocument;
import com.aspose.slides.ms.system.xml.XmlNamespaceManager;
import com.aspose.slides.ms.system.xml.XmlNodeList;

import java.util.Iterator;

public class ScriptBinder {
	/**
	 * Counts script texts that engine.execute ran without a RuntimeException, plus named variables
	 * scripts registered on the engine. It is never reset, so both script runs in buildForm add to
	 * it.
	 */
	private int scriptCount = 0;
	/**
	 * Counts script texts whose engine.execute threw a RuntimeException. Failures while reading an
	 * event script's attributes are printed to the console instead and are not counted here.
	 */
	private int errorCount = 0;

	/**
	 * Builds a fresh engine with 101 objects registered in a fixed order. buildForm adds the xfa
	 * variable to whichever engine it is given.
	 */
	public static ScriptEngine createDefaultRules() {
		ScriptEngine engine = new ScriptEngine();
		engine.register(new ScriptClass001());
		engine.register(new ScriptClass002());
		engine.register(new ScriptClass003());
		engine.register(new ScriptClass004());
		engine.register(new ScriptClass005());
		engine.register(new ScriptClass006());
		engine.register(new ScriptClass007());
		engine.register(new ScriptClass008());
		engine.register(new ScriptClass009());
		engine.register(new ScriptClass010());
		engine.register(new ScriptClass011());
		engine.register(new ScriptClass012());
		engine.register(new ScriptClass013());
		engine.register(new ScriptClass014());
		engine.register(new ScriptClass015());
		engine.register(new ScriptClass016());
		engine.register(new ScriptClass017());
		engine.register(new ScriptClass018());
		engine.register(new ScriptClass019());
		engine.register(new ScriptClass020());
		engine.register(new ScriptClass021());
		engine.register(new ScriptClass022());
		engine.register(new ScriptClass023());
		engine.register(new ScriptClass024());
		engine.register(new ScriptClass025());
		engine.register(new ScriptClass026());
		engine.register(new ScriptClass027());
		engine.register(new ScriptClass028());
		engine.register(new ScriptClass029());
		engine.register(new ScriptClass030());
		engine.register(new ScriptClass031());
		engine.register(new ScriptClass032());
		engine.register(new ScriptClass033());
		engine.register(new ScriptClass034());
		engine.register(new ScriptClass035());
		engine.register(new ScriptClass036());
		engine.register(new ScriptClass037());
		engine.register(new ScriptClass038());
		engine.register(new ScriptClass039());
		engine.register(new ScriptClass040());
		engine.register(new ScriptClass041());
		engine.register(new ScriptClass042());
		engine.register(new ScriptClass043());
		engine.register(new ScriptClass044());
		engine.register(new ScriptClass045());
		engine.register(new ScriptClass046());
		engine.register(new ScriptClass047());
		engine.register(new ScriptClass048());
		engine.register(new ScriptClass049());
		engine.register(new ScriptClass050());
		engine.register(new ScriptClass051());
		engine.register(new ScriptClass052());
		engine.register(new ScriptClass053());
		engine.register(new ScriptClass054());
		engine.register(new ScriptClass055());
		engine.register(new ScriptClass056());
		engine.register(new ScriptClass057());
		engine.register(new ScriptClass058());
		engine.register(new ScriptClass059());
		engine.register(new ScriptClass060());
		engine.register(new ScriptClass061());
		engine.register(new ScriptClass062());
		engine.register(new ScriptClass063());
		engine.register(new ScriptClass064());
		engine.register(new ScriptClass065());
		engine.register(new ScriptClass066());
		engine.register(new ScriptClass067());
		engine.register(new ScriptClass068());
		engine.register(new ScriptClass069());
		engine.register(new ScriptClass070());
		engine.register(new ScriptClass071());
		engine.register(new ScriptClass072());
		engine.register(new ScriptClass073());
		engine.register(new ScriptClass074());
		engine.register(new ScriptClass075());
		engine.register(new ScriptClass076());
		engine.register(new ScriptClass077());
		engine.register(new ScriptClass078());
		engine.register(new ScriptClass079());
		engine.register(new ScriptClass080());
		engine.register(new ScriptClass081());
		engine.register(new ScriptClass082());
		engine.register(new ScriptClass083());
		engine.register(new ScriptClass084());
		engine.register(new ScriptClass085());
		engine.register(new ScriptClass086());
		engine.register(new ScriptClass087());
		engine.register(new ScriptClass088());
		engine.register(new ScriptClass089());
		engine.register(new ScriptClass090());
		engine.register(new ScriptClass091());
		engine.register(new ScriptClass092());
		engine.register(new ScriptClass093());
		engine.register(new ScriptClass094());
		engine.register(new ScriptClass095());
		engine.register(new ScriptClass096());
		engine.register(new ScriptClass097());
		engine.register(new ScriptClass098());
		engine.register(new ScriptClass099());
		engine.register(new ScriptClass100());
		engine.register(new ScriptClass101());
		return engine;
	}

	/**
	 * Replaces only the three entities &amp;, &lt; and &gt;, and leaves any other entity as
	 * written. For example "if (a &lt; b)" becomes "if (a < b)" before the text is executed.
	 */
	private static String unescapeXml(String input) {
		String result = StringHelper.replace(input, "&amp;", "&");
		result = StringHelper.replace(result, "&lt;", "<");
		result = StringHelper.replace(result, "&gt;", ">");
		return result;
	}

	/**
	 * Runs the calculate script and the JavaScript event scripts of one node inside the
	 * with-blocks of all its ancestors, which prefix already holds. depth must equal the number of
	 * braces open after appendScopePrefix, so that appending depth '}' characters balances the
	 * text.
	 */
	private void appendNodeScripts(LayoutBase node, ScriptEngine engine,
			TextBuilder prefix, int depth) {
		TextBuilder scoped = new TextBuilder(
				prefix.toString());
		// The node's own with-block is added to a copy, so prefix stays unchanged for the caller's
		// other siblings.
		appendScopePrefix(node, scoped);
		// Each script runs as a function called on the node, so that this is the node.
		String self = StringHelper.format("xfa.resolveNode('{0}')", node.getSomExpression());
		// Captured before the calculate script is appended to scoped. Each event script below
		// therefore starts from the with-blocks alone and does not repeat the calculate code.
		String scope = scoped.toString();
		// Operators.as yields null when the resolved node is absent or is not a ScriptElement, and
		// the test below then skips the calculate step.
		ScriptElement calculate = Operators.as(
				node.resolveNode("#calculate.#script"), ScriptElement.class);
		if ((calculate != null) && (calculate.getContent() != null)) {
			// The contentType attribute is cast straight to Attribute and its value to String.
			// Only the exact string application/x-javascript counts as JavaScript.
			boolean javaScript = "application/x-javascript"
					.equals((String) ((Attribute) calculate.getAttributes().get_Item("contentType")).getValue());
			String content = calculate.getContent();
			// Non-JavaScript calculate text is rewritten into JavaScript form. For example "$ = a
			// + b" becomes "this.rawValue = a + b" and "$.presence" becomes "this.presence", which
			// then resolve against the node passed to call.
			if (!javaScript) {
				content = StringHelper.replace(content, "$.", "this.");
				content = StringHelper.replace(content, "$ =", "this.rawValue =");
				content = StringHelper.replace(content, "$=", "this.rawValue =");
			}
			// The line break before the closing brace keeps a trailing // comment in the script
			// from swallowing the wrapper. The depth loop then closes every with-block opened by
			// prefix and appendScopePrefix.
			scoped.append("(function(){ ").append(unescapeXml(content))
					.append("\n}).call(").append(self).append(");");
			for (int i = 0; i < depth; i++) {
				scoped.appendChar('}');
			}
			// A failing script only raises errorCount, so one bad script does not stop this node's
			// event scripts or the scripts of any other node.
			try {
				engine.execute(scoped.toString());
				scriptCount += 1;
			} catch (RuntimeException ex) {
				errorCount += 1;
			}
		}
		// Collects the script child of every event element of the node. Each one runs separately,
		// in list order, after the calculate script.
		Iterator iterator = node.resolveNodes("#event[*].#script").toList().iterator();
		try {
			while (iterator.hasNext()) {
				ScriptElement script = (ScriptElement) iterator.next();
				try {
					if (script == null || script.getContent() == null) {
						continue;
					}
					boolean javaScript = "application/x-javascript"
							.equals((String) ((Attribute) script.getAttributes().get_Item("contentType")).getValue());
					// Unlike the calculate script, an event script with another content type is
					// skipped rather than rewritten.
					if (!javaScript) {
						continue;
					}
					// Only events whose parent's activity attribute holds the Integer 8 or 25 are
					// run. Any RuntimeException while reading that attribute is printed by the
					// catch below, and the loop moves on to the next script.
					if ((((Integer) ((Attribute) script.getParent().getAttributes().get_Item("activity")).getValue())
							.intValue() == 8)
							|| (((Integer) ((Attribute) script.getParent().getAttributes().get_Item("activity"))
									.getValue()).intValue() == 25)) {
						// Each event script gets its own text built from scope and is closed with
						// the same depth braces as the calculate script.
						TextBuilder text = new TextBuilder(scope);
						text.append("(function(){ ").append(unescapeXml(script.getContent()))
								.append("\n}).call(").append(self).append(");");
						for (int i = 0; i < depth; i++) {
							text.appendChar('}');
						}
						try {
							engine.execute(text.toString());
							scriptCount += 1;
						} catch (RuntimeException ex) {
							errorCount += 1;
						}
					}
				} catch (RuntimeException ex) {
					Console.writeLine(ex);
				}
			}
		} finally {
			// The iterator is disposed only when it implements Disposable. The same pattern
			// follows every loop in this class.
			if (Operators.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	/**
	 * Opens exactly one brace, which the caller must close. For a node whose SOM expression is
	 * form1.page1 the text is "with(xfa.resolveNode('form1.page1')){ " followed by a line break.
	 */
	private static void appendScopePrefix(LayoutBase node,
			TextBuilder text) {
		// opens a with-block on the node so the script runs in its scope
		String target = StringHelper.format("xfa.resolveNode('{0}')", node.getSomExpression());
		text.appendFormat("with({0})", target).appendLine("{ ");
	}

	/**
	 * Handles one level of the tree and then recurses. The first loop runs the scripts of every
	 * node in children. The second loop extends the scope text per child and descends into that
	 * child's children with depth one higher. Within one call, therefore, all sibling scripts run
	 * before any script of their descendants.
	 */
	private void appendChildScripts(NodeList children, ScriptEngine engine,
			TextBuilder prefix, int depth) {
		Iterator iterator = children.toList().iterator();
		try {
			while (iterator.hasNext()) {
				LayoutBase node = (LayoutBase) iterator.next();
				appendNodeScripts(node, engine, prefix, depth);
			}
		} finally {
			if (Operators.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		// Walks children a second time, so the calculate and event scripts of all siblings have
		// already run before any variables script at this level is handled.
		Iterator iterator1 = children.toList().iterator();
		try {
			while (iterator1.hasNext()) {
				LayoutBase node = (LayoutBase) iterator1.next();
				// A fresh copy per child keeps one sibling's with-block and variables text out of
				// the next sibling's scope.
				TextBuilder scoped = new TextBuilder(
						prefix.toString());
				appendScopePrefix(node, scoped);
				ScriptElement script = Operators.as(
						node.resolveNode("#variables.#script"), ScriptElement.class);
				// Only a JavaScript variables script is handled. It either becomes a named engine
				// variable or is pasted into the scope text.
				if ((script != null) && "application/x-javascript".equals(
						(String) ((Attribute) script.getAttributes().get_Item("contentType")).getValue())) {
					VariablesElement variables = Operators.as(script.getParent(),
							VariablesElement.class);
					// When the script's parent is a variables element and the script has a
					// non-empty name, it is registered as a ScriptVariable with that name and its
					// unescaped content. It is counted in scriptCount and is not added to scoped.
					if ((variables != null) && (script.getContent() != null)
							&& !StringHelper.isNullOrEmpty(script.getName())) {
						engine.register(new ScriptVariable(script.getName(), script,
								unescapeXml(script.getContent())));
						scriptCount += 1;
					} else if (script.getContent() != null) {
						scoped.append(unescapeXml(script.getContent())).append("\n;\n");
					}
				}
				// prefix always holds depth minus one open braces and scoped holds depth. Passing
				// depth + 1 keeps that rule for the grandchildren.
				appendChildScripts(node.getChildren(), engine, scoped, depth + 1);
			}
		} finally {
			if (Operators.is(iterator1, Disposable.class)) {
				((Disposable) iterator1).dispose();
			}
		}
	}

	/**
	 * Runs these steps in order: load the template, merge use references, run the scripts, bind
	 * data, lay out pages, mark the state laid out, then run all scripts a second time. The first
	 * script run sees the form before data binding and layout; the second run sees it after both.
	 */
	public final RenderState buildForm(XmlDocument formDocument, XmlDocument modelData, SizeF pageArea,
			ScriptEngine engine, LoadOptions options) {
		// The prefix tpl is bound to whatever namespace the template's root element uses, and the
		// loader receives this manager.
		XmlNamespaceManager namespaces = new XmlNamespaceManager(formDocument.getNameTable());
		namespaces.addNamespace("tpl",
				formDocument.getDocumentElement().getNamespaceURI());
		DocumentLoader loader = new DocumentLoader(namespaces, engine, options);
		Xfa form = new Xfa();
		RenderState state = new RenderState(form);
		// xfa is registered before loading and before any script runs, because every generated
		// script reaches its node through xfa.resolveNode.
		engine.register(new ScriptVariable("xfa", form));
		form.load(loader, formDocument);

		// Each element the loader recorded with a use attribute is merged with the node that the
		// attribute points to.
		Iterator iterator = loader.getUseReferences().iterator();
		try {
			while (iterator.hasNext()) {
				LayoutElement2 element = (LayoutElement2) iterator.next();
				String reference = ((Attribute) element.getAttributes().get_Item("use")).getValue()
						.toString();
				// References that start with # are skipped here and never merged.
				if (StringHelper.startsWith(reference, "#")) {
					continue;
				}
				// A bare name is made relative by prefixing two dots, so "header" becomes
				// "..header". ".header" and "xfa.template.header" are resolved as written.
				if (!StringHelper.startsWith(reference, ".")
						&& !StringHelper.startsWith(reference, "xfa.")) {
					reference = StringHelper.concat("..", reference);
				}

				LayoutElement2 target = Operators
						.as(form.resolveNode(reference), LayoutElement2.class);
				// The merge happens only when the reference resolves to a LayoutElement2 whose
				// class name matches the element's. Otherwise the element stays as loaded.
				if (target != null && (StringHelper.equals(target.getClassName(),
						element.getClassName()))) {
					element.merge(target);
				}
			}
		} finally {
			if (Operators.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		TextBuilder prefix = new TextBuilder();
		// Starts with an empty prefix and depth 1, because each top-level child adds exactly one
		// with-block.
		appendChildScripts(form.getChildren(), engine, prefix, 1);
		bindData(modelData, form);
		// The root subform is found with template.#subform. pageArea is handed on as a copy, so
		// the caller's SizeF is not the one layoutPages reads.
		layoutPages(
				(SubformElement) form.resolveNode("template.#subform"),
				state, pageArea.copy());
		state.setLaidOut(true);
		// Empties prefix before the second run, so that run again starts with no open with-blocks.
		prefix.setLength(0);
		prefix.setCapacity(0);
		appendChildScripts(form.getChildren(), engine, prefix, 1);
		return state;
	}

	/**
	 * Renders each laid-out page between beginPage and endPage, using the size stored at the same
	 * index as the page. The state must already have been filled by buildForm.
	 */
	public final void emitNodes(Canvas canvas, RenderState state,
			ScriptEngine engine) {
		for (int index = 0; index < state.getPages().size(); index++) {
			canvas.beginPage(((SizeF) state.getPageSizes().get_Item(index)).copy());
			((PageLayout) state.getPages().get_Item(index)).render(canvas);
			canvas.endPage();
		}
	}

	/**
	 * Prints the SOM expression of node and then of each descendant to standard output,
	 * depth-first, with every parent before its children.
	 */
	private void registerNodeNames(LayoutBase node) {
		Console.getOut().writeLine(node.getSomExpression());
		Iterator iterator = node.getChildren().toList().iterator();
		try {
			while (iterator.hasNext()) {
				LayoutBase child = (LayoutBase) iterator.next();
				registerNodeNames(child);
			}
		} finally {
			if (Operators.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	/**
	 * Visits writer and its descendants depth-first and binds each matching writer to form. Every
	 * child must be an OutlineWriter, or the cast throws ClassCastException.
	 */
	private void applyTemplates(OutlineWriter writer, Xfa form, boolean values) {
		// the flag selects whether value nodes or all other nodes are bound
		if ((values && Operators.isOfType(writer, DataValueNode.class))
				|| (!values && !Operators.isOfType(writer,
						DataValueNode.class))) {
			writer.bind(form, null);
		}
		Iterator iterator = writer.getChildren().toList().iterator();
		try {
			while (iterator.hasNext()) {
				OutlineWriter child = (OutlineWriter) (LayoutBase) iterator.next();
				applyTemplates(child, form, values);
			}
		} finally {
			if (Operators.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
	}

	/**
	 * Wraps the model data in a two-level writer tree: a root with one template child that points
	 * at the data. It then binds in two walks, first every writer that is not a DataValueNode and
	 * then every DataValueNode.
	 */
	public final void bindData(XmlDocument modelData, Xfa form) {
		XmlNamespaceManager nm = new XmlNamespaceManager(
				modelData.getNameTable());
		nm.addNamespace("dt", modelData.getDocumentElement()
				.getNamespaceURI());
		// dt is bound to the namespace of the data document's root, so only data elements in that
		// namespace directly under the root are matched. The first match becomes the template
		// writer's data node.
		XmlNodeList dataNodes = modelData.getDocumentElement().selectNodes(
				"dt:data", nm);
		OutlineWriter root = new OutlineWriter(Xfa.getElementName());
		OutlineWriter template = new OutlineWriter(TemplateElement.tagName());
		root.getChildren().add(template);
		template.setParent(root);
		template.setDataNode(dataNodes.item(0));
		applyTemplates(template, form, false);
		applyTemplates(template, form, true);
	}

	/**
	 * Lays the subform's content out into pages. The content is built once as a LayoutGroup and
	 * fed through the page areas in list order. Each area yields pages until its occur max is used
	 * up, and content left over carries on into the next area. Pages are stored in state one by
	 * one, then finishLayout is called.
	 */
	public final void layoutPages(SubformElement subform, RenderState state, SizeF pageArea) {
		LayoutGroup content = ToolbarLabels.create(subform, true);

		content.layout();
		// The break rules come from the subform's pageSet child. Operators.as passes null when
		// there is no such child.
		content.accept(new BreakInfo(Operators
				.as(subform.getChild(PageSetElement.elementName()),
						PageSetElement.class)));

		// Page areas are searched from the subform with ..#pageArea[*] and visited in list order.
		Iterator iterator = subform.resolveNodes("..#pageArea[*]").toList().iterator();
		try {
			while (iterator.hasNext()) {
				PageAreaElement area = (PageAreaElement) iterator.next();
				SizeF size = pageArea.copy();
				OccurElement occur = Operators
						.as(area.getChild(OccurElement.elementName()),
								OccurElement.class);
				// A limit of -1 means no cap: decrementing from -1 never reaches 0, so the area
				// keeps producing pages until the content runs out or a break stops it. An occur
				// max of 0 makes the area produce no page at all.
				int limit = -1;
				if (occur != null) {
					limit = occur.getMax();
				}
				// medium
				MediumElement medium = Operators.as(
						area.getChild(MediumElement.elementName()), MediumElement.class);
				if (medium != null) {
					// Orientation 1 (landscape) puts long on width and short on height, and 0
					// (portrait) swaps them. A zero length keeps the default for that side.
					switch (medium.getOrientation()) {
					case 1:
						if (medium.getLong() != 0) {
							size.setWidth(medium.getLong());
						}
						if (medium.getShort() != 0) {
							size.setHeight(medium.getShort());
						}
						break;
					case 0:
						if (medium.getLong() != 0) {
							size.setHeight(medium.getLong());
						}
						if (medium.getShort() != 0) {
							size.setWidth(medium.getShort());
						}
						break;
					default:
						break;
					}
				}
				// Counts the pages made from this area. Only pass 0 uses the area element itself.
				int pass = 0;
				// Each pass lays out one page. The loop ends when the limit is used up, when
				// layoutPage leaves no content (content becomes null), or when a break rule sends the
				// rest to the next page area.
				while ((limit != 0) && (content != null))
				{
					BreakElement breakElement = content.getBreakInfo();
					// without a break of its own the root group takes the break of its first child group
					if ((breakElement == null) && content.getAttribute().equals(subform)) {
						// Children whose hasPresence returns true are skipped. The loop stops at
						// the first other child and takes that child's break only if it is a
						// LayoutGroup.
						Iterator iterator1 = content.children.iterator();
						try {
							while (iterator1.hasNext()) {
								LayoutNode child = (LayoutNode) iterator1.next();
								if (child.hasPresence()) {
									continue;
								}
								LayoutGroup group = Operators.as(child,
										LayoutGroup.class);
								if (group != null) {
									breakElement = group.getBreakInfo();
								}
								break;
							}
						} finally {
							if (Operators.is(iterator1, Disposable.class)) {
								((Disposable) iterator1).dispose();
							}
						}
					}
					// check the break target against this page area
					if (breakElement != null) {
						// The target is trimmed of spaces and then of #, so " #page2" becomes
						// "page2" before it is compared with the area's id and name.
						String target = StringHelper.trim(StringHelper.trim(
								breakElement.getBeforeTarget(), ' ')
								, '#');
						// For a before value of 2, a page starts on this area only when the target
						// is empty or names this area. Otherwise the pass loop ends and the same
						// content moves on to the next page area. Any other before value starts a
						// new page here unconditionally.
						if (breakElement.getBefore() == 2) {
							if (StringHelper.isNullOrEmpty(target)
									|| StringHelper.equals(area.getId(), target)
									|| StringHelper.equals(area.getName(), target)) {
								breakElement.setStartNew(true);
							} else {
								break;
							}
						} else {
							breakElement.setStartNew(true);
						}
					}
					PageAreaElement currentArea = area;
					// From the second page on, the area is cloned and appended to its parent's
					// children, so every page has its own page area node. The first page uses the
					// original.
					if (pass > 0) {
						currentArea = (PageAreaElement) area.cloneNode();
						area.getParent().getChildren().add(currentArea);
					}
					PageLayout page = (PageLayout) ToolbarLabels.create(currentArea, false);
					// The one-element array lets layoutPage hand back the content still to be laid
					// out, which replaces content.
					LayoutGroup[] rest = new LayoutGroup[] { content };
					page.layoutPage(rest, currentArea);
					content = rest[0];
					// Each page is stored together with its area and its own copy of size.
					state.addPage(
							page, currentArea, size.copy());
					limit--;
					pass++;
				}
				// Once all content has been placed, the remaining page areas are not visited.
				if (content == null) {
					break;
				}
			}
		} finally {
			if (Operators.is(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}
		// Runs once, after the loop over page areas ends, on the same subform whose content was
		// laid out.
		state.finishLayout(subform);
	}

}
