/*
 * Holds the enums whose constant order gives the index that an enumerated attribute stores. Most
 * constants print as their own names. Where a keyword is a Java reserved word, or holds characters
 * a Java name cannot, the constant carries a changed name and keeps the real keyword in a field
 * that toString returns. Reordering, inserting or removing constants changes what every stored
 * index means.
 */
package com.aspose.xfa.template;

/**
 * The keyword sets of enumerated template attributes. Constants stand in XFA keyword order, so
 * an attribute's value is the index of its keyword here.
 */
public final class AttributeEnums
{
	private AttributeEnums()
	{
	}

	/**
	 * protected_ prints as protected and still sits at index 2; the constants without a keyword
	 * print through name().
	 */
	public enum Access { open, nonInteractive, protected_("protected"), readOnly;
		private final String keyword; Access() { keyword = null; } Access(String k) { keyword = k; }
		@Override public String toString() { return keyword != null ? keyword : name(); } }

	public enum Activity { click, change, docClose, docReady, enter, exit, full, indexChange, initialize, mouseDown, mouseEnter, mouseExit, mouseUp, postExecute, postOpen, postPrint, postSave, postSign, postSubmit, preExecute, preOpen, prePrint, preSave, preSign, preSubmit, ready, validationState }

	public enum AnchorType { topLeft, bottomCenter, bottomLeft, bottomRight, middleCenter, middleLeft, middleRight, topCenter, topRight }

	public enum BlankOrNotBlank { any, blank, notBlank }

	public enum BorderBreak { close, open }

	/**
	 * Indexes belong to each enum: 1 is butt in Cap but round in Join and Shape, so a stored index
	 * means nothing without its type.
	 */
	public enum Cap { square, butt, round }

	/**
	 * Every constant here except none and auto is renamed; mod10 sits at index 1 and prints as
	 * 1mod10.
	 */
	public enum Checksum { none, mod10("1mod10"), mod10mod11("1mod10_1mod11"), twoMod10("2mod10"), auto;
		private final String keyword; Checksum() { keyword = null; } Checksum(String k) { keyword = k; }
		@Override public String toString() { return keyword != null ? keyword : name(); } }

	public enum CommitOn { select, exit }

	public enum CredentialServerPolicy { optional, required }

	public enum DataPrep { none, flateCompress }

	public enum DigestType { optional, required }

	public enum EncodingsType { optional, required }

	/**
	 * import_ keeps index 0 and prints as import.
	 */
	public enum ExecuteType { import_("import"), remerge;
		private final String keyword; ExecuteType() { keyword = null; } ExecuteType(String k) { keyword = k; }
		@Override public String toString() { return keyword != null ? keyword : name(); } }

	public enum FilterType { optional, required }

	public enum Hand { even, left, right }

	public enum Highlight { inverted, none, outline, push }

	public enum Join { square, round }

	/**
	 * Index 0 is position; lrTb at index 1 prints as lr-tb, and rlRow and rlTb print with hyphens
	 * in the same way.
	 */
	public enum Layout { position, lrTb("lr-tb"), rlRow("rl-row"), rlTb("rl-tb"), row, table, tb;
		private final String keyword; Layout() { keyword = null; } Layout(String k) { keyword = k; }
		@Override public String toString() { return keyword != null ? keyword : name(); } }

	public enum LinearType { toRight, toBottom, toLeft, toTop }

	public enum Listen { refOnly, refAndDescendents }

	public enum ManifestAction { include, all, exclude }

	/**
	 * default_ keeps index 0 and prints as default.
	 */
	public enum Mark { default_("default"), check, circle, cross, diamond, square, star;
		private final String keyword; Mark() { keyword = null; } Mark(String k) { keyword = k; }
		@Override public String toString() { return keyword != null ? keyword : name(); } }

	public enum MatchType { once, dataRef, global, none }

	public enum OddOrEven { any, even, odd }

	public enum Open { userControl, always, multiSelect, onEntry }

	public enum Operation { sign, clear, verify }

	public enum Orientation { portrait, landscape }

	public enum OverrideMode { disabled, error, ignore, warning }

	public enum PagePosition { any, first, last, only, rest }

	public enum PageSetRelation { orderedOccurrence, duplexPaginated, simplexPaginated }

	public enum Picker { host, none }

	public enum Placement { left, bottom, inline, right, top }

	public enum Presence { visible, hidden, inactive, invisible }

	public enum Relation { ordered, choice, unordered }

	public enum RequirementType { optional, required }

	public enum RestoreState { manual, auto }

	public enum RunAt { client, both, server }

	public enum Scope { name, none }

	public enum ScrollPolicy { auto, off, on }

	public enum Shape { square, round }

	/**
	 * Both constants take a keyword, so only the one-argument constructor exists and toString
	 * never falls back to name().
	 */
	public enum SignatureType { pdf13("PDF1.3"), pdf16("PDF1.6");
		private final String keyword; SignatureType(String k) { keyword = k; }
		@Override public String toString() { return keyword; } }

	public enum Stroke { solid, dashDot, dashDotDot, dashed, dotted, embossed, etched, lowered, raised }

	public enum SubmitFormat { xdp, formdata, pdf, urlencoded, xfd, xml }

	public enum TargetType { auto, contentArea, pageArea }

	public enum TextLocation { below, above, aboveEmbedded, belowEmbedded, none }

	public enum TimeStampType { optional, required }

	/**
	 * ImageElement relies on this order: index 1, base64, is its default and the only value that
	 * triggers decoding.
	 */
	public enum TransferEncoding { none, base64, package_("package");
		private final String keyword; TransferEncoding() { keyword = null; } TransferEncoding(String k) { keyword = k; }
		@Override public String toString() { return keyword != null ? keyword : name(); } }

	public enum TraverseOperation { next, back, down, first, left, right, up }

	public enum UpsMode { usCarrier, internationalCarrier, secureSymbol, standardSymbol }

	public enum ValidationTest { warning, disabled, error }

	public enum HAlign { left, center, justify, justifyAll, radix, right }

	public enum KeepType { none, contentArea, pageArea }

	public enum Posture { normal, italic }

	public enum VAlign { top, bottom, middle }

	public enum Weight { normal, bold }
}
