/*
 * Creates and opens a SQLite database with one client_data table of six text columns for a
 * client's name, email, phone, address and zip code; the caller's name and version decide which
 * database file and schema version apply.
 */
package com.selberio.android.hotels.reservations.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ClientDataHelper extends SQLiteOpenHelper {

	String CREATE_DB = "CREATE TABLE client_data (first_name TEXT, last_name TEXT, email TEXT, phone TEXT, address TEXT, zipcode TEXT)";
	
	public ClientDataHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_DB);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table and recreates it empty, so stored client rows are
		// lost on upgrade.
		db.execSQL("DROP TABLE IF EXISTS client_data");
    	db.execSQL(CREATE_DB);
		
	}
	
}
