package com.selberio.android.connectivity.request;

public interface HotelRequest$OnRequestCompleteListener {
	void onRequestComplete(boolean Failed, Object result);
}
