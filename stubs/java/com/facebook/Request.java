/*
 * Stand-in for the Facebook SDK 3.x Request: a real HTTP GET of <facebook_graph_api_link><graphPath>?<params>,
 * where facebook_graph_api_link is the app's string resource of that name, looked up through the
 * session's Context. Anything but HTTP 200 gives a Response with an error.
 */
package com.facebook;

import android.content.Context;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final Callback callback;

	/**
	 * httpMethod is dropped, so every call is a GET; the SDK sends the given method.
	 */
	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.callback = callback;
	}

	public String getGraphPath() {
		return graphPath;
	}

	/** Blocks until the answer is in and the callback has run. */
	public Response executeAndWait() {
		String body = null;
		Exception error = null;
		try {
			Context c = session.context;
			String url = c.getString(c.getResources().getIdentifier("facebook_graph_api_link", "string", c.getPackageName()))
					.replaceAll("/+$", "") + "/" + graphPath.replaceAll("^/+", "");
			String sep = "?";
			if (parameters != null)
				for (String key : parameters.keySet()) {
					// Only the given parameters go into the query; the SDK also adds the session's
					// access token.
					url += sep + key + "=" + URLEncoder.encode(String.valueOf(parameters.get(key)), "UTF-8");
					sep = "&";
				}
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			int code = con.getResponseCode();
			InputStream in = code == 200 ? con.getInputStream() : con.getErrorStream();
			if (in != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0; )
					out.write(buf, 0, n);
				in.close();
				body = out.toString("UTF-8");
			}
			if (code != 200)
				error = new IOException("HTTP " + code);
		} catch (Exception e) {
			error = e;
		}
		Response response = new Response(this, body, error);
		if (callback != null)
			callback.onCompleted(response);
		return response;
	}
}
