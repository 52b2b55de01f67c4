/*
 * Runs one form POST on a worker thread and reports the outcome on the main thread. doInBackground
 * posts params to url and optionally transforms the response through a RunInBackgroundListener. It
 * stores the outcome in result and failed, which onPostExecute then hands to the completion
 * listener. Any caught exception sets failed and leaves result null.
 */
package com.selberio.android.connectivity.request;

import android.os.AsyncTask;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class HotelAsyncRequest extends AsyncTask<Void, Void, Void> {
	
	String url;
	Object result;
	boolean failed;
	HashMap<String, String> params;
	HotelRequest.OnRequestCompleteListener listener;
	HotelRequest.RunInBackgroundListener backgroundListener;

	public HotelAsyncRequest(Map<String, String> args, final String url,
			final HotelRequest.OnRequestCompleteListener callback,
			HotelRequest.RunInBackgroundListener runInBackground) {
		
		// Copying the map means later puts into the caller's shared map, such as the next JsonRQ,
		// do not change what this task sends.
		params = new HashMap<String, String>(args);
		this.url = url;
		this.listener = callback;
		this.backgroundListener = runInBackground;
	}

	@Override
	protected Void doInBackground(Void... v) {

		try {
			HttpUtils httpUtil = new HttpUtils();
			String output = httpUtil.doPost(params, new URL(url));
			// The transform also runs on the worker thread, so it may do file I/O. An exception it
			// throws is caught below and counts as a failure.
			if (backgroundListener != null) {
				result = backgroundListener.RunInBackground(output);
			} else {
				result = output;
			}
			failed = false;
			return null;

		} catch (KeyManagementException e) {
			Log.d("AsyncTask:KeyManagementException", e.getMessage());

			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			Log.d("AsyncTask:KeyManagementException", e.getMessage());
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			Log.d("AsyncTask:KeyManagementException", e.getMessage());
			e.printStackTrace();
		} catch (MalformedURLException e) {
			Log.d("AsyncTask:KeyManagementException", e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only through a caught exception.
		failed = true;
		return null;
	}

	@Override
	protected void onPostExecute(Void v) {
		// Runs on the main thread once doInBackground returns. With a null listener the outcome is
		// dropped.
		if (listener != null)
			listener.onRequestComplete(failed, result);
	}
}
