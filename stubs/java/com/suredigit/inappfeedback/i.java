/* Stand-in for the in-app feedback settings: keeps the title, text and button labels the dialog shows. */
package com.suredigit.inappfeedback;

public class i {

	String title, text, yes, no;

	public void a(String title) {
		this.title = title;
	}

	public void b(String text) {
		this.text = text;
	}

	public void d(String yes) {
		this.yes = yes;
	}

	public void e(String no) {
		this.no = no;
	}

	// The survey and mail settings below are taken and dropped: the stand-in sends nothing.

	public void c(String thanks) {
	}

	public void f(String question) {
	}

	public void g(String answer) {
	}

	public void h(String answer) {
	}

	public void i(String answer) {
	}

	public void j(String message) {
	}

	public void k(String label) {
	}

	public void l(String label) {
	}

	public void m(String subject) {
	}

	public void a(int value) {
	}

	public void b(int value) {
	}

	public void c(int value) {
	}

	public void a(boolean flag) {
	}

	public void b(boolean flag) {
	}
}
