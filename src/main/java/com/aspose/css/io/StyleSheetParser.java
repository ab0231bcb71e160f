/*
 * Turns CSS text into style sheet and declaration objects: an ANTLR lexer and parser build a tree,
 * and private methods walk its nodes by integer token type, sending start, end, selector and
 * property events to a DocumentHandler whose implementation finally yields the sheet. Rule-level
 * events go to handler, while property events go to currentHandler, which is swapped temporarily
 * for inline styles and for rules opened by parseImportRule, and restored afterwards. Selectors
 * are assembled component by component through a SelectorFactory and a ConditionFactory, and
 * property values become linked LexicalUnit chains. Problems go to the engine's error handler, and
 * the public entry points catch any Throwable and return an empty result instead of throwing.
 */
package com.aspose.css.io;

import com.aspose.css.CssRule;
import com.aspose.css.RequestUri;
import com.aspose.css.ResourceResponse;
import com.aspose.css.StyleDeclaration;
import com.aspose.css.StyleSheet;
import com.aspose.css.core.CssStyleDeclaration;
import com.aspose.css.core.CssStyleRule;
import com.aspose.css.core.CssStyleSheet;
import com.aspose.css.core.NamespaceMap;
import com.aspose.css.engine.CssEngine;
import com.aspose.css.core.core.ComplexSelector;
import com.aspose.css.core.core.Condition;
import com.aspose.css.core.core.ConditionFactory;
import com.aspose.css.core.core.ConditionalSelector;
import com.aspose.css.core.core.NegationCondition;
import com.aspose.css.core.core.Selector;
import com.aspose.css.core.core.SelectorFactory;
import com.aspose.css.core.system.MediaQuery;
import com.aspose.css.css.CssLexer;
import com.aspose.css.css.CssParser;
import com.aspose.css.css.IdentifierElement;
import com.aspose.css.io.system.ImageStreamReader;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.lang.StringSwitchMap;
import com.aspose.slides.ms.system.BaseException;
import com.aspose.slides.ms.system.Disposable;
import com.aspose.slides.ms.system.ObjectHelper;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.system.io.MemoryStream;
import com.aspose.slides.ms.system.io.Stream;
import com.aspose.slides.ms.system.io.TextStreamReader;
import com.aspose.slides.ms.system.text.TextBuilder;
import com.aspose.slides.ms.system.text.Encoding;
import com.aspose.xml.dom.api.XmlElementNode;
import org.antlr.runtime.ANTLRInputStream;
import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CommonTokenStream;
import org.antlr.runtime.Token;
import org.antlr.runtime.tree.CommonTree;
import org.antlr.runtime.tree.Tree;

import java.io.ByteArrayInputStream;
import java.util.Iterator;

public class StyleSheetParser implements ViewerConfigurator
{
	/**
	 * Receives rule-level events; parseNodes, parseImportRule and parseFontFaceRule cast it to
	 * DocumentHandlerImpl to read the sheet or the current rule.
	 */
	private DocumentHandler handler;
	/**
	 * Target of every property() call; it is the same object as handler except while
	 * parseInlineNodes or parseImportRule has installed a temporary handler.
	 */
	private PropertyHandler currentHandler;	
	private ErrorHandler errorHandler;
	/**
	 * Despite the field names, valueFactory builds selectors (element, combinators, compound,
	 * pseudo-element) and selectorFactory builds the conditions attached to them.
	 */
	private SelectorFactory valueFactory = SelectorFactory.getInstance();
	private ConditionFactory selectorFactory = ConditionFactory.getInstance();
	/**
	 * Exposed through getNamespaces; it starts empty.
	 */
	private NamespaceMap namespaces = NamespaceMap.create();
	private CssEngine context;
	private XmlElementNode resourceProvider;
	
    /**
     * parseComponent switches on the position returned by indexOf, so entries are matched by
     * index: "root" is 6, "lang(" is 11, "not(" is 12, "link" is 27 and "after" is 35; inserting
     * or reordering entries shifts every case, and a name not listed falls to the default branch.
     */
    private static final StringSwitchMap PSEUDO_CLASS_NAMES = new StringSwitchMap(
            "first-child", "last-child", "only-child",
            "first-of-type", "last-of-type", "only-of-type",
            "root",
            "nth-child(", "nth-last-child(", "nth-of-type(", "nth-last-of-type(",
            "lang(",
            "not(",
            "enabled", "disabled",
            "checked", "indeterminate",
            "valid", "invalid",
            "required", "optional",
            "in-range", "out-of-range",
            "read-only", "read-write",
            "dir(",
            "empty",
            "link", "target",
            "selection",
            "hover", "focus",
            "first-line", "first-letter",
            "before", "after"
    );
	
	public StyleSheetParser(CssEngine styleResolver)
	{
		// Delegates with a null resource provider.
		this(styleResolver, null);
	}
	
	/**
	 * The error handler is taken from the engine once; the DocumentHandlerImpl gets a
	 * back-reference to this parser, and both handler fields start as that same object.
	 */
	public StyleSheetParser(CssEngine context, XmlElementNode resourceProvider)
	{
		this.errorHandler = context.getErrorHandler();
		this.context = context;
		this.resourceProvider = resourceProvider;
		handler = new DocumentHandlerImpl(this, context, resourceProvider);
		currentHandler = handler;
	}
	
	@Override
	public final void setHandler(DocumentHandler value)
	{
		// currentHandler follows handler so property events reach the same handler as rule events.
		handler = value;
		currentHandler = value;
	}

	@Override
    public final StyleSheet parseStyleSheet(String source)
	{
		try
		{
			// ANTLR pipeline: string stream, then lexer, then buffered token stream, then the
			// styleSheet rule, which yields the tree walked by parseNodes.
			CommonTokenStream scanner = new CommonTokenStream(new CssLexer(new ANTLRStringStream(source)));
			Tree document = new CssParser(scanner).styleSheet();
			return parseNodes(document);
		}
		catch (Throwable ex)
		{
			// Any Throwable is reported as fatal and replaced by an empty sheet for media "all",
			// initialized like a parsed one.
			reportException(ex);
			CssStyleSheet defaultSheet = new CssStyleSheet(StringHelper.EMPTY, "all");
			defaultSheet.initialize(context, resourceProvider);
			return defaultSheet;
		}
	}

	@Override
    public final StyleSheet parseStyleSheetStream(Stream stylesheetStream)
	{
		try
		{
			// The stream is read completely as UTF-8 text and re-encoded to UTF-8 bytes, because
			// ANTLRInputStream consumes a byte stream with a named charset.
			TextStreamReader stream = new TextStreamReader(stylesheetStream, Encoding.getUtf8());
			String str = stream.readToEnd();
			stream.close();
			ANTLRInputStream input = new ANTLRInputStream(new ByteArrayInputStream(str.getBytes("UTF-8")), "UTF-8");
			CommonTokenStream scanner = new CommonTokenStream(new CssLexer(input));
			Tree document = new CssParser(scanner).styleSheet();
			return parseNodes(document);
		}
		catch (Throwable ex)
		{
			reportException(ex);
			CssStyleSheet defaultSheet = new CssStyleSheet(StringHelper.EMPTY, "all");
			defaultSheet.initialize(context, resourceProvider);
			return defaultSheet;
		}
	}

	@Override
	public final StyleDeclaration parseInlineStyle(String source)
	{
		try
		{
			CommonTokenStream scanner = new CommonTokenStream(new CssLexer(new ANTLRStringStream(source)));
			// Uses the declarationList rule, so the source holds only declarations and no selector
			// or braces.
			Tree document = new CssParser(scanner).declarationList();
			return parseInlineNodes(document);
		}
		catch (Throwable ex)
		{
			reportException(ex);
			// An empty declaration bound to the engine, so callers always receive an object.
			return new CssStyleDeclaration(context);
		}
	}
	
	@Override
	public final NamespaceMap getNamespaces()
	{
		return namespaces;
	}

    private void reportException(Throwable ex)
	{
		// Only this path uses fatalError and keeps the original Throwable as the cause; the other
		// report methods call error with a message only.
		errorHandler.fatalError(new CssException(ex.getMessage(), ex));
	}

    private void reportParseError(BaseException error)
	{
		errorHandler.error(new CssException(error.getMessage()));
	}
	
	private void reportError(String message)
	{
		errorHandler.error(new CssException(message));
	}

    private void reportInvalidCharacter(String value)
	{
		errorHandler.error(new CssException(StringHelper.format("The character '{0}' is not valid in the current state.", value)));
	}

	private void reportUnexpected(String token)
	{
		errorHandler.error(new CssException(token));
	}

	/**
	 * Each top-level child is parsed in isolation: a SyntaxException or OutlineWriter from one
	 * child is reported and the loop moves to the next, while any other exception escapes to the
	 * public method's catch, which discards the whole sheet. startDocument and endDocument bracket
	 * the walk even when isEndOfInput skips every child.
	 */
	private StyleSheet parseNodes(Tree document)
	{
		handler.startDocument();
		if (!isEndOfInput(document))
		{
			int length = document.getChildCount();
			for (int i = 0; i < length; i++)
			{
				try
				{
					parseNode(document.getChild(i));
				}
				catch (SyntaxException outOfContext)
				{
					reportParseError(outOfContext);
				}
				catch (OutlineWriter invalidRule)
				{
					reportParseError(invalidRule);
				}
			}
		}
		handler.endDocument();
		return ((DocumentHandlerImpl)handler).getStyleSheet();
	}

	/**
	 * Properties are collected by a fresh PageLayoutWriter; only children of type 19 are parsed
	 * and others are skipped silently, and the finally block restores the previous property
	 * handler even when parsing throws.
	 */
	private StyleDeclaration parseInlineNodes(Tree styleAttribute)
	{
		PropertyHandler oldHandler = currentHandler;
		try
		{
			PageLayoutWriter styleDeclaration = new PageLayoutWriter(context, resourceProvider);
			currentHandler = styleDeclaration;
			int i = 0;
			while (i < styleAttribute.getChildCount())
			{
				Tree node = styleAttribute.getChild(i++);
				if (19 == node.getType())
					parseDeclarations(node);
			}
			return styleDeclaration.getDeclaration();
		}
		finally
		{
			if (!ObjectHelper.referenceEquals(currentHandler, oldHandler))
				currentHandler = oldHandler;
		}
	}

	/**
	 * Types 0, 24 and 25 are reported with the node text; types not listed are ignored without a
	 * report.
	 */
	private void parseNode(Tree node)
	{
		int type = node.getType();
		switch (type)
		{
		case 0:
			reportError(node.getText());
			return;
		case 24:
		case 25:
			reportError(node.getText());
			break;
		case 10:
			parseSelector(node);
			break;
		case 30:
			parseImportRule(node);
			break;
		case 32:
			parseCharsetOrSetting(node);
			break;
		case 39:
			parseCommentRule(node);
			break;
		case 43:
			parseNamespaceRule(node);
			break;
		case 45:
			parseMediaRule(node);
			break;
		case 46:
			parseSelectorText(node);
			break;
		case 49:
			parseSelectorGroup(node);
			break;
		case 52:
			parseFontFaceRule(node);
			break;
		}
	}

	/**
	 * Two passes share index i: the first collects type-27 children as media queries until the
	 * first type-10 child, and the second resumes at that index and parses only type-10 children
	 * as nested rules. Example: children [27, 27, 10, 10] give two queries, then two nested rules
	 * between startMedia and endRule; queries that come back null are dropped.
	 */
	private void parseMediaRule(Tree mediaStatement)
	{
		try
		{
			List<MediaQuery> mediaList = new List<MediaQuery>();
			int i = 0;
			for (i = 0; i < mediaStatement.getChildCount(); i++)
			{
				Tree child = mediaStatement.getChild(i);
				if (child.getType() == 27)
				{
					MediaQuery query = new TextElement().parseMediaQuery(child);
					if (query != null)
						mediaList.addItem(query);
				}
				else if (child.getType() == 10)
					break;
			}
			handler.startMedia(mediaList);
			while (i < mediaStatement.getChildCount())
			{
				Tree child = mediaStatement.getChild(i++);
				if (child.getType() == 10)
					parseNode(child);
			}
			handler.endRule();
		}
		catch (CssException f)
		{
			reportParseError(f);
		}
	}

	/**
	 * Child 0 is expected to be type 44 and child 1 type 19; a mismatch is reported but parsing
	 * continues with the node anyway.
	 */
	private void parseImportRule(Tree import_)
	{
		if (import_.getChildCount() != 0)
		{
			Tree uriNode = import_.getChild(0);
			if (uriNode.getType() != 44)
				reportError(StringHelper.format("Unexpected token type '{0}'.", CssParser.tokenNames[uriNode.getType()]));
			String uri = uriNode.toStringTree();
			Tree declNode = import_.getChild(1);
			if (declNode.getType() != 19)
				reportError(StringHelper.format("Unexpected token type '{0}'.", CssParser.tokenNames[declNode.getType()]));
			try
			{
				// The rule just opened by startNamedRule is read back as a CssStyleRule, and its
				// properties are routed to a RulePropertyHandler over it instead of the document
				// handler; the finally block points currentHandler back at handler.
				handler.startNamedRule(uri);
				CssStyleRule sty = (CssStyleRule)((DocumentHandlerImpl)handler).getCurrentRule();
				currentHandler = new RulePropertyHandler(sty);
				parseDeclarations(declNode);
				handler.endRule();
			}
			finally
			{
				if (!ObjectHelper.referenceEquals(currentHandler, handler))
					currentHandler = handler;
			}
		}
	}

	/**
	 * Brackets the optional declarations of child 0 with startFontFace and endRule; endRule runs
	 * even when the node has no children.
	 */
	private void parseNamespaceRule(Tree namespace)
	{
		handler.startFontFace();
		if (namespace.getChildCount() != 0)
		{
			Tree declNode = namespace.getChild(0);
			if (declNode.getType() != 19)
				reportError(StringHelper.format("Unexpected token type '{0}'.", CssParser.tokenNames[declNode.getType()]));
			parseDeclarations(declNode);
		}
		handler.endRule();
	}

	/**
	 * With one child the option is the empty string and that child is the value; with two, the
	 * first child's text is the option and the second is the value. A type-54 value is read
	 * through createUri, and any other value through createString on its text, before
	 * namespaceDeclaration receives the pair.
	 */
	private void parseCharsetOrSetting(Tree charsetOrSetting)
	{
		String option, value;
		if (charsetOrSetting.getChildCount() == 1)
		{
			option = StringHelper.EMPTY;
			Tree valueNode = charsetOrSetting.getChild(0);
			if (valueNode.getType() == 54)
				value = LexicalUnits.createUri(null, valueNode).getStringValue();
			else
				value = LexicalUnits.createString(null, valueNode.getText()).getStringValue();
		}
		else {
			option = charsetOrSetting.getChild(0).getText();
			Tree valueNode = charsetOrSetting.getChild(1);
			if (valueNode.getType() == 54)
				value = LexicalUnits.createUri(null, valueNode).getStringValue();
			else
				value = LexicalUnits.createString(null, valueNode.getText()).getStringValue();
		}
		handler.namespaceDeclaration(option, value);
	}

	private void parseCommentRule(Tree charset)
	{
		// The comment text is cut from the node text at fixed offsets, 10 from the start and an
		// extent of length minus 12, before it is passed to comment.
		String cmnt = StringHelper.substring(charset.getText(), 10, charset.getText().length() - 12);
		handler.comment(cmnt);
		handler.endRule();
	}

	/**
	 * Type 0 reports an invalid rule and returns before anything is started; type 27 adds a media
	 * query; types 53 and 54 set the source, so when several appear the last one wins.
	 */
	private void parseFontFaceRule(Tree rule)
	{
		String source = null;
		List<MediaQuery> rangeList = new List<MediaQuery>();
		NodeFilterIterator declarations = new NodeFilterIterator(rule, IntSet.of(51, 36, 48));
		while (declarations.hasNext()) {
			Tree child = declarations.current();
			switch (child.getType()) {
				case 0:
					reportParseError(Errors.invalidRule(rule.getText()));
					return;
				case 27:
					rangeList.addItem(new TextElement().parseMediaQuery(child));
					continue;
				case 53:
					source = LexicalUnits.createString(null, child.getText()).getStringValue();
					continue;
				case 54:
					source = LexicalUnits.createUri(null, child).getStringValue();
					continue;
			}
		}

		// Every rule already in the sheet must have type 2 or 3; otherwise an invalid-position
		// error is reported and the method returns without calling startImport.
		CssStyleSheet sheet = (CssStyleSheet)((DocumentHandlerImpl)handler).getStyleSheet();
		if (sheet.getRules().getLength() != 0) {
			Iterator iterator = sheet.getRules().iterator();
			try {
				while (iterator.hasNext()) {
					CssRule tok = (CssRule)iterator.next();
					// Only rules of type 2 or 3 may come before this one.
					if (3 != tok.getType() && 2 != tok.getType()) {
						reportParseError(Errors.invalidRule(StringHelper.format("Invalid @import position at line {0}.",rule.getLine())));
						return;
					}
				}
			} finally {
				// The iterator is disposed when it implements Disposable, whether or not the loop
				// returned early.
				if (Operators.isInstance(iterator,Disposable.class)) {
					((Disposable)iterator).dispose();
				}
			}
		}

		// Content is fetched through the engine configuration's resource loader, using the
		// collected source as the request URI.
		handler.startImport(source, rangeList);
		ResourceResponse fontFace = context.getConfiguration().getResourceLoader().load(
                context,
                new RequestUri(source)
        );
		// Null or empty content leaves the rule open with no imported sheet, and it is then closed
		// by endRule.
		if (fontFace.getContent() != null && fontFace.getContent().length != 0) {
			MemoryStream fontAsCss = new MemoryStream(fontFace.getContent());
			try {
				// A new parser with its own handler parses the fetched bytes, sharing the engine
				// and therefore its error handler; a failure there yields the empty sheet for
				// media "all", which is still imported with its href set.
				CssStyleSheet fontSheet = (CssStyleSheet)new StyleSheetParser(context).parseStyleSheetStream(fontAsCss);
				fontSheet.setHref(source);
				handler.importStyleSheet(fontSheet);
			} finally {
				if (fontAsCss != null) {
					fontAsCss.dispose();
				}
			}
		}

		handler.endRule();
	}

	/**
	 * Types 13 and 44 fold into one selector through parseComponent; type-19 declarations are
	 * parsed as soon as they are met, so property events can arrive before setSelectors, which
	 * runs only after the loop and only if some component produced a selector.
	 */
	private void parseSelectorGroup(Tree group)
	{
		handler.startSelectorGroup();
		int i = 0;
		ComplexSelector lastSelector = null;
		while (i < group.getChildCount())
		{
			Tree child = group.getChild(i++);
			switch (child.getType())
			{
			case 13:
				lastSelector = parseComponent(child, lastSelector);
				break;
			case 19:
				parseDeclarations(child);
				break;
			case 44:
				lastSelector = parseComponent(child, lastSelector);
				break;
			default:
				reportError(StringHelper.format("Unexpected token type '{0}'.", CssParser.tokenNames[child.getType()]));
				break;
			}
		}
		if (lastSelector != null)
		{
			Selector[] selectors = new Selector[] { lastSelector };
			handler.setSelectors(selectors);
		}
		handler.endRule();
	}
	
	/**
	 * A leaf node contributes its own toStringTree; otherwise the children's strings are
	 * concatenated with no separator, and textRule receives the result.
	 */
	private void parseSelectorText(Tree selectors)
	{
		TextBuilder selectorText = new TextBuilder();
		int i = 0;
		if (selectors.getChildCount() == 0)
			selectorText.append(selectors.toStringTree());
		else while (i < selectors.getChildCount())
			selectorText.append(selectors.getChild(i++).toStringTree());
		handler.textRule(selectorText.toString());
		handler.endRule();
	}

	/**
	 * Child 0 is the first compound; types 14 to 17 consume the next child as the right-hand side
	 * of a combinator, type 11 pushes the current selector and starts the next one of a comma
	 * list, and type 19 stops the scan. Example: [A, 15, B, 11, C, 19] gives the list [child(A,
	 * B), C].
	 */
	private void parseSelector(Tree node)
	{
		List selectors = new List<>();
		ComplexSelector r = parseComponentList(node.getChild(0));
		int i = 1;
		Tree declarations = null;
		boolean scan = true;
		do
		{
			Tree child = node.getChild(i);
			switch (child.getType())
			{
			case 0:
			case 25:
				// Escapes to parseNodes, which reports it and skips this whole rule.
				throw new SyntaxException(child.getText());
			case 11:
				selectors.addItem(r);
				r = parseComponentList(child);
				break;
			case 14:
			{
				i++;
				Tree param = node.getChild(i);
				r = valueFactory.descendant(r, parseComponentList(param));
			}
			break;
			case 15:
			{
				i++;
				Tree param = node.getChild(i);
				r = valueFactory.child(r, parseComponentList(param));
			}
			break;
			case 16:
			{
				i++;
				Tree param = node.getChild(i);
				r = valueFactory.directAdjacent(r, parseComponentList(param));
			}
			break;
			case 17:
			{
				i++;
				Tree param = node.getChild(i);
				r = valueFactory.generalAdjacent(r, parseComponentList(param));
			}
			break;
			case 19:
				declarations = child;
				scan = false;
				break;
			}
		}
		while (++i < node.getChildCount() && scan);
		// The rule is started only once all selectors are built, so a throw while building them
		// leaves no open rule; the finally block pairs endRule with this start even when
		// declarations throw.
		handler.startStyleRule();
		try
		{
			selectors.addItem(r);
			handler.setSelectors((Selector[])selectors.toArray(new Selector[0]));
			if (declarations != null)
				parseDeclarations(declarations);
		}
		finally
		{
			handler.endRule();
		}
	}

	/**
	 * An invalid child is reported and skipped, so one bad entry does not drop the declarations
	 * after it.
	 */
	private void parseDeclarations(Tree node)
	{
		int length = node.getChildCount();
		for (int i = 0; i < length; i++)
		{
			Tree child = node.getChild(i);
			if (child.getType() == 0)
			{
				reportError(StringHelper.format("Unexpected token type '{0}'.", child.getText()));
			}
			else if (child.getType() != 20)
				reportError(StringHelper.format("Unexpected token type '{0}'.", CssParser.tokenNames[child.getType()]));
			else
				parseDeclaration(child);
		}
	}

	/**
	 * Expected child order: an optional type-59 node, an optional type-22 flag, the type-44 name
	 * and then the type-21 value list; fewer than two children, any flag other than "important",
	 * or a wrong type drops only this declaration after a report.
	 */
	private void parseDeclaration(Tree node)
	{
		if (node.getChildCount() <= 1)
		{
			reportError("Invalid property declaration.");
			return;
		}
		LexicalUnit currentValue = null;
		int i = 0;
		Tree current = node.getChild(i);

		if (current.getType() == 59)
			current = node.getChild(++i);

		String name = null;
		boolean important = false;

		if (current.getType() == 22)
		{
			if ("important".equals(current.getChild(0).getText()))
				important = true;
			else
			{
				reportError(StringHelper.format("Undefined rule !'{0}'", current.getChild(0).getText()));
				return;
			}
			current = node.getChild(++i);
		}

		if (current.getType() == 44)
		{
			name = ((IdentifierElement)((CommonTree)current).getToken()).getValue();
			current = node.getChild(++i);
		}
		else
		{
			reportError(StringHelper.format("Unexpected token type '{0}'.", CssParser.tokenNames[current.getType()]));
			return;
		}

		if (current.getType() != 21)
		{
			reportError(StringHelper.format("Unexpected token type '{0}'.", CssParser.tokenNames[current.getType()]));
			return;
		}

		try
		{
			int length = current.getChildCount();
			for (int c = 0; c < length; c++)
			{
				Tree child = current.getChild(c);
				// Each unit is created linked to the previous one, so after the loop currentValue
				// is the last unit of the chain.
				currentValue = parseValue(child, currentValue);
			}
			// When the chain has more than one unit it is rewound with getFirst, so the handler
			// receives its head.
			if (currentValue != null && currentValue.getPrevious() != null)
				currentValue = currentValue.getFirst();
			currentHandler.property(name, currentValue, important);
		}
		catch (SyntaxException syntax)
		{
			// A SyntaxException is rethrown so that parseNodes abandons the whole rule, while a
			// CssException only drops this declaration.
			throw syntax;
		}
		catch (CssException f)
		{
			reportParseError(f);
		}
	}

	/**
	 * Builds one unit linked after previous; value is the IdentifierElement's value when the token
	 * is one, and the raw token text otherwise.
	 */
	private LexicalUnit parseValue(
            Tree child,
            LexicalUnit previous) {
		Token cv = ((CommonTree)child).getToken();
		if (cv == null) {
			throw Errors.unexpectedToken(child.getType(), child.getText());
		}
		IdentifierElement constant = Operators.as(cv,IdentifierElement.class);
		String value = (constant != null) ? constant.getValue() : cv.getText();
		LexicalUnit next = null;
		switch (child.getType()) {
		default:
			if (child.getType() == 0) {
				throw new SyntaxException(child.getText());
			}
			throw Errors.unexpectedToken(child.getType(), child.getText());
		case 44:
			// Both the raw text length of 7 and the value must match, so an identifier whose raw
			// text is longer stays an ordinary identifier even if its value reads "inherit".
			if (child.getText().length() == 7 && "inherit".equals(value)) {
				next = LexicalUnits.createSimple(previous, (short) 12, "inherit");
			}
			else {
				next = LexicalUnits.createIdentifier(previous, value);
			}
			break;
		case 51:
			// A comma becomes its own unit in the chain rather than splitting the value.
			next = LexicalUnits.createSimple(previous, (short) 0, ",");
			break;
		case 53:
			next = LexicalUnits.createString(previous, value);
			break;
		case 54:
			next = LexicalUnits.createUri(previous, child);
			break;
		case 61:
			next = LexicalUnits.createSimple(
                    previous,
                    (short) 4,
                    value
            );
			break;
		case 64:
			next = LexicalUnits.createSimple(
                    previous,
                    (short) 2,
                    value
            );
			break;
		case 65:
			next = parseFunction(child, previous);
			break;
		case 67:
		case 68:
		case 69:
			next = LexicalUnits.createNumber(
                    previous,
                    child
            );
			break;
		case 70:
			next = LexicalUnits.createHash(
                    previous,
                    child
            );
			break;
		case 76:
			next = LexicalUnits.createDimension(
                    previous,
                    child
            );
			break;
		case 79:
			next = LexicalUnits.createSimple(
                    previous,
                    (short) 1,
                    value
            );
			break;
		}
		return next;
	}

	/**
	 * The first two characters are switched on in either case before the full prefix test, so only
	 * names starting with r then e or g can become the known functions with codes 38 and 27; every
	 * other name becomes a generic function carrying its name and arguments.
	 */
	private LexicalUnit parseFunction(Tree functionNode, final LexicalUnit previous)
	{
		String name = functionNode.getText();
		LexicalUnit args = null;
		if (functionNode.getChildCount() != 0)
			args = parseFunctionArgs(functionNode.getChild(0));
		boolean isBreaker;
		switch (name.charAt(0)) {
		case 'R':
		case 'r':
			switch (name.charAt(1)) {
			case 'E':
			case 'e':
				isBreaker = StringHelper.startsWith(name, "rect(", (short) 3);
				if (isBreaker) {
					return LexicalUnits.createKnownFunction(previous,
							(short) 38,
							args);
				}
				break;
			case 'G':
			case 'g':
				isBreaker = StringHelper.startsWith(name, "rgb(", (short) 3);
				if (isBreaker) {
					return LexicalUnits.createKnownFunction(previous,
							(short) 27,
							args);
				}
				break;
			}
			break;
		default:
			break;
		}
		return LexicalUnits.createFunction(previous, name, args);
	}

	/**
	 * Chains every child through parseValue and returns the head of the chain, or null when there
	 * are no arguments.
	 */
	private LexicalUnit parseFunctionArgs(Tree args)
	{
		if (args.getType() != 21)
			throw Errors.unexpectedToken(args.getType(), args.getText());
		int i = 0;
		LexicalUnit lv = null;
		while (i < args.getChildCount())
		{
			Tree arg = args.getChild(i++);
			lv = parseValue(arg, lv);
		}
		if (lv != null)
			lv = lv.getFirst();
		return lv;
	}

	/**
	 * Folds children from index i left to right; the :not branch uses it to skip the pseudo-class
	 * name.
	 */
	private ComplexSelector parseComponents(Tree selector, int i)
	{
		ComplexSelector s = parseComponent(selector.getChild(i++), null);
		while (i < selector.getChildCount())
			s = parseComponent(selector.getChild(i++), s);
		return s;
	}
	
	/**
	 * A type-0 node throws OutlineWriter, which parseNodes reports before skipping the rule;
	 * otherwise the children fold left to right, each compounding onto the previous result.
	 */
	private ComplexSelector parseComponentList(Tree component)
	{
		if (component.getType() == 0)
			throw new OutlineWriter(component.getText());
		ComplexSelector selector = parseComponent(component.getChild(0), null);
		if (component.getChildCount() == 1)
			return selector;
		int i = 1;
		while (i < component.getChildCount())
			selector = parseComponent(component.getChild(i++), selector);
		return selector;
	}

	/**
	 * A component yields either a selector, compounded onto last, or a condition, attached to last
	 * or to an implicit universal selector when last is null; unknown types return last unchanged.
	 * Example: ".a" alone gives conditional(implicitUniversal, class a), while "div" then ".a"
	 * gives conditional(div, class a).
	 */
	private ComplexSelector parseComponent(Tree component, ComplexSelector last)
	{
		String name;
		ComplexSelector selector = null;
		Condition pseudo = null;
		switch (component.getType())
		{
		default:
			break;
		case 44:
			selector = valueFactory.element(null, IdentifierElement.identifierText(component));
			break;
		case 66:
			pseudo = selectorFactory.classCondition(null, IdentifierElement.classText(component));
			break;
		case 70:
			pseudo = selectorFactory.idCondition(null, IdentifierElement.hashText(component));
			break;
		case 12:
			String ns = null;
			Tree identifier = component.getChild(0);
			// A type-31 child is a namespace prefix: with no children it gives the empty
			// namespace, otherwise its first child's text, and the name moves to child 1.
			if (identifier.getType() == 31)
			{
				ns = identifier.getChildCount() == 0 ? StringHelper.EMPTY : IdentifierElement.identifierText(identifier.getChild(0));
				identifier = component.getChild(1);
			}
			// Type 80 as the name produces a universal selector in the namespace.
			if (identifier.getType() == 80)
				selector = valueFactory.universal(ns);
			else
				selector = valueFactory.element(ns, IdentifierElement.identifierText(identifier));
			break;
		case 13:
			// A pseudo node without children takes its following siblings as arguments.
			if (component.getChildCount() == 0)
			{
				int start = component.getChildIndex() + 1;
				Tree parent = component.getParent();
				while (start < parent.getChildCount())
				{
					Tree sibling = parent.getChild(start);
					// Deleting at start shifts the next sibling into that slot, so start never
					// needs to advance; callers that re-read getChildCount then stop at this node,
					// because its former siblings now belong to it.
					parent.deleteChild(start);
					component.addChild(sibling);
				}
			}
			int offset = 0;
			// A leading type-59 child is skipped; afterwards offset points at the first child past
			// the name.
			name = component.getChild(offset).getType() == 59 ? component.getChild(++offset).getText() : component.getChild(offset).getText();
			offset++;
			int step = 1;
			// The token span picks the branch: a span of 1 or 2 becomes the step, and any other
			// span, including 0, keeps step 1. Example: span 2 takes the pseudo-element branch,
			// while span 5 takes the pseudo-class branch.
			int length = component.getTokenStopIndex() - component.getTokenStartIndex();
			if (length <= 2 && length > 0)
				step = length;
			switch (step)
			{
			case 2:
				// In this branch every index except 11 gives a pseudo-element, and index 11 throws
				// OutlineWriter.
				switch (PSEUDO_CLASS_NAMES.indexOf(StringHelper.toLowerInvariant(name)))
				{
				case 11:
					throw new OutlineWriter(name);
				case 28:
				case 29:
				case 30:
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:
					selector = valueFactory.pseudoElement(null, name);
					break;
				default:
					selector = valueFactory.pseudoElement(null, name);
					break;
				}
				break;
			case 1:
				switch (PSEUDO_CLASS_NAMES.indexOf(StringHelper.toLowerInvariant(name)))
				{
				case 0:
					pseudo = selectorFactory.firstChild();
					break;
				case 1:
					pseudo = selectorFactory.lastChild();
					break;
				case 2:
					pseudo = selectorFactory.onlyChild();
					break;
				case 3:
					pseudo = selectorFactory.firstOfType();
					break;
				case 4:
					pseudo = selectorFactory.lastOfType();
					break;
				case 5:
					pseudo = selectorFactory.onlyOfType();
					break;
				case 6:
					pseudo = selectorFactory.root();
					break;
				case 7:
					pseudo = selectorFactory.nthChild(toAnnotation(component));
					break;
				case 8:
					pseudo = selectorFactory.nthLastChild(toAnnotation(component));
					break;
				case 9:
					pseudo = selectorFactory.nthOfType(toAnnotation(component));
					break;
				case 10:
					pseudo = selectorFactory.nthLastOfType(toAnnotation(component));
					break;
				case 11:
					// Collects the text of every child after the name, skipping type-51 nodes.
					IGenericList<String> values = new List<String>();
					int i = 1;
					while (i < component.getChildCount())
					{
						Tree arg = component.getChild(i++);
						if (arg.getType() == 51)
							continue;
						values.addItem(arg.getText());
					}
					pseudo = selectorFactory.lang(values);
					break;
				case 12:
					// The argument selector is built from the children after the name; an argument
					// of selector type 9, or of type 0 whose condition is a NegationCondition, is
					// rejected by throwing OutlineWriter with the condition's CSS text.
					ComplexSelector arg = parseComponents(component, offset);
					pseudo = selectorFactory.not(arg);
					if (arg.getSelectorType() == 9)
					{
						throw new OutlineWriter(pseudo.getCssText());
					}
					else if (arg.getSelectorType() == 0 && Operators.is(((ConditionalSelector)arg).getCondition(),NegationCondition.class))
					{
						throw new OutlineWriter(pseudo.getCssText());
					}
					break;
				case 13:
					pseudo = selectorFactory.enabled();
					break;
				case 14:
					pseudo = selectorFactory.disabled();
					break;
				case 15:
					pseudo = selectorFactory.checked();
					break;
				case 16:
					pseudo = selectorFactory.indeterminate();
					break;
				case 17:
					pseudo = selectorFactory.valid();
					break;
				case 18:
					pseudo = selectorFactory.invalid();
					break;
				case 19:
					pseudo = selectorFactory.required();
					break;
				case 20:
					pseudo = selectorFactory.optional();
					break;
				case 21:
					pseudo = selectorFactory.inRange();
					break;
				case 22:
					pseudo = selectorFactory.outOfRange();
					break;
				case 23:
					pseudo = selectorFactory.readOnly();
					break;
				case 24:
					pseudo = selectorFactory.readWrite();
					break;
				case 25:
					pseudo = selectorFactory.dir(component.getChild(offset).getText());
					break;
				case 26:
					pseudo = selectorFactory.empty();
					break;
				case 27:
					// Unlike the neighbouring cases this yields a selector, so it is compounded
					// onto last rather than attached as a condition.
					selector = valueFactory.link();
					break;
				case 28:
				case 29:
				case 30:
				case 31:
					selector = valueFactory.pseudoElement(null, name);
					break;
				default:
					selector = valueFactory.pseudoElement(null, name);
					break;
				}
				break;
			}
			break;
		case 18:
			pseudo = parseAtRule(component);
			break;
		}
		if (selector != null)
		{
			if (last == null)
				return selector;
			return valueFactory.compound(last, selector);
		}
		if (pseudo != null)
		{
			if (last == null)
				last = valueFactory.implicitUniversal();
			return valueFactory.conditional(last, pseudo);
		}
		return last;
	}

	/**
	 * An optional type-31 namespace child comes first; after the name, either nothing follows (a
	 * presence test) or exactly an operator and a value follow, and any other count throws
	 * SyntaxException. Example: [31 "x", name, 78, "v"] gives index 1 and four children, so
	 * attributeEquals("x", name, "v").
	 */
	private Condition parseAtRule(Tree pseudo)
	{
		String ns = null;
		int index = 0;
		if (pseudo.getChild(index).getType() == 31)
		{
			ns = pseudo.getChild(index).getChildCount() == 0 ? StringHelper.EMPTY : pseudo.getChild(index).getChild(0).getText();
			index++;
		}
		String name = pseudo.getChild(index).getText();
		if (index == pseudo.getChildCount() - 1)
			return selectorFactory.attribute(ns, name);
		else if (index != pseudo.getChildCount() - 3)
			throw new SyntaxException(pseudo.toStringTree());
		// The value node text goes through createString, as for string values in declarations.
		String value = LexicalUnits.createString(null, pseudo.getChild(index + 2).getText()).getStringValue();
		switch (pseudo.getChild(index + 1).getType())
		{
		case 72:
			return selectorFactory.attributeDashMatch(ns, name, value);
		case 78:
			return selectorFactory.attributeEquals(ns, name, value);
		case 81:
			return selectorFactory.attributeIncludes(ns, name, value);
		case 85:
			return selectorFactory.attributePrefix(ns, name, value);
		case 86:
			return selectorFactory.attributeSubstring(ns, name, value);
		case 87:
			return selectorFactory.attributeSuffix(ns, name, value);
		default:
			throw Errors.unexpectedNode(pseudo.getChild(index + 1));
		}
	}

	/**
	 * With exactly two children the text of child 1 is the expression; otherwise every child after
	 * the first is appended by its string form with no separator, and the joined text is handed to
	 * fromExpression for the nth-* conditions.
	 */
	private static ImageStreamReader toAnnotation(Tree selector)
	{
		if (selector.getChildCount() == 2)
			return ImageStreamReader.fromExpression(selector.getChild(1).getText());
		int i = 1;
		TextBuilder comment = new TextBuilder();
		while (i < selector.getChildCount()) {
            comment.appendObject(selector.getChild(i++));
        }
		return ImageStreamReader.fromExpression(
                comment.toString()
        );
	}

	private boolean isEndOfInput(Tree document)
	{
		// A root node of type 90 is reported as an invalid character and the document is treated
		// as having no content.
		if (document.getType() == 90)
		{
			reportInvalidCharacter(document.getText());
			return true;
		}
		else
			return false;
	}
}
