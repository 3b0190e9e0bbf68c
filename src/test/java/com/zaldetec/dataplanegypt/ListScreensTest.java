/*
 * Tests the launcher, the package list, its search and DbHelper's database through Robolectric.
 * pickOperator clicks a launcher button, checks that the started intent targets DataListActivity
 * and builds that activity from it, so each test reads the table name the launcher stored, as the
 * app does. Assertions then read adapter counts, row views, PrefDBHelper values and DbHelper
 * queries.
 */
package com.zaldetec.dataplanegypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldetec.dataplanegypt.Database.DataModel;
import com.zaldetec.dataplanegypt.Database.DbHelper;
import com.zaldetec.dataplanegypt.Database.PrefDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher, the package list, its search and the asset database. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private DataListActivity pickOperator(int buttonId) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(buttonId).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DataListActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create through resume, so the rows are loaded and the adapter is bound by
        // the time the activity returns.
        return Robolectric.buildActivity(DataListActivity.class, intent).setup().get();
    }

    private static ListView listOf(DataListActivity list) {
        return (ListView) list.findViewById(R.id.listViewData);
    }

    /**
     * setText fires the activity's TextWatcher, so the adapter is filtered before the next
     * assertion reads it.
     */
    private static void search(DataListActivity list, String query) {
        ((EditText) list.findViewById(R.id.editTextSearch)).setText(query);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachOperatorStoresItsTableAndListsItsRows() {
        int[] buttons = {R.id.buttonEtisalat, R.id.buttonVodafone, R.id.buttonOrange};
        String[] tables = {DbHelper.TABLE_NAME_ETISALAT, DbHelper.TABLE_NAME_VODAFONE, DbHelper.TABLE_NAME_ORANGE};
        String[] operators = {"Etisalat", "Vodafone", "Orange"};
        for (int i = 0; i < buttons.length; i++) {
            ListView listView = listOf(pickOperator(buttons[i]));
            assertEquals(tables[i], new PrefDBHelper(context).getTableName());
            // Each operator's table holds three rows, and row 0 names its own operator.
            assertEquals(3, listView.getAdapter().getCount());
            assertEquals(operators[i], ((DataModel) listView.getAdapter().getItem(0)).getOperator());
        }
    }

    @Test
    public void listShowsEachRowInAlternatingColours() {
        ListView listView = listOf(pickOperator(R.id.buttonOrange));
        View first = listView.getAdapter().getView(0, null, listView);
        assertEquals("3 GB", text(first, R.id.textViewData));
        assertEquals("50 EGP", text(first, R.id.textViewTaka));
        assertEquals("Validity: 30 days", text(first, R.id.textViewPackageValidity));
        assertEquals("Go 3 GB", text(first, R.id.textViewPackageName));
        // Passing the first row back as the view to reuse checks that a recycled row is refilled;
        // rows 1 and 2 then show different backgrounds.
        View second = listView.getAdapter().getView(1, first, listView);
        assertEquals("750 MB", text(second, R.id.textViewData));
        assertEquals(0xFFE3F2FD, ((ColorDrawable) second.getBackground()).getColor());
        assertEquals(0xFFF5F5F5, ((ColorDrawable) listView.getAdapter().getView(2, null, listView).getBackground()).getColor());
    }

    @Test
    public void searchMatchesVolumeNamePriceAndValidityInAnyCaseAndEmptyRestores() {
        DataListActivity list = pickOperator(R.id.buttonVodafone);
        ListView listView = listOf(list);
        // On the Vodafone rows, 'GB' matches two, 'daily' one despite its case, '120' one by
        // price, '1 day' one by validity, unmatched text none, and the empty text restores all
        // three.
        String[] queries = {"GB", "daily", "120", "1 day", "nothing like it", ""};
        int[] counts = {2, 1, 1, 1, 0, 3};
        for (int i = 0; i < queries.length; i++) {
            search(list, queries[i]);
            assertEquals(queries[i], counts[i], listView.getAdapter().getCount());
        }
    }

    @Test
    public void rowAndItsBuyButtonStoreTheIdAndOpenDetails() {
        DataListActivity list = pickOperator(R.id.buttonEtisalat);
        ListView listView = listOf(list);
        // The one Etisalat row matching 'week' sits at position 0 but stores id 2, so the id comes
        // from the row and not from its position.
        search(list, "week");
        listView.getAdapter().getView(0, null, listView).performClick();
        assertEquals("2", new PrefDBHelper(context).getID());
        assertEquals(DetailsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        search(list, "");
        // The buy button inside a row stores the id and opens details as the row does; unfiltered
        // position 2 holds id 3.
        listView.getAdapter().getView(2, null, listView).findViewById(R.id.buttonBuy).performClick();
        assertEquals("3", new PrefDBHelper(context).getID());
        assertEquals(DetailsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartCopiesTheAssetDatabaseAndAnOtherStoredVersionCopiesItAgain() {
        DbHelper dbHelper = new DbHelper(context);
        // Constructing DbHelper is enough for the database file to exist in the app's databases
        // folder.
        assertTrue(context.getDatabasePath("MyEg.sqlite").exists());
        assertEquals(1, dbHelper.getDbConnection().getVersion());
        assertEquals("Go 3 GB", dbHelper.selectedData(DbHelper.TABLE_NAME_ORANGE, "1").getPackageName());
        // The row listed as '3 GB' returns 3072 here, so volumes are held in megabytes at 1024 per
        // gigabyte.
        assertEquals(3072, dbHelper.selectedData(DbHelper.TABLE_NAME_ORANGE, "1").getData());
        // An unknown id still yields a model, with its fields left null.
        assertEquals(null, dbHelper.selectedData(DbHelper.TABLE_NAME_ORANGE, "99").getPackageName());
        // Emptying the table and closing the connection let the next step show that a fresh copy
        // brings the rows back.
        dbHelper.getDbConnection().execSQL("DELETE FROM " + DbHelper.TABLE_NAME_ORANGE);
        dbHelper.closeDbConnection();

        // A stored version unlike the database's makes the next DbHelper copy the asset again and
        // store version 1.
        new PrefDBHelper(context).setVersion(2);
        dbHelper = new DbHelper(context);
        assertEquals(1, new PrefDBHelper(context).getVersion());
        assertEquals(3, dbHelper.allDataList(DbHelper.TABLE_NAME_ORANGE).size());
    }
}
