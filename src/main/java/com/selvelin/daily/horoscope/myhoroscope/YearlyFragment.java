/*
 * Shows the yearly horoscope for the sign at the saved PreferenceData index, fetched off the main
 * thread. onCreateView chooses the URL from utility.yearly_urls by that index and runs a WebTask
 * if a mobile or Wi-Fi network is up or coming up, else it shows a toast. The task stores the
 * reply in res, then manipulateResult reads its year and text into the two views. The dialog field
 * is shared by the task and onDestroyView, which closes it if the view is torn down mid-fetch.
 */
package com.selvelin.daily.horoscope.myhoroscope;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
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

public class YearlyFragment extends Fragment {

    /**
     * Created in onPreExecute; stays null if no fetch was started.
     */
    private ProgressDialog dialog;
    TextView yearly_horoscope, year , name;
    /**
     * Filled by doInBackground and read after onPostExecute runs, never before.
     */
    String res;
    Typeface tf , tj ;
    String url;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.yearly_fragment, container, false);
        yearly_horoscope =(TextView) view.findViewById(R.id.yearly_text);
        year = (TextView)view.findViewById(R.id.year);
        tf = Typeface.createFromAsset(getActivity().getAssets(), "PoetsenOne-Regular.ttf");
        tj = Typeface.createFromAsset(getActivity().getAssets() , "Odin Rounded - Regular.otf");
        year.setTypeface(tj);
        yearly_horoscope.setTypeface(tj);
        int position = PreferenceData.getPosition(getActivity());
        // An index outside the array bounds throws here before any fetch starts.
        url = utility.yearly_urls[position];
        if(isInternetOn())
        {
            new WebTask().execute();}
        else

        {
            Toast.makeText(getActivity(), "Internet Connection is required to update", Toast.LENGTH_LONG).show();
        }
        return view;
    }
    /**
     * Puts the text in the arguments bundle under "msg".
     */
    public static YearlyFragment newInstance(String text)
    {

        YearlyFragment f = new YearlyFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }
    /**
     * The catch path also dismisses the dialog and prints the stack trace, leaving the views as
     * they were.
     */
    private void manipulateResult()
    {
        try
        {
            JSONObject obj = new JSONObject(res);
            String date = obj.getString("year");
            String horoscope = obj.getString("horoscope");
            // Only checks presence: a reply without "sunsign" throws and falls into the catch.
            obj.getString("sunsign");
            horoscope = horoscope.replace("Ganesha" , "God");
            // Strips every percent sign from the text, so "50% luck" becomes "50 luck".
            horoscope = horoscope.replace("%" , "");
            year.setText("Year: "+date);
            yearly_horoscope.setText(horoscope);
        }
        catch(Exception ex)
        {
            dialog.dismiss();
            ex.printStackTrace();

        }
    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // A fetch that is still running must not leave its dialog behind on a closed screen.
        if (dialog != null) dialog.dismiss();
    }
    private class WebTask extends AsyncTask<Void , Void , Void>
    {
        @Override
        protected void onPreExecute()
        {
            dialog = ProgressDialog.show(getActivity() , "" , "Loading..." , true);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            // Runs on a worker thread; the reply reaches the views only through onPostExecute.
            res = WebWeb.send(url, getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // Closed first so the indicator goes away before the result is shown or fails.
            dialog.dismiss();

            manipulateResult();
        }

    }
    /**
     * Treats CONNECTED or CONNECTING on either mobile or Wi-Fi as online; null info for a type and
     * all other states give false.
     */
    public boolean isInternetOn()
    {

        ConnectivityManager Connect_Manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo.State mobile = Connect_Manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? null : Connect_Manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        android.net.NetworkInfo.State wifi = Connect_Manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null ? null : Connect_Manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (mobile == android.net.NetworkInfo.State.CONNECTED
                || mobile == android.net.NetworkInfo.State.CONNECTING
                || wifi == android.net.NetworkInfo.State.CONNECTING
                || wifi == android.net.NetworkInfo.State.CONNECTED)
        {
            Log.d("Internet", "Connected");
            return true;
        }
        else if (mobile == android.net.NetworkInfo.State.DISCONNECTED ||  wifi == android.net.NetworkInfo.State.DISCONNECTED )
        {
            Log.d("Internet", "DisConnected");
        }
        return false;
    }
}
