/*
 * Lets the user set a display name, switch its display on or off, and pick a colour for it,
 * keeping all three in the app's private shared preferences. onCreate loads the stored values into
 * the views, shows a banner ad when a network is available and an interstitial once one loads,
 * then wires three image buttons: one opens a name dialog, one toggles the on/off flag and one
 * opens a colour picker. Each handler commits the new value and re-reads it into its field, so the
 * fields track what was saved. Back returns to MainActivity.
 */
package com.dorralin.passcodescreenlock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class name_activity extends Activity {
	
	ImageView imgSetName, imgEnable, imgSetColor, ivColor;
	TextView tvName;
	EditText txtName;
	Dialog d;
	/**
	 * cl is the colour the picker opens with; clr_name caches the saved colour and is 0 when none
	 * has been saved.
	 */
	int cl=Color.BLUE,i=0,clr_name;
	SQLiteDatabase mDb;
	Cursor mCursor;
	AlertDialog SelectFavDialog;
	DataBaseHandler db;
	SharedPreferences sp;
	/**
	 * text_name holds the on/off flag as "1" or "0", not a name; text_send holds the name shown in
	 * tvName.
	 */
	String text_name,text_send;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_name_activity);
		
		imgSetName=findViewById(R.id.imgSetName);
		imgEnable=findViewById(R.id.imgEnable);
		imgSetColor=findViewById(R.id.imgSetColor);
		ivColor=findViewById(R.id.ivColor);
		tvName=findViewById(R.id.tvName);
		
		sp = getSharedPreferences("com.dorralin.passcodescreenlock",MODE_PRIVATE);
        clr_name=sp.getInt("color_name",0);
        text_name=sp.getString("text_name", "");
		text_send=sp.getString("text_send", "");
		
		// Offline, the ad container is set to GONE so it takes no space in the layout.
		if(isOnline())	{
			  AdView adview = new AdView(this);
			  adview.setAdSize(AdSize.SMART_BANNER);
			  adview.setAdUnitId(Glob.BANNER_AD_PUB_ID);

			  RelativeLayout rl = findViewById(R.id.adView);
			  rl.addView(adview);
			  
			  AdRequest adRequest = new AdRequest.Builder().build();
			  adview.loadAd(adRequest);
		}
		else
		{
			RelativeLayout rl1 = findViewById(R.id.adView);
			 rl1.setVisibility(View.GONE);
		}
	    
	    	
	    	final InterstitialAd interstitialAd = new InterstitialAd(this);
	        interstitialAd.setAdUnitId(Glob.AD_UNIT_ID);

	        AdRequest adRequest1 = new AdRequest.Builder()
	            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	            .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
	            .build();

	        interstitialAd.loadAd(adRequest1);
	        // loadAd returns before the ad arrives, so this check only shows an ad that is already
	        // loaded; the onAdLoaded callback below shows it once loading completes.
	        if (interstitialAd.isLoaded()) {
	            interstitialAd.show();
	        }
	        
	        interstitialAd.setAdListener(new AdListener() {

	            @Override
	            public void onAdLoaded() {
	                if (interstitialAd.isLoaded()) {
	                    interstitialAd.show();
	                }
	        	}

	            @Override
	            public void onAdFailedToLoad(int errorCode) {
	            }
			});	
		

        if(text_send.equals("")){
        	tvName.setText("");
        }else{
        	tvName.setText(text_send);
        }
        
        // getInt returns 0 when no colour is stored, so an unset colour shows a white swatch.
        if(clr_name==0){
        	ivColor.setBackgroundColor(Color.WHITE);
        }else{
        	ivColor.setBackgroundColor(clr_name);
        }
        
        // first run: store the display name as disabled
        if(i==0 && text_name.equals("")){
        	// Writing "0" and re-reading keeps text_name equal to the stored value; on later runs
        	// "0" or "1" is found and this block is skipped.
        	SharedPreferences.Editor editor = sp.edit();
            editor.putString("text_name","0");
            editor.commit();
            text_name=sp.getString("text_name", "");
        }        

		db=new DataBaseHandler(this);
		
		imgSetName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// A new dialog is built on each tap and kept in d and txtName so the OK and Cancel
				// handlers act on this dialog.
				d = new Dialog(name_activity.this,  android.R.style.Theme_Translucent);				
				d.requestWindowFeature(Window.FEATURE_NO_TITLE);
				d.setCancelable(true);
				d.setContentView(R.layout.custom_dialog);
				d.setTitle("Enter Display Name");
				
				final Button btnOk = d.findViewById(R.id.btnOk);				
				final Button btnCancel = d.findViewById(R.id.btnCancel);				
				txtName=d.findViewById(R.id.txtName);
				
				btnOk.setOnClickListener(new OnClickListener() {
					
					@SuppressLint("NewApi")
					@Override
					public void onClick(View v) {

						// Whatever is typed is saved, including an empty string, which clears the
						// label.
						String st = txtName.getText().toString();											
						SharedPreferences.Editor editor = sp.edit();
			            editor.putString("text_send", st);
			            editor.commit();			        	
			            text_send=sp.getString("text_send", "");
			            tvName.setText(text_send);			            
						d.dismiss();
					}
				});

				btnCancel.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						d.dismiss();
					}
				});	
				d.show();
			}
		});
		
		imgEnable.setOnClickListener(new OnClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				try{
					// Only the exact value "1" counts as on; any other value, such as "0", flips
					// to "1". The enable drawable marks off and enable1 marks on, matching the
					// startup check below. Exceptions here are caught and ignored.
					if(text_name.equals("1")){
						SharedPreferences.Editor editor = sp.edit();
			            editor.putString("text_name","0");
			            editor.commit();
			            imgEnable.setBackgroundResource(R.drawable.enable);
			            text_name=sp.getString("text_name", "");
					}
					else
					{
						SharedPreferences.Editor editor = sp.edit();
			            editor.putString("text_name","1");
			            editor.commit();
			            imgEnable.setBackgroundResource(R.drawable.enable1);
			            text_name=sp.getString("text_name", "");
					}		
				}catch(Exception e){}				
			}
		});
		
		imgSetColor.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The picker always opens at cl, which stays Color.BLUE, not at the saved colour.
				// onOk stores the pick and repaints the swatch; cancel changes nothing.
				AmbilWarnaDialog dialog = new AmbilWarnaDialog(name_activity.this, cl, new OnAmbilWarnaListener() {
			        @Override
			        public void onOk(AmbilWarnaDialog dialog, int color) {
			            // color is the color selected by the user.
			        	SharedPreferences.Editor editor = sp.edit();
	                	editor.putInt("color_name", color);
	                	editor.commit();	
	                	clr_name=sp.getInt("color_name",0);
	                	ivColor.setBackgroundColor(clr_name);
			        }
			                
			        @Override
			        public void onCancel(AmbilWarnaDialog dialog) {
			            // cancel was selected by the user
			        }
			    });
			 
			    dialog.show();
			}
		});
		
		// Runs after the first-run default, so a fresh install shows the off icon.
		if(text_name.equals("1")){
			imgEnable.setBackgroundResource(R.drawable.enable1);
		}
		else
		{
			imgEnable.setBackgroundResource(R.drawable.enable);
		}
	}
	
	public boolean isOnline()
    {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // A connection still being set up counts as online; with no active network
	    // getActiveNetworkInfo returns null and this returns false.
	    return (netInfo != null && netInfo.isConnectedOrConnecting());
	}
	
	@Override
	  public void onBackPressed() {
		// FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing MainActivity in the
		// task; this activity is finished and MainActivity is then started.
		Intent i=new Intent(getApplicationContext(),MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(i);
	  }	
}
