/*
 * Opens a MyDatabase helper per instance and keeps its readable SQLiteDatabase for subclasses to
 * query through getDbConnection, until closeDbConnection closes it.
 */
package com.zaldetec.dataplanegypt.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DbObject {
  private static MyDatabase myDatabase;
	private SQLiteDatabase db;
	
	public DbObject(Context context) {
		myDatabase = new MyDatabase(context);
		db = myDatabase.getReadableDatabase();
	}
	
	public SQLiteDatabase getDbConnection() {
		return db;
	}

	public void closeDbConnection() {
		if (db != null)
			db.close();
	}

	
}
