/*
 * Base of the parts of a scanned element: a subclass reads its part in read and stores its text
 * with setValue. The enabled flag starts true and is only stored here.
 */
package com.aspose.truetype;

/**
 *  A part of a scanned element.
 */
public abstract class Token
{
	private boolean enabled = true;
	private String value;

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean value)
	{
		enabled = value;
	}

	public String getValue()
	{
		return value;
	}

	protected void setValue(String value)
	{
		this.value = value;
	}

	/**
	 *  Reads this token's part of the element at the scanner's position; false when it read
	 *  nothing.
	 */
	abstract boolean read(ScanBase scanner);
}
