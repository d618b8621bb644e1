/*
 * Walks the Jsoup tree depth first, turns each node into one MailItem in the order met, and
 * returns them wrapped in a MailList.
 */
package com.garveren.voiceinfos.trial.mails;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Comment;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.DocumentType;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.nodes.XmlDeclaration;

/**
 * Splits an HTML mail body into items in document order. Text items keep their line breaks and
 * stay entity-escaped, since MailChannel runs the joined text through Jsoup once more; br and block
 * elements are followed by a line break. Script and style contents are left out.
 */
public class MailTextParser {

	public MailList parse(String html) {
		Document doc = Jsoup.parse(html);
		// Without this, outerHtml on text nodes would reflow and indent whitespace.
		doc.outputSettings().prettyPrint(false);
		List<MailItem> items = new ArrayList<MailItem>();
		add(doc, items);
		return new MailList(items);
	}

	/**
	 * Recursion follows element nesting, so deeply nested markup gives an equally deep call stack.
	 */
	private void add(Node parent, List<MailItem> items) {
		for (Node node : parent.childNodes()) {
			if (node instanceof TextNode)
				items.add(new MailItem(MailItem.TEXT, node.outerHtml()));
			else if (node instanceof Comment)
				items.add(new MailItem(MailItem.COMMENT, ((Comment) node).getData()));
			else if (node instanceof DocumentType || node instanceof XmlDeclaration)
				items.add(new MailItem(MailItem.DECLARATION, node.outerHtml()));
			else if (node instanceof Element) {
				// Only the opening tag name is kept, with no attributes and no closing tag. For
				// "<p class=x>Hi</p>" the items run TAG "<p>", TEXT "Hi", TEXT "\n".
				items.add(new MailItem(MailItem.TAG, "<" + ((Element) node).tagName() + ">"));
				// Children are added before the line break, so the break follows the element's
				// whole content.
				add(node, items);
				// A line break or block ends a line, so words of neighbouring blocks stay apart.
				if (((Element) node).isBlock() || ((Element) node).normalName().equals("br"))
					items.add(new MailItem(MailItem.TEXT, "\n"));
			}
		}
	}
}
