/*
 * Menu with three image buttons that open Earth, Envirnment and SecondActivity. On create it adds
 * a smart banner ad to rootViewGroup in code, loads it and an interstitial with one shared
 * request, shows the interstitial as soon as it loads, and covers the screen with a spinner a
 * worker thread dismisses after five seconds. The interstitial field is cleared on pause and back,
 * so a late load shows nothing. searchonPlay opens a store page for a package name, falling back
 * from the market: scheme to https.
 */
package com.talritix.videprojector;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class OptionScreen extends Activity{
    ImageView btn1;
    ImageView btn2;
    LinearLayout routelay;
    LinearLayout routelay1;
    LinearLayout videoprojlay;
    ImageView btn3;
    ProgressDialog progress;
    AdRequest adRequest;
    AdView mAdView;

    private InterstitialAd mInterstitial=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options);


        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn3 = findViewById(R.id.btn3);



        // The banner is built in code with its own unit id, ad_unit_idb, separate from the
        // interstitial's ad_unit_id.
        mAdView = new AdView(this);
        mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
        mAdView.setAdSize(AdSize.SMART_BANNER);

        mAdView.setAdListener(new ToastAdListener(this));
        LinearLayout layout = findViewById(R.id.rootViewGroup);

        // Full width, with height wrapping the banner.
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        layout.addView(mAdView, adParams);

        // Must exist before the banner's loadAd and loadads below, which both use this same
        // request.
        adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("CE6946DD015C2EF45CA241AA763235F5")
                .addTestDevice("DD2764E50A59372DC0F28D911EB3DBB3")
                .addTestDevice("FA42E78ABD1BA5E31C9587669D3A53BD")
                .addTestDevice("658B2BCC8AA6695D69B0B0FA5B6274B5")
                .addTestDevice("4F909B2C4302C1BA0C7C1113CC4A10B1")
                .addTestDevice("5F356C20831E16E7352790563FD92771")
                .addTestDevice("5F356C20831E16E7352790563FD92771")
                .addTestDevice("0A429D580D6B7F4C65340F5F0AEF321E")
                .build();

        mAdView.loadAd(adRequest);
        loadads();
        progress = ProgressDialog.show(this, "Please Wait", "Loading...", true);

        // Sleeps 5000 ms off the main thread, then posts the dismiss back to the main thread,
        // where dialogs must be touched.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(5000);
                } catch (Exception e) {
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        progress.dismiss();
                    }
                });
            }
        }).start();

        // Each of the three buttons starts one scene screen on top of this menu, so back returns
        // here.
        btn1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent i = new Intent(OptionScreen.this, Earth.class);
                startActivity(i);

            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent i = new Intent(OptionScreen.this, Envirnment.class);
                startActivity(i);

            }
        });


        btn3.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent i = new Intent(OptionScreen.this, SecondActivity.class);
                startActivity(i);

            }
        });
    }

  @Override
  protected void onDestroy() {
      super.onDestroy();
      // Dismissed with the screen, so the worker's later dismiss finds nothing showing.
      progress.dismiss();
  }

  @Override
    protected void onPause() {
        super.onPause();
    	mInterstitial = null;
    }

  public void loadads()
	{  
	    // Creates the interstitial, starts its load with adRequest, then attaches the listener
	    // whose onAdLoaded calls showads.
	    mInterstitial = new InterstitialAd(this);
	    mInterstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id));
	    mInterstitial.loadAd(adRequest);
	    mInterstitial.setAdListener(new ToastAdListener(this){
	    	@Override
	    	public void onAdLoaded() {
	    		super.onAdLoaded();
	    		  Log.d(getClass().getName(), "add loaded!!!!");
	    		 // The ad is shown as soon as it finishes loading, with no user action needed.
	    		 showads();
	    	}
	    	
	    	@Override
	    	public void onAdFailedToLoad(int errorcode) {
	    	
	    		super.onAdFailedToLoad(errorcode);
	    	}
	    	
	    	@Override
	    	public void onAdClosed() {
	    		Log.v("kalonnnnn", "add closed!!!!");
	    		super.onAdClosed();
	    	}
	    });
	}
  
  public void showads()
	{
		
		try
		{
			Log.e("bhhhhhh", "showads");
			// The null check matters because onPause and onBackPressed clear the field while a
			// load may still be under way.
			if(mInterstitial!=null)
			{
				if(mInterstitial.isLoaded()) {
					Log.e("bhhhhhh", "isLoaded");
					mInterstitial.show();
					
				
				} else
				{
					Log.e("Check Kalon", "Ad is not loaded,Again you are requesting");
				}
			}
			 
		}catch (Exception e) {
		}
		
	}
  
  @Override
  public void onBackPressed() {
	super.onBackPressed();
	
	// Cleared after leaving, so a load that finishes afterwards is not shown.
	mInterstitial = null;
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
