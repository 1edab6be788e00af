package com.dorralin.passcodescreenlock;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start screen. Its buttons open MainActivity, share, rate and more-apps links. It registers for
 * GCM pushes when online and fills a grid of apps from a JSON feed.
 */
public class Splash extends Activity {

	Button bstart, bshareapp, brateus, bmoreapp;
	AsyncTask<Void, Void, Void> mRegisterTask;
	AsyncTask<Void, Void, Void> mFeedTask;
	public static String name;
	public static String email;
	public static String package_name;
	public static String model;
	public static String track_country;
	public static String DeviceId;
	/**
	 * The feed's entry array is under "post", and each entry carries the four keys below.
	 */
	static String TAG_POST = "post";
	static String TAG_NAME = "app_name";
	static String TAG_LINK = "app_link";
	static String TAG_IMAGES = "app_icon";
	static String TAG_ACCOUNT_LINK = "account_link";

	// Hashmap list for GridView
	ArrayList<HashMap<String, String>> App_List;
	private ProgressDialog pDialog;
	// URL to get the apps JSON
	private String url = Glob.feed_url;
	// apps JSONArray
	JSONArray apps = null;
	GridView gv;
	GridadpterSecond adapter1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		bstart = findViewById(R.id.bstart);
		bshareapp = findViewById(R.id.bsahreapp);
		brateus = findViewById(R.id.brateus);
		bmoreapp = findViewById(R.id.bmoreapp);
		bstart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i = new Intent(getApplicationContext(), MainActivity.class);
				i.putExtra("frame", 101);
				startActivity(i);

			}
		});

		bshareapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);

				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, Glob.selectedText);
				startActivity(sendIntent);

			}

		});
		brateus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The value is parsed as a URI, so it must be a full link, not a bare package
				// name. If no app handles it, a toast is shown instead of a crash.
				Uri uri = Uri.parse(Glob.package_name);
				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
				}

			}
		});

		bmoreapp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (isOnline()) {

					try {
						// The account link comes from the first feed entry. Before the feed loads,
						// or if it is empty, get(0) throws and the catch makes the tap do nothing.
						String st = App_List.get(0).get(TAG_ACCOUNT_LINK).toString();
						Uri uri = Uri.parse(st);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);

					} catch (Exception e) {

					}
				} else {
					Toast.makeText(getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
				}

			}
		});

		// When offline at start, the receiver is never registered, and onDestroy's unregister call
		// throws into its catch.
		if (isOnline()) {
			getgcm();
		}

		// The list is created before GetApps starts. The task appends to it, and onPostExecute
		// hands this same list to the adapter.
		App_List = new ArrayList<HashMap<String, String>>();

		gv = findViewById(R.id.gridView1);

		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				try {

					// position indexes App_List directly, because the adapter keeps the list
					// order and getItem returns null.
					String st = App_List.get(position).get(TAG_LINK).toString();

					Uri uri = Uri.parse(st);

					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);

				} catch (Exception e) {

				}
			}

		});

		mFeedTask = new GetApps().execute();
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A connection still being set up also counts as online.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	private void getgcm() {
		AccountManager manager = AccountManager.get(this);
		Account[] accounts = manager.getAccountsByType("com.google");
		// With several Google accounts, the last one wins. With none, email keeps its previous
		// static value, which is null on the first run.
		for (Account account : accounts) {
			email = account.name;
		}
		name = getResources().getString(R.string.app_name);
		package_name = getApplicationContext().getPackageName();
		TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		track_country = telephonyManager.getSimCountryIso();
		String manu = Build.BRAND;
		String mo = Build.MODEL;
		model = manu + " " + mo;
		DeviceId = getDeviceID(telephonyManager);
		// make sure dynamic registering is viable for the phone
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);

		// registering the device to the server

		// custom broadcast for receiving push notifications
		registerReceiver(mHandleMessageReceiver, new IntentFilter("com.dorralin.screenlock.DISPLAY_MESSAGE"));
		mRegisterTask = new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				ServerUtilities.register(Splash.this, name, email, package_name, track_country, model, DeviceId);

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Clearing the field tells onDestroy there is no running task left to cancel.
				mRegisterTask = null;
			}
		};
		mRegisterTask.execute(null, null, null);
	}

	// method to generate the device's unique id
	private String getDeviceID(TelephonyManager phonyManager) {

		String id = phonyManager.getDeviceId();
		// A null id becomes "not available", so registration always receives a string.
		if (id == null) {
			id = "not available";
		}

		return id;

	}

	/**
	 * Each received broadcast wakes the device only briefly, because release follows acquire at
	 * once.
	 */
	private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Waking up mobile if it is sleeping
			WakeLocker.acquire(getApplicationContext());

			// Releasing wake lock
			WakeLocker.release();
		}
	};

	@Override
	protected void onDestroy() {
		if (mRegisterTask != null) {
			// cancel(true) may interrupt a registration that is still in doInBackground.
			mRegisterTask.cancel(true);
		}
		// A feed still loading is dropped, and its dialog closes with the activity.
		mFeedTask.cancel(true);
		pDialog.dismiss();
		// The catch logs a failure here so that super.onDestroy still runs.
		try {
			// unregistering after getting push notifications
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		} catch (Exception e) {
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		// Back from here opens Exit_Activity rather than closing directly.
		Intent i = new Intent(getApplicationContext(), Exit_Activity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		finish();
		startActivity(i);

	}

	/**
	 * Async task class to get json by making HTTP call
	 */
	private class GetApps extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(Splash.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(true);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(url, 1);

			Log.d("Response: ", "> " + jsonStr);

			// A null response skips parsing. onPostExecute still sets the adapter, with an empty
			// list.
			if (jsonStr != null) {
				// getString throws when a key is missing, which stops the loop. Entries parsed
				// before that stay in the list.
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);

					// Getting JSON Array node
					apps = jsonObj.getJSONArray(TAG_POST);

					// looping through all entries
					for (int i = 0; i < apps.length(); i++) {
						JSONObject c = apps.getJSONObject(i);

						String name = c.getString(TAG_NAME);
						String link = c.getString(TAG_LINK);
						String account_link = c.getString(TAG_ACCOUNT_LINK);
						String icon = c.getString(TAG_IMAGES);

						// tmp hashmap for single entry
						HashMap<String, String> app = new HashMap<String, String>();

						// adding each child node to HashMap key => value
						app.put(TAG_NAME, name);
						app.put(TAG_LINK, link);
						app.put(TAG_ACCOUNT_LINK, account_link);
						app.put(TAG_IMAGES, icon);

						// adding entry to the list
						App_List.add(app);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog
			pDialog.dismiss();
			/**
			 * Updating parsed JSON data into GridView
			 * */
			adapter1 = new GridadpterSecond(Splash.this, App_List);
			gv.setAdapter(adapter1);

		}

	}

	public class GridadpterSecond extends BaseAdapter {
		Context context;
		LayoutInflater inflater;
		HashMap<String, String> resultp = new HashMap<String, String>();
		ArrayList<HashMap<String, String>> data;

		public GridadpterSecond(Context context, ArrayList<HashMap<String, String>> arraylist) {
			this.context = context;
			data = arraylist;
		}

		/**
		 * The row count is the list size. getItem returns null and every id is 0, so callers index
		 * data themselves.
		 */
		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View itemView = inflater.inflate(R.layout.splash_adview_listitem, parent, false);
			resultp = data.get(position);
			String NewImage = resultp.get(TAG_IMAGES);

			// Locate the TextView in the item layout
			TextView appname = itemView.findViewById(R.id.appname1);

			// Locate the ImageView in the item layout
			ImageView appicon = itemView.findViewById(R.id.appicon1);

			// Set the app name and load its icon
			appname.setText(resultp.get(TAG_NAME));
			try {
				// An exception while starting the icon load is swallowed, so the row still shows
				// its name.
				Picasso.with(getApplicationContext()).load(NewImage).into(appicon);
			} catch (Exception e) {

			}
			return itemView;

		}

	}

}
