/*
 * Static entry point for the hotel web-service calls. initialize must run first: it builds the
 * file cache (purging day-old .json files), the server settings and the shared requestParams map
 * that carries the credentials. Each Get/Do method builds a fresh HotelXMLRequest, stores its
 * payload in the shared JsonRQ entry and starts a HotelAsyncRequest with a per-call background
 * listener. Corporate data, hotel descriptions and availability, unless bypassed, are first looked
 * up by a file name built from the arguments. A hit is passed straight to the listener without a
 * network call.
 */
package com.selberio.android.connectivity.request;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.selberio.android.connectivity.ServerInfo;

import java.io.File;
import java.util.HashMap;

import unnamed.HotelCorporateFileListener;
import unnamed.ReservationDisplayLogListener;
import unnamed.ReservationLogListener;
import unnamed.HotelDescriptionFileListener;
import unnamed.AvailabilityLogListener;
import unnamed.CompleteAvailabilityFileListener;
import unnamed.CompleteAvailabilityLogListener;
import unnamed.RulesLogListener;
import unnamed.CancelLogListener;

public class HotelRequest {

	/**
	 * Set only by initialize. Every request method dereferences these fields, so calling one
	 * before initialize throws NullPointerException.
	 */
	static Context context;
	static ServerInfo serverInfo;
	static HotelXMLRequest hotelXML;
	public static FileCache _FileCache;
	/**
	 * One map reused by every request. JsonRQ is overwritten per call, while UserJson and PassWord
	 * keep the credentials. HotelAsyncRequest copies it at construction, so a later call cannot
	 * alter an earlier task's body.
	 */
	static HashMap<String, String> requestParams;

	public static void initialize(Context ctx) {
		context = ctx; 
		_FileCache = new FileCache(context);
		_FileCache.checkAndPurge();
		serverInfo = new ServerInfo(context);
		hotelXML = new HotelXMLRequest();

		requestParams = new HashMap<String, String>();
		// GetHotelCorporate never sets JsonRQ, so it sends whatever value the previous request
		// left, or this initial one.
		requestParams.put("JsonRQ", "");
		requestParams.put("UserJson", serverInfo.wsUsername);
		requestParams.put("PassWord", serverInfo.wsPassword);
	}

	public static void GetHotelCorporate(int idcorporate, int idlanguage,
			HotelRequest.OnRequestCompleteListener listener) {
		hotelXML = new HotelXMLRequest();
		// idcorporate 12 with idlanguage 1 gives GetHotelCorporate_12_1.json. Existence alone
		// decides a hit, so the name must differ for every argument pair.
		String fileName = "GetHotelCorporate_"+Integer.toString(idcorporate)+"_"+Integer.toString(idlanguage)+".json";
		File file = _FileCache.getFile(fileName);
		if (!file.exists()) {
			// The ids travel in the query string, while the POST body still carries the shared
			// requestParams.
			String fullUrl = "https://crs.example/wsbookservice2/hotelcorporate.aspx?corporate="+Integer.toString(idcorporate)+"&lang="+Integer.toString(idlanguage);
			new HotelAsyncRequest(requestParams, fullUrl, listener,
					new HotelCorporateFileListener(file)).execute();
		} else {
			// On a hit the listener runs synchronously on the caller's thread. On a miss it is
			// called later on the main thread.
			String result = _FileCache.ReadText(file);
			listener.onRequestComplete(false, result);
		}
	}
	
	public static void GetCompleteHotelDescription(String propertyNumber, String language, String serviceProvider, 
			HotelRequest.OnRequestCompleteListener listener) {
		hotelXML = new HotelXMLRequest();
		// Arguments are joined unescaped, so they must be valid in a file name, and a null
		// argument appears as "null".
		String fileName = "GetCompleteHotelDescription_"+propertyNumber+"_"+language+"_"+serviceProvider+".json";
		File file = _FileCache.getFile(fileName);
		if (!file.exists()) {
			requestParams.put("JsonRQ", hotelXML.BuildXMLCompleteHotelDescription(propertyNumber, language, serviceProvider));
			new HotelAsyncRequest(requestParams, serverInfo.wsURL, listener,
					new HotelDescriptionFileListener(file)).execute();
		} else {
			String result = _FileCache.ReadText(file);
			listener.onRequestComplete(false, result);
		}
	}

	/**
	 * No fields are set on the builder before building the payload, and no cache file is
	 * consulted.
	 */
	public static void GetHotelAvailability(HotelRequest.OnRequestCompleteListener listener) {
		hotelXML = new HotelXMLRequest();
		requestParams.put("JsonRQ", hotelXML.BuildXMLHotelAvailability());
		new HotelAsyncRequest(requestParams, serverInfo.wsURL, listener,
				new AvailabilityLogListener()).execute();

	}

	/**
	 * TargetApi only quiets lint about executeOnExecutor; the SDK_INT checks below decide at run
	 * time.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void GetCompleteAvailability(String ArrivalDate,
			String DepartureDate, String Language, String CurrencyCode,
			String idportal, String ServiceProvider, String Nights,
			int[] Adults, int[] Childrens, String propertyNumber,
			String chainCode, String NumberRoms, boolean bypassCache,
			HotelRequest.OnRequestCompleteListener listener) {

		hotelXML = new HotelXMLRequest();
		hotelXML.ArrivalDate = ArrivalDate;
		hotelXML.DepartureDate = DepartureDate;
		hotelXML.Language = Language;
		hotelXML.CurrencyCode = CurrencyCode;
		hotelXML.idportal = idportal;
		hotelXML.ServiceProvider = ServiceProvider;
		hotelXML.Nights = Nights;
		hotelXML.Adults = Adults;
		hotelXML.Childrens = Childrens;
		hotelXML.PropertyNumber = propertyNumber;
		hotelXML.ChainCode = chainCode;
		// NumberRoms must parse as an int, or NumberFormatException is thrown before any request
		// starts.
		hotelXML.NumberRoms = Integer.parseInt(NumberRoms);
		// Bypassing skips the file lookup entirely and uses a background listener that is not
		// given a cache file.
		if (bypassCache) {
			requestParams.put("JsonRQ",
					hotelXML.BuildXMLCompleteAvailability());
			// On Honeycomb and later, execute queues tasks on one serial executor, so the thread
			// pool lets availability calls overlap with other requests. The (Void[]) null cast
			// passes a null varargs array, which doInBackground ignores.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				new HotelAsyncRequest(requestParams, serverInfo.wsURL,
						listener, new CompleteAvailabilityLogListener())
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
								(Void[]) null);
			} else {
				new HotelAsyncRequest(requestParams, serverInfo.wsURL,
						listener, new CompleteAvailabilityLogListener())
						.execute();
			}
		} else {
			// Arrays.toString adds brackets and spaces: Adults {2, 1} and Childrens {0, 1} end the
			// name with "[2, 1][0, 1].json". Nights, ServiceProvider and chainCode are not part of
			// the name, so requests differing only in those share a file.
			String fileName = "GetCompleteAvailability_"+propertyNumber+"_"+ArrivalDate+"_"+DepartureDate+"_"+Language+"_"+CurrencyCode+"_"+idportal+"_"+NumberRoms+java.util.Arrays.toString(Adults)+java.util.Arrays.toString(Childrens)+".json";
			File file = _FileCache.getFile(fileName);
			//Si el archivo no existe, lo pido al servidor
			if (!file.exists()) {
				requestParams.put("JsonRQ",
						hotelXML.BuildXMLCompleteAvailability());
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					new HotelAsyncRequest(requestParams, serverInfo.wsURL,
							listener, new CompleteAvailabilityFileListener(file))
							.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
									(Void[]) null);
				} else {
					new HotelAsyncRequest(requestParams, serverInfo.wsURL,
							listener, new CompleteAvailabilityFileListener(file))
							.execute();
				}
			} else {
				// A hit is delivered synchronously with ReadText's newline-terminated text.
				String result = _FileCache.ReadText(file);
				listener.onRequestComplete(false, result);
			}
		} 		
	}

	/**
	 * Like the cancel, display and reservation calls below, this always goes to the server.
	 */
	public static void GetRules(HotelRequest.OnRequestCompleteListener listener) {

		hotelXML = new HotelXMLRequest();
		requestParams.put("JsonRQ", hotelXML.BuildXMLRules());
		new HotelAsyncRequest(requestParams, serverInfo.wsURL, listener,
				new RulesLogListener()).execute();
	}

	public static void DoCancel(String ItineraryNumber,
			HotelRequest.OnRequestCompleteListener listener) {

		hotelXML = new HotelXMLRequest();
		// The payload builder reads the itinerary from this field, so it must be set before
		// BuildXMLCancelReservation.
		hotelXML.ItineraryNumber = ItineraryNumber;
		requestParams.put("JsonRQ", hotelXML.BuildXMLCancelReservation());
		new HotelAsyncRequest(requestParams, serverInfo.wsURL, listener,
				new CancelLogListener()).execute();
	}

	public static void GetReservation(String ItineraryNumber,
			String Language, String CurrencyCode,
			HotelRequest.OnRequestCompleteListener listener) {
		hotelXML = new HotelXMLRequest();
		requestParams.put("JsonRQ", hotelXML.BuildXMLDisplayReservation(
				ItineraryNumber, Language, CurrencyCode));
		new HotelAsyncRequest(requestParams, serverInfo.wsURL, listener,
				new ReservationDisplayLogListener()).execute();
	}

	/**
	 * Every argument is copied into the builder's fields before BuildXMLReservation reads them.
	 * The NumberRoms parse can throw before anything is sent.
	 */
	public static void DoReservation(String ArrivalDate, String DepartureDate,
			String CreditCardExpiration, String CreditCardHolder,
			String CreditCardNumber, String CreditCardNumberVerify,
			String CreditCardType, String Language, String idportal,
			String CustomerPhoneHome, String CustomerEmail,
			String CustomerFirstName, String CustomerLastName,
			String PropertyNumber, String ChainCode, String RateCode,
			String RealCurrencyCode, String NumberRoms, int[] Adults,
			int[] Childrens, String Nights, String HotelName, String CityName,
			String Statenamestr, String Country, String RoomsDescription,
			String Total, String RealTotal, String CurrencyCode, String altTaxes,
			String taxes, String TaxIncluded, String RoomName, String GuarDep,
			String Address, String ZipCode, HotelRequest.OnRequestCompleteListener listener) {
		hotelXML = new HotelXMLRequest();

		hotelXML.ArrivalDate = ArrivalDate;
		hotelXML.DepartureDate = DepartureDate;
		hotelXML.CreditCardExpiration = CreditCardExpiration;
		hotelXML.CreditCardHolder = CreditCardHolder;
		hotelXML.CreditCardNumber = CreditCardNumber;
		hotelXML.CreditCardNumberVerify = CreditCardNumberVerify;
		hotelXML.CreditCardType = CreditCardType;
		hotelXML.Language = Language;
		hotelXML.idportal = idportal;
		hotelXML.CustomerPhoneHome = CustomerPhoneHome;
		hotelXML.CustomerEmail = CustomerEmail;
		hotelXML.CustomerFirstName = CustomerFirstName;
		hotelXML.CustomerLastName = CustomerLastName;
		hotelXML.PropertyNumber = PropertyNumber;
		hotelXML.ChainCode = ChainCode;
		hotelXML.RateCode = RateCode;
		hotelXML.RealCurrencyCode = RealCurrencyCode;
		hotelXML.Adults = Adults;
		hotelXML.NumberRoms = Integer.parseInt(NumberRoms);
		hotelXML.Childrens = Childrens;
		hotelXML.Nights = Nights;
		hotelXML.HotelName = HotelName;
		hotelXML.CityName = CityName;
		hotelXML.Statenamestr = Statenamestr;
		hotelXML.Country = Country;
		hotelXML.RoomsDescription = RoomsDescription;
		hotelXML.Total = Total;
		hotelXML.RealTotal = RealTotal;
		hotelXML.CurrencyCode = CurrencyCode;
		hotelXML.AltTaxes = altTaxes;
		hotelXML.Taxes = taxes;
		hotelXML.TaxIncluded = TaxIncluded;
		hotelXML.RoomName = RoomName;
		hotelXML.GuarDep = GuarDep;
		hotelXML.Address = Address;
		hotelXML.ZipCode = ZipCode;

		requestParams.put("JsonRQ", hotelXML.BuildXMLReservation());

		new HotelAsyncRequest(requestParams, serverInfo.wsURL, listener,
				new ReservationLogListener()).execute();
	}

	/**
	 * Failed is true when the network task caught an exception, and result is then null. Otherwise
	 * result is the raw response or whatever RunInBackground returned. Cache hits pass the file
	 * text with Failed false.
	 */
	public interface OnRequestCompleteListener {
		void onRequestComplete(boolean Failed, Object result);
	}

	/**
	 * Called on the worker thread with the raw response text. Its return value becomes the result
	 * given to OnRequestCompleteListener.
	 */
	public interface RunInBackgroundListener {
		Object RunInBackground(String result);
	}
}
