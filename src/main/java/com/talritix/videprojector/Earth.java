/*
 * Shows a still scene with a play button that swaps the still for a frame animation. On create it
 * requests an interstitial ad that is shown the moment it loads, and covers the screen with a
 * spinner that a worker thread dismisses after five seconds. The ad field is set to null on pause
 * and on back, so a load callback that arrives later finds null in showads and shows nothing.
 */
package com.talritix.videprojector;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Earth extends Activity {
	ProgressDialog progress ;
	ImageView sea_anim;
    ImageView projector;
    Button play;
    AdRequest adRequest;
    private InterstitialAd mInterstitial=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);

        sea_anim=findViewById(R.id.sea_animation);
        sea_anim.setImageResource(R.mipmap.waterlife1);
        projector = findViewById(R.id.projector);
       
        play = findViewById(R.id.play);

        // Built before loadads, which passes this request to loadAd.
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

    loadads();
		 // Indeterminate spinner; the worker thread below is what closes it.
		 progress = ProgressDialog.show(this, "Please Wait",
		 "Loading...", true);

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
		
		play.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                animation();

            }
        });
	}
	/**
	 * Clears the still bitmap so the background drawable shows through, turns off clicks on both
	 * views, then starts the snowfall frames; the cast only works if that drawable is an
	 * animation-list.
	 */
	public void animation()
    {

        projector.setClickable(false);
        sea_anim.setImageBitmap(null);
        sea_anim.setClickable(false);
        sea_anim.setBackgroundResource(R.drawable.snowfall);
        AnimationDrawable frameAnimation = (AnimationDrawable) sea_anim.getBackground();
        frameAnimation.start();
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
		    // Creates the ad, sets its unit id from resources, starts the load with adRequest,
		    // then attaches the listener whose onAdLoaded calls showads.
		    mInterstitial = new InterstitialAd(Earth.this);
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
}
