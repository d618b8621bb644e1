/*
 * Drives the mail channel end to end under Robolectric against an in-process GreenMail server.
 * Each test starts the server on dynamic ports with one user and two mails, opens the mail
 * settings activity, and fills its custom-server fields to point at that server. Pausing the
 * activity stores the settings. A new MailChannel is then run in the app's refresh order:
 * setActive fetches, unbind prepares the data, and createAdapter and getSpeechEngine expose the
 * rows and spoken items. Replies go out over the server's SMTP port and are checked through what
 * GreenMail received or through the toast the channel shows.
 */
package com.garveren.voiceinfos.trial.mails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The mail channel against a local GreenMail server, set up through the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class MailChannelTest {

	/**
	 * Rebuilt in startServer and stopped in stopServer for every test, so mails delivered or sent
	 * in one test never reach the next.
	 */
	private GreenMail server;
	private ActivityController<Mails_Main_Settings> controller;
	private Mails_Main_Settings screen;

	@Before
	public void startServer() {
		// Dynamic ports avoid clashes with fixed ports; the actual ports are read back later
		// through getImap, getPop3 and getSmtp.
		server = new GreenMail(ServerSetup.createCopy(ServerSetupTest.SMTP_POP3_IMAP, ServerSetup::dynamicPort));
		server.start();
		// Login and address are the same string, so the user typed in configure matches both the
		// mailbox and the From of sent replies.
		server.setUser("me@localhost", "me@localhost", "secret");
		// The first mail is multipart: an inline text part and an attached text file. The tests
		// expect only the inline part as the message text.
		deliver("Ann <ann@example.org>", "Lunch", "Mon, 3 Mar 2025 10:00:00 +0000", "multipart/mixed; boundary=b",
				"--b\r\nContent-Type: text/plain\r\n\r\nSee you at noon.\r\n--b\r\nContent-Type: text/plain\r\n"
				+ "Content-Disposition: attachment; filename=menu.txt\r\n\r\nSoup\r\n--b--");
		// The second mail is HTML with a style block, an entity and two paragraphs, and it carries
		// the later date. The speech test expects the style dropped, the entity decoded and the
		// paragraphs joined by a newline.
		deliver("Bob <bob@example.org>", "Report", "Tue, 4 Mar 2025 10:00:00 +0000", "text/html; charset=utf-8",
				"<html><head><style>p{color:red}</style></head><body><p>Sales &amp; costs are <b>up</b></p><p>More soon</p></body></html>");
		// setup runs create, start and resume, so the screen takes clicks at once; configure later
		// pauses it through this controller to store the fields.
		controller = Robolectric.buildActivity(Mails_Main_Settings.class).setup();
		screen = controller.get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Builds a raw message with CRLF line ends and a blank line before the body, and puts it
	 * straight into the mailbox without passing through SMTP.
	 */
	private void deliver(String from, String subject, String date, String type, String body) {
		server.getUserManager().getUser("me@localhost").deliver(GreenMailUtil.newMimeMessage("From: " + from
				+ "\r\nTo: me@localhost\r\nSubject: " + subject + "\r\nDate: " + date
				+ "\r\nContent-Type: " + type + "\r\n\r\n" + body + "\r\n"));
	}

	private void select(int position) {
		screen.serverSpinner.setSelection(position);
		// Idling the main looper lets the spinner's selection listener run; that listener shows or
		// hides the server fields and fills in presets.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void type(int id, Object text) {
		((EditText) screen.findViewById(id)).setText(String.valueOf(text));
	}

	/** The custom entry with SSL off, pointed at the local server; leaving the screen stores it. */
	private MailChannel configure(int inPort, boolean imap, String password) {
		// The visibility assertion right after confirms that this position opens the custom server
		// fields, so a changed entry list fails here first.
		select(59);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.popSMTPSettings).getVisibility());
		type(R.id.editserverPop, "127.0.0.1");
		type(R.id.editPortIn, inPort);
		type(R.id.editserverSMTP, "127.0.0.1");
		type(R.id.editPortOut, server.getSmtp().getPort());
		type(R.id.editserverUser, "me@localhost");
		type(R.id.editserverPW, password);
		// One click toggles SSL to the off state that GreenMail's plain ports need.
		screen.findViewById(R.id.mail_ssl).performClick();
		// IMAP is toggled only when a test asks for POP3.
		if (!imap)
			screen.findViewById(R.id.mail_isIMAP).performClick();
		// Pausing writes the fields to the preferences, and the new MailChannel reads them only
		// after this.
		controller.pause();
		return new MailChannel();
	}

	private View row(MailChannel channel, int position) {
		// unbind runs after setActive and before createAdapter, in the app's order, because the
		// adapter is built from what unbind leaves.
		channel.unbind(screen);
		ListAdapter adapter = channel.createAdapter(screen, screen);
		// Three rows: position 0 plus the two mails, with the newest at position 1.
		assertEquals(3, adapter.getCount());
		return adapter.getView(position, null, null);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void refreshListsNewestFirstAndReadsAsTheBoxesSay() throws Exception {
		// Clicked before configure pauses the screen, so the changed choice is stored. The
		// assertion at the end expects no Sent: part in the speech.
		screen.findViewById(R.id.mail_read_time).performClick();
		MailChannel channel = configure(server.getImap().getPort(), true, "secret");
		assertTrue(channel.setActive(screen, false));
		View newest = row(channel, 1);
		assertEquals("bob@example.org", text(newest, R.id.list_mails_from));
		assertEquals("Report", text(newest, R.id.list_mails_subject));
		// The date is checked as a substring of the sent column, so any time part beside it does
		// not matter.
		assertTrue(text(newest, R.id.list_mails_sent).contains("3/4/25"));
		// Row 2 is the older multipart mail; only its inline text shows, not the attachment.
		assertEquals("See you at noon.", text(row(channel, 2), R.id.list_mails_expandedtext).trim());
		String spoken = String.join("|", channel.getSpeechEngine(screen).getItems());
		// The bar after the newest item proves another item follows it, so mails are spoken newest
		// first as well.
		assertTrue(spoken, spoken.contains("From: bob@example.org. Subject: Report. Message: Sales & costs are up\nMore soon|"));
		assertTrue(spoken, spoken.contains("From: ann@example.org. Subject: Lunch. Message: See you at noon."));
		assertFalse(spoken, spoken.contains("Sent: ") || spoken.contains("color"));
	}

	@Test
	public void plainPop3IsReadOnItsConfiguredPort() throws Exception {
		// IMAP is off, so the channel must use POP3 on the port typed into the field.
		MailChannel channel = configure(server.getPop3().getPort(), false, "secret");
		assertTrue(channel.setActive(screen, false));
		assertEquals("Lunch", text(row(channel, 2), R.id.list_mails_subject));
	}

	@Test
	public void wrongPasswordGivesTheNotReachableRow() throws Exception {
		MailChannel channel = configure(server.getImap().getPort(), true, "wrong");
		// A failed login makes setActive return false. The channel then lists one row whose sender
		// holds the not-reachable text, and its speech is disabled.
		assertFalse(channel.setActive(screen, false));
		channel.unbind(screen);
		assertEquals(screen.getString(R.string.mails_not_reachable), channel.getFroms().get(0));
		assertFalse(channel.getSpeechEngine(screen).isEnabled());
	}

	/** Reads the inbox, types a reply to Ann's mail, clicks send (with STARTTLS if secure) and waits for the toast. */
	private String reply(boolean serverUp, boolean secure) throws Exception {
		MailChannel channel = configure(server.getImap().getPort(), true, "secret");
		// smtp_ssl is written directly after configure stored the rest; true asks for STARTTLS on
		// the plain SMTP port.
		AppSettings.getPrefs(screen).edit().putBoolean("smtp_ssl", secure).commit();
		assertTrue(channel.setActive(screen, false));
		View ann = row(channel, 2);
		((EditText) ann.findViewById(R.id.list_mails_answer_message)).setText("Fine with me.");
		// Stopping the server only after the inbox was read makes only the send step fail.
		if (!serverUp)
			server.stop();
		ann.findViewById(R.id.list_mails_answer_button).performClick();
		// The send completes asynchronously; up to 200 polls of 50 ms give about 10 seconds.
		// Idling the looper each time lets a toast posted to the main thread appear.
		for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void replySendsReWithTheQuotedMailToTheSender() throws Exception {
		assertEquals(screen.getString(R.string.mail_sent), reply(true, false));
		// Only the reply is addressed to example.org, so the first message received there is the
		// reply.
		MimeMessage sent = server.getReceivedMessagesForDomain("example.org")[0];
		assertEquals("Re: Lunch", sent.getSubject());
		assertEquals("ann@example.org", sent.getRecipients(Message.RecipientType.TO)[0].toString());
		assertEquals("me@localhost", sent.getFrom()[0].toString());
		String body = GreenMailUtil.getBody(sent);
		// The reply carries both the typed answer and the quoted original text.
		assertTrue(body, body.contains("Fine with me.") && body.contains("See you at noon."));
	}

	@Test
	public void replyToAnUnreachableServerSaysFailed() throws Exception {
		assertEquals(screen.getString(R.string.mail_failed), reply(false, false));
	}

	@Test
	public void aSecureReplyIsNotSentWhereTheServerOffersNoUpgrade() throws Exception {
		// GreenMail's test SMTP offers no upgrade, so a secure send must fail and nothing may
		// arrive.
		assertEquals(screen.getString(R.string.mail_failed), reply(true, true));
		assertEquals(0, server.getReceivedMessagesForDomain("example.org").length);
	}

	@Test
	public void aMailWithoutSenderDateOrTextIsListedAndItsRecycledRowServesTheNextMail() throws Exception {
		server.getUserManager().getUser("me@localhost").deliver(GreenMailUtil.newMimeMessage(
				"To: me@localhost\r\nSubject: Blank\r\nContent-Type: text/plain\r\n\r\n"));
		// over POP3 the headers come as sent (the IMAP server would fill in a date)
		MailChannel channel = configure(server.getPop3().getPort(), false, "secret");
		assertTrue(channel.setActive(screen, false));
		channel.unbind(screen);
		ListView list = new ListView(screen);
		list.setAdapter(channel.createAdapter(screen, screen));
		// The mail without sender or date shows at row 1 with an empty sender field instead of
		// breaking the list.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Blank", text(row, R.id.list_mails_subject));
		assertEquals("", text(row, R.id.list_mails_from));
		// With no text to expand, the expand icon is hidden.
		assertEquals(View.GONE, row.findViewById(R.id.more_icon_mail).getVisibility());
		int[] clicked = { -1 };
		list.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
		// The row view built for the blank mail is reused for position 2. It must show the icon
		// again and report the new position, so the adapter resets what it changed.
		list.getAdapter().getView(2, row, list).performClick();
		assertEquals(View.VISIBLE, row.findViewById(R.id.more_icon_mail).getVisibility());
		assertEquals(2, clicked[0]);
	}

	@Test
	public void presetFillsTheFieldsAndThePasswordIsStoredEncrypted() {
		// Picking this preset fills the server and port fields and the SSL and IMAP boxes, and
		// hides the custom-field block.
		select(2);
		assertEquals("pop3.1blu.de 995 smtp.1blu.de 465", field(R.id.editserverPop) + " " + field(R.id.editPortIn)
				+ " " + field(R.id.editserverSMTP) + " " + field(R.id.editPortOut));
		assertTrue(((CheckBox) screen.findViewById(R.id.mail_ssl)).isChecked());
		assertFalse(((CheckBox) screen.findViewById(R.id.mail_isIMAP)).isChecked());
		assertEquals(View.GONE, screen.findViewById(R.id.popSMTPSettings).getVisibility());
		type(R.id.editserverPW, "secret");
		controller.pause();
		String stored = AppSettings.getPrefs(screen).getString("pw", "");
		// The stored password is 32 upper-case hex digits, never the typed text.
		assertTrue(stored, stored.matches("[0-9A-F]{32}"));
		MailChannel channel = new MailChannel();
		channel.load(screen);
		// load reads the preset's flags back: popSsl on, smtpSsl and isImap off.
		assertTrue(channel.popSsl && !channel.smtpSsl && !channel.isImap);
		// A new activity shows the stored password decrypted back into its field.
		screen = Robolectric.buildActivity(Mails_Main_Settings.class).setup().get();
		assertEquals("secret", field(R.id.editserverPW));
	}

	@Test
	public void serverAndUserFieldsAskForATextKeyboard() {
		int[][] fields = { { R.id.editserverPop, 0 }, { R.id.editserverSMTP, 0 },
				{ R.id.editserverUser, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS } };
		for (int[] f : fields) {
			EditorInfo keyboard = new EditorInfo();
			screen.findViewById(f[0]).onCreateInputConnection(keyboard);
			// Masking with the class and variation masks ignores flag bits. Only the text class is
			// checked, plus the email variation for the user field.
			assertEquals(InputType.TYPE_CLASS_TEXT | f[1], keyboard.inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION));
		}
	}

	private String field(int id) {
		return ((EditText) screen.findViewById(id)).getText().toString();
	}
}
