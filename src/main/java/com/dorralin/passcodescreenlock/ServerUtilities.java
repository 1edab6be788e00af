/*
 * Builds an application/x-www-form-urlencoded body from six fixed name/value pairs and sends it in
 * a single POST. The status code is logged and nothing is returned, so callers never learn whether
 * registration worked.
 */
package com.dorralin.passcodescreenlock;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Registers the device with the app's server (Glob.server_url).
 */
public final class ServerUtilities {

	/**
	 * Sends the six values as a form POST. A failure is logged, not thrown, since this runs in
	 * Splash's background task.
	 */
	static void register(Context context, String name, String email, String package_name,
			String track_country, String model, String DeviceId) {
		// The pairs keep this order in the body. With name "A b" and a null email, the body starts
		// "name=A+b&email=&package_name=", because URLEncoder writes a space as +.
		String[][] params = { { "name", name }, { "email", email }, { "package_name", package_name },
				{ "track_country", track_country }, { "model", model }, { "DeviceId", DeviceId } };
		try {
			StringBuilder form = new StringBuilder();
			// An ampersand goes before every pair except the first, since the builder is empty
			// only at the start.
			for (String[] p : params) {
				// email is null when the device has no Google account
				form.append(form.length() == 0 ? "" : "&").append(p[0]).append('=')
						.append(URLEncoder.encode(p[1] == null ? "" : p[1], "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(Glob.server_url).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// getResponseCode completes the request and reads the status, but the status is only
			// logged, so a server error looks the same to the caller as success.
			Log.i("ServerUtilities", "register: " + conn.getResponseCode());
			conn.disconnect();
		} catch (IOException e) {
			// MalformedURLException is a subclass of IOException, so a bad server_url also ends
			// here instead of being thrown.
			Log.e("ServerUtilities", "register failed: " + e);
		}
	}
}
