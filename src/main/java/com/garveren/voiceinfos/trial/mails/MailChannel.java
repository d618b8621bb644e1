/*
 * Fetches up to twenty unseen messages from a POP3 or IMAP inbox and turns each one into display
 * fields and a spoken text. It saves those results in a separate preferences file so they persist
 * between runs. setActive drives the flow: load reads the account settings and read flags, the
 * store is searched for unseen mail, each body passes through getMessageText and the
 * HTML-stripping steps, and bind writes five parallel lists that unbind restores. Account settings
 * go the other way through init, which writes them only while the static dirty flag is set and
 * stores the password as hex AES ciphertext. Replies leave through a mailto intent or
 * SendMailTask.
 */
package com.garveren.voiceinfos.trial.mails;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.DateLabels;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.tts.Playlist;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.mail.BodyPart;
import javax.mail.FetchProfile;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.InternetAddress;
import javax.mail.search.FlagTerm;

import org.jsoup.Jsoup;

@SuppressLint("UseValueOf")
public class MailChannel implements Module {
	/**
	 * These four flags pick which parts of a mail go into the spoken text; load overwrites them
	 * from the app settings before every fetch or build.
	 */
	public boolean readFrom;
	public boolean readSubject;
	public boolean readTime;
	public boolean readMessage;
	/**
	 * The pop host, port and SSL fields serve the IMAP path as well; isImap alone chooses the
	 * protocol.
	 */
	public String popHost;
	public String smtpHost;
	public boolean popSsl;
	public boolean isImap;
	public boolean smtpSsl;
	public String popPort;
	public String smtpPort;
	public String user;
	public String password;
	public int serverSpinnerPos;
	/**
	 * Parallel lists: index i of froms, subjects, sents, messages and ttsTexts describe the same
	 * message, and bind/unbind rely on that alignment.
	 */
	private ArrayList<String> froms;
	private ArrayList<String> subjects;
	private ArrayList<String> sents;
	private ArrayList<String> messages;
	private ArrayList<String> ttsTexts;
	/**
	 * False whenever there is nothing worth speaking (no mail, a fetch error, or all read flags
	 * off); isLoaded reports this value.
	 */
	private boolean readTts;
	private boolean channelEmpty;
	public final String prefsName;
	/**
	 * Static, so every instance shares it; setEnabled sets it and init writes settings only while
	 * it is true.
	 */
	public static boolean dirty = false;
	
	public MailChannel(){
		// Name of the preferences file that holds the fetched lists, kept apart from the settings
		// returned by AppSettings.getPrefs.
		prefsName = "MailFile";
		readFrom = true;
		readSubject = true;
		readTime = false;
		readMessage = true;
		popHost = "";
		smtpHost = "";
		popSsl = false;
		isImap = false;
		smtpSsl = false;
		popPort = "";
		smtpPort = "";
		user = "";
		password = "";
		serverSpinnerPos = 0;
		froms = new ArrayList<String>();
		subjects = new ArrayList<String>();
		sents = new ArrayList<String>();
		messages = new ArrayList<String>();
		ttsTexts = new ArrayList<String>();
		readTts = true;
		channelEmpty = false;
	}

    public void replyViaIntent(String from, String subject, Context context){
    	String uri = "mailto:" + from; 
    	String urisub = "subject=Re: " + subject;
    	Intent intent = new Intent();
    	intent.setAction(Intent.ACTION_VIEW);
    	intent.addCategory(Intent.CATEGORY_BROWSABLE);
    	intent.setData(Uri.parse(uri + "?" + urisub));
    	context.startActivity(intent); 
    }

	@Override
	public boolean setActive(Context context, boolean noEndlessRecursiveCall){
		Properties properties;
		Properties properties2;
		Session emailSession;
	    Store mailStore;
	    Folder inbox;
	    Flags seen;
	    FlagTerm unseenFlagTerm;
	    FetchProfile fp; 
	    boolean success = true;
	    
	    // Settings are reloaded first, so changes made on the settings screen take effect on the
	    // next fetch.
	    load(context);
	    
		// Clearing all five lists together keeps them aligned; every path below adds exactly one
		// entry to each list per item.
		froms.clear(); subjects.clear(); sents.clear(); messages.clear(); ttsTexts.clear();
		channelEmpty = false;
		
		try {
			// keeps the IOException handler below valid for the compiler
			if (false)
				throw (IOException) null;
			// Work on the UI thread disabled, not best practice in Android development
			if (android.os.Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			
			// System.getProperties returns the process-wide properties object, so the values set
			// here (and through properties2, which is the same object) remain for later sessions
			// too.
			properties = System.getProperties();
			// A missing, empty or "0" port falls back to 995 for both POP3 and IMAP.
			if (popPort == null || popPort.equals("0") || popPort.equals(""))
				popPort = "995";
			if (isImap){
				String imap = popSsl ? "imaps" : "imap";
				properties2 = System.getProperties();
				properties2.setProperty("mail.host", popHost);
				properties2.setProperty("mail." + imap + ".port", popPort);
			    properties2.setProperty("mail.transport.protocol", "imaps");
			    // A fresh Session is created on each call, so changed host or port settings are
			    // not carried over from an earlier session object.
			    emailSession = Session.getInstance (properties2,
	    	    new SettingsAuthenticator(this));
				mailStore = emailSession.getStore(imap);
			}
			else{	
				// Non-strict decoding lets malformed encoded text still be decoded instead of
				// throwing.
				properties.setProperty("mail.mime.charset", "utf-8");
				properties.setProperty("mail.mime.decodetext.strict", "false");
	
				if (popSsl){//if SSL Socket Factory was set
					properties.setProperty("mail.pop3.socketFactory.class",
							"javax.net.ssl.SSLSocketFactory");
					properties.setProperty("mail.pop3.socketFactory.fallback", "false");
					properties.setProperty("mail.pop3.socketFactory.port", popPort);
				}
				properties.setProperty("mail.pop3.port", popPort);
				emailSession = Session.getInstance(properties);
				
				//1st step. get the pop3 store
				mailStore = emailSession.getStore("pop3");
			}
			// Credentials come from load; a failed login throws MessagingException and ends up in
			// the error handler below.
			mailStore.connect(popHost, user, password);
	
			//2nd step.
			inbox = mailStore.getFolder("INBOX"); //get the INBOX folder
			// Opening read-only means the fetch leaves the messages' SEEN flags unchanged, so they
			// are found again as unseen next time.
			inbox.open(Folder.READ_ONLY);// open it in read-only modus
			seen = new Flags(Flags.Flag.SEEN);
            unseenFlagTerm = new FlagTerm(seen, false);
            // Only messages without the SEEN flag are returned; messages that were already read
            // never reach the lists.
            Message messageArray[] = inbox.search(unseenFlagTerm);
            
			// Prefetching envelope, flags and the X-Mailer header for the whole array in one batch
			// avoids a round trip per message when from, subject and date are read below.
			fp = new FetchProfile();
			fp.add(FetchProfile.Item.ENVELOPE);
			fp.add(FetchProfile.Item.FLAGS);
			fp.add("X-Mailer");
			inbox.fetch(messageArray, fp);
	        
	        // With no unseen mail the lists get one placeholder row, and readTts is false so the
	        // playlist skips speaking.
	        if(messageArray.length == 0){
	        	froms.add(getSummary(context));
	        	messages.add("");subjects.add("");sents.add("");
	        	ttsTexts.add(context.getString(R.string.big_empty_room) + 
		        		getSummary(context));
	        	readTts = false;
	        	channelEmpty = true;
	        }
	        else{
	        	// Walks from the end of the result array to handle the newest messages first,
	        	// capped at 20; with 25 results, indices 24 down to 5 are read.
	        	for(int i = 0; (i < messageArray.length) && (i < 20); i++) {
		        	String from = InternetAddress.toString(messageArray[messageArray.length-1-i].getFrom());
		        	// CC recipients are joined to the sender so the reply list and the spoken
		        	// "from" include them.
		        	String cc = InternetAddress.toString(messageArray[messageArray.length-1-i].getRecipients(
		        			Message.RecipientType.CC));
		        	
		        	// The same combined string goes into froms and into the local from, which the
		        	// spoken text below uses.
		        	if (from != null && cc != null){
		        		froms.add(extractAddress(from) + ", " + extractAddress(cc));
		        		from = extractAddress(from) + ", " + extractAddress(cc);
		        	}
		        	else if (from != null && cc == null){
		        		froms.add(extractAddress(from));
		        		from = extractAddress(from);
		        	}
		        	else if (from == null && cc != null){
		        		froms.add(extractAddress(cc));
		        		from = extractAddress(cc);
		        	}
		        	else {
		        		froms.add("");
		        		from = "";
		        	}
			        String message = getMessageText(messageArray[messageArray.length-1-i], true, context);
			        // The display list gets the raw text with links removed, while the spoken text
			        // below is built from the HTML-stripped version.
			        messages.add(AppUtils.removeLinks(message));
			        String subject = messageArray[messageArray.length-1-i].getSubject();
		        	if (subject != null)
		        		subjects.add(subject);
		        	else
			        	subjects.add("");
		        	Date sentDate = messageArray[messageArray.length-1-i].getSentDate();
		        	// A missing sent date gives an empty string instead of a formatted time.
		        	String sent = sentDate == null ? "" : DateLabels.formatDateTime(sentDate.getTime(), false, true, context);
		        	if (sent != null)
		        		sents.add(sent);
		        	else
			        	sents.add("");
		        	String itemText = "";
		        	// Each spoken item starts with a pause, a randomly chosen between-mails phrase
		        	// and its 1-based number, e.g. the third message gets "3: ".
		        	itemText += context.getString(R.string.big_empty_room) + 
		        		getPreview(false, context) +  
		        		String.valueOf(i+1) + ": ";
		        	if (readFrom)
		        		itemText += context.getString(R.string.big_empty_room) + 
		        			context.getString(R.string.from) + from;
		        	if (readSubject)
			        	itemText += context.getString(R.string.big_empty_room) +
			        		context.getString(R.string.subject) + subject;
			        if (readTime)
			        	itemText += context.getString(R.string.big_empty_room) +
			        	context.getString(R.string.sent) + sent;
			        if (readMessage){
			        	// The raw text goes through the same cleanup as buildMailText: stripHtml
			        	// drops markup items, line breaks and br tags become the marker br2n,
			        	// Jsoup collapses the remaining whitespace, and the markers turn back into
			        	// newlines so paragraph breaks survive.
			        	message = stripHtml(message).replaceAll("(?i)<br[^>]*>", "br2n");
		                message = message.replaceAll("\n", "br2n");
		                message = Jsoup.parse(message).text().replaceAll("br2n ", "\n");
		                message = message.replaceAll("br2n", "\n").trim();
		                
		                itemText += context.getString(R.string.big_empty_room) +
			        		context.getString(R.string.message) +
			        		AppUtils.cleanText(message, true);
			        }
		        	// readTts takes the same value on every pass because it depends only on the
		        	// flags, so its final value is decided by them alone.
		        	if (!(readFrom || readSubject || readTime || readMessage))
		        		readTts = false;
		        	else
		        		readTts = true;
		        	
		        	ttsTexts.add(itemText);
		        } // for     
	        }
	    	
			// Closing with false means no messages are expunged.
			inbox.close(false);
	
			// 4th step disconnect and get out
			mailStore.close();  
			
			// Results are written to preferences only after the inbox and store have closed
			// without an exception.
			bind(context);
		}    
		catch (MessagingException ex) {
			// On a connection or protocol error the lists get one row with the "not reachable"
			// text and the method returns false.
			froms.add(getDescription(context));
        	messages.add("");subjects.add("");sents.add("");
        	ttsTexts.add(getDescription(context));
        	readTts = false;
        	success = false;
            //no service. retry!
        	if (!noEndlessRecursiveCall){//if not nERC
	        	try {
	        		if (false)
	        			throw (IOException) null;
					bind(context);
				} catch (IOException e) {
					ex.printStackTrace();
				}
        	}
		}	
		catch (IOException e) {
			// Same fallback as the MessagingException case, for I/O failures while reading message
			// content.
			froms.add(getDescription(context));
        	messages.add("");subjects.add("");sents.add("");
        	ttsTexts.add(getDescription(context));
        	readTts = false;
        	success = false;
			if (!noEndlessRecursiveCall){//if not nERC
	        	try {
	        		if (false)
	        			throw (IOException) null;
					bind(context);
				} catch (IOException e1) {
					e.printStackTrace();
				}
        	}
		}
	    // True only when fetching and binding finished without a caught exception; an empty inbox
	    // still counts as success.
	    return success;
	}

	/**
	 * Sends a reply to every address in from, with the user's text followed by a signature line
	 * and the original message quoted under its sender.
	 */
	public void sendMail(String from, String subject, String email_msg, String message, Context context) {
	    // Check if email fields are not empty
	     
	    AppsFlyerLib.a(context.getApplicationContext(), "MailAnswered", "");
	    
	    // An empty address or empty reply text only shows a toast and sends nothing.
	    if (from.equals("") || message.equals(""))
	    	Toast.makeText(context, context
				.getResources().getString(R.string.feedback_all_fields),
				Toast.LENGTH_SHORT).show();
	    else{
    		try {
    			// Loads the SMTP settings into this object before SendMailTask receives it.
    			load(context);
                ArrayList<String> recipients = new ArrayList<String>();
                if (!from.equals("") && from != null){
                	String[] to = from.trim().split(",\\s*");
                	for (String recipient : to)
                		recipients.add(recipient.trim());
                }
                message += "\n\n--\n" + context.getResources().getString(R.string.sent_with_vi)
                        + "\n\n-----\n" + context.getString(R.string.from) + from + "\n\n" + email_msg; 
                subject = "Re: " + subject;
                
                // The task is started only with a network connection; otherwise a no-network toast
                // is shown and nothing is queued.
                if (AppUtils.isNetworkConnected(context)){
                    // Work on the UI thread disabled, not best practice in Android development
					if (android.os.Build.VERSION.SDK_INT > 9) {
						StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
						StrictMode.setThreadPolicy(policy);
					}
                	SendMailTask sendMailTask = new SendMailTask(this, context, recipients, subject, message);
                	sendMailTask.execute();
                }
                else//mail without network
                	Toast.makeText(context, context.getResources().getString(R.string.no_network),
                			Toast.LENGTH_LONG).show();
    		} catch (Exception e) {
                // Any exception while preparing the reply shows a mail-failed toast instead of
                // crashing.
                Toast.makeText(context, context.getResources().getString(R.string.mail_failed), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
	    }
	}
	
	@SuppressLint("NewApi")
	public String getMessageText(Part p, boolean forTTS, Context context){
		StringWriter sw = new StringWriter(1024);
		try {
			// A null part or null content gives an empty string, so callers never receive null.
			if(p==null || p.getContent()==null)
				return "";
			if (p.getContent() instanceof Multipart) {
				Multipart mp = (Multipart) p.getContent();
				boolean alternative=false;
				// For multipart/alternative only the first part that yields non-blank text is
				// kept, so the same content is not collected twice in two formats.
				if (mp.getContentType().trim().toLowerCase().startsWith("multipart/alternative"))
					alternative=true;
				        
				int bufferSize = 512;
				char[] buffer = new char[bufferSize];
				
				for (int i=0;i < mp.getCount(); i++) {
					BodyPart part = mp.getBodyPart(i);
					// A nested multipart part is handled by recursion, and the loop then ends, so
					// parts after it are not read.
					if(part.getContentType().toLowerCase().startsWith("multipart")){
						sw.write(getMessageText(part, forTTS, context));
			        	break;					
					} 
					// Only inline parts or parts without a disposition are read; attachments are
					// skipped.
					if ("inline".equalsIgnoreCase(part.getDisposition()) || part.getDisposition()==null) {
						// Only text parts without a file name count as body text.
						if (part.getContentType().toLowerCase().startsWith("text") && part.getFileName()==null) {
							if  (InputStream.class.isInstance(part.getContent())){	
								InputStream is = part.getInputStream();
								java.io.StringWriter  w = new java.io.StringWriter (is.available());
								java.io.InputStreamReader r = new java.io.InputStreamReader (is);
								// Reads in 512-char chunks for as long as the reader reports data
								// ready.
								while (r.ready()) {
									int readBytes = r.read(buffer, 0, bufferSize);
									w.write(buffer, 0, readBytes);
								}
					            if (forTTS)
					            	sw.write(w.toString());
					            else
					            	sw.write(w.toString());
							}
							else{	
								Object o = part.getContent();
								if(forTTS)
									if (ByteArrayInputStream.class.isInstance(o)){	
										// A ByteArrayInputStream content is read whole and decoded
										// with the platform default charset.
										byte buffers[] = new byte[((ByteArrayInputStream)o).available()];
										((ByteArrayInputStream)o).read(buffers, 0, buffers.length);
										sw.write(new String(buffers));
									}
									else{
										sw.write(o.toString());
									}	
								else{
									if (ByteArrayInputStream.class.isInstance(o)){	
										byte buffers[] = new byte[((ByteArrayInputStream)o).available()];
										((ByteArrayInputStream)o).read(buffers, 0, buffers.length);
										sw.write(new String(buffers));
									}
									else{
										sw.write(o.toString());
									}								
								}
							}
							// Ends the loop at the first non-blank alternative; in a mixed
							// multipart every text part is appended.
							if (alternative && !"".equals(sw.toString().trim())){					
					            break;//stop for (int i=0... ) loop
							}
						}
					}			
				}
			}
			else if(p.getContentType().toLowerCase().startsWith("text")){
				if(forTTS){
					Object o = p.getContent();
					if (ByteArrayInputStream.class.isInstance(o)){	
						byte buffers[] = new byte[((ByteArrayInputStream)o).available()];
						((ByteArrayInputStream)o).read(buffers, 0, buffers.length);
						sw.write(new String(buffers));
					}
					else{
						sw.write(o.toString());
					}
				}
				else{
					sw.write(p.getContent().toString());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String mailText = sw.toString();
		// Content that turns into text starting with "Array" is replaced by the not-displayable
		// string resource.
		if (mailText.startsWith("Array"))//if mail is not displayable
			mailText = context.getResources().getString(R.string.mail_not_displayable);
		return mailText;
	}
	
	/**
	 * Keeps only the text items from MailTextParser, dropping anything it marks as a tag, comment
	 * or declaration; returns an empty string when the item list is null.
	 */
	private String stripHtml(String html) {
	    MailTextParser parser = new MailTextParser();
	    String text = "";
	     
	    if (parser != null) {
	    	List<MailItem> items = parser.parse(html).getItems();
		    if(items != null){
		    	for(int i = 0; i < items.size(); i++) {
		    		if(!(items.get(i).isTag()) && !(items.get(i).isComment()) && !(items.get(i).isDeclaration()))
		    			text+=items.get(i).getText();
		    	}
		    	return text;
		    }
		    else
		    return text;
	    }
	    else
	    return text;
	}
	
	private static String extractAddress(String headerString) {
        int lastOpening;
    	int lastClosing;
        String address = headerString;

        if (headerString.contains("<") && headerString.contains(">")) {
            lastOpening = headerString.indexOf("<");
            lastClosing = headerString.lastIndexOf(">");
            address = address.substring(lastOpening, lastClosing);
            address = address.replace("<", "");
            address = address.replace(">", "");
        }

        return address;
    }
	
	@Override
	public void bind(Context context) {
		// Writes each list's size and then its entries under indexed keys such as "from 0". Keys
		// left over from a longer earlier list stay in the file but are never read, because unbind
		// reads only up to the stored size.
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor pedit = prefs.edit();
		int i;
		pedit.putInt("froms_size", froms.size());
		pedit.putInt("messages_size", messages.size());
		pedit.putInt("subjects_size", subjects.size());
		pedit.putInt("sents_size", sents.size());
		pedit.putInt("tts_size", ttsTexts.size());
		pedit.putBoolean("readTTS", readTts);
		pedit.putBoolean("channel_empty", channelEmpty);
		for(i = 0; i < froms.size(); i++) {
		    pedit.putString("from " + i, froms.get(i));
		}
		for(i = 0; i < messages.size(); i++){
			pedit.putString("message " + i, messages.get(i));
		}
		for(i = 0; i < subjects.size(); i++){
			pedit.putString("subject " + i, subjects.get(i));
		}
		for(i = 0; i < sents.size(); i++){	
			pedit.putString("sent " + i, sents.get(i));
		}
		for(i = 0; i < ttsTexts.size(); i++){
			pedit.putString("tts " + i, ttsTexts.get(i));
		}
	    // commit writes synchronously, so the data is on disk before setActive returns.
	    pedit.commit();
	}

	@Override
	public void unbind(Context context) {
		int i;
		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
		
		int froms_size = prefs.getInt("froms_size", 0);
		froms.clear();
		int messages_size = prefs.getInt("messages_size", 0);
		messages.clear();
		int subjects_size = prefs.getInt("subjects_size", 0);
		subjects.clear();
		int sents_size = prefs.getInt("sents_size", 0);
		sents.clear();
		int tts_size = prefs.getInt("tts_size", 0);
		ttsTexts.clear();
		// The defaults (readTts true, channelEmpty false) apply only when nothing was ever bound.
		readTts = prefs.getBoolean("readTTS", true);
		channelEmpty = prefs.getBoolean("channel_empty", false);
		for(i = 0; i < froms_size; i++) {
		    froms.add(prefs.getString("from " + i, ""));
		}
		for(i = 0; i < messages_size; i++) {
			messages.add(prefs.getString("message " + i, ""));
		}
		for(i = 0; i < subjects_size; i++) {
			subjects.add(prefs.getString("subject " + i, ""));
		}
		for(i = 0; i < sents_size; i++) {
			sents.add(prefs.getString("sent " + i, ""));
		}
		for(i = 0; i < tts_size; i++){
			ttsTexts.add(prefs.getString("tts " + i, ""));
		}
		// With nothing stored, froms gets a refresh-required row and speaking is turned off; the
		// other lists stay empty.
		if (froms.isEmpty()){//prevent UI from being empty
			froms.add(context.getResources().getString(R.string.refresh_required));
			readTts = false;
		}
	}
	
	/**
	 * Builds the spoken text for one mail from stored fields. Each field is included only when its
	 * flag is on and the field is non-empty, and the result is empty when all four flags are off.
	 */
	public String buildMailText(String from, String subject, String sent, String message, Context context) {
		
		String text = "";
	    
		text += context.getResources().getString(R.string.mail) + 
	    		context.getString(R.string.big_empty_room);
    	
    	// Reloads the flags so the text follows the current settings rather than those of the last
    	// fetch.
    	load(context);
    	if(readFrom && !from.equals(""))
    		text += context.getString(R.string.big_empty_room) + 
	        	context.getString(R.string.from) +
	        	from;
        if(readSubject && !subject.equals(""))
        	text += context.getString(R.string.big_empty_room) + 
            	context.getString(R.string.subject) +
            	subject;
        if(readTime && !sent.equals(""))
        	text += context.getString(R.string.big_empty_room) +
        		context.getString(R.string.sent) +
        		sent;
        
        if(readMessage && !message.equals("")){
        	// Same br2n marker cleanup as in setActive, so a single mail is spoken the same way as
        	// in the playlist.
        	message = stripHtml(message).replaceAll("(?i)<br[^>]*>", "br2n");
            message = message.replaceAll("\n", "br2n");
            message = Jsoup.parse(message).text().replaceAll("br2n ", "\n");
            message = message.replaceAll("br2n", "\n").trim();
        
        	text += context.getString(R.string.big_empty_room) +
        		context.getString(R.string.message) + 
        		AppUtils.cleanText(message, true);
        }
        if (!(readFrom || readSubject || readTime || readMessage))
        	text = "";
        
    	return text;
	}

	/**
	 * @return the froms
	 */
	public ArrayList<String> getFroms() {
		// Getters return the internal lists themselves, so callers such as the adapter see later
		// changes to them.
		return froms;
	}

	/**
	 * @return the subjects
	 */
	public ArrayList<String> getSubjects() {
		return subjects;
	}

	/**
	 * @return the sents
	 */
	public ArrayList<String> getSents() {
		return sents;
	}

	/**
	 * @return the messages
	 */
	public ArrayList<String> getMessages() {
		return messages;
	}


	/**
	 * @return the ttsTexts
	 */
	public ArrayList<String> getTtsTexts() {
		return ttsTexts;
	}

	
		/**
	 * @return the popHost
	 */
	public String getPopHost() {
		return popHost;
	}
	
	/**
	 * @return the user
	 */
	public String getUser() {
		return user;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @return the popSsl
	 */
	public boolean isPopSsl() {
		return popSsl;
	}

	/**
	 * @return the popPort
	 */
	public String getPopPort() {
		return popPort;
	}
	
	public boolean isImap() {
		return isImap;
	}
	
	/**
	 * @return the readTts
	 */
	public boolean isReadTts() {
		return readTts;
	}
	
	/**
	 * Uses the hex string password as the raw AES key bytes, with the provider's default mode for
	 * "AES", and returns the ciphertext as uppercase hex.
	 */
	private static String encrypt(String data, String password)
	           throws InvalidAlgorithmParameterException, InvalidKeyException,
	           NoSuchAlgorithmException, BadPaddingException,
	           IllegalBlockSizeException,  NoSuchPaddingException {

	        SecretKeySpec secretKey = new SecretKeySpec(fromHex(password), "AES");

	        Cipher cipher = Cipher.getInstance("AES");
	        cipher.init(Cipher.ENCRYPT_MODE, secretKey, cipher.getParameters());

	        byte[] encrypted = cipher.doFinal(data.getBytes());
	        return toHex(encrypted);
	}

	/**
	 * Reverses encrypt: both the key and the data are hex, and the plaintext bytes are decoded
	 * with the platform default charset.
	 */
	private static String decrypt(String data, String password)
	            throws InvalidKeyException,
	           NoSuchAlgorithmException, BadPaddingException,
	           IllegalBlockSizeException,  NoSuchPaddingException {

	        SecretKeySpec secretKey = new SecretKeySpec(fromHex(password), "AES");

	        Cipher cipher = Cipher.getInstance("AES");
	        cipher.init(Cipher.DECRYPT_MODE, secretKey);

	        byte[] encrypted = cipher.doFinal(fromHex(data));
	        return new String(encrypted);
	 }

	/**
	 * Writes two hex digits per byte, padding values below 16 with '0'; e.g. {0x0A, 0xFF} gives
	 * "0a" + "ff", uppercased to "0AFF".
	 */
	private static String toHex(byte[] buf) {
	        StringBuffer result = new StringBuffer(2*buf.length);
	        for (int i = 0; i < buf.length; i++) {
	            int value = buf[i] & 0xff;
	            if (value < 16)
	            	result.append('0');
	            result.append(Integer.toHexString(value));
	        }
	        return result.toString().toUpperCase();
	}
	
	/**
	 * Turns each pair of hex chars into one byte, e.g. "0AFF" gives {10, -1}; a trailing odd char
	 * is ignored because the length is halved.
	 */
	private static byte[] fromHex(String hex) {
	        byte[] binary = new byte[hex.length()/2];
	        try{
		        for (int i = 0; i < binary.length; i++) {
		            binary[i] = (byte) Integer.parseInt(
		            		hex.substring(2*i, 2*i+2), 16);
		        }
	        }catch(Exception e){}
	        return binary;
	}

	/* implements Module */
	
	@Override
	public String getName(Context context) {
		return context.getResources().getString(R.string.mails);
	}

	@Override
	public String getKey() {
		return "mails";
	}

	@Override
	public Playlist getSpeechEngine(Context context) {
		// The playlist is built from the between-mails phrase, the fetched spoken texts and the
		// readTts state.
		return new Playlist(getPreview(true, context), getTtsTexts(), getName(context), isLoaded());
	}

	@Override
	public boolean isLoaded() {		
		return readTts;
	}

	@Override
	public String getPreview(boolean between, Context context) {
		String preview = "";
		if (between){
			preview = AppUtils.randomChoice(context,
					context.getResources().getString(R.string.between_mails_1),
					context.getResources().getString(R.string.between_mails_2));
		}
		else{
			preview = AppUtils.randomChoice(context,
					context.getResources().getString(R.string.mails_start_1),
					context.getResources().getString(R.string.mails_start_2));
		}
		return preview;
	}

	@Override
	public int getOrder() {
		return 15;
	}

	@Override
	public Class<?> getSettingsClass() {
		return Mails_Main_Settings.class;
	}

	@Override
	public void load(Context context) {
		// Settings come from the app-wide preferences, not from prefsName. The defaults here
		// differ from the constructor (readTime is true here).
		SharedPreferences prefs = AppSettings.getPrefs(context);
		readFrom = prefs.getBoolean("mails_read_from", true); 
		readMessage = prefs.getBoolean("mails_read_message", true); 
		readSubject = prefs.getBoolean("mails_read_subject", true); 
		readTime = prefs.getBoolean("mails_read_time", true);
		popHost = prefs.getString("pop", "");
		popPort = prefs.getString("pop_port", "");
		popSsl = prefs.getBoolean("imap_pop_ssl", false);
		isImap = prefs.getBoolean("is_IMAP", false);
		smtpHost = prefs.getString("smtp", "");
		smtpPort = prefs.getString("smtp_port", "");
		smtpSsl = prefs.getBoolean("smtp_ssl", false);
		user = prefs.getString("user", "");
		try {
			// The stored "pw" value is hex ciphertext; it is decrypted with a key derived by
			// AppUtils.decrypt from a resource string. On failure the exception is printed and
			// password keeps its previous value.
			password = decrypt(prefs.getString("pw", ""), 
					AppUtils.decrypt(context, context
					.getResources().getString(R.string.settings_key)));
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}
		serverSpinnerPos = prefs.getInt("server_spinner_pos", 0);
	}

	@Override
	public void init(Context context) {
		SharedPreferences prefs = AppSettings.getPrefs(context);
		SharedPreferences.Editor pedit = prefs.edit();
		
		if (dirty){
			pedit.putBoolean("mails_read_from", readFrom);
			pedit.putBoolean("mails_read_subject", readSubject);
			pedit.putBoolean("mails_read_time", readTime);
			pedit.putBoolean("mails_read_message", readMessage);
			pedit.putString("pop", popHost);
			pedit.putString("pop_port", popPort);
			pedit.putBoolean("imap_pop_ssl", popSsl);
			pedit.putBoolean("is_IMAP", isImap);
			pedit.putString("smtp", smtpHost);
			pedit.putString("smtp_port", smtpPort);
			pedit.putBoolean("smtp_ssl", smtpSsl);
			pedit.putString("user", user);
			try {
				// The password is encrypted with the same derived key that load uses to decrypt
				// it. If encryption throws, "pw" is left unchanged.
				pedit.putString("pw", encrypt(password, 
						AppUtils.decrypt(context, 
						context.getResources().getString(R.string.settings_key))));
			} catch (GeneralSecurityException e) {
				e.printStackTrace();
			}
			pedit.putInt("server_spinner_pos", serverSpinnerPos);
		}
		
		pedit.commit();
	}

	@Override
	public String getDescription(Context context) {
		return context.getString(R.string.mails_not_reachable);
	}

	@Override
	public String getSummary(Context context) {
		return context.getString(R.string.no_mails);
	}

	@Override
	public void setEnabled(boolean enabled) {
		dirty = enabled;
	}

	@Override
	public boolean isSupported() {
		return dirty;
	}
	
	@Override
	public ListAdapter createAdapter(final android.content.Context context, Activity activity) {
		// The adapter receives the live lists in the order subjects, messages, sents, froms.
		return new MailListAdapter(context, R.layout.list4items, getSubjects(),
				getMessages(), getSents(), getFroms(), activity.getLayoutInflater());
	}

	@Override
	public ArrayList<Integer> getIcons() {
		return null;//not supported
	}

	@Override
	public int getId() {
		return AppConstants.option4;
	}
	
	@Override	
	public ArrayList<String> getItems(Context context) {
		ArrayList<String> list = new ArrayList<String>();
		list.add(context.getResources().getString(R.string.mails).toLowerCase());
		return list;
	}

	@Override
	public boolean isVisible() {
		return true;//use true, if you want to make the module visible
	}

	@Override
	public int getTitleResId() {
		return R.drawable.mail_icon;
	}

	@Override
	public int getIconResId() {
		return R.drawable.roundimageviewmails;
	}

	@Override
	public int getRequestCode() {
		return R.color.color_mails;
	}

	@Override
	public boolean isAvailable() {
		// Reports channelEmpty, which setActive sets only when the unseen search returned no
		// messages.
		return channelEmpty;
	}

	@Override
	public ArrayList<String> getPermissions() {
		// Returns the froms list itself.
		return getFroms();
	}

	@Override
	public ArrayList<String> getLabels() {
		// Returns the subjects list itself.
		return getSubjects();
	}
	
}
