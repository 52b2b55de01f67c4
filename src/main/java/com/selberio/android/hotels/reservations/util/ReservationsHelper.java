/*
 * Creates and opens a SQLite database whose reservations table holds a confirmation number,
 * reservation date and hotel as text and an integer status; readers fetch columns by position, so
 * this column order matters.
 */
package com.selberio.android.hotels.reservations.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ReservationsHelper extends SQLiteOpenHelper {
	
	String CREATE_DB = "CREATE TABLE reservations (confirm_number TEXT," +
			"reservation_date TEXT," +
			"reserved_hotel TEXT," +
			"status INT)";

	public ReservationsHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,int version) {
		super(context, name, factory, version);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		 db.execSQL(CREATE_DB);		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading discards every reservation row and rebuilds the table empty.
		db.execSQL("DROP TABLE IF EXISTS reservations");
    	db.execSQL(CREATE_DB);
	}
}
