/*
 * Builds a DOM tree from the tokens of a Tokeniser by running HTML tree-construction insertion
 * modes. parse and parseFragment create fresh stacks and then read tokens in a loop, handing each
 * one to processToken until some mode calls stopRunning. processToken sends each token to the
 * current InsertionMode, or to foreign-content handling when the adjusted current element is
 * outside the XHTML namespace. The modes call back into this class to insert nodes at the location
 * findInsertionLocation resolves, to change the open-element stack and the active formatting list
 * (where null entries are markers), and to switch insertion modes or tokeniser states. Parse
 * errors go to the ErrorHandler taken from the document's DOM configuration, when one is set
 * there.
 */
package com.aspose.html.dom.markup.builder;

import com.aspose.html.collections.IndexedEnumerator;
import com.aspose.xml.dom.Node;
import com.aspose.xml.dom.DocumentFragment;
import com.aspose.xml.dom.Element;
import com.aspose.html.dom.HtmlNames;
import com.aspose.xml.dom.HtmlParser;
import com.aspose.xml.dom.ParseError;
import com.aspose.xml.dom.QualifiedName;
import com.aspose.xml.dom.SourceLocation;
import com.aspose.html.dom.markup.builder.InsertionMode;
import com.aspose.html.dom.markup.builder.states.TokeniserState;
import com.aspose.html.dom.markup.constants.DocumentContext;
import com.aspose.xml.dom.Attr;
import com.aspose.xml.dom.CommentNode;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.api.ElementApi;
import com.aspose.html.dom.markup.builder.ErrorHandler;
import com.aspose.xml.dom.api.NodeListApi;
import com.aspose.xml.dom.api.XmlElementNode;
import com.aspose.xml.dom.system.XmlTextNode;
import com.aspose.html.dom.nodes.input.InputSource;
import com.aspose.p883e881b.p6a2feef8.html.HtmlFormElement;
import com.aspose.html.markup.html.HtmlTemplateElement;
import com.aspose.p883e881b.p6a2feef8.html.Styled;
import com.aspose.html.util.StringArrays;
import com.aspose.javascript.ScriptException;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.ms.lang.Operators;
import com.aspose.slides.ms.system.ObjectHelper;
import com.aspose.slides.ms.system.StringHelper;

import java.util.Iterator;

/**
 * Holds the mutable state of one tree-construction run; the insertion modes read and change it
 * through the public methods below.
 */
public class DomBuilder {

	/**
	 * Replaced by each call to parse or parseFragment and null before the first call, so the
	 * reporting and tokeniser-delegating methods need a parse in progress.
	 */
	private Tokeniser tokeniser;
	/**
	 * Supplies the document at construction and is handed back by getOuterContext.
	 */
	private final HtmlParser owner;
	/**
	 * Neither parse method replaces this document, so every parse builds into the document the
	 * owner held at construction.
	 */
	private Document document; // current document
	private Element headElement; // the current head element
	private Element formElement; // the current form element

	private Token currentToken; // the current token being processed
	private InsertionMode state; // the current insertion mode
	/**
	 * A single saved slot: saveState overwrites it and restoreState copies it back, so a second
	 * save before a restore loses the first mode.
	 */
	private InsertionMode originalState; // original / marked insertion mode
	/**
	 * Starts false, because Java defaults it; only setFramesetOk changes it.
	 */
	private boolean framesetOk; // if ok to go into frameset
	/**
	 * Set only by parseFragment and never cleared here, so adjustedCurrentElement keeps its
	 * fragment behaviour for later calls.
	 */
	private boolean fragmentParsing = false; // if parsing a fragment of html
	/**
	 * Nothing in this class changes it; it is only read through isInDocument.
	 */
	private boolean inDocument = true;
	private OpenElementStack openElements; // open elements

	/**
	 * When true, findInsertionLocation redirects insertions aimed at foster-parent targets such as
	 * table elements.
	 */
	private boolean fosterParenting;
	/**
	 * Loop flag for both parse methods; stopRunning clears it, and the read loop ends after the
	 * token that is being processed.
	 */
	private boolean running = false;

	private TemplateModeStack templateModes; // templates modes
	private Element contextElement; // fragment parse context -- could be null
									// even if fragment parsing
	private ActiveFormattingList activeFormatting;

	/**
	 * Null when the configuration parameter is not an ErrorHandler; both reporting methods check
	 * for null before use.
	 */
	private ErrorHandler errorHandler;
	/**
	 * Stays null until initParseErrors runs.
	 */
	private ParseErrorList parseErrors;

	/**
	 * Creates no stacks; parse or parseFragment must run before any method that touches the open
	 * elements or the formatting list.
	 */
	public DomBuilder(HtmlParser owner) {
		this.owner = owner;
		this.document = owner.getDocument();
		this.errorHandler = Operators.as(this.document.getDomConfig().getParameter("error-handler"), ErrorHandler.class);
	}

	/**
	 * Parses the input into the document.
	 */
	public final Document parse(InputSource input) {

		// Fresh collections on each call, so a second parse does not see elements left over from
		// the first.
		openElements = new OpenElementStack();
		templateModes = new TemplateModeStack();
		activeFormatting = new ActiveFormattingList();

		state = InsertionMode.INITIAL;
		tokeniser = new Tokeniser(input, errorHandler);
		running = true;
		// Each iteration reads exactly one token and processes it; only stopRunning ends the loop.
		while (running) {
			Token token = tokeniser.read();
			processToken(token);
		}
		return document;
	}

	/**
	 * Returns the children of a synthetic html root when a context is given, and the document's
	 * children otherwise.
	 */
	public final NodeListApi parseFragment(InputSource inputFragment, Element context) {
		// context may be null
		if (context != null && context.getOwnerDocument() != null) {
			// Copies the document mode from the context's owner document so the fragment is parsed
			// under the same mode.
			document.setMode(context.getOwnerDocument().getMode());
		}

		openElements = new OpenElementStack();
		templateModes = new TemplateModeStack();
		activeFormatting = new ActiveFormattingList();

		state = InsertionMode.INITIAL;
		fragmentParsing = true;
		this.contextElement = context;

		running = true;
		tokeniser = new Tokeniser(inputFragment, errorHandler);

		Element root = null;

		// The context's local name picks the starting tokeniser state: title and textarea give
		// RCDATA; iframe, noembed, noframes, style and xmp give RAWTEXT; script gives SCRIPT_DATA;
		// every other name, noscript and plaintext included, gives DATA.
		if (context != null) {
			String contextTag = context.getQualifiedName().getLocalName();
			if (StringArrays.contains(contextTag, "title", "textarea")) {
				tokeniser.transition(TokeniserState.RCDATA);
			} else if (StringArrays.contains(contextTag, "iframe", "noembed", "noframes", "style", "xmp")) {
				tokeniser.transition(TokeniserState.RAWTEXT);
			} else if (StringHelper.areEqual(contextTag, "script")) {
				tokeniser.transition(TokeniserState.SCRIPT_DATA);
			} else if (StringHelper.areEqual(contextTag, "noscript")) {
				tokeniser.transition(TokeniserState.DATA);
			} else if (StringHelper.areEqual(contextTag, "plaintext")) {
				tokeniser.transition(TokeniserState.DATA);
			} else {
				tokeniser.transition(TokeniserState.DATA); // default data state
			}

			// With only this root on the stack, adjustedCurrentElement returns the context
			// element, so the first tokens are judged as if inside the context.
			root = (Element) document.createElement("html");
			document.appendChild(root);
			openElements.push(root);

			// A template context needs IN_TEMPLATE on the template-mode stack, because
			// resetInsertionMode maps a template name to currentTemplateMode().
			if (Operators.is(context, HtmlTemplateElement.class))
				getTemplateModes().push(InsertionMode.IN_TEMPLATE);
			// Here the only stack entry is the root, which resetInsertionMode swaps for the
			// context. A tr context gives IN_ROW; a td context skips the cell branch because it is
			// the last entry and ends in IN_BODY.
			resetInsertionMode(true);
			// the nearest form element among the context and its ancestors becomes the form element
			ElementApi e = context;
			// Walks up parent nodes while they cast to ElementApi; a parent that is not an
			// element, such as the document, ends the walk with no form set.
			while (e != null) {
				HtmlFormElement form = Operators.as(e, HtmlFormElement.class);
				if (form != null) {
					this.setFormElement(form);
					break;
				}
				e = Operators.as(e.getParentNode(), ElementApi.class);
			}
		}

		while (running) {
			Token token = tokeniser.read();
			processToken(token);
		}
		// root is only assigned when a context exists, hence the same test picks the result.
		if (context != null) {
			return root.getChildNodes();
		} else {
			return document.getChildNodes();
		}
	}

	/**
	 * Stores the token so that reportUnexpectedToken and adoptionAgency can read it later, and
	 * returns whatever the chosen mode returns.
	 */
	public final boolean processToken(Token token) {
		this.currentToken = token;
		// When el is null the current insertion mode handles the token directly.
		Element el = adjustedCurrentElement();
		// elements outside the XHTML namespace are handled as foreign content
		if (el != null && ((el.getNamespaceUri() == null)
				|| (!ObjectHelper.areEqual(el.getNamespaceUri(), "http://www.w3.org/1999/xhtml"))))
			return InsertionMode.IN_FOREIGN_CONTENT.process(token, this);
		else
			return state.process(token, this);
	}

	/**
	 * Creates an element with no attributes; insertNode places it and pushes it, making it the
	 * current element.
	 */
	public final Element insertElement(String name) {
		Element el = (Element) document.createElement(name);
		insertNode(el);
		return el;
	}

	/**
	 * Placed at the same resolved location as elements, but nothing is pushed on the open-element
	 * stack.
	 */
	public final XmlElementNode insertComment(Token.CommentToken commentToken) {
		CommentNode comment = document.createComment(commentToken.getData());

		InsertionLocation insertLocation = getInsertionLocation().resolve();

		if (insertLocation.getBefore() == null)
			// in document
			insertLocation.getParent().appendChild(comment);
		else
			// element relative position
			insertLocation.getParent().insertBefore(comment, insertLocation.getBefore());

		return comment;
	}

	/**
	 * Bypasses the insertion location and always appends the comment as the last child of pr.
	 */
	public final XmlElementNode insertCommentAt(Token.CommentToken commentToken, XmlElementNode pr) {
		CommentNode comment = document.createComment(commentToken.getData());
		pr.appendChild(comment);
		return comment;
	}

	/**
	 * Always appends to the document itself, whatever element is current.
	 */
	public final XmlElementNode insertDocComment(Token.CommentToken commentToken) {
		CommentNode comment = document.createComment(commentToken.getData());
		document.appendChild(comment);
		return comment;
	}

	/**
	 * Nodes of type 9 are documents and type 3 are text nodes. Consecutive characters are merged
	 * into the text node just before the insertion point instead of creating a new node per token.
	 */
	public final void insertCharacter(Token.CharacterToken commentToken) {
		InsertionLocation insertLocation = getInsertionLocation().resolve();
		if (insertLocation.getParent().getNodeType() == 9) // document node
			return; // can't insert text in document

		// The node that would sit just before the new text: the parent's last child when
		// appending, otherwise the sibling before the reference node.
		Node previous = insertLocation.getBefore() == null ? insertLocation.getParent().getLastChild()
				: insertLocation.getBefore().getPreviousSibling();
		// For example, character tokens "a" then "b" at the same location yield one text node
		// "ab".
		if (previous != null && previous.getNodeType() == 3) { // text node
			// insert into existing text kid
			((XmlTextNode) previous).appendData(commentToken.getData());
			return;
		}
		// add new text node
		XmlTextNode textNode = document.createTextNode(commentToken.getData());
		if (insertLocation.getBefore() == null)
			// in document
			insertLocation.getParent().appendChild(textNode);
		else
			// element relative position
			insertLocation.getParent().insertBefore(textNode, insertLocation.getBefore());
	}

	/**
	 * Creates the element in the given namespace and sets the token's attributes by plain name,
	 * but neither inserts nor pushes it; insertForeignStartTag does both.
	 */
	public final Element insertForeignElement(Token.StartTagToken startTag, String namespace) {
		Element el = (Element) document.createElementNS(namespace, startTag.getName());

		// insert attributes
		for (Iterator iterator = startTag.getAttributes().iterator(); iterator.hasNext();) {
			Token.TagAttributes.TokenAttribute attr = (Token.TagAttributes.TokenAttribute) iterator.next();
			el.setAttribute(attr.getName(), attr.getValue());
		}
		// Links the element to the current form only when its local name is form-associated, a
		// form is set, and the element is Styled.
		if (StringArrays.contains(startTag.getTagName().getLocalName(), HtmlNames.Categories.FormAssociated.NAMES)
				&& getFormElement() != null) {
			Styled styled = Operators.as(el, Styled.class);
			if (styled != null) {
				styled.setForm((HtmlFormElement) getFormElement());
			}
		}
		return el;
	}

	/**
	 * Makes two passes over the attributes; this one stops at the first attribute with an xmlns
	 * prefix and registers that attribute's local name as a namespace prefix for its value.
	 */
	public final Element createElement(Token.StartTagToken startTag) {
		for (Iterator iterator = startTag.getAttributes().iterator(); iterator.hasNext();) {
			Token.TagAttributes.TokenAttribute attr = (Token.TagAttributes.TokenAttribute) iterator.next();
			Attr docAttr = document.createAttribute(attr.getName());
			if (StringHelper.areEqual(docAttr.getPrefix(), "xmlns")) {
				// register the namespace before creating the element
				document.getNamespaceManager().addNamespace(docAttr.getLocalName(), attr.getValue());
				break;
			}
		}

		Element el = (Element) document.createElement(startTag.getName());

		// Each token attribute becomes a new Attr created by the document and attached to the
		// element; the element is returned without being inserted.
		for (Iterator iterator = startTag.getAttributes().iterator(); iterator.hasNext();) {
			Token.TagAttributes.TokenAttribute attr = (Token.TagAttributes.TokenAttribute) iterator.next();
			Attr docAttr = document.createAttribute(attr.getName());
			docAttr.setValue(attr.getValue());

			el.setAttributeNode(docAttr);
		}
		return el;
	}

	/**
	 * The element carries the token's attributes and becomes the current element once insertNode
	 * pushes it.
	 */
	public final Element insertStartTag(Token.StartTagToken startTag) {
		Element el = createElement(startTag);
		insertNode(el);
		return el;
	}

	public final Element insertForeignStartTag(Token.StartTagToken startTag, String namespace) {
		Element el = insertForeignElement(startTag, namespace);
		insertNode(el);
		return el;
	}

	/**
	 * Every element inserted here is also pushed, so it becomes the current element and later
	 * insertions go inside it.
	 */
	public final Element insertNode(Element node) {
		InsertionLocation insertLocation = getInsertionLocation().resolve();
		if (insertLocation.getBefore() == null)
			// in document
			insertLocation.getParent().appendChild(node);
		else
			// element relative position
			insertLocation.getParent().insertBefore(node, insertLocation.getBefore());
		openElements.push(node);
		return node;
	}

	/**
	 * Pushes without touching the tree, so the node must already be placed by the caller.
	 */
	public final void pushElement(Element node) {
		openElements.push(node);
	}

	public final ElementApi popElement() {
		return openElements.pop();
	}

	public final OpenElementStack getOpenElements() {
		return openElements;
	}

	/**
	 * The matching element is popped too. With a stack of html, body, td, span and names td, th,
	 * this pops span and td and returns true; with no match it empties the stack and returns
	 * false.
	 */
	public final boolean stackHasAnyName(String... s) {
		// pops elements until one with any of the given names has been popped
		while (openElements.getCount() != 0)
			if (StringArrays.contains(openElements.pop().getQualifiedName().getLocalName(), s))
				return true;
		return false;
	}

	/**
	 * Same popping behaviour as stackHasAnyName for one name; closePElement uses it to pop through
	 * the nearest p.
	 */
	public final boolean stackHasName(String name) {

		while (openElements.getCount() != 0)
			if (StringHelper.areEqual(openElements.pop().getQualifiedName().getLocalName(), name))
				return true;
		return false;
	}

	/**
	 * Pops by identity until the given element itself has been popped, taking every element pushed
	 * after it along.
	 */
	public final boolean stackContains(ElementApi elementApi) {
		while (openElements.getCount() != 0)
			if ((openElements.pop() == elementApi))
				return true;
		return false;
	}

	/**
	 * Unlike the stackHas methods, this one peeks first, so the matching element stays on top of
	 * the stack.
	 */
	public final boolean popUntilAnyName(String... s) {
		while (openElements.getCount() != 0) {
			if (StringArrays.contains(openElements.peek().getQualifiedName().getLocalName(), s))
				return true;
			openElements.pop();
		}
		return false;

	}

	/**
	 * Pops foreign elements until an element in the XHTML namespace is on top, leaving it there;
	 * returns false once the stack is empty.
	 */
	public final boolean hasHtmlElementInStack() {
		while (openElements.getCount() != 0) {
			if (ObjectHelper.areEqual(openElements.peek().getNamespaceUri(), "http://www.w3.org/1999/xhtml"))
				return true;
			openElements.pop();
		}
		return false;
	}

	private Element aboveElement(Element before) {
		return openElements.getAt(openElements.positionOf(before) - 1);
	}

	public final Element currentElement() {
		return openElements.peek();
	}

	/**
	 * Only while fragment parsing with the root alone on the stack does the context element stand
	 * in for the current element.
	 */
	public final Element adjustedCurrentElement() {
		if (getOpenElements().getCount() == 1 && isFragmentParsing())
			return contextElement;
		else
			return currentElement();
	}

	public final Document getDocument() {
		return document;
	}

	public final Tokeniser getTokeniser() {
		return tokeniser;
	}

	/**
	 * Takes effect from the next processToken call.
	 */
	public final void transition(InsertionMode state) {
		this.state = state;
	}

	public final void saveState() {
		originalState = state;
	}

	public final void restoreState() {
		state = originalState;
	}

	public final boolean isFramesetOk() {
		return framesetOk;
	}

	public final void setFramesetOk(boolean framesetOk) {
		this.framesetOk = framesetOk;
	}

	public final Element getHeadElement() {
		return headElement;
	}

	public final void setHeadElement(Element headElement) {
		this.headElement = headElement;
	}

	public final Element getFormElement() {
		return formElement;
	}

	public final void setFormElement(Element formElement) {
		this.formElement = formElement;
	}

	public final InsertionMode getState() {
		return state;
	}

	/**
	 * Scope checks all use inScopeSearch with different terminator lists: default scope, default
	 * plus button or list terminators, or table terminators only.
	 */
	public final boolean isInScope(String name) {
		return isInScopeWithin(name, null);
	}

	public final boolean isAnyInScope(String[] names) {
		return isAnyInScopeWithin(names, null);
	}

	public final boolean isInScopeWithin(String name, String[] extraTerminators) {
		return inScopeCheck(name, DocumentContext.DEFAULT_SCOPE, extraTerminators);
	}

	public final boolean isAnyInScopeWithin(String[] names, String[] extraTerminators) {
		return inScopeSearch(names, DocumentContext.DEFAULT_SCOPE, extraTerminators);
	}

	public final boolean inButtonScope(String name) {
		return isInScopeWithin(name, DocumentContext.BUTTON_SCOPE);
	}

	public final boolean inListItemScope(String... name) {
		return inScopeSearch(name, DocumentContext.DEFAULT_SCOPE, DocumentContext.LIST_SCOPE);
	}

	public final boolean inTableScope(String name) {
		return inScopeCheck(name, DocumentContext.TABLE_SCOPE, null);
	}

	public final boolean inListScope(String name) {
		return isInScopeWithin(name, DocumentContext.LIST_SCOPE);
	}

	/**
	 * With no terminators at all this is true whenever any open element is named select.
	 */
	public final boolean inSelectScope() {
		return inScopeCheck("select", null, null);
	}

	public final boolean isSpecial(Element el) {
		return StringArrays.contains(el.getQualifiedName().getLocalName(), DocumentContext.SPECIAL);
	}

	private boolean inScopeCheck(String targetName, String[] terminators, String[] extraTerminators) {
		return inScopeSearch(new String[] { targetName }, terminators, extraTerminators);
	}

	/**
	 * Visits open elements in stack-iterator order. A target name is checked before the
	 * terminators, so a name in both lists counts as found; meeting a terminator first, or running
	 * out of elements, gives false.
	 */
	private boolean inScopeSearch(String[] targetNames, String[] terminators, String[] extraTerminators) {

		for (IGenericEnumerator it = getOpenElements().iterator(); it.hasNext();) {
			Element node = (Element) it.next();
			String elName = node.getQualifiedName().getLocalName();
			if (StringArrays.contains(elName, targetNames))
				return true;
			if (terminators != null && StringArrays.contains(elName, terminators))
				return false;
			if (extraTerminators != null && StringArrays.contains(elName, extraTerminators))
				return false;
		}
		return false;
	}

	/**
	 * Keeps at most three matching entries after the last marker. For a list of marker, b, b, b,
	 * pushing an equal b finds the third match, removes that earliest b and appends the new one,
	 * leaving marker, b, b, b.
	 */
	public final void pushActiveFormatting(Element e) {
		int numSeen = 0;
		Element item;
		for (IGenericEnumerator it = activeFormatting.descendingIterator(); it.hasNext();) {
			item = (Element) it.next();
			if (item == null) // marker
				break;
			if (sameFormatting(e, item))
				numSeen++;

			if (numSeen == 3) {
				activeFormatting.removeItem(item);
				break;
			}
		}
		activeFormatting.addItem(e);

	}

	/**
	 * Equal when the qualified names match and both have the same number of attributes with equal
	 * values by name; attribute order is ignored.
	 */
	private boolean sameFormatting(Element a, Element b) {
		if (!a.getQualifiedName().matches(b.getQualifiedName()))
			return false;
		if (a.getAttributeMap().getCount() != b.getAttributeMap().getCount())
			return false;
		for (Attr aAtr : (Iterable<Attr>) a.getAttributeMap()) {
			Attr bAttr = b.findAttributeNode(aAtr.getName());
			if (bAttr == null)
				return false;
			if (!StringHelper.areEqual(aAtr.getValue(), bAttr.getValue()))
				return false;
		}
		return true;

	}

	public final void reconstructFormatting() {
		// Find the last element on the list.
		// If it is a marker, or if it is an element that is in the stack of open
		// elements, then there is nothing to do.

		if (activeFormatting.size() == 0)
			return;

		Element last = activeFormatting.getLastEntry();
		if ((last == null) || isOnStack(last)) // marker // is on stack
			return;

		// Let entry be the last element in the list of active formatting elements.

		int pos = activeFormatting.size() - 1;
		boolean skip = false;
		Element entry = last;
		// For a list of marker, b, i with neither element on the stack, this loop steps back from
		// i to b and stops at the marker at index 0; the next loop then recreates b at index 1 and
		// i at index 2. If index 0 is reached without a marker, skip makes index 0 itself
		// recreated.
		while (true) {
			// If there are no entries before entry in the list of active formatting
			// elements, then skip the step back.
			if (pos == 0) {
				skip = true;
				break;
			}

			// Let entry be the entry one earlier than entry in the list of active
			// formatting elements.
			entry = (Element) activeFormatting.get_Item(--pos);

			// stop at a marker or an element that is also in the stack of open elements
			if (entry == null || isOnStack(entry)) // marker // on stack
				break;
		}
		while (true) {
			if (!skip) {
				// Let entry be the element one later than entry in the list of active
				// formatting elements.
				entry = (Element) activeFormatting.get_Item(++pos);
			}

			skip = false;

			String name = entry.getQualifiedName().getLocalName();
			// insertElement pushes each recreated element, so each one nests inside the one
			// recreated before it.
			ElementApi newEl = insertElement(name);
			// copy attributes
			for (Attr attr : (Iterable<Attr>) entry.getAttributeMap()) {
				// Copies every attribute as a new Attr so the old and new elements share no
				// attribute nodes.
				Attr newAttr = entry.getOwnerDocument().createAttribute(attr.getName());
				newAttr.setValue(attr.getValue());
				newEl.getAttributes().appendAttribute(newAttr);
			}

			// Replace the entry for entry in the list with an entry for new element.
			activeFormatting.set_Item(pos, newEl);

			// If the entry for new element in the list of active formatting elements is
			// not the last entry in the list, continue.
			if (pos == activeFormatting.size() - 1)
				break;
		}
	}

	/**
	 * Removes entries from the end up to and including the first marker met; with no marker the
	 * whole list is emptied.
	 */
	public final void clearActiveFormattingToMarker() {
		IndexedEnumerator it = (IndexedEnumerator) activeFormatting.descendingIterator();

		while (it.hasNext()) {
			Element item = (Element) it.next();
			activeFormatting.removeAt(it.getIndex()); // removes last.
			if (item == null) // marker
				break;
		}
	}

	public final boolean removeActiveFormatting(Element in) {
		return activeFormatting.removeItem(in);
	}

	/**
	 * Compares by identity across the whole list, markers included, unlike findActiveFormatting.
	 */
	public final boolean isActiveFormatting(Element node) {

		for (IGenericEnumerator it = activeFormatting.descendingIterator(); it.hasNext();) {
			if (it.next() == node)
				return true;
		}
		return false;
	}

	/**
	 * Returns the most recent entry after the last marker whose qualified name matches, or null.
	 */
	public final Element findActiveFormatting(String name) {
		IGenericEnumerator it = activeFormatting.descendingIterator();
		QualifiedName qname = QualifiedName.of(name);
		while (it.hasNext()) {
			Element item = (Element) it.next();
			if (item == null) // marker
				break;
			if (item.getQualifiedName().matches(qname))
				return item;
		}
		return null;
	}

	/**
	 * Markers are stored as null entries in the formatting list.
	 */
	public final void insertMarker() {
		activeFormatting.addItem(null);
	}

	/**
	 * Matches by local name anywhere on the stack, with no scope terminators.
	 */
	public final boolean hasElementNamed(String name) {

		for (IGenericEnumerator it = openElements.iterator(); it.hasNext();) {
			String elName = ((Element) it.next()).getQualifiedName().getLocalName();
			if (StringHelper.areEqual(elName, name))
				return true;
		}
		return false;
	}


	/**
	 * Compares by identity.
	 */
	public final boolean isOnStack(ElementApi element) {

		for (IGenericEnumerator it = openElements.iterator(); it.hasNext();) {
			if (it.next() == element)
				return true;
		}
		return false;
	}

	/**
	 * Pops while the current element's name is in IMPLIED_END_TAGS; with excludeTag, popping also
	 * stops as soon as that name is on top.
	 */
	public final void generateImpliedEndTags(String excludeTag) {
		if (excludeTag != null) {
			while (!StringHelper.areEqual(currentElement().getQualifiedName().getLocalName(), excludeTag)
					&& StringArrays.contains(currentElement().getQualifiedName().getLocalName(),
							DocumentContext.IMPLIED_END_TAGS))
				popElement();
		} else {
			while (StringArrays.contains(currentElement().getQualifiedName().getLocalName(),
					DocumentContext.IMPLIED_END_TAGS))
				popElement();
		}
	}

	/**
	 * Pops implied end tags except p, reports an error if p is still not current, then pops
	 * through the nearest p.
	 */
	public final void closePElement() {
		String containerName = "p";
		generateImpliedEndTags(containerName);
		if (!StringHelper.areEqual(currentElement().getQualifiedName().getLocalName(), containerName))
			reportUnexpectedToken(state);
		stackHasName(containerName);
	}

	public final void closeAllImplied() {
		generateImpliedEndTags(null);
	}

	/**
	 * Handles an end tag for a formatting element named subject; the return value is passed back
	 * to the caller's mode processing.
	 */
	public final boolean adoptionAgency(String subject) {

		// Fast path: when the current element already has the subject's name it alone is popped,
		// dropped from the formatting list, and false is returned.
		if (StringHelper.areEqual(currentElement().getQualifiedName().getLocalName(), subject)) {
			Element toRemove = currentElement();
			stackContains(toRemove);
			if (isActiveFormatting(toRemove))
				removeActiveFormatting(toRemove);
			return false;
		}

		Element formatEl; // the active formatting element, that matches subject
		Element furthestBlock; // the topmost special element below formatEl on the stack
		Element commonAncestor; // the element above formatEl on the stack
		Element node;
		Element aboveNode;
		Element lastNode;
		Element clone;

		// run the adoption agency up to 8 times if required:
		int outer = 0;
		// At most eight outer rounds; each round looks up the formatting element again, because
		// the previous round replaced it.
		while (outer < 8) {
			outer++;
			formatEl = findActiveFormatting(subject);
			// With no matching entry after the last marker, the end tag is handled as an ordinary
			// end tag by the current mode.
			if (formatEl == null)
				return state.processAnyOtherEndTag(currentToken, this);

			// The entry exists but its element was already closed: only the stale entry is
			// removed.
			if (!isOnStack(formatEl)) {
				reportUnexpectedToken(state);
				removeActiveFormatting(formatEl);
				return true;
			}

			// Out of scope: the tree and both lists stay unchanged.
			if (!isInScope(formatEl.getQualifiedName().getLocalName())) {
				reportUnexpectedToken(state);
				return false;
			}

			// A formatting element that is not current is a parse error, but processing goes on.
			if (!currentElement().equals(formatEl))
				reportUnexpectedToken(state);

			furthestBlock = null;
			// Scans from formatEl's position toward the current element for the first special
			// element.
			int fmIdx = openElements.positionOf(formatEl);
			for (int i = fmIdx; i < openElements.getCount(); i++) {
				Element candidate = openElements.getAt(i);
				if (isSpecial(candidate)) {
					furthestBlock = candidate;
					break;
				}
			}

			// For <b><i> followed by </b> with no special element, i and b both come off the
			// stack.
			if (furthestBlock == null) {
				// pop up to and including formatEl, and drop it from the formatting list
				stackContains(formatEl);
				removeActiveFormatting(formatEl);
				return true;
			}

			// Let `commonAncestor` be the element immediately above formatEl in the stack
			commonAncestor = openElements.getAt(fmIdx - 1);
			// Records where formatEl sits in the formatting list so that its replacement can be
			// inserted at the same index.
			int bookmark = activeFormatting.indexOf(formatEl);
			node = furthestBlock;
			aboveNode = null;
			lastNode = furthestBlock;

			// Walks from furthestBlock toward formatEl; when node was just removed from the stack,
			// aboveNode, saved before the removal, supplies the next step.
			int inner = 0;
			while (true) {
				inner++;
				if (isOnStack(node))
					node = openElements.getAbove(node);
				else
					node = aboveNode;
				// The location is resolved through findInsertionLocation, so foster parenting can
				// redirect where the chain built from lastNode lands.
				if (node == formatEl) {
					// insert whatever lastNode ended up being in the right place
					InsertionLocation location = findInsertionLocation(commonAncestor).resolve();
					if (location.getBefore() != null)
						location.getParent().insertBefore(lastNode, location.getBefore());
					else
						location.getParent().appendChild(lastNode);

					// create new element from formatEl
					Element newEl = (Element) document.createElement(formatEl.getQualifiedName().getLocalName());
					for (Attr attr : (Iterable<Attr>) formatEl.getAttributeMap())
						newEl.setAttribute(attr.getName(), attr.getValue());

					// move all kids of furthestBlock to the new element
					while (furthestBlock.hasChildNodes()) {
						// Relies on addChild detaching the node from furthestBlock; otherwise the
						// loop would never end.
						newEl.addChild(furthestBlock.getFirstChild());
					}

					furthestBlock.addChild(newEl);

					// replace formatEl with the new element in active formatting and on the stack
					removeActiveFormatting(formatEl);
					// After formatEl is removed, inserting at the bookmark puts newEl in
					// formatEl's former slot.
					activeFormatting.insertItem(bookmark, newEl);

					openElements.removeElement(formatEl);
					// newEl goes directly above furthestBlock on the stack, matching its new place
					// as furthestBlock's child.
					openElements.insertAt(openElements.positionOf(furthestBlock) + 1, newEl);
					break;
				}
				// After three inner steps, a formatting node loses its list entry, so the check
				// below then drops it from the stack as well.
				if (inner > 3 && isActiveFormatting(node)) {
					removeActiveFormatting(node);
				}

				// A node without a formatting entry is removed from the stack instead of being
				// cloned.
				if (!isActiveFormatting(node)) {
					// the element above a removed node is where the walk goes on
					aboveNode = openElements.getAbove(node);
					getOpenElements().removeElement(node);
					continue;
				}

				// create an element with the same tag as node.
				clone = (Element) document.createElement(node.getQualifiedName().getLocalName());
				// set attributes
				for (Attr attr : (Iterable<Attr>) node.getAttributeMap())
					clone.setAttribute(attr.getName(), attr.getValue());

				// The clone is attached under commonAncestor for now; it moves when the walk
				// reaches formatEl and lastNode is inserted at commonAncestor's location.
				commonAncestor.addChild(clone);
				// replace entry for node in the list and on the stack with the clone
				activeFormatting.set_Item(activeFormatting.indexOf(node), clone);
				openElements.setAt(openElements.positionOf(node), clone);
				node = clone;

				// Detaches lastNode from its current parent before nesting it under the clone, so
				// the chain grows one level per cloned node.
				if (lastNode.getParentNode() != null)
					lastNode.getParentNode().removeChild(lastNode);
				node.addChild(lastNode);
				lastNode = node;
			}
		}
		// Reached after all eight outer rounds have run.
		return true;
	}

	/**
	 * Uses the current element as the target.
	 */
	public final InsertionLocation getInsertionLocation() {
		return findInsertionLocation(null);
	}

	public final InsertionLocation findInsertionLocation(Element targetEl) {
		Element el;
		if (targetEl != null)
			el = targetEl;
		else
			el = currentElement();
		Node pr;

		// Redirection applies only while fosterParenting is on and the target's local name is a
		// foster-parent target.
		if (isFosterParenting()
				&& StringArrays.contains(el.getQualifiedName().getLocalName(), DocumentContext.FOSTER_PARENT_TARGETS)) {
			Element lastTemplate = openElements.findLast(HtmlNames.Tags.TEMPLATE);
			Element lastTable = openElements.findLast(HtmlNames.Tags.TABLE);
			// A template opened after the last table, so at a higher stack position, wins, and
			// insertion goes into its content fragment.
			if (lastTemplate != null && (lastTable == null
					|| openElements.positionOf(lastTemplate) > openElements.positionOf(lastTable))) {
				DocumentFragment content = ((HtmlTemplateElement) lastTemplate).getContent();
				return new InsertionLocation(content);
			}
			// With no table open, the first element on the stack, the root, receives the node.
			if (lastTable == null) {
				Element root = openElements.getFirst();
				return new InsertionLocation(root);
			}
			// A table that is in the tree gets the node inserted just before it in its parent.
			if (lastTable.getParentNode() != null) {
				return new InsertionLocation(lastTable.getParentNode(), lastTable);
			}
			// A table without a parent falls back to the element above it on the stack.
			pr = openElements.getAbove(lastTable);
		} else {
			// with no open element yet, nodes go into the document
			pr = el != null ? el : document;
		}

		// if the target is a template, use its content as the location to insert
		HtmlTemplateElement template = Operators.as(pr, HtmlTemplateElement.class);
		if (template != null) {
			pr = template.getContent();
		}
		// With no reference node, callers append to pr.
		return new InsertionLocation(pr);
	}

	public final void flushTokeniser() {
		tokeniser.flush();
	}

	/**
	 * Must run before getParseErrors returns anything but null.
	 */
	public final void initParseErrors() {
		parseErrors = new ParseErrorList();
	}

	public final ParseErrorList getParseErrors() {
		return parseErrors;
	}

	public final boolean isFosterParenting() {
		return fosterParenting;
	}

	public final void setFosterParenting(boolean fosterParenting) {
		this.fosterParenting = fosterParenting;
	}

	public final boolean isFragmentParsing() {
		return fragmentParsing;
	}

	public final boolean isInDocument() {
		return inDocument;
	}

	public final TemplateModeStack getTemplateModes() {
		return templateModes;
	}

	/**
	 * Null when no template mode has been pushed.
	 */
	public final InsertionMode currentTemplateMode() {
		return (templateModes.size() == 0) ? null : templateModes.peek();
	}

	public final HtmlParser getOuterContext() {
		return owner;
	}

	/**
	 * Inserts the current start tag, switches the tokeniser, and saves the present mode before
	 * entering TEXT, so a later restoreState returns to it.
	 */
	public final void returnToTemplateMode(TokeniserState tokeniserState) {
		insertStartTag(currentToken.getStartTag());
		tokeniser.transition(tokeniserState);
		saveState();
		transition(InsertionMode.TEXT);
	}

	/**
	 * Pops until an element named in TABLE_SCOPE is on top, leaving that element on the stack.
	 */
	public final void resetInTemplateBody() {
		popUntilAnyName(DocumentContext.TABLE_SCOPE);
	}

	public final void resetInsertionMode(boolean isFragmentParsing) {
		boolean last = false;
		// Walks the stack; last turns true at the first stack entry, which is swapped for the
		// context element during fragment parsing.
		IGenericEnumerator it = openElements.iterator();
		Element first = openElements.getFirst();
		while (it.hasNext()) {
			Element newNode = (Element) it.next();
			if (newNode == first) {
				last = true;
				if (isFragmentParsing)
					newNode = contextElement;
			}
			// only HTML elements choose the mode; a foreign one such as a MathML template is passed
			if (!last && !ObjectHelper.areEqual(newNode.getNamespaceUri(), "http://www.w3.org/1999/xhtml"))
				continue;
			String name = newNode.getQualifiedName().getLocalName();
			// A select that is not the last entry looks toward the root. Under html, body, table,
			// tr, td, select it passes td and tr, meets table and picks IN_SELECT_IN_TABLE, while
			// a template met first gives IN_SELECT.
			if (StringHelper.areEqual("select", name)) {
				if (!last) {
					for (Element ancestor = newNode; ancestor != first;) {
						ancestor = openElements.getAt(openElements.positionOf(ancestor) - 1);
						if (ancestor.getQualifiedName().matches(HtmlNames.Tags.TEMPLATE)) {
							transition(InsertionMode.IN_SELECT);
							return;
						}
						if (StringHelper.areEqual(ancestor.getQualifiedName().getLocalName(), "table")) {
							transition(InsertionMode.IN_SELECT_IN_TABLE);
							return;
						}
					}
				}
				transition(InsertionMode.IN_SELECT);
				break;
			} else if (StringArrays.contains(name, "td", "th") && !last) {
				transition(InsertionMode.IN_CELL);
				break;
			} else if (StringHelper.areEqual("tr", name)) {
				transition(InsertionMode.IN_ROW);
				break;
			} else if (StringArrays.contains(name, "tbody", "thead", "tfoot")) {
				transition(InsertionMode.IN_TABLE_BODY);
				break;
			} else if (StringHelper.areEqual("caption", name)) {
				transition(InsertionMode.IN_CAPTION);
				break;
			} else if (StringHelper.areEqual("colgroup", name)) {
				transition(InsertionMode.IN_COLUMN_GROUP);
				break;
			} else if (StringHelper.areEqual("table", name)) {
				transition(InsertionMode.IN_TABLE);
				break;
			} else if (StringHelper.areEqual("template", name)) {
				transition(currentTemplateMode());
				break;
			} else if (StringHelper.areEqual("head", name)) {
				// A head that is the last entry means body content, so IN_BODY is chosen.
				if (last) {
					transition(InsertionMode.IN_BODY);
					break;
				}
				transition(InsertionMode.IN_HEAD);
				break;
			} else if (StringHelper.areEqual("body", name)) {
				transition(InsertionMode.IN_BODY);
				break;
			} else if (StringHelper.areEqual("frameset", name)) {
				transition(InsertionMode.IN_FRAMESET);
				break;
			} else if (StringHelper.areEqual("html", name)) {
				// Before the head element is recorded, html maps to BEFORE_HEAD; afterwards to
				// AFTER_HEAD.
				if (getHeadElement() == null)
					transition(InsertionMode.BEFORE_HEAD);
				else
					transition(InsertionMode.AFTER_HEAD);
				break;
			} else if (last) {
				transition(InsertionMode.IN_BODY);
				break;
			}
		}
	}

	/**
	 * Pops until a table-section, template or html element is on top, keeping that element.
	 */
	public final void clearToTableBodyContext() {
		popUntilAnyName("tbody", "tfoot", "thead", HtmlNames.Tags.TEMPLATE.getLocalName(),
				HtmlNames.Tags.HTML.getLocalName());
	}

	public final void clearToTableRowContext() {
		popUntilAnyName("tr", HtmlNames.Tags.TEMPLATE.getLocalName(), "html");
	}

	/**
	 * Generates all implied end tags, reports an error if a cell is not current, pops through the
	 * nearest td or th, clears formatting back to the cell's marker, and returns to IN_ROW.
	 */
	public final void closeCell() {
		closeAllImplied();
		if (!StringArrays.contains(currentElement().getQualifiedName().getLocalName(), "td", "th"))
			reportUnexpectedToken(state);
		stackHasAnyName("td", "th");
		clearActiveFormattingToMarker();
		transition(InsertionMode.IN_ROW);
	}

	/**
	 * Renames attributes in place, only where NameNormalizer changes the name, and returns the
	 * same token.
	 */
	public final Token normalizeAttrNames(Token token) {
		for (Iterator iterator = token.getTag().getAttributes().iterator(); iterator.hasNext();) {
			Token.TagAttributes.TokenAttribute attr = (Token.TagAttributes.TokenAttribute) iterator.next();
			String name = attr.getName();
			String normalisedName = NameNormalizer.normalizeAttributeName(name);
			if (!ObjectHelper.areEqual(name, normalisedName))
				attr.setName(normalisedName);
		}

		return token;
	}

	public final Token passThroughToken(Token token) {
		return token;
	}

	/**
	 * Same in-place approach for the tag name.
	 */
	public final Token normalizeTagName(Token token) {
		Token.TagAttributes at = token.getTag();
		String name = at.getName();
		String normalisedName = NameNormalizer.normalizeTagName(name);
		if (!ObjectHelper.areEqual(name, normalisedName))
			at.setName(normalisedName);
		return token;
	}

	public final Token passThroughEndToken(Token token) {
		return token;
	}

	public final void stopRunning() {
		running = false;
	}

	public final void finish() {
	}

	/**
	 * Reports the script error with the reader's position; the other location fields are set to -1
	 * and the error carries no node.
	 */
	public final void handleException(ScriptException ex) {
		if (errorHandler != null)
			errorHandler.handleError(new ParseError((byte) 1, ex.getMessage(), "", null, null,
					new SourceLocation(-1L, -1L, this.tokeniser.getReader().getPosition(), -1L, null, null)));
	}

	/**
	 * The message names the current token's type and the class of the mode passed in.
	 */
	public final void reportUnexpectedToken(InsertionMode expectedState) {
		if (errorHandler != null)
			errorHandler.handleError(new ParseError((byte) 2,
					StringHelper.format("Unexpected token [{0}] when in state [{1}]", currentToken.getType(),
							ObjectHelper.getType(expectedState).getName()),
					"", null, null,
					new SourceLocation(-1L, -1L, this.tokeniser.getReader().getPosition(), -1L, null, null)));
	}

	/**
	 * The three methods below forward to the tokeniser, so a parse must have created it.
	 */
	public final void setTokeniserDataState() {
		tokeniser.switchToDataState();
	}

	public final void setTokeniserRawtext() {
		tokeniser.switchToRawtext();
	}

	public final void setTokeniserLastStartTag(String tagName) {
		tokeniser.setLastStartTag(tagName);
	}

	/**
	 * Shows the current token and the class name of the current insertion mode.
	 */
	@Override
	public String toString() {
		return StringHelper.format("DOMBuilder{{currentToken={0}, state={1}}}", currentToken,
				ObjectHelper.getType(state).getName());
	}
}
