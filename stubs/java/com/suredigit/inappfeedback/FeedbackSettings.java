/* Stand-in for the in-app feedback settings: keeps the title, text and button labels the dialog shows. */
package com.suredigit.inappfeedback;

public class FeedbackSettings {

	String title, text, yes, no;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setSendButtonText(String yes) {
		this.yes = yes;
	}

	public void setCancelButtonText(String no) {
		this.no = no;
	}

	// The other settings below are taken and dropped: the stand-in sends nothing.

	public void setToast(String thanks) {
	}

	public void setYourComments(String question) {
	}

	public void setBugLabel(String label) {
	}

	public void setIdeaLabel(String label) {
	}

	public void setQuestionLabel(String label) {
	}

	public void setReplyTitle(String title) {
	}

	public void setReplyCloseButtonText(String label) {
	}

	public void setReplyRateButtonText(String label) {
	}

	public void setDeveloperMessage(String message) {
	}

	public void a(int value) {
	}

	public void setGravity(int gravity) {
	}

	public void c(int value) {
	}

	public void a(boolean flag) {
	}

	public void b(boolean flag) {
	}
}
