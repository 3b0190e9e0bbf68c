/*
 * Stores app settings in one private SharedPreferences file, each int, string or boolean under its
 * own key. The constructor opens the file and keeps one shared editor. Each setter writes through
 * that editor and commits synchronously before returning, so a later getter sees the value.
 * Getters return fixed defaults for keys never written or removed by clearAll.
 */
package com.zaldetec.dataplanegypt.Database;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefDBHelper {

    Context _context;
    SharedPreferences prefDB;
    /**
     * One editor is reused by every setter and by clearAll; each call commits its own change.
     */
    SharedPreferences.Editor editor;

    // Shared pref mode
    int PRIVATE_MODE = 0;

    // Sharedpref file name
    private static final String PREF_NAME = "myPrefDBHelper";

    // preference keys
    private static final String KEY_VERSION = "version";
    private static final String KEY_COUNTER = "counter";
    private static final String KEY_ID = "_id";
    private static final String KEY_TABLE_NAME = "tableName";
    private static final String KEY_PREF_ONE = "prefOne";
    private static final String KEY_OTHERS = "others";
    private static final String KEY_H_COUNTER = "hCounter";
    private static final String KEY_AD_TF = "adTf";
    private static final String KEY_PREF_TWO = "prefTwo";

    public PrefDBHelper(Context context){
        this._context = context;
        prefDB = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = prefDB.edit();
        editor.commit();
    }
    public void setVersion(int version){
        // commit blocks until the value is written to disk and returns whether it succeeded; that
        // result is discarded.
        editor.putInt(KEY_VERSION, version);
        editor.commit();
    }
    public int getVersion(){
        // Falls back to 1 when no version has been saved.
        return prefDB.getInt(KEY_VERSION, 1);
    }
    public void setCounter(int counter){
        editor.putInt(KEY_COUNTER, counter);
        editor.commit();
    }
    public int getCounter(){
        return prefDB.getInt(KEY_COUNTER, 1);
    }

    public void setID(String id){
        editor.putString(KEY_ID, id);
        editor.commit();
    }
    public String getID(){
        // An unset ID returns a single space, not null.
        return prefDB.getString(KEY_ID, " ");
    }

    public void setTableName(String tableName){
        editor.putString(KEY_TABLE_NAME, tableName);
        editor.commit();
    }
    public String getTableName(){
        return prefDB.getString(KEY_TABLE_NAME, " ");
    }
    public void setPrefOne(String prefOne){
        editor.putString(KEY_PREF_ONE, prefOne);
        editor.commit();
    }
    public String getPrefOne(){
        return prefDB.getString(KEY_PREF_ONE, " ");
    }
    public void setOthers(String others){
        editor.putString(KEY_OTHERS, others);
        editor.commit();
    }
    public String getOthers(){
        return prefDB.getString(KEY_OTHERS, " ");
    }
    public void setHCounter(int hCounter){
        editor.putInt(KEY_H_COUNTER, hCounter);
        editor.commit();
    }
    public int getHCounter(){
        return prefDB.getInt(KEY_H_COUNTER, 1);
    }
    public void setAdTf(boolean adTf){
        editor.putBoolean(KEY_AD_TF, adTf);
        editor.commit();
    }
    public boolean getAdTf(){
        // Defaults to true until setAdTf(false) is called.
        return prefDB.getBoolean(KEY_AD_TF, true);
    }
    public void clearAll(){
        // Removes every key, so afterwards the int getters return 1, the string getters a space
        // and getAdTf true.
        editor.clear();
        editor.commit();
    }
}
