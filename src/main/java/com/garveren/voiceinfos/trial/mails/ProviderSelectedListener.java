/*
 * Fills the mail settings form when the user picks an entry in the provider spinner.
 * onItemSelected reads the spinner's current position and runs a chain of independent equality
 * checks. Each check calls Mails_Main_Settings.fillFields with one hard-coded set of hosts, ports
 * and flags, then hides settingsLayout for positions 0 to 58. Position 59 instead feeds the form's
 * own inputs back through fillFields and shows settingsLayout so they can be edited. After the
 * branches, the selected item's text is turned white. All state lives in the Mails_Main_Settings
 * instance; the listener keeps none of its own.
 */
package com.garveren.voiceinfos.trial.mails;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class ProviderSelectedListener implements AdapterView.OnItemSelectedListener {
	/**
	 * Owner of the spinner, the input widgets, settingsLayout and fillFields; every branch reads
	 * and writes through it, so its serverSpinner and settingsLayout must be non-null before the
	 * first selection event.
	 */
	final Mails_Main_Settings settings;

	ProviderSelectedListener(Mails_Main_Settings settings) {

		this.settings = settings;

	}

	/**
	 * The branch comes from serverSpinner.getSelectedItemPosition(), not from the position
	 * argument, so parent, position and id are ignored and only what serverSpinner reports
	 * decides. The checks are plain ifs, but their positions are distinct, so at most one branch
	 * runs per event. A position outside 0 to 59, such as -1 for no selection, runs none and
	 * leaves the fields and the layout unchanged before the recolouring step.
	 */
	@Override
	public void onItemSelected(AdapterView parent, View v, int position, long id) {

		// Argument order, as the position 59 branch shows: incoming host, SMTP host, incoming SSL,
		// outgoing SSL, incoming port, SMTP port, IMAP flag. Position 0 therefore passes an IMAP
		// host with port "993", SSL on for both sides, SMTP port "587" and IMAP true.
		if (settings.serverSpinner.getSelectedItemPosition() == 0) {

			settings.fillFields("imap.1and1.com", "smtp.1and1.com", true, true,
					"993", "587", true);

			// Each preset branch, 0 to 58, ends by hiding the manual settings block after
			// fillFields has run; only position 59 makes it visible again.
			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 1) {

			settings.fillFields("imap.1und1.de", "smtp.1und1.de", true, true,
					"993", "587", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 2) {

			// Mixed flags: incoming SSL true but outgoing SSL false, incoming port "995" with IMAP
			// false, and SMTP port "465". SSL settings therefore need not match between the two
			// sides.
			settings.fillFields("pop3.1blu.de", "smtp.1blu.de", true, false,
					"995", "465", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 3) {

			settings.fillFields("pop.aol.com", "smtp.de.aol.com", true, true,
					"995", "587", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 4) {

			settings.fillFields("imap.arcor.de", "mail.arcor.de", true, true,
					"993", "465", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 5) {

			settings.fillFields("imap.mail.att.net", "smtp.mail.att.net", true,
					true, "993", "465", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 6) {

			// Opposite mix: incoming SSL off with port "143", outgoing SSL on with "587", and IMAP
			// true.
			settings.fillFields("imap.airmail.net", "smtp.airmail.net", false,
					true, "143", "587", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 7) {

			settings.fillFields("imap.aol.com", "smtp.aol.com", true, true,
					"993", "465", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 8) {

			// Both SSL flags false with ports "143" and "25", while IMAP stays true.
			settings.fillFields("imap.aim.com", "smtp.aim.com", false, false,
					"143", "25", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 9) {

			settings.fillFields("boxNNN.bluehost.com", "boxNNN.bluehost.com",
					true, true, "995", "465", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 10) {

			settings.fillFields("mail.btinternet.com", "mail.btinternet.com",
					true, true, "993", "465", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 11) {

			settings.fillFields("mail.optonline.net", "mail.optonline.net",
					false, true, "110", "587", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 12) {

			settings.fillFields("pop.centurylink.net", "smtp.centurylink.net",
					true, false, "995", "587", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 13) {

			settings.fillFields("mobile.charter.net", "mobile.charter.net",
					true, true, "993", "587", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 14) {

			settings.fillFields("mail.comcast.net", "smtp.comcast.net", true,
					true, "995", "587", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 15) {

			settings.fillFields("pop.earthlink.net", "smtpauth.earthlink.net",
					false, true, "110", "587", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 16) {

			// Both SSL flags and IMAP false, with ports "110" and "25"; positions 18, 19 and 20
			// pass the same flag and port pattern.
			settings.fillFields("pop.compuserve.com", "smtp.compuserve.com",
					false, false, "110", "25", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 17) {

			settings.fillFields("imap.cs.com", "smtp.cs.com", false, false,
					"143", "25", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 18) {

			settings.fillFields("pop.coqui.net", "mail.coqui.net", false, false,
					"110", "25", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 19) {

			settings.fillFields("pop3.covad.net", "smtp.covad.net", false,
					false, "110", "25", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 20) {

			settings.fillFields("pop.cox.net", "smtp.cox.net", false, false,
					"110", "25", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 21) {

			settings.fillFields("imap.coxmail.com", "smtp.coxmail.com", true,
					true, "993", "465", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 22) {

			// Same hosts as position 15, but with both SSL flags true and incoming port "995"
			// instead of "110"; positions 22 and 44 pass identical arguments.
			settings.fillFields("pop.earthlink.net", "smtpauth.earthlink.net",
					true, true, "995", "587", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 23) {

			settings.fillFields("pop.embarqmail.com", "smtp.embarqmail.com",
					true, true, "995", "465", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 24) {

			settings.fillFields("pop3.excite.com", "smtp.excite.com", true,
					true, "995", "465", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 25) {

			// Both SSL flags are true while the incoming port is "143" and IMAP is false. Port,
			// SSL and IMAP values are not derived from one another, so each preset states all
			// three.
			settings.fillFields("mx.freenet.de", "mx.freenet.de", true, true,
					"143", "587", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 26) {

			settings.fillFields("pop3.frontier.com", "smtp.frontier.com", true,
					true, "995", "465", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 27) {

			settings.fillFields("imap.gmail.com", "smtp.gmail.com", true, true,
					"993", "465", true);

			settings.settingsLayout.setVisibility(View.GONE);

			// Position 27 is the only preset that does more than fill and hide: after hiding the
			// layout it also calls showGmailWarning on the settings screen.
			settings.showGmailWarning();

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 28) {

			settings.fillFields("pop.gmx.net", "mail.gmx.net", true, true,
					"995", "587", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 29) {

			settings.fillFields("pop.secureserver.net",
					"smtpout.secureserver.net", true, true, "995", "465",
					false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 30) {

			settings.fillFields("mail.grandecom.net", "mail.grandecom.net",
					true, true, "995", "465", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 31) {

			settings.fillFields("imap-mail.outlook.com",
					"smtp-mail.outlook.com", true, true, "993", "587", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 32) {

			settings.fillFields("pop3.direcway.com", "smtp.direcway.com",
					false, false, "110", "25", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 33) {

			settings.fillFields("pop.ix.netcom.com", "smtpauth.earthlink.net",
					true, true, "995", "587", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 34) {

			settings.fillFields("mail.insightbb.com", "mail.insightbb.com",
					true, true, "995", "465", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 35) {

			settings.fillFields("pop.juno.com", "smtp.juno.com", true,
					true, "995", "465", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 36) {

			settings.fillFields("pop1.mail.com", "smtp.mail.com", true, true,
					"995", "587", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 37) {

			settings.fillFields("mail.mediacombb.net", "mail.mediacombb.net",
					true, true, "995", "465", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 38) {

			settings.fillFields("pop.mindspring.com", "smtpauth.earthlink.net",
					true, true, "995", "587", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 39) {

			settings.fillFields("pop.netaddress.com", "smtp.netaddress.com",
					false, false, "110", "25", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 40) {

			settings.fillFields("pop.netzero.com", "smtp.netzero.com", false,
					false, "110", "25", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 41) {

			settings.fillFields("pop3.isp.netscape.com", "smtp.isp.netscape.com",
					false, false, "110", "25", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 42) {

			settings.fillFields("mail.optonline.net", "smtp.optonline.net",
					false, true, "110", "587", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 43) {

			settings.fillFields("pop.peoplepc.com", "smtpauth.peoplepc.com",
					false, true, "110", "587", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 44) {

			settings.fillFields("pop.earthlink.net", "smtpauth.earthlink.net",
					true, true, "995", "587", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 45) {

			// Incoming SSL on over port "143", outgoing SSL off over "587", and IMAP true.
			settings.fillFields("imap.powweb.com", "smtp.powweb.com", true,
					false, "143", "587", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 46) {

			settings.fillFields("pop.mpls.qwest.net", "pop.mpls.qwest.net",
					false, false, "110", "25", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 47) {

			settings.fillFields("pop-server.dc.rr.com",
					"mobile-smtp.roadrunner.com", false, false, "110", "25",
					false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 48) {

			settings.fillFields("imap.strato.de", "smtp.strato.de", true, true,
					"993", "465", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 49) {

			settings.fillFields("pop.surewest.net", "smtpauth.surewest.net",
					false, true, "110", "587", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 50) {

			// No SSL on either side, yet the SMTP port is "587" rather than the "25" used by every
			// other preset with both SSL flags false.
			settings.fillFields("in.alice.it", "out.alice.it", false, false,
					"110", "587", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 51) {

			settings.fillFields("secureimap.t-online.de",
					"securesmtp.t-online.de", true, true, "993", "465", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 52) {

			settings.fillFields("incoming.verizon.net",
					"outgoing.verizon.net", true, true, "995", "465",
					true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 53) {

			settings.fillFields("incoming.yahoo.verizon.net",
					"outgoing.yahoo.verizon.net", true, true, "995",
					"465", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 54) {

			settings.fillFields("imap.vodafone.de", "smtp.vodafone.de", true,
					true, "993", "465", true);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 55) {

			settings.fillFields("mail.wavecable.com", "mail.wavecable.com",
					false, false, "110", "25", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 56) {

			settings.fillFields("pop3.web.de", "smtp.web.de", true, true,
					"995", "587", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 57) {

			settings.fillFields("pop.windstream.net", "smtp.windstream.net",
					false, false, "110", "25", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		if (settings.serverSpinner.getSelectedItemPosition() == 58) {

			settings.fillFields("pop.mail.yahoo.de", "smtp.mail.yahoo.de",
					true, true, "995", "465", false);

			settings.settingsLayout.setVisibility(View.GONE);

		}
		// custom server: values come from the input fields, which are shown
		if (settings.serverSpinner.getSelectedItemPosition() == 59) {

			// Instead of constants, this passes the current text of popServerInput,
			// smtpServerInput, popPortInput and smtpPortInput, so fillFields receives whatever the
			// user typed, including empty strings. The single sslBox state fills both SSL slots,
			// so a custom setup always has matching incoming and outgoing SSL.
			settings.fillFields(settings.popServerInput.getText()
					.toString(), settings.smtpServerInput.getText()
					.toString(), settings.sslBox.isChecked(),
					settings.sslBox.isChecked(), settings.popPortInput
							.getText().toString(), settings.smtpPortInput
							.getText().toString(), settings.imapBox.isChecked());

			// Shown only here, so the inputs become editable for position 59; switching back to
			// any preset hides them again.
			settings.settingsLayout.setVisibility(View.VISIBLE);

		}
		// Runs after whichever branch, or none, has run, so the selected entry is drawn in white
		// on every selection event. getSelectedView can return null when no item view exists, and
		// the check below skips that case.
		TextView textView = (TextView) settings.serverSpinner.getSelectedView();

		if (textView != null) {
			textView.setTextColor(Color.WHITE);
		}

	}

	/**
	 * Left empty: when the selection disappears, the form values and the visibility of
	 * settingsLayout stay as the last onItemSelected call left them.
	 */
	@Override
	public void onNothingSelected(AdapterView parent) {

	}
}
