/*
 * Sends a map of strings as a URL-encoded form POST and returns the whole response body as one
 * string. HTTPS connections get a socket factory from a fresh TLS context. Connect and read each
 * time out after 20 seconds, and every exception propagates to the caller.
 */
package com.selberio.android.connectivity.request;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class HttpUtils {

	public String doPost(Map<?, ?> args, URL url) throws IOException, KeyManagementException, NoSuchAlgorithmException {

		URLConnection urlConnection = url.openConnection();

		if (urlConnection instanceof HttpsURLConnection) {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// null trust managers: the platform's default certificate validation is used
			sslContext.init(new KeyManager[0], null, new SecureRandom());
			SSLSocketFactory newFactory = sslContext.getSocketFactory();
			HttpsURLConnection sslConnection = (HttpsURLConnection) urlConnection;
			sslConnection.setSSLSocketFactory(newFactory);
		}

		urlConnection.setConnectTimeout(20000);
		urlConnection.setReadTimeout(20000);
		StringBuilder sbPostData = new StringBuilder();

		// Pairs follow the map's iteration order: {a="x y", b="1&2"} becomes a=x+y&b=1%262. Keys
		// and values must be Strings or the cast throws ClassCastException.
		for (Iterator<?> it = args.keySet().iterator(); it.hasNext();) {
			if (sbPostData.length() != 0)
				sbPostData.append('&');
			String key = (String) it.next();
			sbPostData.append(URLEncoder.encode(key, "UTF-8")).append('=')
					.append(URLEncoder.encode((String) args.get(key), "UTF-8"));
		}

		// Must come before getOutputStream. On an HttpURLConnection it also switches the method to
		// POST.
		urlConnection.setDoOutput(true);
		// The writer uses the default charset, but the encoded body is plain ASCII, so this does
		// not change the bytes.
		OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream());
		// Send the data to the server.
		wr.write(sbPostData.toString());
		wr.flush();
		wr.close();

		// For HTTP connections, a status of 400 or above makes getInputStream throw IOException,
		// so error bodies are not returned.
		BufferedReader in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

		String responseString = "";
		String inputLine;
		while ((inputLine = in.readLine()) != null) {
			// readLine strips line breaks, so a multi-line response comes back joined with no
			// separator.
			responseString += inputLine;
		}
		in.close();
		return responseString;
	}

}
