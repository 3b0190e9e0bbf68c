/*
 * Launcher that ties each of three operator buttons to a DbHelper table name; a click saves that
 * name through PrefDBHelper and then starts DataListActivity, which reads it back in its onCreate.
 */
package com.zaldetec.dataplanegypt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zaldetec.dataplanegypt.Database.DbHelper;
import com.zaldetec.dataplanegypt.Database.PrefDBHelper;

/**
 * Launcher: one button per operator. The chosen table is stored in PrefDBHelper, where the list
 * and details screens read it.
 */
public class MainActivity extends AppCompatActivity {

    private PrefDBHelper prefDBHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        prefDBHelper = new PrefDBHelper(this);
        openOperator(R.id.buttonEtisalat, DbHelper.TABLE_NAME_ETISALAT);
        openOperator(R.id.buttonVodafone, DbHelper.TABLE_NAME_VODAFONE);
        openOperator(R.id.buttonOrange, DbHelper.TABLE_NAME_ORANGE);
    }

    /**
     * tableName is final so the anonymous listener can capture it, which gives each button its own
     * name.
     */
    private void openOperator(int buttonId, final String tableName) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save must come before the start, or the list would load whichever table was
                // stored before.
                prefDBHelper.setTableName(tableName);
                startActivity(new Intent(MainActivity.this, DataListActivity.class));
            }
        });
    }
}
