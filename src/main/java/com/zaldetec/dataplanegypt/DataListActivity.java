/*
 * Shows one operator's packages: the table name stored in PrefDBHelper selects which DbHelper
 * table fills a DataAdapterSearch bound to the list view, and each edit of the search field passes
 * the whole current text to the adapter's filter.
 */
package com.zaldetec.dataplanegypt;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;

import com.zaldetec.dataplanegypt.Adaptor.DataAdapterSearch;
import com.zaldetec.dataplanegypt.Database.DbHelper;
import com.zaldetec.dataplanegypt.Database.PrefDBHelper;

/**
 * Lists every package of the table stored by the launcher; the search field narrows the rows, and
 * a row opens DetailsActivity through the adapter's own listeners.
 */
public class DataListActivity extends AppCompatActivity {

    /**
     * Held as a field so the text watcher built later in onCreate filters the same adapter the
     * list view shows.
     */
    private DataAdapterSearch adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_list);
        // MainActivity stores this name just before starting the screen, and the same name goes to
        // the adapter as well as to the query.
        String tableName = new PrefDBHelper(this).getTableName();
        adapter = new DataAdapterSearch(this, new DbHelper(this).allDataList(tableName), tableName);
        ((ListView) findViewById(R.id.listViewData)).setAdapter(adapter);

        ((EditText) findViewById(R.id.editTextSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.filter(s.toString());
            }
        });
    }
}
