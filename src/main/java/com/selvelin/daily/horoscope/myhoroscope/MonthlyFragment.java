/*
 * Shows the monthly horoscope for the sign index saved in preferences, fetched as JSON from the
 * matching entry of utility.monthly_urls. onCreateView checks connectivity and starts WebTask, or
 * shows a toast if there is no connection. WebTask shows a progress dialog on the UI thread,
 * stores the response in res on a background thread, then dismisses the dialog and hands res to
 * manipulateResult. The dialog field is shared with onDestroyView, and res is written in the
 * background and read only after the task finishes.
 */
package com.selvelin.daily.horoscope.myhoroscope;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selvelin.daily.horoscope.R;
import com.selvelin.daily.horoscope.Utility.utility;

import org.json.JSONObject;

public class MonthlyFragment extends Fragment {

	/**
	 * Set in onPreExecute; stays null until a fetch has started.
	 */
	private  ProgressDialog dialog;
	
	
	
	TextView month;
	
	TextView monthly_horoscope;
	
	String res;
	String url;
	
	TextView name;
	
	

	Typeface	tj;
	Typeface	tf;
	
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.monthly_fragment, container, false);
		
		 monthly_horoscope=(TextView)v.findViewById(R.id.monthly_text);
		
		month=(TextView)v.findViewById(R.id.month);
		
		
		tf=Typeface.createFromAsset(getActivity().getAssets(),"PoetsenOne-Regular.ttf");
		tj=Typeface.createFromAsset(getActivity().getAssets(),"Odin Rounded - Regular.otf");
		

		month.setTypeface(tj);
		
		
		monthly_horoscope.setTypeface(tj);
		
		
		
	
		// Reads the position key, which defaults to 0 when nothing has been saved; the index must
		// lie within utility.monthly_urls.
		int position=PreferenceData.getPosition(getActivity());
		url=utility.monthly_urls[position];

		if(isInternetOn()){
			new WebTask().execute();
		}
	
	
	else{
		
		Toast.makeText(getActivity(), "Internet Connection is required to update", Toast.LENGTH_LONG).show();
		
	}
	
		return v;
	}
	
	public static MonthlyFragment newInstance(String text) {

		MonthlyFragment f = new MonthlyFragment();
		Bundle b = new Bundle();
		// Packs the text under "msg" in the fragment arguments, which survive the fragment being
		// recreated.
		b.putString("msg", text);

		f.setArguments(b);

		return f;
	}
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A fetch that is still running must not leave its dialog behind on a closed screen.
		if (dialog != null) dialog.dismiss();
	}
	
	private class WebTask extends	AsyncTask<Void, Void, Void>{		        


		/**
		 * Runs on the UI thread before doInBackground, so the dialog is up before the request
		 * starts.
		 */
		protected void onPreExecute() {
				        	
					        	
					        	  dialog  = ProgressDialog.show(getActivity(), "", 
						                 "Loading...", true);
					        	  
					        	  dialog.show();
					        
				        
				          
				          
				        
				        }


		 @Override
			
			protected Void doInBackground(Void... params) {
				
				// Runs off the UI thread; only res is written here, and the views are touched
				// later in onPostExecute.
				res = WebWeb.send(url,getActivity());
				 
				
				return	null;
				
				
			}

		 @Override
				
				protected void onPostExecute(Void result) {
				
				// onPostExecute runs on the UI thread, so it can safely dismiss the dialog and
				// update the text views.
				dialog.dismiss();
				
			
				manipulateResult();
				
				}



	
	
	}

	/**
	 * Needs "month", "horoscope" and "sunsign" all present. getString throws on a missing key, and
	 * the catch then leaves both text views as they were. For example, "50% luck" becomes "50
	 * luck" after every "%" is removed.
	 */
	private void manipulateResult() {

		try{
			
			JSONObject obj = new JSONObject(res);
			
			String date=obj.getString("month");
			String horoscope=obj.getString("horoscope");
			
			obj.getString("sunsign");
horoscope=horoscope.replace("Ganesha", "God");
horoscope=horoscope.replace("%", "");

month.setText("Month: " + date);

monthly_horoscope.setText(horoscope);
			



		}catch(Exception e){

		}

	
	}
	
/**
 * True when mobile or Wi-Fi is connected or connecting; each NetworkInfo may be null, so its state
 * is read only when present. Example: mobile null and Wi-Fi CONNECTING gives true. Any other mix
 * returns false, and the disconnected branch only adds a log line.
 */
public boolean isInternetOn() {
		
		 boolean isConnected = false;
		 
		
	
	    ConnectivityManager connectivityManager = (ConnectivityManager) getActivity(). getSystemService
	    (Activity.CONNECTIVITY_SERVICE);
	    
	    
	    
	   
	   State mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? null : connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
	   State wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? null : connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
	   if (mobile == State.CONNECTED ||
	        mobile == State.CONNECTING ||
	        wifi == State.CONNECTING ||
	        wifi == State.CONNECTED) 
	   
	    {
	   
	   Log.d("Internet", "Connected");

	   isConnected = true;
	   }
	   
	   else if (
	    mobile == State.DISCONNECTED ||
	    wifi == State.DISCONNECTED ) {

	   Log.d("Internet", "DisConnected");
	   isConnected = false;
	   }
	   
		return isConnected;
}
}
