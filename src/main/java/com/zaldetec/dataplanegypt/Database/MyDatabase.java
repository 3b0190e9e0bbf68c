package com.zaldetec.dataplanegypt.Database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens MyEg.sqlite, which ships in assets, and copies it again when the stored version differs
 * from DATABASE_VERSION.
 */
public class MyDatabase extends SQLiteAssetHelper
{

	// Shared preference key holding the version of the copied database file
    private static final String SP_KEY_DB_VER = "dbVer";
    
	private static final String TAG = "";
	/**
	 * This name has to match the asset file, because createDatabase opens it from assets under
	 * exactly this name.
	 */
	private static final String DATABASE_NAME = "MyEg.sqlite";  //Always check assets folder
    private static final int DATABASE_VERSION = 1;

    private final Context mContext;
    PrefDBHelper prefDBHelper;

    public MyDatabase(Context context) {

        // The version check has to run after super, since it needs mContext and prefDBHelper.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
        prefDBHelper=new PrefDBHelper(mContext);
        //Get the current version
        if(prefDBHelper.getVersion() != DATABASE_VERSION)
        {
        	//Purge the existing DB if it exists
            initialize();
        }
    }     

    private void initialize()
    {
    	// The file is deleted only when it exists and the "dbVer" preference, which falls back to
    	// the PrefDBHelper version, differs from DATABASE_VERSION.
    	if (databaseExists() && DATABASE_VERSION != PreferenceManager.getDefaultSharedPreferences(mContext).getInt(SP_KEY_DB_VER, prefDBHelper.getVersion()))
    	{
    		File dbFile = mContext.getDatabasePath(DATABASE_NAME);  //Delete any existing DB    			
			// The version is saved before the delete, so a failed delete still marks the old file
			// as current.
			prefDBHelper.setVersion(DATABASE_VERSION);
    		    		
    		if (!dbFile.delete())
    		{
    			Log.w(TAG, "Unable to update database"); //Do nothing for now
    		}
    	}
    	
    	// The file is copied whenever it is missing, whether it was deleted just above or never
    	// existed.
    	if (!databaseExists())
    	{    		
    		this.createDatabase();
    	}    	
    }
    
    //Check if the database exists to avoid re-copy the file each time you open the application.
    private boolean databaseExists()
    { 
    	File dbFile = mContext.getDatabasePath(DATABASE_NAME);
    	return dbFile.exists();
    }

    //If database not exists copy it from assets
    private void createDatabase()
    {   
        String destPath = mContext.getDatabasePath(DATABASE_NAME).getParent();
        String pathName = mContext.getDatabasePath(DATABASE_NAME).getPath(); 
 
    	File f = new File(destPath);
    	if (!f.exists())
    	{
    		// mkdir creates only the last directory in the path, so a missing parent means the
    		// copy is skipped.
    		if (!f.mkdir())
    		{
    			Log.w(TAG, "Unable to create database directory"); //Do nothing for now
    			return;
    		}
    	}
    	   	
		InputStream in = null;
		OutputStream out = null;

		try
		{
			in = mContext.getAssets().open(DATABASE_NAME);
			out = new FileOutputStream(pathName);

			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at the end of the stream, and the loop also stops on 0, which a
			// blocking stream never returns before EOF.
			while ((len = in.read(buf)) > 0)
			{
				out.write(buf, 0, len);
			}

			out.flush();

			//Set our current dbVer
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
			// The preference is written only after a complete copy; an IOException skips it and
			// deletes the partial file, which SQLiteAssetHelper then copies again on open, though
			// setVersion below still records the version.
			editor.putInt(SP_KEY_DB_VER, DATABASE_VERSION);
			editor.commit();

		}
		catch (IOException e1) {
			e1.printStackTrace();
			new File(pathName).delete();
		}
		finally
		{
			if (in != null)
			{
				try {
					in.close();
				} catch (IOException e) { e.printStackTrace(); }
			}

			if (out != null)
			{
				try {
					out.close();
				} catch (IOException e) { e.printStackTrace(); }
			}
		}

		prefDBHelper.setVersion(DATABASE_VERSION);
    		
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {     
    	//Do nothing for now
    }	 
}
