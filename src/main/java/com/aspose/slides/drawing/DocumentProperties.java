/*
 * Holds five descriptive strings of a document. Each is null until set, and the setters store any
 * value, null or empty included, unchanged.
 */
package com.aspose.slides.drawing;

/**
 * The descriptive properties of a written document.
 */
public class DocumentProperties {
	/**
	 * No field has a default, so readers must expect null for every property never set.
	 */
	private String creator;
	private String producer;
	private String title;
	private String subject;
	private String language;

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getProducer() {
		return producer;
	}

	public void setProducer(String producer) {
		this.producer = producer;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
