/*
 * Exposes a form input element. Most properties map straight onto attributes, but value and
 * checked also keep a snapshot: the first read or the first setter call copies the attribute into
 * a field, and later reads return that field rather than the live attribute. readValue and
 * readChecked bypass the snapshot, while setValueCached and setCheckedState replace it without
 * touching the attribute. Visiting lower-cases the type and routes the input to one type-specific
 * visitor callback.
 */
package com.aspose.p883e881b.p6a2feef8.html;

import com.aspose.markup.dom.HtmlVisitor;
import com.aspose.markup.dom.StyleNode;
import com.aspose.slides.ms.system.StringHelper;
import com.aspose.slides.ms.lang.StringSwitchMap;
import com.aspose.xml.dom.Document;
import com.aspose.xml.dom.ElementData;

public class HtmlInput extends StyleNode implements Styled {
	/**
	 * Set once the checked snapshot has been taken, by loadChecked or setCheckedState; nothing
	 * here ever clears it again.
	 */
	private boolean checkedLoaded;
	private boolean valueLoaded;

	/**
	 * Snapshot fields read by isChecked and getValue; they are meaningful only once the matching
	 * loaded flag is true.
	 */
	private boolean checkedValue;
	private String value;
	private HtmlFormElement style;

	public HtmlInput(ElementData elementData, Document parentDocument) {
			super(elementData, parentDocument);
	}

	// Remembers the attribute's value from before its first change.
	private void loadValue() {
		if (valueLoaded)
			return;
		value = readValue();
		valueLoaded = true;
	}

	/**
	 * Reads the live attribute on every call, unlike getValue.
	 */
	public final String readValue() {
		return getAttribute("value", StringHelper.Empty);
	}

	public final void setValue(String value) {
		// Taking the snapshot before the write keeps the old value: with value="a" and no earlier
		// read, setValue("b") leaves getValue at "a" while readValue gives "b".
		loadValue();
		setAttribute("value", value);
	}

	// Remembers the checked state from before its first change.
	private void loadChecked() {
		if (checkedLoaded)
			return;
		checkedValue = readChecked();
		checkedLoaded = true;
	}

	public final boolean readChecked() {
		return hasAttribute("checked");
	}

	public final void setChecked(boolean value) {
		// Same order as setValue: a box stored unchecked and switched on here still reports false
		// from isChecked, but true from readChecked.
		loadChecked();
		setBooleanAttribute("checked", value);
	}

	/**
	 * A found form is kept; a null result is looked up again on the next call, and setForm
	 * replaces the kept form.
	 */
	@Override
	public final HtmlFormElement getForm() {
		if (style == null)
			style = findAncestor(HtmlFormElement.class);
		return style;
	}

	@Override
	public final void setForm(HtmlFormElement style) {
		this.style = style;
	}

	public final String getAccept() {
		return getAttribute("accept", StringHelper.Empty);
	}
	public final void setAccept(String value) {
		setAttribute("accept", value);
	}

	public final String getAccesskey() {
		return getAttribute("accesskey", StringHelper.Empty);
	}
	public final void setAccesskey(String value) {
		setAttribute("accesskey", value);
	}

	public final String getAlign() {
		return getAttribute("align", StringHelper.Empty);
	}
	public final void setAlign(String value) {
		setAttribute("align", value);
	}

	public final String getAlt() {
		return getAttribute("alt", StringHelper.Empty);
	}
	public final void setAlt(String value) {
		setAttribute("alt", value);
	}

	public final boolean isChecked() {
		// Returns the snapshot, so attribute changes made after the first read or set are not
		// reflected here.
		loadChecked();
		return checkedValue;
	}

	public final void setCheckedState(boolean value) {
		// Marking the flag as loaded stops a later loadChecked from replacing this value with the
		// attribute's state.
		checkedValue = value;
		checkedLoaded = true;
	}


	public final boolean isDisabled() {
		return hasAttribute("disabled");
	}

	public final void setDisabled(boolean value) {
		setBooleanAttribute("disabled", value);
	}

	public final int getMaxlength() {
		// The fallback is Short.MAX_VALUE, 32767; the value is requested as a Short and widened to
		// int on return.
		return getTypedAttribute("maxlength", Short.MAX_VALUE, Short.class);
	}
	public final void setMaxlength(int value) {
		setIntAttribute("maxlength", value);
	}

	public final String getName() {
		return getAttribute("name", StringHelper.Empty);
	}

	public final void setName(String value) {
		setAttribute("name", value);
	}

	public final boolean isReadonly() {
		return hasAttribute("readonly");
	}

	public final void setReadonly(boolean value) {
		setBooleanAttribute("readonly", value);
	}

	public final int getSize() {
		// The fallback width is 20 when the attribute gives no value.
		return getTypedAttribute("size", 20, Integer.class);
	}

	public final void setSize(int value) {
		setIntAttribute("size", value);
	}

	public final String getSrc() {
		return getAttribute("src", StringHelper.Empty);
	}

	public final void setSrc(String value) {
		setAttribute("src", value);
	}

	public final int getTabindex() {
		return getTypedAttribute("tabindex", 0, Integer.class);
	}

	public final void setTabindex(int value) {
		setIntAttribute("tabindex", value);
	}

	public final String getType() {
		return getAttribute("type", StringHelper.Empty);
	}

	public final void setType(String value) {
		setAttribute("type", value);
	}

	public final String getUsemap() {
		return getAttribute("usemap", StringHelper.Empty);
	}
	public final void setUsemap(String value) {
		setAttribute("usemap", value);
	}

	public final String getValue() {
		// Returns the snapshot, which may differ from the current attribute; see setValue.
		loadValue();
		return value;
	}

	public final void setValueCached(String value) {
		// Replaces only the snapshot; the value attribute is left as it is.
		this.value = value;
		valueLoaded = true;
	}

	/**
	 * The switch in accept matches on each name's position, so checkbox is 0, text 19 and week 22.
	 * Inserting or reordering names changes which callback a type reaches.
	 */
	private static final StringSwitchMap INPUT_TYPES = new StringSwitchMap(
		"checkbox", "button", "file", "color", "date", "datetime", "datetime-local", "email", "hidden", "image",
		"month", "number", "password", "radio", "range", "reset", "search", "submit", "tel", "text", "time",
		"url", "week");

	public final void skipHidden() {
	}

	public final void skipImage() {
	}

	public final void skipFile() {
	}

	public final void skipButton() {
	}

	@Override
	public void accept(HtmlVisitor visitor) {
		// A missing or empty type is the text state. The type is lower-cased first, so "CheckBox"
		// matches "checkbox". Types with no case here, such as hidden and image, get no callback at
		// all.
		String type = StringHelper.isNullOrEmpty(getType()) ? "text" : getType();
		switch (INPUT_TYPES.getIndex(StringHelper.toLower(type))) {
		case 0:
			visitor.visitCheckbox(this);
			break;
		case 7:
			visitor.visitEmailInput(this);
			break;
		case 11:
			visitor.visitNumberInput(this);
			break;
		case 13:
			visitor.visitRadioInput(this);
			break;
		case 14:
			visitor.visitRangeInput(this);
			break;
		case 10:
			visitor.visitMonthInput(this);
			break;
		case 12:
			visitor.visitPasswordInput(this);
			break;
		case 16:
			visitor.visitSearchInput(this);
			break;
		case 18:
			visitor.visitTelInput(this);
			break;
		case 21:
			visitor.visitUrlInput(this);
			break;
		case 22:
			visitor.visitWeekInput(this);
			break;
		case 5:
			visitor.visitDateTimeInput(this);
			break;
		case 6:
			visitor.visitDateTimeLocalInput(this);
			break;
		case 19:
			visitor.visitTextInput(this);
			break;
		case 20:
			visitor.visitTimeInput(this);
			break;
		// Submit (17), reset (15), button (1) and file (2) all share the button-input callback.
		case 17:
		case 15:
		case 1:
		case 2:
			visitor.visitButtonInput(this);
			break;
		case 3:
			visitor.visitColorInput(this);
			break;
		case 4:
			visitor.visitDateInput(this);
			break;
		}
	}
}
