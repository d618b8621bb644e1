/*
 * Fetches quotes for the user's saved stock symbols and turns each one into display rows plus one
 * spoken line, then saves them. setActive loads the symbols and requests each quote over HTTP,
 * passing the body to parseQuotes. parseQuotes appends to the row lists and calls bind after every
 * quote; unbind reads those lists back. findSymbols runs a name search whose parsed results fill
 * searchNames and searchSymbols in matching order. Symbols and company names live in the app
 * settings preferences (load, init), and quote rows live in a separate preferences file (bind,
 * unbind).
 */
package com.garveren.voiceinfos.trial.stocks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.StrictMode;
import android.widget.ListAdapter;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.DateLabels;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;
import com.garveren.voiceinfos.trial.SourceCatalog.Module;
import com.garveren.voiceinfos.trial.settings.AppSettings;
import com.garveren.voiceinfos.trial.tts.Playlist;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StocksModule implements Module{

	/**
	 * Preferences file that bind and unbind use for quote rows; it is kept apart from the app
	 * settings that hold the symbols.
	 */
	public final String prefsName = "StocksFile"; 
	
	/**
	 * Static, so setEnabled on any instance changes it for all of them; init writes the symbol
	 * lists only while it is true, and isSupported returns it.
	 */
	public static boolean enabled = false;
	
	public ArrayList<String> companyNames = new ArrayList<String>();
	/**
	 * Filled by load and written back by init; setActive requests one quote per entry, in list
	 * order.
	 */
	public ArrayList<String> symbols =new ArrayList<String>();

	/**
	 * A complete quote or a parse error adds one entry to each of companyLines, valueLines,
	 * changeRates, timeLines and ttsLines, keeping them index-aligned for the adapter.
	 */
	private ArrayList<String> companyLines = new ArrayList<String>();
	private ArrayList<String> valueLines = new ArrayList<String>();
	private ArrayList<String> changeRates = new ArrayList<String>();
	private ArrayList<String> timeLines = new ArrayList<String>();
	private ArrayList<String> searchNames = new ArrayList<String>();
	private ArrayList<String> searchSymbols = new ArrayList<String>();
	private ArrayList<String> ttsLines = new ArrayList<String>();


	/**
	 * readTts is what isLoaded returns and is saved as readTTS; channelEmpty is set when a no-data
	 * text is shown and is what isAvailable returns.
	 */
	private boolean readTts = true, channelEmpty = false;

	/**
	 * Spoken pieces of the current quote. As fields, each is reset only when its own token is
	 * reached, so a line with fewer than four tokens carries the missing pieces over from the
	 * previous quote.
	 */
	private String companyText = "",valueText = "",changeText = "",timeText = "";

	public StocksModule(Context context) {
	}

	/**
	 * Strips the callback prefix and reads ResultSet.Result. New lists replace searchNames and
	 * searchSymbols, so lists obtained earlier through the getters keep the old results. An empty
	 * array, where index 0 has no value, yields one not-found name paired with an empty symbol.
	 */
	private void parseSymbols(String response,Context context) throws JSONException{

		JSONObject rootObj =  new JSONObject(response.replace("YAHOO.Finance.SymbolSuggest.ssCallback(", ""));
		JSONObject resultObj = rootObj.getJSONObject("ResultSet");
		JSONArray jsonSymbols = resultObj.getJSONArray("Result");
		searchNames= new ArrayList<String>();
		searchSymbols = new ArrayList<String>();

		if (!jsonSymbols.isNull(0)) {

			for (int i = 0; i < jsonSymbols.length(); i++) {
				String symbol = jsonSymbols.getJSONObject(i).getString("symbol");
				String name = jsonSymbols.getJSONObject(i).getString("name");

				searchSymbols.add(symbol);
				searchNames.add(name);

			}
		}else{

			if(searchNames != null && searchSymbols != null){

				searchNames.add(context.getString(R.string.no_stock_symbols_found));
				searchSymbols.add("");

			}

		}
	}

	// Tokens of the first line: symbol, company, value, change rate
	private void parseQuotes(String result,Context context, boolean secondLoad) {

		try{

			BufferedReader bufferedReader = new BufferedReader(new StringReader(result));
			// Only the first line is read; since setActive joins the body's lines without
			// separators, this is the whole response.
			String line=bufferedReader.readLine();
			// Comma-space pairs become spaces so a company name keeps one token: "ACME","Acme,
			// Inc.",12.50,+0.3 splits into ACME, Acme Inc., 12.50 and +0.3.
			line = line.replaceAll(", ", " ");


			StringTokenizer tokenizer = new StringTokenizer(line, ",");

			String symbol="";

			if(line !=null){

				int tokenCount = 1;

				while(tokenizer.hasMoreElements()){
					// Double quotes are removed from every token before use.
					String token = tokenizer.nextToken().replace("\"", "");

					if (tokenCount==1) {

						symbol=token;

					}else if (tokenCount==2) {

						companyText = "";
						companyLines.add(token);
						// Each spoken piece is the big_empty_room text, a label, then the value.
						companyText +=(context.getString(R.string.big_empty_room)+context.getString(R.string.stock_company)+ token);


					}else if (tokenCount==3) {
					
						valueText = "";
						String value = token;
						String wholePart= "";
						// N/A anywhere in the token gives the not-applicable text, with no symbol
						// appended.
						if(value.contains("N/A")){

							valueLines.add(context.getString(R.string.not_applicable));
							valueText +=(context.getString(R.string.big_empty_room) +context.getString(R.string.stock_value)+context.getString(R.string.not_applicable));

						}else {

							// Values longer than 4 characters that contain a dot are truncated
							// (not rounded) to at most two decimals: "123.4567" becomes "123" +
							// ".45", "1234.5" stays whole. Short values such as "12.5" are kept whole.
							if(value.length()>4 && (value.contains("."))){

								wholePart=value.substring(0,value.indexOf("."));
								value=value.substring(value.indexOf("."),Math.min(value.indexOf(".")+3,value.length()));

							}

							// The row keeps the symbol after the number, so 123.4567 for ACME
							// becomes "123.45 ACME".
							valueLines.add(wholePart+value+" "+symbol);
							valueText +=(context.getString(R.string.big_empty_room)+context.getString(R.string.stock_value)+wholePart+value+" "+symbol);

						}


					}else if(tokenCount==4){

						changeText = "";
						if(token.contains("N/A")){

							changeRates.add(context.getString(R.string.not_applicable));
							changeText +=context.getString(R.string.big_empty_room)+context.getString(R.string.stock_changerate) +context.getString(R.string.not_applicable);

						}else {
							// The raw token is kept for display; only the spoken text swaps signs
							// for the plus and minus words, so +0.3 is read as the plus word
							// followed by 0.3.
							changeRates.add(token);
							token = token.replace("+", context.getString(R.string.plus)+" ");
							token = token.replace("-", context.getString(R.string.minus)+" ");
							changeText +=(context.getString(R.string.big_empty_room)+context.getString(R.string.stock_changerate)+token);

						}

						// The time is the device clock at parse time, not a value from the
						// response; it is formatted once for the row and again for speech.
						Calendar calendar = Calendar.getInstance();



						timeText = "";
						timeLines.add(DateLabels.formatDateTime(calendar.getTime().getTime(), false, true,context).toString());
						timeText +=(context.getString(R.string.big_empty_room)+context.getString(R.string.stock_time)+DateLabels.formatDateTime(calendar.getTime().getTime(), false, true,context).toString());

						// Leaving the loop after the fourth token ignores any further fields and
						// skips the final increment.
						break;

					}

					tokenCount++;

				}


				// This is a reference comparison. Only a quote with every part set makes readTts
				// true, and isLoaded reports that flag; setActive clears it before the first quote.
				// The combined line is added either way.
				ttsLines.add(companyText+valueText+changeText+timeText);

				if(companyText!="" && valueText!="" && changeText!="" && timeText!=""){

					readTts = true;

				}

			}

			// Saving once per parsed quote keeps the stored rows current even if a later request
			// in the same pass fails.
			bind(context);

		}

		catch(Exception e){

			// Any parse error adds the no-data text to companyLines and ttsLines, and empty
			// entries to the other lists so later rows keep their own values. On a second load it
			// is not persisted, so the stored data stays as last bound.
			companyLines.add(getDescription(context));
			valueLines.add("");
			changeRates.add("");
			timeLines.add("");
			ttsLines.add(getDescription(context));
			channelEmpty = true;

			if(!secondLoad){

				bind(context);

			}

		}

	}

	@Override
	public boolean setActive(Context context,boolean secondLoad) {

		// Each pass starts from empty row lists with readTts false, so only quotes parsed in this
		// pass count; the search lists are left untouched.
		companyLines.clear();
		valueLines.clear();
		timeLines.clear();
		changeRates.clear();
		ttsLines.clear();
		channelEmpty = false;
		readTts = false;

		// Reloads the symbols from the settings so that lists saved by init are used.
		load(context);

		if(!symbols.isEmpty()){

			boolean success=true;

			for (int i = 0; i < symbols.size(); i++) {

				// The address is AppUtils.decrypt of two string resources, with the symbol placed
				// between them.
				String url = AppUtils.decrypt(context,context.getResources().getString(R.string.stocks_api_link))+symbols.get(i).toString()+AppUtils.decrypt(context,context.getResources().getString(R.string.stocks_link_param));

				URI uri=null;

				try {

					URL path = new URL(url);
					// The multi-argument URI constructor quotes characters that plain URI parsing
					// rejects, such as spaces or a caret in an index symbol.
					uri = new URI(path.getProtocol(), null, path.getHost(), path.getPort(), path.getPath(), path.getQuery(), null);


				} catch (MalformedURLException e) {

					e.printStackTrace();
					// A bad address sets success false, but the remaining symbols are still
					// requested.
					success=false;

				} catch (URISyntaxException e) {

					e.printStackTrace();
					success=false;

				}

				try {

					// Lifts the thread policy on API levels above 9, because the request below
					// runs synchronously on the calling thread.
					if (android.os.Build.VERSION.SDK_INT > 9) {
						StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
						StrictMode.setThreadPolicy(policy);
					}

					HttpGet httpget = new HttpGet(uri);

					HttpClient httpclient = new DefaultHttpClient();
					HttpResponse response;

					response = httpclient.execute(httpget);
					
					InputStream source = response.getEntity().getContent(); 
					BufferedReader bureader = new BufferedReader(new InputStreamReader(source));
					StringBuilder text = new StringBuilder();
					String line;

					// Lines are appended without separators, which is what lets parseQuotes read
					// the body as one line.
					while ((line = bureader.readLine()) != null){

						text.append(line);

					}

					// parseQuotes catches its own errors, so success turns false only for address,
					// connection or read failures. A symbol that fails before parsing adds no row.
					parseQuotes(text.toString(),context,secondLoad);

					bureader.close();

				} catch (ClientProtocolException e) {

					success=false;

				} catch (IOException e) {


					success=false;

				}
				catch(Exception e){

					success=false;

				}
			}

			// True only if every symbol's address and request succeeded; the loop never stops
			// early.
			return success;

		}else{

			// With no saved symbols, the no-data text becomes the only company and spoken row, and
			// the module is marked empty and not readable before saving.
			companyLines.add(getSummary(context));
			ttsLines.add(getSummary(context));
			readTts = false;
			channelEmpty = true;

			bind(context);

			return true;
			
			}
	}

	@SuppressLint("NewApi")
	public void findSymbols(String stock,Context context){

		// After clearing, a failed request leaves the single not-found entry added by the catch
		// blocks. Exceptions other than IOException and JSONException are not caught here.
		searchNames.clear();
		searchSymbols.clear();

		String url = AppUtils.decrypt(context,context.getResources().getString(R.string.stocks_symbols_link))+Uri.encode(stock.replaceAll("\\s+", ""))+AppUtils.decrypt(context,context.getResources().getString(R.string.stocks_symbols_param));
		// All whitespace is removed, including inside the search term: "acme corp" becomes
		// "acmecorp". The term is escaped as a query value: "^GSPC" is sent as "%5EGSPC".
		url = url.replaceAll("\\s+", "");

		try{

			if (android.os.Build.VERSION.SDK_INT > 9) {

				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);

			}

			HttpGet httpget = new HttpGet(url);

			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response;

			response = httpclient.execute(httpget);

			InputStream source = response.getEntity().getContent(); 
			BufferedReader bureader = new BufferedReader(new InputStreamReader(source));
			StringBuilder text = new StringBuilder();
			String line;

			while ((line = bureader.readLine()) != null){

				text.append(line);

			}

			parseSymbols(text.toString(),context);

		}catch (IOException e) {
			searchNames.add(context.getString(R.string.no_stock_symbols_found));
			searchSymbols.add("");

		}catch (JSONException e) {
			searchNames.add(context.getString(R.string.no_stock_symbols_found));
			searchSymbols.add("");

		}

	}

	@Override
	public void bind(Context context) {

		// MODE_MULTI_PROCESS makes other processes reload the file on their next
		// getSharedPreferences call.
		SharedPreferences prefs = context.getSharedPreferences(prefsName,Context.MODE_MULTI_PROCESS );

		SharedPreferences.Editor editor = prefs.edit();

		// Each list is stored as a size plus one string per index, under keys like "company 0".
		// Entries past a new, smaller size stay in the file, but unbind never reads beyond the
		// stored size.
		int size = changeRates.size();
		editor.putInt("changerate_size", size);

		size = companyLines.size();
		editor.putInt("company_size", size);

		size = timeLines.size();
		editor.putInt("time_size", size);

		size = valueLines.size();
		editor.putInt("value_size", size);

		size = ttsLines.size();
		editor.putInt("tts_size", size);

		editor.putBoolean("readTTS", readTts);
		editor.putBoolean("channel_empty", channelEmpty);

		for (int i = 0; i < changeRates.size(); i++) {
			editor.putString("changerate "+i, changeRates.get(i));
		}

		for (int i = 0; i < companyLines.size(); i++) {
			editor.putString("company "+i, companyLines.get(i));
		}

		for (int i = 0; i < timeLines.size(); i++) {
			editor.putString("time "+i, timeLines.get(i));
		}

		for (int i = 0; i < valueLines.size(); i++) {
			editor.putString("value "+i, valueLines.get(i));
		}

		for (int i = 0; i < ttsLines.size(); i++) {
			editor.putString("tts "+i, ttsLines.get(i));
		}

		// commit writes before returning, so a following unbind in another component reads these
		// values.
		editor.commit();

	}

	@Override
	public void unbind(Context context) {

		SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);

		// Sizes default to 0, so a file that was never written yields empty lists.
		int size = prefs.getInt("changerate_size", 0);
		changeRates.clear();
		for (int i = 0; i < size; i++) {
			changeRates.add(prefs.getString("changerate " + i, ""));
		}

		size = prefs.getInt("company_size", 0);
		companyLines.clear();
		for (int i = 0; i < size; i++) {
			companyLines.add(prefs.getString("company " + i, ""));
		}

		size = prefs.getInt("time_size", 0);
		timeLines.clear();
		for (int i = 0; i < size; i++) {
			timeLines.add(prefs.getString("time " + i, ""));
		}

		size = prefs.getInt("value_size", 0);
		valueLines.clear();
		for (int i = 0; i < size; i++) {
			valueLines.add(prefs.getString("value " + i, ""));
		}

		size = prefs.getInt("tts_size", 0);
		ttsLines.clear();
		for (int i = 0; i < size; i++) {
			ttsLines.add(prefs.getString("tts " + i, ""));
		}

		// Defaults for a file that was never written: readable (true) and not empty.
		readTts = prefs.getBoolean("readTTS", true);
		channelEmpty = prefs.getBoolean("channel_empty", false);

		// The refresh-required placeholder goes into companyLines only, so that list can be one
		// longer than the others.
		if(companyLines.isEmpty()){
			companyLines.add(context.getResources().getString(R.string.refresh_required));
		}

	}

	/**
	 * Builds a sample spoken line, skipping each part equal to the empty literal. These are
	 * reference comparisons, so only the interned "" counts as missing. For example, company
	 * "Acme" with the rest "" gives the stock text, big_empty_room twice, the company label and
	 * Acme. All four missing returns "".
	 */
	public String buildPreview(String company,String value, String change,String time,Context context){

		String sample="";
		sample+=context.getResources().getString(R.string.stock)+context.getString(R.string.big_empty_room);

		load(context);

		if(company!=""){
			sample+=(context.getString(R.string.big_empty_room)+context.getString(R.string.stock_company)+company);

		}

		if(value!=""){
			sample+=(context.getString(R.string.big_empty_room)+context.getString(R.string.stock_value)+value);

		}

		if(change!=""){
			change = change.replace("+", context.getString(R.string.plus)+" ");
			change = change.replace("-", context.getString(R.string.minus)+" ");
			sample+=(context.getString(R.string.big_empty_room)+context.getString(R.string.stock_changerate)+change);

		}

		if(time!=""){
			// The time part uses the general time label, not the stock_time label that parseQuotes
			// uses.
			sample+=(context.getString(R.string.big_empty_room)+context.getString(R.string.time)+time);
		}



		if(company=="" && value=="" && change=="" && time==""){
			sample="";
		}

		return sample;

	}

	/**
	 * The getters return the module's own list objects, so callers that keep them see later clears
	 * and additions. The exception is the search lists, which parseSymbols replaces.
	 */
	public ArrayList<String> getChangeRates() {

		return changeRates;

	}

	public ArrayList<String> getCompanyLines() {

		return companyLines;

	}

	public ArrayList<String> getTimeLines() {

		return timeLines;

	}

	public ArrayList<String> getValueLines() {

		return valueLines;

	}

	public ArrayList<String> getSearchNames() {

		return searchNames;

	}


	public ArrayList<String> getSearchSymbols() {

		return searchSymbols;

	}

	public boolean isReadTts() {

		return readTts;

	}

	public ArrayList<String> getTtsLines() {

		return ttsLines;

	}

	@Override
	public String getName(Context context){
		return context.getResources().getString(R.string.stocks);
	}

	@Override
	public String getKey() {

		return "stocks";

	}

	/**
	 * Combines a between-stocks phrase, the spoken lines, the display name and the readTts flag.
	 */
	@Override
	public Playlist getSpeechEngine(Context context) {
		return new Playlist(getPreview(true, context), getTtsLines(), getName(context), isLoaded());
	}

	@Override
	public boolean isLoaded() {
		return readTts;
	}

	/**
	 * key is ignored; AppUtils.randomChoice picks between the two between-stocks strings.
	 */
	@Override
	public String getPreview(boolean key,Context context) {
		return AppUtils.randomChoice(context,context.getResources().getString(R.string.between_stocks_1),context.getResources().getString(R.string.between_stocks_2));
    }

	@Override
	public int getOrder() {
		return 30;
	}



	@Override
	public Class<?> getSettingsClass() {

		return Stocks_Main_Settings.class;
	}

	/**
	 * Reads symbols and companyNames from the app settings, where a missing size gives an empty
	 * list. The two sizes are stored separately, so the lists can differ in length.
	 */
	@Override
	public void load(Context context) {

		SharedPreferences prefs = AppSettings.getPrefs(context);

		int symbolsSize = prefs.getInt("stocks_symbols_size", 0);
		symbols.clear();
		for (int i = 0; i < symbolsSize; i++) {
			symbols.add(prefs.getString("stock_symbol " + i, ""));
		}

		symbolsSize = prefs.getInt("stocks_company_size", 0);
		companyNames.clear();
		for (int i = 0; i < symbolsSize; i++) {
			companyNames.add(prefs.getString("stock_company " + i, ""));
		}

	}

	/**
	 * The editor is committed even while enabled is false, in which case nothing is written;
	 * callers must call setEnabled(true) first for the lists to be saved.
	 */
	@Override
	public void init(Context context) {

		SharedPreferences prefs = AppSettings.getPrefs(context);
		SharedPreferences.Editor ed = prefs.edit();

		if(enabled){
			ed.putInt("stocks_symbols_size", symbols.size());

			for (int i = 0; i < symbols.size(); i++) {
				ed.putString("stock_symbol " + i, symbols.get(i));
			}

			ed.putInt("stocks_company_size", companyNames.size());

			for (int i = 0; i < companyNames.size(); i++) {
				ed.putString("stock_company " + i, companyNames.get(i));
			}
		}

		ed.commit();

	}

	@Override
	public String getSummary(Context context) {

		return context.getString(R.string.no_stock_data_found);
	}

	@Override
	public boolean isSupported() {
		return enabled;
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public ArrayList<String> getItems(Context con) {
		ArrayList<String> items = new ArrayList<String>();
		items.add(con.getResources().getString(R.string.stocks).toLowerCase());
		return items;
	}

	@Override
	public int getId() {
		return AppConstants.option7;
	}

	@Override
	public int getTitleResId() {
		return  R.drawable.stocks_icon;
	}

	@Override
	public int getIconResId() {

		return R.drawable.roundimageviewstocks_settings;
	}

	@Override
	public int getRequestCode() {

		return R.color.color_stocks;
	}

	@Override
	public boolean isAvailable() {

		return channelEmpty;
	}

	@Override
	public ArrayList<String> getPermissions() {

		return getCompanyLines();
	}

	@Override
	public ArrayList<String> getLabels() {

		return getValueLines();
	}

	@Override
	public ArrayList<Integer> getIcons() {

		return null;
	}

	@Override
	public void setEnabled(boolean enabled) {

		StocksModule.enabled = enabled;

	}

	/**
	 * Same no-data text as getSummary; parseQuotes puts it into the rows of a quote that failed to
	 * parse.
	 */
	@Override
	public String getDescription(Context con) {
		return con.getString(R.string.no_stock_data_found);
	}

	/**
	 * Passes the module's own row lists in the order companies, values, times, change rates.
	 */
	@Override
	public ListAdapter createAdapter(Context con, Activity parent) {
		return new StocksListAdapter(con, R.id.list_2items_pic_line1,getCompanyLines(), getValueLines(), getTimeLines(), getChangeRates(), parent.getLayoutInflater());
	}

}
