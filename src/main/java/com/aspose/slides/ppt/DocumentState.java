/*
 * Holds one CurrentUserAtom for a document; the no-argument constructor starts from a default atom
 * with an empty user name.
 */
package com.aspose.slides.ppt;

/**
 * The state of a document kept beside its records: the current user atom.
 */
public class DocumentState
{
	private final CurrentUserAtom currentUser;

	public DocumentState()
	{
		this(new CurrentUserAtom());
	}

	public DocumentState(CurrentUserAtom currentUser)
	{
		this.currentUser = currentUser;
	}

	public CurrentUserAtom getCurrentUser()
	{
		return currentUser;
	}
}
