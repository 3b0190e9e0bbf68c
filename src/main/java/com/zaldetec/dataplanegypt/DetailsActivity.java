/*
 * Shows the details of one data package, read from the database by the table name and row id kept
 * in preferences, and wires a button or icon to each action the record supplies. An action field
 * holding the literal "blank" hides its control; otherwise a click either dials a USSD code
 * through dialCode or opens the messaging app with a prefilled SMS. Dialing goes through the
 * shared USSDNumber field, so a runtime permission prompt can redial the same code once it is
 * granted. Back navigation counts returns in preferences, shows an interstitial ad when the count
 * or a stored flag allows, and then reopens the data list screen.
 */
package com.zaldetec.dataplanegypt;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zaldetec.dataplanegypt.Database.DataModel;
import com.zaldetec.dataplanegypt.Database.DbHelper;
import com.zaldetec.dataplanegypt.Database.PrefDBHelper;
import com.zaldetec.dataplanegypt.Utilities.ConnectionDetector;

public class DetailsActivity extends AppCompatActivity {

    Context context;
    private DbHelper dbHelper;
    private PrefDBHelper prefDBHelper;
    /**
     * Record loaded in onCreate; every click handler reads its codes from it lazily, at click
     * time.
     */
    DataModel dataModel;
    /**
     * tvButton is shown only when there is no network at start-up and hidden when a banner ad is
     * requested.
     */
    private TextView tvButton,tvOperator,tvDataVolume,tvValidity,tvPrice,tvPackageName,tvValidFor,tvOthers,tvSpeed,tvPackageTypeSpeed;
    private Button btnBuyUssdCode,btnBuySmsCode,btnDataBlanceCheck,btnBlanceCheckSms,btnDeactivateUssd,btnDeactivateSms,btnBlanceCheck,btnOwnNumber,btnSubscribe;
    private ImageView ivActiveG,ivCustomarCare,ivReNewPackage,ivDeActiveG;
    /**
     * Last code handed to dialCode, kept so onRequestPermissionsResult can dial it again once
     * CALL_PHONE is granted.
     */
    private String USSDNumber="";
    /**
     * Checked once in onCreate; it is not refreshed if connectivity changes while the screen is
     * open.
     */
    boolean isNetworkAvailable;
    // Ads
    private AdView mAdView;
    /**
     * Created on every start, whether or not the network was available, so requestNewInterstitial
     * and onBackPressed can always reach it.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Request code matched in onRequestPermissionsResult to recognise the answer to the call
     * permission prompt.
     */
    private static final int PERMISSIONS_REQUEST_PHONE_CALL =100;
    private static String [] PERMISSIONS_PHONECALL ={Manifest.permission.CALL_PHONE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before init() looks up views by id.
        setContentView(R.layout.activity_details);
        context=this;
        dbHelper =new DbHelper(context);
        prefDBHelper=new PrefDBHelper(context);
        // Preferences supply the table and row chosen on the previous screen; the record must be
        // loaded before any text or listener below reads it.
        dataModel=dbHelper.selectedData(prefDBHelper.getTableName(),prefDBHelper.getID());
        init();
        isNetworkAvailable= ConnectionDetector.isConnectingToInternet(context.getApplicationContext());

        // The banner is only requested when online, so mAdView stays null offline, which is why
        // the lifecycle methods null-check it.
        if(isNetworkAvailable){
            tvButton.setVisibility(View.GONE);
            mAdView = (AdView) findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            mAdView.loadAd(adRequest);
        }else{
            tvButton.setVisibility(View.VISIBLE);
        }

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        // Starts loading the interstitial early so it can be ready when the user presses back.
        requestNewInterstitial();

        tvOperator.setText(context.getString(R.string.string_tv_operator)+dataModel.getOperator());
        tvDataVolume.setText(context.getString(R.string.string_tv_data_volume)+dataModel.getDataVolume());
        tvValidity.setText(context.getString(R.string.string_tv_validity) + dataModel.getValidity());
        tvPrice.setText(context.getString(R.string.string_tv_price) + dataModel.getPrice());
        tvPackageName.setText(context.getString(R.string.string_tv_pakage_name) + dataModel.getPackageName());

        // The literal "blank" marks a missing value in every field of the record; each check below
        // hides the matching view instead of showing that word.
        if(dataModel.getValidFor().equals("blank")){
            tvValidFor.setVisibility(View.GONE);
        }else{
            tvValidFor.setText(context.getString(R.string.string_tv_valid_for) + dataModel.getValidFor());
        }

        if(dataModel.getOthers().equals("blank")){
            tvOthers.setVisibility(View.GONE);
        }else{
            tvOthers.setText(dataModel.getOthers());
        }

        if(dataModel.getPackageType().equals("blank")){
            tvSpeed.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the label's space in the layout while the speed
            // value itself is removed.
            tvPackageTypeSpeed.setVisibility(View.INVISIBLE);
        }else{
            tvPackageTypeSpeed.setVisibility(View.VISIBLE);
            tvSpeed.setText(dataModel.getPackageType());
        }

        // Balance check for the existing number
        if(dataModel.getBlanceCheck().equals("blank")){
            btnBlanceCheck.setVisibility(View.GONE);
        }else{
            btnBlanceCheck.setVisibility(View.VISIBLE);
            btnBlanceCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hash is percent-encoded because it would otherwise start a URI fragment
                    // and be cut from the tel: number; for example "*121#" becomes "*121%23".
                    USSDNumber= dataModel.getBlanceCheck().replace("#", "%23");
                    dialCode(USSDNumber);
                }
            });

        }

        if(dataModel.getUssdCode().equals("blank")){
            btnBuyUssdCode.setVisibility(View.GONE);
        }else{
            btnBuyUssdCode.setVisibility(View.VISIBLE);
            btnBuyUssdCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The code is stored before the dialog opens, so both the Subscribe button and
                    // a later permission grant dial this same code.
                    USSDNumber=dataModel.getUssdCode().replace("#","%23");
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle(context.getString(R.string.string_are_you_sure));
                    // The confirmation shows the volume, price and raw activation code, so the
                    // user sees the cost before anything is dialed.
                    dialog.setMessage(context.getString(R.string.string_tv_data_volume) + dataModel.getDataVolume() + "\n" + context.getString(R.string.string_tv_price) + dataModel.getPrice()+"\n"+context.getString(R.string.string_activation_ussd)+dataModel.getUssdCode()+"\n"+context.getString(R.string.string_subscribe_activation_ussd));
                    // Not cancelable, so back or an outside tap cannot dismiss it; the user must
                    // pick Subscribe or No.
                    dialog.setCancelable(false);
                    dialog.setPositiveButton(context.getString(R.string.string_btn_subscribe), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialCode(USSDNumber);
                        }
                    });
                    dialog.setNegativeButton(context.getString(R.string.string_no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    dialog.create().show();
                }
            });
        }

        if(dataModel.getSmsCode().equals("blank")){
            btnBuySmsCode.setVisibility(View.GONE);
        }else {
            btnBuySmsCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW on an sms: URI opens a messaging app addressed to the record's
                    // send-to number, with the code put in the body through the sms_body extra;
                    // the user still has to send it.
                    Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + dataModel.getSendTo()));
                    it.putExtra("sms_body", dataModel.getSmsCode());
                    startActivity(it);
                }
            });
        }

        if(dataModel.getDataBlanceCheck().equals("blank")){
            btnDataBlanceCheck.setVisibility(View.GONE);
        }else{
            btnDataBlanceCheck.setVisibility(View.VISIBLE);
            btnDataBlanceCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    USSDNumber=dataModel.getDataBlanceCheck().replace("#","%23");
                    dialCode(USSDNumber);
                }
            });
        }

        if(dataModel.getDataBlanceCheckSms().equals("blank")){
            btnBlanceCheckSms.setVisibility(View.GONE);
        }else{
            btnBlanceCheckSms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + dataModel.getSendTo()));
                    it.putExtra("sms_body", dataModel.getDataBlanceCheckSms());
                    startActivity(it);
                }
            });
        }

        if(dataModel.getDeactivateUssd().equals("blank")){
            btnDeactivateUssd.setVisibility(View.GONE);
        }else {
            btnDeactivateUssd.setVisibility(View.VISIBLE);
            btnDeactivateUssd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deactivation also asks for confirmation, showing the package volume and
                    // validity that would be dropped.
                    USSDNumber = dataModel.getDeactivateUssd().replace("#", "%23");
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle(context.getString(R.string.string_are_you_sure));
                    dialog.setMessage(dataModel.getDataVolume() + "\n " + dataModel.getValidity());
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialCode(USSDNumber);
                        }
                    });
                    dialog.setNegativeButton(context.getString(R.string.string_no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    dialog.create().show();
                }
            });
        }

        if(dataModel.getDeactivateSms().equals("blank")){
            btnDeactivateSms.setVisibility(View.GONE);
        }else{
            btnDeactivateSms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + dataModel.getSendTo()));
                    it.putExtra("sms_body", dataModel.getDeactivateSms());
                    startActivity(it);

                }
            });
        }

        if(dataModel.getActive4g().equals("blank")){
            ivActiveG.setVisibility(View.GONE);
        }else {
            ivActiveG.setVisibility(View.VISIBLE);
            ivActiveG.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Like the purchase flow, the 4G activation code is stored and confirmed in a
                    // dialog before it is dialed.
                    USSDNumber = dataModel.getActive4g().replace("#", "%23");

                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle(context.getString(R.string.string_active_g));
                    dialog.setMessage(context.getString(R.string.string_click_yes_active_g) + dataModel.getActive4g());
                    dialog.setCancelable(false);
                    dialog.setPositiveButton(context.getString(R.string.string_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialCode(USSDNumber);
                        }
                    });
                    dialog.setNegativeButton(context.getString(R.string.string_no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    dialog.create().show();
                }
            });
        }

        // The subscribe button appears only when the package has neither a USSD nor an SMS
        // purchase code, and it then explains the subscription steps using the text from
        // getNextInt.
        if (dataModel.getUssdCode().equals("blank") && dataModel.getSmsCode().equals("blank")){
            btnSubscribe.setVisibility(View.VISIBLE);
            btnSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(context.getString(R.string.string_process_of_subscribe));
                    builder.setMessage(dataModel.getNextInt());
                    builder.setCancelable(true);
                    builder.setNegativeButton(context.getString(R.string.string_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                }
            });
        }
        else{
            // Either way the subscribe button is hidden whenever a USSD or SMS purchase code
            // exists.
            if (!dataModel.getNextInt().equals("blank")) {
                btnSubscribe.setVisibility(View.GONE);
            } else {
                btnSubscribe.setVisibility(View.GONE);
            }
        }

        if(dataModel.getHelpLine().equals("blank")){
            ivCustomarCare.setVisibility(View.GONE);
        }else{
            ivCustomarCare.setVisibility(View.VISIBLE);
            ivCustomarCare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The help line is passed without encoding, so it is dialed as a plain number.
                    USSDNumber= dataModel.getHelpLine() ;
                    dialCode(USSDNumber);
                }
            });
        }

        if(dataModel.getRenewPackage().equals("blank")){
            ivReNewPackage.setVisibility(View.GONE);
        }else{
            ivReNewPackage.setVisibility(View.VISIBLE);
            ivReNewPackage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    USSDNumber = dataModel.getRenewPackage().replace("#", "%23");
                    dialCode(USSDNumber);
                }
            });
        }

        if(dataModel.getDeActive4g().equals("blank")){
            ivDeActiveG.setVisibility(View.GONE);
        }else{
            ivDeActiveG.setVisibility(View.VISIBLE);
            ivDeActiveG.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    USSDNumber = dataModel.getDeActive4g().replace("#", "%23");
                    dialCode(USSDNumber);
                }
            });
        }

        if(dataModel.getOwnNumber().equals("blank")){
            btnOwnNumber.setVisibility(View.GONE);
        }else{
            btnOwnNumber.setVisibility(View.VISIBLE);
            btnOwnNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    USSDNumber=dataModel.getOwnNumber().replace("#","%23");
                    dialCode(USSDNumber);
                }
            });
        }

    }

    /**
     * Places the call at once with ACTION_CALL, which needs CALL_PHONE; on API 23 and later a
     * missing grant triggers a permission request and nothing is dialed until
     * onRequestPermissionsResult calls back in. The parameter shadows the field, but callers
     * always pass the field's current value.
     */
    private void dialCode(String USSDNumber) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Returns without dialing; the code already stored in the USSDNumber field is
                    // dialed later from the permission callback.
                    requestPermissions(PERMISSIONS_PHONECALL, PERMISSIONS_REQUEST_PHONE_CALL);
                } else {
                    try {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + USSDNumber));
                        startActivity(callIntent);
                    } catch (ActivityNotFoundException activityException) {
                        Log.e("Calling a Phone Number", "Call failed", activityException);
                    }
                }
            } else {
                try {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + USSDNumber));
                    startActivity(callIntent);
                } catch (ActivityNotFoundException activityException) {
                    Log.e("Calling a Phone Number", "Call failed", activityException);
                }
            }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the call permission request is handled; any other request code is ignored.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_PHONE_CALL:

                // An interrupted request delivers no results
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Dials the code from the most recent click, which the USSDNumber field still
                    // holds.
                    dialCode(USSDNumber);
                } else {
                    Toast.makeText(this, "Sorry!!! Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:


        }
    }


    /**
     * Must run after setContentView; every view lookup returns null if the layout is not yet
     * inflated.
     */
    void init(){
        tvButton =(TextView)findViewById(R.id.textViewButton);
        tvOperator=(TextView)findViewById(R.id.textViewOperator);
        tvDataVolume = (TextView)findViewById(R.id.textViewDataVolume);
        tvValidity=(TextView) findViewById(R.id.textViewPackageValidity);
        tvPrice=(TextView)findViewById(R.id.textViewTaka);
        tvPackageName=(TextView) findViewById(R.id.textViewPackageName);
        tvValidFor=(TextView)findViewById(R.id.textViewPackageValidFor);
        tvOthers=(TextView)findViewById(R.id.textViewOthers);
        tvSpeed = (TextView)findViewById(R.id.textViewDataSpeed);
        tvPackageTypeSpeed =(TextView)findViewById(R.id.textViewSpeed2);

        btnBuyUssdCode =(Button) findViewById(R.id.buttonBuyPackage);
        btnBuySmsCode = (Button) findViewById(R.id.buttonBuyPackagSms);
        btnDataBlanceCheck= (Button) findViewById(R.id.buttonDataBlance);
        btnBlanceCheckSms=(Button)findViewById(R.id.buttonDataBlanceBySms);
        btnDeactivateUssd=(Button)findViewById(R.id.buttonDeactive);
        btnDeactivateSms=(Button)findViewById(R.id.buttonDeactiveBySms);
        btnBlanceCheck=(Button)findViewById(R.id.buttonBlance);
        btnOwnNumber =(Button)findViewById(R.id.buttonOwnNumber);
        ivActiveG =(ImageView)findViewById(R.id.imageViewActive3G);
        btnSubscribe =(Button)findViewById(R.id.buttonSubscribe);
        ivCustomarCare =(ImageView)findViewById(R.id.imageViewCustomarCare);
        ivReNewPackage = (ImageView)findViewById(R.id.imageViewReNew);
        ivDeActiveG =(ImageView) findViewById(R.id.imageViewDeactive3G);
    }
    /**
     * Reopens the data list screen; the request code 0 is not checked anywhere in this class.
     */
    void goBackToData(){
        Intent dataListIntent = new Intent(getApplicationContext(),DataListActivity.class);
        startActivityForResult(dataListIntent, 0);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // The toolbar home arrow goes through the same ad and counter logic as the back
                // key.
                this.onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {

        // While the stored ad flag is false and fewer than five returns are counted, the user goes
        // back without an ad and the count rises by one. For example, after an ad the count is
        // reset to 1, so returns at 1, 2, 3 and 4 pass without an ad and the fifth press tries to
        // show one.
        if(!prefDBHelper.getAdTf() && prefDBHelper.getCounter() < 5){
            super.onBackPressed();
            prefDBHelper.setCounter(prefDBHelper.getCounter() + 1);
            goBackToData();
        }
        else if(mInterstitialAd != null && mInterstitialAd.isLoaded()){
            mInterstitialAd.show();
            // Navigation waits for the ad to close: the listener resets the count to 1, clears the
            // flag, preloads the next ad, then opens the list and finishes this screen.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    prefDBHelper.setCounter(1);
                    prefDBHelper.setAdTf(false);
                    requestNewInterstitial();
                    goBackToData();
                    finish();
                }
            });
        }
        else {
            // Fallback when the ad is not ready; the count is left unchanged, so the next back
            // press tries the ad again.
            super.onBackPressed();
            goBackToData();
        }

    }

    private void requestNewInterstitial()
    {
        // Skips the request while one is in flight or an ad is already waiting, so repeated calls
        // cannot start duplicate loads.
        if(!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded())
        {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onPause() {
        // mAdView is null when the screen opened offline, because the banner is looked up only in
        // the online branch of onCreate.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity is torn down; the null check covers the offline
        // case.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }



}
