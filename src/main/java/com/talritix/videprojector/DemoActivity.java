/*
 * Shows the start screen, whose play button opens OptionScreen, and when online starts LoadApps to
 * parse a remote promo XML on a background thread. Back press is intercepted: only if the device
 * is online, the static appsList is non-null and allloaded is true does it open a dialog grid of
 * promoted apps instead of closing. This class only reads appsList and allloaded, never sets them.
 * Grid taps and the dialog's rate button both go through searchonPlay, which opens a store page
 * for a package name.
 */
package com.talritix.videprojector;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class DemoActivity extends Activity{
	ImageView play;
    Context ctx;
    AdRequest adRequest;
	private InterstitialAd mInterstitial=null;
    ProgressDialog progress ;
    ConnectionDetector cd;
    AdView mAdView;
    String []crossapps= {"3D KeyBoard Hologram","Face Projector","Blood Group \nTest Prank","Blood Pressure \nTest Prank"};
    int [] crossicons = {};
    String []packages = {"com.city.keyboardcameraapp","com.games.faceprojectionnanny","com.talritix.bloodgroup","com.talritix.bloodpressure"};
    /**
     * Shared static list read by both onBackPressed and showDailog; the grid adapter and its click
     * handler index this same list, so positions line up.
     */
    public static List<Customlib> appsList;
    /**
     * Must be true, with appsList non-null, for back to show the promo dialog instead of closing.
     */
    public static boolean allloaded;
public static int promosize;
    public static String promovaluedemo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_ground);
		
		play = findViewById(R.id.play);

        ctx = this;

        cd = new ConnectionDetector(getApplicationContext());

        // Without a connection no fetch is started and only a log line is written.
        if (cd.isConnectingToInternet()) {
            LoadApps load = new LoadApps();
            load.execute("");
        }else{
            Log.e("Internet","not there");
        }

		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent i= new Intent(DemoActivity.this,OptionScreen.class);
				startActivity(i);
			}
		});

	

	}
	/**
	 * Runs the XML parse off the main thread; doInBackground returns false if anything throws and
	 * true otherwise.
	 */
	class LoadApps extends AsyncTask<String, Void, Boolean> {



		@Override
		protected Boolean doInBackground(String... arg0) {
			try {
                XmlParser xmlPar = new XmlParser();
                // Network parsing has to happen here in doInBackground, not on the main thread.
                xmlPar.parseXmlData("https://promo.example/promote.xml");

			} catch (Exception e) {
                Log.e("LoadApps","doInBackground exception"+e);
                return false;
			}

			return true;
		}


		@Override
		protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

              try {
                Log.e("LoadApps","onPostExecute exception");
              } catch (Exception e) {
              }
        }
    }





	/**
	 * Checks connectivity, then a non-null appsList, then allloaded; failing any one of them falls
	 * through to the default back behavior, which closes the screen.
	 */
	@Override
	public void onBackPressed() {
        // Connectivity is checked again on each press rather than reusing the result from
        // onCreate.
        cd = new ConnectionDetector(getApplicationContext());
        Log.e("hello ",""+allloaded);
        if (cd.isConnectingToInternet()) {
            if(appsList!=null) {
                if (allloaded) {
                    Log.e("Kalon Check Carefully", "");

                    showDailog();
                } else {
                    super.onBackPressed();
                }
            }else{
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }
	}
	/**
	 * Builds the promo dialog: a grid of appsList entries plus exit, cancel and rate buttons.
	 */
	public  void showDailog(){
          final Dialog dialog = new Dialog(this, R.style.InstructionDialog);
          dialog.setContentView(R.layout.pop_up);
          getWindow().clearFlags(
                  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        GridView grid= dialog.findViewById(R.id.grid);

        // More than six apps gets three columns, otherwise two; for example 7 apps gives 3 columns
        // and 6 apps gives 2.
        if (appsList.size() > 6) {
            grid.setNumColumns(3);
            grid.setVerticalSpacing(10);
        } else {
            grid.setNumColumns(2);
            grid.setVerticalSpacing(10);
        }
        CustomGridAdapter adapter = new CustomGridAdapter(ctx, appsList);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // The clicked position indexes appsList directly, the same list the adapter draws
                // from.
                Customlib customlib = appsList.get(position);
                searchonPlay(customlib.getpkgname());
            }
        });

        grid.setAdapter(adapter);
        Button exit_bt = dialog.findViewById(R.id.exitBtn);
         Button cancel_bt = dialog.findViewById(R.id.cancelBtn);
         Button rateme_bt = dialog.findViewById(R.id.rateme);

         // Exit dismisses the dialog first, then finishes the activity.
         exit_bt.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {

                  dialog.dismiss();
                 finish();
             }
         });

         // Cancel only closes the dialog, so the screen stays open.
         cancel_bt.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {

                  dialog.dismiss();
             }
         });

           // Rate opens this app's own store page, found by its package name.
           rateme_bt.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
                 searchonPlay(getPackageName());
                 dialog.dismiss();
             }
         });
         dialog.show();
          
	}



    public void searchonPlay(String pkg) {

        try {
            String url = "market://details?id="+pkg;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {
            String url = "https://play.google.com/store/apps/details?id="+pkg;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }
}
