/*
 * Reads data-package rows from the copied SQLite database through the connection DbObject opens.
 * allDataList turns every row of a named table into a short DataModel for lists. selectedData
 * looks up one row by _id and builds a full DataModel from all its columns. The caller chooses the
 * table name, such as one of the three constants here, and both methods close their cursor before
 * returning.
 */
package com.zaldetec.dataplanegypt.Database;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

public class DbHelper extends DbObject {

	
	/**
	 * Table names accepted as tableName by both methods below.
	 */
	public static final String TABLE_NAME_ETISALAT = "tblEtisalat";
	public static final String TABLE_NAME_VODAFONE = "tblVfone";
	public static final String TABLE_NAME_ORANGE = "tblOrange";

	private String TABLE_NAME = "";
    /**
     * Key column used in the WHERE clause of selectedData; its value is bound, never concatenated.
     */
    private String _ID = "_id";


	public DbHelper(Context context) {
		super(context);
	}

	public ArrayList<DataModel> allDataList(String tableName) {
		// The table name is concatenated because SQL placeholders bind only values, not
		// identifiers, so tableName must name an existing table; an unknown one makes rawQuery
		// throw.
		String selectQuery = "Select * from " + tableName;
		Cursor c = getDbConnection().rawQuery(selectQuery, null);
		ArrayList<DataModel> modelList = new ArrayList<DataModel>();
		// moveToFirst is false for an empty table, so the loop is skipped and an empty list is
		// returned.
		if (c.moveToFirst()) {
			do {
				// getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any of
				// these eighteen columns, so every table read here needs all of them.
				String _id = c.getString(c.getColumnIndexOrThrow("_id"));
				String operator = c.getString(c.getColumnIndexOrThrow("operator"));
				String dataVolume = c.getString(c.getColumnIndexOrThrow("dataVolume"));
				String validity = c.getString(c.getColumnIndexOrThrow("validity"));
				String price = c.getString(c.getColumnIndexOrThrow("price"));
				String ussdCode = c.getString(c.getColumnIndexOrThrow("ussdCode"));
				String smsCode = c.getString(c.getColumnIndexOrThrow("smsCode"));
				String sendTo = c.getString(c.getColumnIndexOrThrow("sendTo"));
				String  packageName = c.getString(c.getColumnIndexOrThrow("packageName"));
				String packageUnder = c.getString(c.getColumnIndexOrThrow("packageUnder"));
				String validFor = c.getString(c.getColumnIndexOrThrow("validFor"));
				String packageType = c.getString(c.getColumnIndexOrThrow("packageType"));
				String speed = c.getString(c.getColumnIndexOrThrow("speed"));
				String others = c.getString(c.getColumnIndexOrThrow("others"));
				String selectColor = c.getString(c.getColumnIndexOrThrow("selectColor"));
				String nextInt = c.getString(c.getColumnIndexOrThrow("nextInt"));
				String addOns = c.getString(c.getColumnIndexOrThrow("addOns"));
				String activationProcess = c.getString(c.getColumnIndexOrThrow("activationProcess"));

				// Built with the short constructor, so serial, data and the balance, deactivate,
				// renew, 4G and help fields stay unset on list items.
				DataModel model = new DataModel(_id, operator, dataVolume, validity, price, ussdCode, smsCode, sendTo, packageName, packageUnder, validFor, packageType, speed, others, selectColor, nextInt, addOns, activationProcess);
				modelList.add(model);
			} while (c.moveToNext());
		}
		c.close();
		return modelList;
	}

	public DataModel selectedData(String tableName, String _id) {
		// Produces "_id= ?", with the id bound from selectionArgs.
		String selection = _ID + "= ?";
		String[] selectionArgs = {_id};
		Cursor c = getDbConnection().query(tableName, null, selection, selectionArgs, null, null, null);
		DataModel model = null;
		// The count check means moveToFirst succeeds. If several rows share the id, each pass
		// overwrites model and the last row wins.
		if(c.getCount() > 0) {
			if (c.moveToFirst()) {
				do {
					String _id1 = c.getString(c.getColumnIndexOrThrow("_id"));
					String operator = c.getString(c.getColumnIndexOrThrow("operator"));
					String dataVolume = c.getString(c.getColumnIndexOrThrow("dataVolume"));
					String serial = c.getString(c.getColumnIndexOrThrow("serial"));
					int data = c.getInt(c.getColumnIndexOrThrow("data"));
					String validity = c.getString(c.getColumnIndexOrThrow("validity"));
					String price = c.getString(c.getColumnIndexOrThrow("price"));
					String ussdCode = c.getString(c.getColumnIndexOrThrow("ussdCode"));
					String smsCode = c.getString(c.getColumnIndexOrThrow("smsCode"));
					String sendTo = c.getString(c.getColumnIndexOrThrow("sendTo"));
					String packageName = c.getString(c.getColumnIndexOrThrow("packageName"));

					String packageUnder = c.getString(c.getColumnIndexOrThrow("packageUnder"));
					String validFor = c.getString(c.getColumnIndexOrThrow("validFor"));
					String dataBlanceCheck = c.getString(c.getColumnIndexOrThrow("dataBlanceCheck"));
					String dataBlanceCheckSms = c.getString(c.getColumnIndexOrThrow("dataBlanceCheckSms"));
					String deactivateSms = c.getString(c.getColumnIndexOrThrow("deactivateSms"));
					String deactivateUssd = c.getString(c.getColumnIndexOrThrow("deactivateUssd"));
					String packageType = c.getString(c.getColumnIndexOrThrow("packageType"));
					String speed = c.getString(c.getColumnIndexOrThrow("speed"));
					String others = c.getString(c.getColumnIndexOrThrow("others"));
					String renewPackage = c.getString(c.getColumnIndexOrThrow("renewPackage"));
					String blanceCheck = c.getString(c.getColumnIndexOrThrow("blanceCheck"));
					String selectColor = c.getString(c.getColumnIndexOrThrow("selectColor"));

					String active4g = c.getString(c.getColumnIndexOrThrow("active4g"));
					// The column is lowercase deactive4g, and speed likewise feeds pakagSpeed.
					// Column and field names differ here, so renaming either side means checking
					// the other.
					String deActive4g = c.getString(c.getColumnIndexOrThrow("deactive4g"));
					String nextInt = c.getString(c.getColumnIndexOrThrow("nextInt"));
					String helpLine = c.getString(c.getColumnIndexOrThrow("helpLine"));
					String ownNumber = c.getString(c.getColumnIndexOrThrow("ownNumber"));
					String addOns = c.getString(c.getColumnIndexOrThrow("addOns"));
					String activationProcess = c.getString(c.getColumnIndexOrThrow("activationProcess"));
					model = new DataModel(_id1, operator, serial, data, dataVolume, validity, price, ussdCode, smsCode, sendTo, packageName, packageUnder,
							validFor, dataBlanceCheck, dataBlanceCheckSms, deactivateSms, deactivateUssd, packageType, speed, others,renewPackage, blanceCheck, selectColor,
							active4g, deActive4g, nextInt, helpLine,ownNumber, addOns, activationProcess);

				} while (c.moveToNext());
			}
			c.close();
			return model;
		}
		else {
			// No row matched: the cursor is closed and the all-null model returned.
			c.close();
			model = new DataModel();
			return model;
		}
	}
}
