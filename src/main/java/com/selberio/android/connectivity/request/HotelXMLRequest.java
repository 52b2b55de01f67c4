/*
 * Builds the XML request strings for a hotel booking service: availability searches, complete
 * availability, hotel description, booking rules, reservation, display, cancellation, city and
 * location lookups, and account creation. Callers set the public fields, which start from the
 * initializers and the constructor, and then call one Build method. That method concatenates tags
 * from the current field values and returns the string; some of them also log it with android Log.
 * NumberRoms, together with the Adults and Childrens arrays, drives every per-room loop, and
 * BuildXMLCompleteHotelDescription overwrites three fields that later builders read. Free text
 * goes through RemoveSpecialCharacters and escapeXml or escapeCData, while codes, dates and counts
 * are inserted as they stand.
 */
package com.selberio.android.connectivity.request;

import android.util.Log;

import com.selberio.android.connectivity.encryption.SimpleCrypto;

import java.util.ArrayList;

public class HotelXMLRequest {
	// *** REQUEST ***
	public String ReferenceContract  = "";
	public String CityCode           = "LAP";
	public String RefPoint           = "LA PAZ";
	public String Language           = "es-MX";
	/**
	 * CurrencyCode is sent as AltCurrency in the search, rules and complete-availability requests,
	 * while the reservation's Money tag uses RealCurrencyCode instead.
	 */
	public String CurrencyCode       = "MXN";
	public String RealCurrencyCode   = "USD";
	public  String ArrivalDate       = "20131005";
	public  String DepartureDate     = "20131010";
	/**
	 * Sets how many times each room loop runs; Adults and Childrens need at least this many
	 * entries, or the loops that index them unguarded throw ArrayIndexOutOfBoundsException.
	 */
	public  int    NumberRoms        = 1;		
	/**
	 * Holds one entry by default, so a caller that raises NumberRoms above 1 must also replace
	 * this array with a longer one.
	 */
	public int[]   Adults            = new int[1];           // Array of number of adults for each room 
	public String  Nights            =  "1";
	public int[]   Childrens         = new int[1];
	/**
	 * These totals are sent separately from the per-room arrays, and nothing in this class keeps
	 * the two in step.
	 */
	public String  AdultsTotal       =  "2";
	public String  ChildrensTotal    =  "0"; 
	public String  ServiceProvider   = "0";
	public  String IdCorporate       = "1";
	public String  idportal          = "310"; 
	public String  distanRatio       = "1000000";
	public String  ChainCodeSearch   = "MISION";
	public String  ChainCode         = "MISION";
	public String  PropertyNumber    = "1978";	//Identificador del hotel
	
	// Reservation
	public String CustomerFirstName;
	public String CustomerLastName;
	public String CustomerEmail;
	public String CustomerPhoneHome;
	public String CityName;
	public String CreditCardType;
	public String CreditCardNumber;
	public String CreditCardNumberVerify;
	public String CreditCardHolder;
	public String CreditCardExpiration;
	public String RateCode 					= "D1KOFTA";
	public String Preferences; //Preferencias adicionales como fumar o no fumar
	public String ZipCode;
	public String Address;
	/**
	 * Each field holds a single child age for room 0, 1 or 2; only BuildXMLHotelAvailability reads
	 * them, and only when that room has children.
	 */
	public int ChildrensAgesRoomA			= 0;
	public int ChildrensAgesRoomB			= 0;
	public int ChildrensAgesRoomC			= 0;
	public String FrecuentCode;
	public String PromotionCode;
	
	public String RoomName;
	public String Total;
	public String TotalRate;
	public String Taxes;
	public String AltTaxes;
	public String GuarDep;
	public String TaxIncluded;
	public String RoomsDescription;
	public String RealTotal;
	public String Statenamestr;
	public String HotelName;
	public String Country;
	
	public String ItineraryNumber;
	public String TravelerId;
	public String Password;
	public String City;
	
	
	// *** ACCESS DATA ***
	public String DBPropToken;
	public String DBPropKey;
	public String State;			//Nombre del estado
	
	public String Start;
	public String End;
	public String Reference;
	public String Map;
	public String NumProperties;
	public String SubProperties;
	/**
	 * When equal to "Y", BuildXMLHotelAvailability adds a HotelMore block carrying Start through
	 * DBPropKey; any other value, including null, leaves the block out.
	 */
	public String MoreIndex;
	
	public String HotelNameRef;
	public ArrayList<String> HotelsList;
    public boolean AllHotels;
    public boolean ByCity 					= false;
    public String RoomPlanDescripcion;
    
	public String glCode;
	
	
	// *** CONSTRUCTOR ***
	public HotelXMLRequest(){
		// Runs after the field initializers, so most of these assignments repeat the same
		// defaults; Adults[0] = 2 matches AdultsTotal "2".
		Adults[0] = 2;
		Nights =  "1";
		Childrens = new int[1];
		Childrens[0] = 0;
		AdultsTotal =  "2";
		ChildrensTotal =  "0";
		ServiceProvider   = "0";
		IdCorporate       = "1";
		idportal          = "310";
		distanRatio       = "1000000";
		ChainCodeSearch   = "MISION";
		ChainCode         = "MISION";
		PropertyNumber    = "1978";
		ServiceProvider   = "0";
		RateCode 		  = "D1KOFTA";
		
	}
	
	// *** SPECIAL CHARACTERS ***
	public String RemoveSpecialCharacters(String input){
		// Lowercases the input, replaces each accented letter with the plain letter at the same
		// index in originalString, and returns the result in uppercase; for example "Mérida"
		// becomes "merida" and then "MERIDA". A null input throws NullPointerException from the
		// catch branch.
		String originalString   = "aaaeeeiiiooouuunAAAEEEIIIOOOUUUNcC";
		String specialCharacter = "\u00e1\u00e0\u00e4\u00e9\u00e8\u00eb\u00ed\u00ec\u00ef\u00f3\u00f2\u00f6\u00fa\u00f9\u00fc\u00f1\u00c1\u00c0\u00c4\u00c9\u00c8\u00cb\u00cd\u00cc\u00cf\u00d3\u00d2\u00d6\u00da\u00d9\u00dc\u00d1\u00e7\u00c7";  
		String outString        = "";
		try {
			for (int x = 0; x < originalString.length();x++) 			{
				// Lowercasing again on each pass is harmless, because replacements only insert
				// plain letters.
				input = input.toLowerCase();
				input = input.replace(specialCharacter.substring(x, x + 1), originalString.substring(x, x + 1));
				
			}
			
			outString = input.toUpperCase();
		} catch (Exception e) {
			outString = input.toUpperCase();
		}
		return outString;
	}
	
	/**
	 * Replaces the five XML-special characters with entities, for example "A&B" becomes "A&amp;B".
	 * Null comes back as null, which string concatenation then writes as the text "null".
	 */
	private static String escapeXml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Splits every "]]>" by closing and reopening the CDATA section, so "a]]>b" becomes
	 * "a]]]]><![CDATA[>b", which a parser reads back as "a]]>b".
	 */
	private static String escapeCData(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("]]>", "]]]]><![CDATA[>");
	}
	
	// Hotel_HOTEL_AVAILABILITY REQUEST /reqHotelIndex
	public String BuildXMLHotelAvailability(){
		// Builds the index (availability) search from the city, reference point, chain and stay
		// fields, followed by one Room element per room and an optional paging block.
		String XML = "<reqHotelIndex>";
		XML += "<Index Index_Id='0'>";
		XML += "<HotelHeader>";
		XML += "<Language>"+Language+"</Language>";
		XML += "<Code>"+CityCode+"</Code>";
		// The reference point has its accents stripped and is then escaped; CityCode and the other
		// codes are inserted raw.
		XML += "<RefPoint>"+escapeXml(RemoveSpecialCharacters(RefPoint))+"</RefPoint>";
		XML += "<DistanceRatio>"+distanRatio+"</DistanceRatio>";
		XML += "<ChainCode>"+ChainCodeSearch+"</ChainCode>";
		XML += "<SearchBy>C</SearchBy>";
		XML += "<AltCurrency>"+CurrencyCode+"</AltCurrency>";
		XML += "<Source>POR</Source>";
		// The HotelName filter is added only for a non-null, non-empty name, which is uppercased
		// and trimmed first.
		if (HotelNameRef != null){
			if(HotelNameRef.length() > 0){
				XML += "<HotelName>"+escapeXml(HotelNameRef.toUpperCase().trim())+"</HotelName>";
			}
		}
		XML += "</HotelHeader>";
		
		
		XML += "<HotelRequest HotelRequest_Id='0'>";
		XML += "<StartDate>"+ArrivalDate+"</StartDate>";
		XML += "<EndDate>"+DepartureDate+"</EndDate>";
		XML += "<Nights>"+Nights+"</Nights>";
		XML += "<Adults>"+AdultsTotal+"</Adults>";
		XML += "<Children>"+ChildrensTotal+"</Children>";
		XML += "<NumRooms>"+NumberRoms+"</NumRooms>";
		
		XML += "<Rooms Rooms_Id='0'>";
		for(int i = 0; i<NumberRoms; i++){
			XML += "<Room Room_Id='" + Integer.toString(i) +"'>";
			
			// Only the child count falls back to "0" when the index is missing; the Adults[i] read
			// and the check below are not guarded, so short arrays still throw.
			try{
				XML += "<Children>" + Integer.toString(this.Childrens[i]) + "</Children>";
			}catch(Exception e){
				XML += "<Children>" + "0" + "</Children>";
			}
			
			XML += "<Adults>"+ Integer.toString(this.Adults[i]) +"</Adults>";
			// Rooms after index 2 get no ChildAry even when they have children, because the switch
			// covers only cases 0 to 2.
			if(this.Childrens[i] > 0) switch(i){
			case 0:
				XML += "<ChildAry>";
				XML += "<Age>"+ChildrensAgesRoomA+"</Age>";
				XML += "</ChildAry>";
			break;
			case 1:
				XML += "<ChildAry>";
				XML += "<Age>"+ChildrensAgesRoomB+"</Age>";
				XML += "</ChildAry>";
			break;
			case 2:
				XML += "<ChildAry>";
				XML += "<Age>"+ChildrensAgesRoomC+"</Age>";
				XML += "</ChildAry>";
				break;
			}
			XML += "</Room>";
		}
		XML += "</Rooms>";
		XML += "</HotelRequest>";
		
		if ("Y".equals(MoreIndex)){
		XML += "<HotelMore>";
			XML += "<Start>"+Start+"</Start>";
			XML += "<End>"+End+"</End>";
			XML += "<Reference>"+Reference+"</Reference>";
			XML += "<Map>"+Map+"</Map>";
			XML += "<NumProperties>"+NumProperties+"</NumProperties>";
			XML += "<SubProperties>"+SubProperties+"</SubProperties>";
			XML += "<MoreIndex>Y</MoreIndex>";
			XML += "<DBPropToken>"+DBPropToken+"</DBPropToken>";
			XML += "<DBPropKey>"+DBPropKey+"</DBPropKey>";
		XML += "</HotelMore>";
		}
		
		XML += "</Index>";
		XML += "</reqHotelIndex>";
		
		Log.i("BuildXMLHotelAvailability", XML);
		return XML;
	}
	
	
	/**
	 * Requests full availability for the single hotel given by PropertyNumber and ChainCode, with
	 * the four segment filters P, R, C and K and one Room element per room.
	 */
	public String BuildXMLCompleteAvailability(){		
		String xml = "<reqHotelComplete>";
		xml += "<CompleteAvailability>";
		xml += "<HotelHeader>";
		xml += "<CheckinDate>"+ArrivalDate+"</CheckinDate>";
		xml += "<CheckoutDate>"+DepartureDate+"</CheckoutDate>";
		xml += "<Language>"+Language+"</Language>";
		// Throws NullPointerException if CurrencyCode has been set to null.
		xml += "<AltCurrency>"+CurrencyCode.toUpperCase()+"</AltCurrency>";
		xml += "<AccessCode/>";
		xml += "<IdPortal>"+idportal+"</IdPortal>"; //Identificador del portal 
		xml += "<ServiceProvider>"+ServiceProvider+"</ServiceProvider>";
		xml += "<Nights>"+Nights+"</Nights>";
		xml += "<Adults>"+AdultsTotal+"</Adults>";
		if (this.ReferenceContract.length() > 0) {
		    xml += "<ReferenceContract>" + this.ReferenceContract + "</ReferenceContract>"; 
		}		
		
		xml += "</HotelHeader>";
		
		xml += "<HotelFilter>";
		xml += "<Segment>P</Segment>";
		xml += "</HotelFilter>";
		xml += "<HotelFilter>";
		xml += "<Segment>R</Segment>";
		xml += "</HotelFilter>";
		xml += "<HotelFilter>";
		xml += "<Segment>C</Segment>";
		xml += "</HotelFilter>";
		xml += "<HotelFilter>";
		xml += "<Segment>K</Segment>";
		xml += "</HotelFilter>";
		
		
			xml += "<HotelRequests>";
				xml += "<HotelRequest>";
					xml += "<PropertyNumber>" + this.PropertyNumber + "</PropertyNumber>";
					xml += "<ChainCode>" + this.ChainCode + "</ChainCode>";
				xml += "</HotelRequest>";
		xml += "</HotelRequests>";
		
			xml += "<HotelRooms>";
		
		//Número de habitaciones
				for(int i = 0; i<NumberRoms; i++)
				{
					xml += "<Room>";
						
						try {
						    xml += "<Children>" + Integer.toString(this.Childrens[i]) + "</Children>";
						} catch (Exception e) {
							xml += "<Children>" + "0" + "</Children>";
						}

					xml += "<Adults>"+ Integer.toString(this.Adults[i]) +"</Adults>";
					xml += "</Room>";
				}
		
			xml += "</HotelRooms>";
		xml += "</CompleteAvailability>";		
		xml += "</reqHotelComplete>";
		Log.i("BuildXMLCompleteAvailability", xml);
		return xml;
	}
	
	
	/**
	 * Like BuildXMLCompleteAvailability, but with portal 113 fixed, an empty HotelRequests list,
	 * no nights, adults or contract in the header, and no log output.
	 */
	public String BuildXMLCompleteAvailabilityHotels()
	{		
		String xml = "<reqHotelComplete>";
		xml += "<CompleteAvailability>";
		xml += "<HotelHeader>";
		xml += "<CheckinDate>"+ArrivalDate+"</CheckinDate>";
		xml += "<CheckoutDate>"+DepartureDate+"</CheckoutDate>";
		xml += "<Language>"+Language+"</Language>";
		xml += "<AltCurrency>"+CurrencyCode.toUpperCase()+"</AltCurrency>";
		xml += "<AccessCode/>";
		xml += "<IdPortal>113</IdPortal>"; //Identificador del portal 
		xml += "<ServiceProvider>"+ServiceProvider+"</ServiceProvider>";
		
		xml += "</HotelHeader>";
		
		xml += "<HotelFilter>";
		xml += "<Segment>P</Segment>";
		xml += "</HotelFilter>";
		xml += "<HotelFilter>";
		xml += "<Segment>R</Segment>";
		xml += "</HotelFilter>";
		xml += "<HotelFilter>";
		xml += "<Segment>C</Segment>";
		xml += "</HotelFilter>";
		xml += "<HotelFilter>";
		xml += "<Segment>K</Segment>";
		xml += "</HotelFilter>";
		
		
			xml += "<HotelRequests>";
		xml += "</HotelRequests>";
		
			xml += "<HotelRooms>";
		
		// Only the first room is sent
		int i = 0;
					xml += "<Room>";
						
						try {
						    // Reads index 0 only, so the result does not depend on NumberRoms.
						    xml += "<Children>" + Integer.toString(this.Childrens[i]) + "</Children>";
						} catch (Exception e) {
							xml += "<Children>" + "0" + "</Children>";
						}

					xml += "<Adults>"+ Integer.toString(this.Adults[i]) +"</Adults>";
					xml += "</Room>";
		
			xml += "</HotelRooms>";
		xml += "</CompleteAvailability>";		
		xml += "</reqHotelComplete>";
		
		return xml;
	}
	
	//*****************************************************************

	public String BuildXMLCompleteHotelDescription (String PropertyNumber, String Language, String ServiceProvider) {
	    // Stores the three arguments in the instance fields before using them, so a later call to
	    // BuildXMLRules or BuildXMLReservation sends these values.
	    this.Language   = Language;
	    this.PropertyNumber =  PropertyNumber;
	    this.ServiceProvider = ServiceProvider;
	    
		String xml = "<reqHotelDescription>";                          
		// The tab character at the start becomes part of the returned text.
		xml += "\t<Description>";
			xml += "<HotelHeader>";
				xml += "<Language>" + this.Language + "</Language>";  //Idioma
				xml += "<PropertyNumber>" + this.PropertyNumber + "</PropertyNumber>";
				xml += "<ServiceProvider>" + this.ServiceProvider + "</ServiceProvider>";
			xml += "</HotelHeader>";
		xml += "</Description>";
		// The empty KeywordArray is followed by three sibling Keywords elements that ask for DESC,
		// ROOM and HIMG.
		xml += "<KeywordArray/>";
			xml += "<Keywords>";
				xml += "<Keyword>DESC</Keyword>";
			xml += "</Keywords>";
			xml += "<Keywords>";
				xml += "<Keyword>ROOM</Keyword>";
			xml += "</Keywords>";
			xml += "<Keywords>";
				xml += "<Keyword>HIMG</Keyword>";
			xml += "</Keywords>";
		xml += "</reqHotelDescription>";
		Log.d("BuildXMLCompleteHotelDescription", xml);
		return xml;
	}
	
	
	//**********************************************************************************
	
	// With this method, we will get the rules and restrictions to make any booking on the hotels
	public String BuildXMLRules(){
		// Builds the rules request for one rate: RateCode, PropertyNumber and ChainCode together
		// with the stay dates and one Room element per room.
		String xml = "<reqHotelRules>";
		xml += "<HotelRules>";
			xml += "<HotelHeader>";
				xml += "<CheckinDate>"+ArrivalDate+"</CheckinDate>";
				xml += "<CheckoutDate>"+DepartureDate+"</CheckoutDate>";
				xml += "<Language>"+Language+"</Language>";
				xml += "<RateCode>"+RateCode+"</RateCode>";
				xml += "<PropertyNumber>"+PropertyNumber+"</PropertyNumber>";
				xml += "<Source>POR</Source>";
				xml += "<Nights>"+Nights+"</Nights>";
				xml += "<ChainCode>"+ChainCode+"</ChainCode>";
				xml += "<AltCurrency>"+CurrencyCode+"</AltCurrency>";
				xml += "<AccessCode/>";
				xml += "<ServiceProvider>"+ServiceProvider+"</ServiceProvider>";
				
				if (this.ReferenceContract.length() > 0) {
					xml += "<ReferenceContract>" + this.ReferenceContract + "</ReferenceContract>"; 
				}		
			
			xml += "</HotelHeader>";
			
			//Number of Rooms
			xml += "<HotelRooms>";
			for(int i = 0; i<NumberRoms; i++)
			{
				xml += "<Room>";
					// Unlike the availability builders, this read has no fallback, so a Childrens
					// array shorter than NumberRoms throws here.
					xml += "<Children>" + Integer.toString(this.Childrens[i]) + "</Children>";
				xml += "<Adults>"+ Integer.toString(this.Adults[i]) +"</Adults>";
				xml += "</Room>";
			}
			xml += "</HotelRooms>";
		xml += "</HotelRules>";
		xml += "</reqHotelRules>";
		Log.d("BuildXMLRules", xml);
		return xml;
	}
	
	
	
	/**
	 * Builds the booking request: card data, package header, customer, one Reservation with hotel
	 * and place names, per-room traveler data and a Parametros block that repeats card and
	 * customer details.
	 */
	public String BuildXMLReservation()
	{
		String xml = "<Package_BookingRq>";
		xml += "<PackageRequest>";
		xml += "<DateRange Start='"+ArrivalDate+"' End='"+DepartureDate+"'/>";
		xml += "<CreditCard>";
		xml += "<CreditCardExpiration>"+escapeXml(CreditCardExpiration)+"</CreditCardExpiration>";
		// CreditCardHolder, CustomerLastName, CustomerFirstName and RateCode must be non-null,
		// because toUpperCase is called on them.
		xml += "<CreditCardHolder>"+escapeXml(CreditCardHolder.toUpperCase())+"</CreditCardHolder>";
		// Both card numbers pass through SimpleCrypto.UVEncrypt before they are inserted; the card
		// type is inserted unescaped.
		xml += "<CreditCardNumber>"+SimpleCrypto.UVEncrypt(CreditCardNumber)+"</CreditCardNumber>";
		xml += "<CreditCardNumberVerify>"+SimpleCrypto.UVEncrypt(CreditCardNumberVerify)+"</CreditCardNumberVerify>";
		
		
		xml += "<CreditCardType>"+CreditCardType+"</CreditCardType>";
		xml += "</CreditCard>";
		xml += "<PackageHeader>";
		xml += "<Source>POR</Source>";
		xml += "<Language>"+Language+"</Language>";
		xml += "<IdPortal>"+idportal+"</IdPortal>";
		xml += "<IdAgency>0</IdAgency>"; 
		xml += "<SessionID/>";
		xml += "<Type>H</Type>";
		xml += "</PackageHeader>";
		xml += "<Customer>";
		// The home phone fills both PhoneWork and PhoneHome.
		xml += "<PhoneWork>"+escapeXml(CustomerPhoneHome)+"</PhoneWork>";
		xml += "<PhoneHome>"+escapeXml(CustomerPhoneHome)+"</PhoneHome>";
		xml += "<Email>"+escapeXml(CustomerEmail)+"</Email>";
		xml += "<PostalCode>"+escapeXml(ZipCode)+"</PostalCode>";
		xml += "<Address>"+escapeXml(Address)+"</Address>";
		xml += "<LastName>"+escapeXml(RemoveSpecialCharacters(CustomerLastName.toUpperCase()))+"</LastName>";
		xml += "<FirstName>"+escapeXml(RemoveSpecialCharacters(CustomerFirstName.toUpperCase()))+"</FirstName>";
		xml += "<UserId>0</UserId>";		
		
		xml += "</Customer>";
		xml += "<Hotel_Sell_Rq>";
		xml += "<Reservation>";
			
		xml += "<CheckInDate>" +ArrivalDate+ "</CheckInDate>";
		xml += "<CheckOutDate>"+DepartureDate+"</CheckOutDate>";
		xml += "<PropertyNumber>"+PropertyNumber+"</PropertyNumber>";
		xml += "<ChainCode>"+ChainCode+"</ChainCode>";
		xml += "<RateCode>"+RateCode.toUpperCase()+"</RateCode>";
		xml += "<RAwayAdult>0</RAwayAdult>";
		xml += "<RAwayChild>0</RAwayChild>";
		xml += "<RAwayCrib>0</RAwayCrib>";
		xml += "<Provider>"+ServiceProvider+"</Provider>";
		xml += "<GuarDep>"+GuarDep+"</GuarDep>";
		xml += "<Nights>" + Nights +"</Nights>";
		
		// The reservation uses RealCurrencyCode, not the CurrencyCode used by the search requests.
		xml += "<Money>"+RealCurrencyCode+"</Money>";    		
		xml += "<HotelName>"+ escapeXml(RemoveSpecialCharacters(HotelName)) +"</HotelName>";
		xml += "<CityName>"+escapeXml(RemoveSpecialCharacters(CityName))+"</CityName>";
		xml += "<StateName>" + escapeXml(RemoveSpecialCharacters(Statenamestr)) +"</StateName>";
		xml += "<CountryName>"+escapeXml(Country)+"</CountryName>";
		xml += "<HotelPhoneNumber/>";
		xml += "<CountryCode/>";
		xml += "<RoomsDescription><![CDATA[  "+escapeCData(RoomsDescription)+"]]></RoomsDescription>";
		// The total, tax and alternate amount tags are sent empty here, and the extras are fixed
		// at 0.
		xml += "<AltTotal/>";
		xml += "<Total/>";
		xml += "<AltMoney/>";
		xml += "<AltTaxes/>";
		xml += "<Taxes/>";
		xml += "<TaxIncluded/>";
		
		xml += "<AltTotalExtras>0</AltTotalExtras>";
		xml += "<TotalExtras>0</TotalExtras>";
		xml += "<CityCode/>";
		xml += "<AccessCode/>";
		
		xml += "<DepositType>1</DepositType>";
		if (this.ReferenceContract.length() > 0) {
	          xml += "<ReferenceContract>" + this.ReferenceContract + "</ReferenceContract>";
		}        
		xml += "</Reservation>";
		
		xml += "<Rooms>";
		 
		for(int i = 0; i<NumberRoms; i++){ //Contamos cada una de las habitaciones
			xml += "<Room>";
			xml += "<Children>" + Integer.toString(this.Childrens[i]) + "</Children>";
			xml += "<Adults>"+ Integer.toString(this.Adults[i]) +"</Adults>";
			xml += "<Preferences>No</Preferences>";
			xml += "<idtraveler>0</idtraveler>";
			
			// Every child is sent with age 7
			String Ages = "";
			
			// Appends "7," once per child, so two children give "7,7," before the trailing comma
			// is cut.
			int j = 0;
			while (j < Childrens[i]) {
			    Ages = Ages.concat("7" + ",");
				
				j++;
			}
			
			
			// With no children Ages stays empty; otherwise the final comma is removed, turning
			// "7,7," into "7,7".
			if(Childrens[i]!=0){
				if((Ages.lastIndexOf(",")) == (Ages.length()-1)){
					Ages = Ages.substring(0, Ages.length()-1);
				}
			}
			
			xml += "<Ages>" + Ages + "</Ages>"; //Edades de los niños
			// Room names go inside CDATA with two leading spaces; escapeCData keeps a "]]>" inside
			// the name from ending the section early.
			xml += "<NameRoom><![CDATA[  "+escapeCData(RoomName)+"]]></NameRoom>";
			xml += "<TravelerFirstName>"+escapeXml(RemoveSpecialCharacters(CustomerFirstName.toUpperCase()))+"</TravelerFirstName>";
			xml += "<TravelerLastName>"+escapeXml(RemoveSpecialCharacters(CustomerLastName.toUpperCase()))+"</TravelerLastName>";
			xml += "<PhoneNumber>"+escapeXml(CustomerPhoneHome)+"</PhoneNumber>"; 
			xml += "<TravelerEmail>"+escapeXml(CustomerEmail)+"</TravelerEmail>"; 
			
			xml += "</Room>";
		}
		xml += "</Rooms>";

		
		xml += "</Hotel_Sell_Rq>";
		
		xml += "<Parametros>";
			xml += "<PackageRequest_Id>0</PackageRequest_Id>";
			//Código de tarjeta de crédito
			xml += "<CreditCardExpiration_mes>"+ escapeXml(CreditCardExpiration.substring(0,2)) +"</CreditCardExpiration_mes>";
			xml += "<CreditCardExpiration_ano>"+ escapeXml(CreditCardExpiration.substring(2)) +"</CreditCardExpiration_ano>";
			xml += "<CreditCardHolder_firstName>"+escapeXml(CreditCardHolder)+"</CreditCardHolder_firstName>";
			// The holder's whole name goes in the first-name tag, and the last name is a fixed
			// ".".
			xml += "<CreditCardHolder_lastName>.</CreditCardHolder_lastName>";
			xml += "<cliente_nombre>"+escapeXml(RemoveSpecialCharacters(CustomerFirstName.toUpperCase()))+"</cliente_nombre>";
			xml += "<cliente_apellidos>"+escapeXml(RemoveSpecialCharacters(CustomerLastName.toUpperCase()))+"</cliente_apellidos>";
			xml += "<cliente_email>"+escapeXml(CustomerEmail)+"</cliente_email>";
			xml += "<cliente_telefono>"+escapeXml(CustomerPhoneHome)+"</cliente_telefono>";
			xml += "<cliente_cp>"+escapeXml(ZipCode)+"</cliente_cp>";
			xml += "<cliente_direccion>" + escapeXml(Address) + "</cliente_direccion>";
			xml += "<cliente_ciudad></cliente_ciudad>";      //Ciudad del cliente
			xml += "<cliente_estado></cliente_estado>";      //Estado del cliente
			xml += "<cliente_pais></cliente_pais>";          //Pais del cliente
		xml += "</Parametros>";
		xml += "</PackageRequest>";
		xml += "</Package_BookingRq>";
				
		return xml;
	}
	
	/**
	 * Wraps a confirmation number, language and currency in a display request; all three arguments
	 * are inserted unescaped.
	 */
	public String BuildXMLDisplayReservation(final String InputConfirmNumber, final String languageUsed, final String currencyUsed){
		String xml = "<reqHotelDisplay>";
		xml += "<HotelDisplay>";
		xml += "<ConfirmNumber>" + InputConfirmNumber + "</ConfirmNumber>";
		xml += "<Source>POR</Source>";
		xml += "<Language>" + languageUsed + "</Language>";		
		xml += "<AltCurrency>" + currencyUsed + "</AltCurrency>";
		xml += "</HotelDisplay>";
		xml += "</reqHotelDisplay>";
		
		Log.d("BuildXMLDisplayReservation", xml);
		return xml;
	}
	
	/**
	 * Cancels by ItineraryNumber with the language fixed to ES; the RecLoc tag, filled from
	 * glCode, appears only when ServiceProvider is exactly "1".
	 */
	public String BuildXMLCancelReservation(){
		String xml = "<reqHotelCancel>";
		xml += "<HotelCancel>";
		
		xml += "<ChainCode/>";
		xml += "<ConfirmNumber>"+this.ItineraryNumber+"</ConfirmNumber>";
		xml += "<PropertyNumber/>";
		xml += "<Source>POR</Source>";
		xml += "<Language>ES</Language>";
		xml += "<ServiceProvider>" + ServiceProvider + "</ServiceProvider>";
		if ("1".equals(ServiceProvider)) {
		xml += "<RecLoc>" + glCode + "</RecLoc>";
		}
		
		xml += "</HotelCancel>";
		xml += "</reqHotelCancel>";
		
		return xml;
	}
	
	
	//BUSQUEDA DE CIUDADES POR REFPOINT
	public String BuildXMLCitySearch(String RefPoint, int Language){
		
		// The reference point is escaped because it sits inside a single-quoted attribute; the
		// numeric language id is written as decimal text.
		String xml = "<CitiesRequest>";
		xml += "<cities refpoint='" + escapeXml(RefPoint) + "' language='" + Integer.toString(Language) + "'/>";
		xml += "</CitiesRequest>";
		
		return xml;
	}
	
	/**
	 * Puts the coordinates into attributes exactly as given, with no escaping or number checks.
	 */
	public String BuildXMLUVLocation(String Latitude, String Longitude){
		String xml = "<UvLocation>";
		xml += "<Location lat='" + Latitude + "' lon='" + Longitude + "'  />";
		xml += "</UvLocation>";
		
		return xml;
	}
	
	/**
	 * Trims the city name, strips its accents and uppercases it, and uppercases the code; both
	 * arguments must be non-null.
	 */
	public String BuildXMLUVCitiesLocation(String CityName, String CitysCode){
		String xml = "<UvCitiesLocation>";
		xml += "<Location refpoint='" + escapeXml(RemoveSpecialCharacters(CityName.trim())) + "' citycode='" + escapeXml(CitysCode.toUpperCase()) + "'  />";
		xml += "</UvCitiesLocation>";
		return xml;
	}
	
	/**
	 * Has the same shape as BuildXMLUVLocation, but the root element is UvHotelplaces.
	 */
	public String BuildXMLUVHotelPlaces(String Latitude, String Longitude){
		String xml = "<UvHotelplaces>";
		xml += "<Location lat='" + Latitude + "' lon='" + Longitude + "'  />";
		xml += "</UvHotelplaces>";
		
		return xml;
	}
	
	/**
	 * Builds an account-creation request with one traveler; the email is lowercased for AccessId
	 * and Email, but EmailClient keeps it as entered, so CustomerEmail must be non-null.
	 */
	public String BuildXMLUVRegisterUser(){
		String xml = "<ReqCreateAccount>";
		xml += "<User>";
		xml += "<UserAccount>";
		xml += "<AccessId>" + escapeXml(this.CustomerEmail.toLowerCase()) + "</AccessId>";
		xml += "<EmailType>1</EmailType>";
		xml += "<Password>" + escapeXml(this.Password) + "</Password>";
		xml += "<Email>" + escapeXml(this.CustomerEmail.toLowerCase()) + "</Email>";
		xml += "<Language>ES</Language>";
		xml += "<PromoCode/>";
		
		xml += "<Travelers>";
			xml += "<Traveler>";
				xml += "<FirstName>" + escapeXml(this.CustomerFirstName) + "</FirstName>";
				xml += "<LastName>" + escapeXml(this.CustomerLastName) + "</LastName>";
				xml += "<Phone>" + escapeXml(this.CustomerPhoneHome) + "</Phone>";
				xml += "<PostalCode/>";  //Código Postal
				// The address goes inside CDATA rather than being entity-escaped, and the portal
				// id in this request is fixed at 87.
				xml += "<Address><![CDATA[" + escapeCData(this.Address) + "]]></Address>";
				xml += "<City>" + escapeXml(this.City) + "</City>";
				xml += "<State>" + escapeXml(this.State) + "</State>";
				xml += "<Country>" + escapeXml(this.Country) + "</Country>";
				xml += "<WorkPhone/>";
				xml += "<EmailClient>" + escapeXml(this.CustomerEmail) + "</EmailClient>";
				xml += "<EmailType>1</EmailType>";
				xml += "<CellPhone/>";
				xml += "<IdPortal>87</IdPortal>";
			xml += "</Traveler>";
		xml += "</Travelers>";
		
		xml += "</UserAccount>";
		xml += "</User>";
		xml += "</ReqCreateAccount>";
		return xml;
	}
		
}
