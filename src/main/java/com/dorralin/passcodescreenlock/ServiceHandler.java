/*
 * Reads a whole HTTP response body into a UTF-8 string, copying it in 4096-byte chunks. It returns
 * null both for any status other than 200 and for any I/O failure, so callers cannot tell the two
 * apart.
 */
package com.dorralin.passcodescreenlock;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL for Splash's app feed.
 */
public class ServiceHandler {

	/**
	 * Method 1 is a GET, the only one the app makes. Returns the response body, or null when the
	 * request fails or the server answers with an error.
	 */
	public String makeServiceCall(String url, int method) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("GET");
			// Only 200 counts as success. Any other code, such as 204, returns null without
			// reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// read returns -1 only at the end of the stream, so the loop copies exactly the n
			// bytes received on each pass.
			for (int n; (n = in.read(buf)) != -1;) {
				body.write(buf, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			Log.e("ServiceHandler", "> " + e);
			return null;
		}
	}
}
