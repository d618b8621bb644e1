/*
 * Wraps a list of MailItem and joins the text of either the unread or the read items, one per
 * line, in list order.
 */
package com.garveren.voiceinfos.trial.mails;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MailList
{

	public MailList(List<MailItem> itemList)
	{
		this.items = itemList;
	}

	public List<MailItem> getItems()
	{
		return items;
	}

	public String joinUnread()
	{
		List<String> ret = new ArrayList<String>();

		for (MailItem i : items)
		{
			if (!i.isRead())
				ret.add(i.getText());
		}

		// An empty selection joins to ""; stripEnd with a null set drops trailing whitespace,
		// including a last item's own trailing newline.
		String res = StringUtils.join(ret, "\n");
		return StringUtils.stripEnd(res, null);
	}

	public String joinRead()
	{
		List<String> ret = new ArrayList<String>();

		for (MailItem i : items)
		{
			if (i.isRead())
				ret.add(i.getText());
		}

		String res = StringUtils.join(ret, "\n");
		return StringUtils.stripEnd(res, null);
	}

	private List<MailItem> items = new ArrayList<MailItem>();
}
