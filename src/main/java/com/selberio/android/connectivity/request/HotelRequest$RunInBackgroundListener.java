package com.selberio.android.connectivity.request;

public interface HotelRequest$RunInBackgroundListener {
	Object RunInBackground(String result);
}
