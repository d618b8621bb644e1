/*
 * Fetches adverts from a server, caches their banner images on disk and stores the result in
 * SharedPreferences. setActive posts device details, parses the XML reply with AdvertHandler,
 * downloads each banner into the VoiceInfos folder and finishes with bind; unbind reloads the
 * lists and checks that the image files exist. createAdapter hands the live lists to
 * AdvertAdapter, which inserts its "#" header into them, and getSpeechEngine strips that header
 * from a copy. advertisingOff is set whenever the request, the reply or the parse yields no
 * adverts.
 */
package com.garveren.voiceinfos.trial.advert;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;
import android.util.Base64;
import android.widget.ListAdapter;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.network.SslHttpClient;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.tts.Playlist;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.device.DeviceInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class AdvertSection implements Module {
	/**
	 * One preference file name shared by bind and unbind.
	 */
	public final String prefsName = "AdvertFile";

	private ArrayList<String> banners, links, texts;
	/**
	 * readTts is what isLoaded reports; it becomes false only when unbind finds no stored banners.
	 */
	private boolean readTts, advertisingOff;

	public AdvertSection() {
		banners = new ArrayList<>();
		links = new ArrayList<>();
		texts = new ArrayList<>();
		readTts = true;
		advertisingOff = false;
	}

	/**
	 * The lists are cleared in place, so an adapter already built on them loses its rows as well.
	 */
	public void reset() {
		texts.clear();
		readTts = true;
		advertisingOff = false;
		banners.clear();
		links.clear();
	}

	public ArrayList<String> getBanners() {
		return banners;
	}

	public ArrayList<String> getLinks() {
		return links;
	}

	public ArrayList<String> getTexts() {
		return texts;
	}

	public boolean isReadTts() {
		return readTts;
	}

	@Override
	public boolean setActive(final Context context, boolean network) {
		// Resetting first stops a repeated call from appending to the adverts of the previous run.
		reset();
		boolean result;
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// The handler matches local names, which only a namespace-aware parser reports.
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			AdvertHandler handler = new AdvertHandler(context);
			xr.setContentHandler(handler);
			HttpPost request = null;
			DefaultHttpClient client = null;
			if (Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			client = new SslHttpClient(context);
			// The URL and both credentials come from encrypted string resources decoded by
			// AppUtils.decrypt. The header value is "Basic " plus the Base64 of "user:password"
			// with no line breaks.
			request = new HttpPost(
					AppUtils.decrypt(
							context,
							context.getResources().getString(
									R.string.personalize_link)));
			// AUTHENTICATION
			String encodedUserPassword = Base64
					.encodeToString(
							((AppUtils.decrypt(
									context,
									context.getResources().getString(
											R.string.htaccess_user)) + ":" + AppUtils.decrypt(
									context,
									context.getResources().getString(
											R.string.htaccess_pw))).getBytes()),
							Base64.NO_WRAP);
			request.setHeader("Authorization", "Basic "
					+ encodedUserPassword);
			HttpResponse response = null;
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("phoneID", AppUtils
						.getPhoneId(context)));
				DeviceInfo deviceInfo = new DeviceInfo(context);
				nameValuePairs.add(new BasicNameValuePair("marker", deviceInfo
						.getSourceTag()));
				// The form carries the phone id, the source tag, a fixed tag value and the country
				// code.
				nameValuePairs.add(new BasicNameValuePair("tag", "advertising"));
				nameValuePairs.add(new BasicNameValuePair("locale",
						deviceInfo.getCountryCode(context)));
				request.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				response = client.execute(request);
			} catch (ClientProtocolException e) {
			} catch (IOException e) {
			} catch (Exception e) {
			}
			// a failed request leaves no response and turns advertising off
			if (response != null && response.getStatusLine().getStatusCode() == 200) {
				// Lines are joined with no separator, so line breaks in the reply do not reach the
				// parser.
				InputStream data = response.getEntity().getContent();
				BufferedReader in = new BufferedReader(
						new InputStreamReader(data, "UTF-8"));
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = in.readLine()) != null) {
					sb.append(line);
				}
				// A reply containing advertising_off anywhere, or an empty reply, turns
				// advertising off without being parsed.
				if (sb.toString().contains("advertising_off")
						|| sb.toString().equals(""))
					advertisingOff = true;
				else {
					InputSource is = new InputSource(new StringReader(
							sb.toString()));
					xr.parse(is);

					if (banners != null && handler.getBanners() != null) {
						for (int i = 0; i < handler.getBanners().size(); i++) {
							// an advert without a banner keeps its place with an empty name
							if (handler.getBanners().get(i) == null) {
								banners.add("");
								continue;
							}
							String name = handler.getBanners().get(i)
									.substring(
											handler.getBanners().get(i)
													.lastIndexOf('/') + 1,
											handler.getBanners().get(i).length());
							// downloadFile skips a name that already exists on disk, so two URLs
							// ending in the same file name share the first file.
							downloadFile(handler.getBanners().get(i),
									name, context);
							banners.add(name);
						}
					}
					if (texts != null && handler.getTexts() != null)
						texts.addAll(handler.getTexts());
					if (links != null && handler.getLinks() != null)
						links.addAll(handler.getLinks());
					// Without banners there is nothing to show, even when texts came back.
					if (banners.isEmpty()) {
						advertisingOff = true;
					}
				}
				// The result is true for any reply, including non-200 ones. It is false only when
				// parser setup, parsing or reading the body throws.
				result = true;
			} else {
				advertisingOff = true;
				result = true;
			}
		} catch (ParserConfigurationException | SAXException | IOException e) {
			advertisingOff = true;
			result = false;
		}
		// bind runs on every path, so the stored preferences always reflect this call, including
		// the off state.
		bind(context);
		return result;
	}

	/**
	 * Checks each banner name as a file in the VoiceInfos folder. An empty name resolves to the
	 * folder itself, so it counts as present whenever the folder exists.
	 */
	private boolean allFilesExist(Context context) {
		boolean allFileExist = true;
		for (int i = 0; i < banners.size(); i++) {
			File dir = new File(context.getFilesDir()
					+ "/VoiceInfos");
			File downloadedFile = new File(dir + "/" + banners.get(i));
			if (!downloadedFile.exists())
				allFileExist = false;
		}
		return allFileExist;
	}

	private void downloadFile(String fileUrl, String banner, Context context) {
		// 1000*60*60*24*7 = 604,800,000 ms, which still fits in an int.
		long weekTime = 1000 * 60 * 60 * 24 * 7;
		try {
			File dir = new File(context.getFilesDir()
					+ "/VoiceInfos");
			// the banner folder is emptied once it is older than a week
			if (dir.exists()) {
				// A folder last modified more than a week ago is emptied and removed, then
				// recreated by mkdirs below.
				if (dir.lastModified() + weekTime < System.currentTimeMillis()) {
					if (dir.isDirectory()) {
						String[] children = dir.list();
						for (int i = 0; i < children.length; i++) {
							new File(dir, children[i]).delete();
						}
					}
					dir.delete();
				}
			}
			dir.mkdirs();
			File newFile = new File(dir, banner);
			// An existing file is kept as is, so a banner is downloaded once per name until the
			// weekly clear-out.
			if (!newFile.exists()) {
				URL url = new URL(fileUrl);
				final String basicAuth = "Basic "
						+ Base64.encodeToString(
								((AppUtils.decrypt(
										context,
										context.getResources().getString(
												R.string.htaccess_user)) + ":" + AppUtils.decrypt(
										context,
										context.getResources().getString(
												R.string.htaccess_pw))).getBytes()),
								Base64.NO_WRAP);
				HttpURLConnection urlConnection = (HttpURLConnection) url
						.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(true);
				// AUTHENTICATION
				urlConnection.setRequestProperty("Authorization", basicAuth);
				urlConnection.connect();
				FileOutputStream fileOutput = new FileOutputStream(newFile);
				InputStream inputStream = urlConnection.getInputStream();
				byte[] buffer = new byte[1024];
				int bufferLength = 0;
				while ((bufferLength = inputStream.read(buffer)) > 0) {
					fileOutput.write(buffer, 0, bufferLength);
				}
				fileOutput.close();
				// The .nomedia marker keeps media scanners from indexing the banner folder.
				createNoMediaFile(context.getFilesDir()
						+ "/VoiceInfos");
			}
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * createNewFile leaves an existing file untouched, so calling this after every download is
	 * harmless.
	 */
	public void createNoMediaFile(String dir) {
		File noMediaFile = new File(dir + "/.nomedia");
		try {
			noMediaFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void bind(Context context) {
		// Each list is stored as a count plus indexed keys such as "banner 0", "banner 1". Keys
		// left over from a longer earlier list remain, but unbind reads only up to the stored
		// count. commit writes synchronously.
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("banners_size", banners.size());
		editor.putInt("links_size", links.size());
		editor.putInt("texts_size", texts.size());
		editor.putBoolean("readTTS", readTts);
		editor.putBoolean("advertising_off", advertisingOff);
		for (int i = 0; i < banners.size(); i++)
			editor.putString("banner " + i, banners.get(i));
		for (int i = 0; i < links.size(); i++)
			editor.putString("link " + i, links.get(i));
		for (int i = 0; i < texts.size(); i++)
			editor.putString("text " + i, texts.get(i));
		editor.commit();
	}

	@Override
	public void unbind(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_MULTI_PROCESS);
		// With nothing stored, the defaults give empty lists, readTts true and advertising on.
		int sizeBanner = prefs.getInt("banners_size", 0);
		banners.clear();
		int sizeLink = prefs.getInt("links_size", 0);
		links.clear();
		readTts = prefs.getBoolean("readTTS", true);
		int sizeText = prefs.getInt("texts_size", 0);
		texts.clear();
		advertisingOff = prefs.getBoolean("advertising_off", false);
		for (int i = 0; i < sizeBanner; i++)
			banners.add(prefs.getString("banner " + i, ""));
		for (int i = 0; i < sizeLink; i++)
			links.add(prefs.getString("link " + i, ""));
		for (int i = 0; i < sizeText; i++)
			texts.add(prefs.getString("text " + i, ""));
		// With no banners stored, the refresh_required text becomes the only banner and isLoaded
		// reports false.
		if (banners.isEmpty()) {
			banners.add(context.getResources().getString(
					R.string.refresh_required));
			readTts = false;
		}
		// Any banner file missing from disk turns advertising off. The refresh_required
		// placeholder is checked as a file name too.
		if (!allFilesExist(context))
			advertisingOff = true;
	}

	@Override
	public String getName(Context context) {
		return context.getResources().getString(R.string.advert);
	}

	@Override
	public String getKey() {
		return "advertising";
	}

	@Override
	public boolean isAvailable() {
		return advertisingOff;
	}

	@Override
	public int getId() {
		return AppConstants.ADVERT_ID;
	}

	@Override
	public ArrayList<String> getItems(Context context) {
		ArrayList<String> items = new ArrayList<>();
		items.add(context.getResources().getString(R.string.advert).toLowerCase());
		return items;
	}

	@Override
	public int getTitleResId() {
		return R.drawable.advert_icon;
	}

	@Override
	public int getIconResId() {
		return R.drawable.roundimageviewadvert;
	}

	@Override
	public int getRequestCode() {
		return R.color.color_advert;
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public boolean isLoaded() {
		return readTts;
	}

	@Override
	public void load(Context context) {
	}

	@Override
	public void init(Context context) {
	}

	@Override
	public String getSummary(Context context) {
		return "";
	}

	@Override
	public String getPreview(boolean isOrdinal, Context context) {
		return "";
	}

	@Override
	public ArrayList<String> getPermissions() {
		return null;
	}

	@Override
	public ArrayList<String> getLabels() {
		return null;
	}

	@Override
	public ArrayList<Integer> getIcons() {
		return null;
	}

	@Override
	public int getOrder() {
		return 0;
	}

	@Override
	public boolean isSupported() {
		return false;
	}

	@Override
	public void setEnabled(boolean enabled) {
	}

	@Override
	public String getDescription(Context context) {
		return "";
	}

	@Override
	public ListAdapter createAdapter(Context context, Activity activity) {
		// The section's own lists are passed, and the adapter inserts "#" at index 0 of these same
		// objects, so the getters return it from then on.
		return new AdvertAdapter(context, R.layout.list_advert, getBanners(),
				getTexts(), getLinks(), activity.getLayoutInflater());
	}

	@Override
	public Class<?> getSettingsClass() {
		return null;
	}

	@Override
	public Playlist getSpeechEngine(Context context) {
		// a copy without the header "#": the adapter's texts keep it, in line with banners and links
		ArrayList<String> texts = new ArrayList<>(getTexts());
		// remove(Object) drops only the first "#".
		texts.remove("#");
		return new Playlist(context.getResources()
				.getString(R.string.advert), texts, getName(context),
				isLoaded());
	}

}
