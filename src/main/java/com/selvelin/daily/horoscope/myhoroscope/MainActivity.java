/*
 * Hosts the sign pager, opening it on the sign index passed in the launching intent and letting
 * the user pick a birth date to jump to that date's sign. A date from the dialog goes through
 * datePickerListener into setName, which turns day and month into an index from 0 to 11. That
 * index is then saved through PreferenceData, named in a toast from utility.sign_names and used to
 * move the pager. The fields year, month, day and position are shared by the dialog callback and
 * setName, so all three date fields must be set before setName runs.
 */
package com.selvelin.daily.horoscope.myhoroscope;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.selvelin.daily.horoscope.R;
import com.selvelin.daily.horoscope.Utility.utility;
import com.selvelin.daily.horoscope.adapter.Galleryadapter;
import com.selvelin.daily.horoscope.adapter.ViewPagerAdapter;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity {


    private ViewPager pager;
    private ViewPagerAdapter pagerAdapter;

    private LinearLayout adLayout; 
	private AdView adview;
    
	private Gallery gallery;
	private Galleryadapter galleryadapter;

    private Boolean positionFlag = false;
    int year;
	int month;
	int day;
	int position;
	int hours;
	int minutes;
	int format;
	
	
	
	ImageView birthday;
	ImageView setting;
	
	Typeface tf;
	Typeface tj;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, because the framework rejects a
		// feature request once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		
	

		birthday=(ImageView)findViewById(R.id.birth);
		setting=(ImageView)findViewById(R.id.setting);
       
        tf=Typeface.createFromAsset(this.getAssets(),"PoetsenOne-Regular.ttf");
        tj=Typeface.createFromAsset(this.getAssets(),"Odin Rounded - Regular.otf");
        TextView header=(TextView)findViewById(R.id.text);
        
        header.setTypeface(tf);
       
        
       
		
		  pager = (ViewPager) findViewById(R.id.viewPager);
		  
		  
		  positionFlag=PreferenceData.getPositionFlag(this.getBaseContext());
		  
		  
		 
		  
			Intent i=getIntent();
			// getExtras() returns null for an intent without extras, so this activity must be
			// started with an int extra "pos", as SetBirthday does; getInt falls back to 0 when
			// that key is absent.
			position=i.getExtras().getInt("pos");
		
			
		  
		birthday.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View arg0) {
				// The id is SetBirthday's constant, so both activities share one id; the first
				// showDialog call for it builds the dialog through onCreateDialog, and later calls
				// reuse that same dialog.
				showDialog(SetBirthday.DATE_DIALOG_ID);
				
			    
			}
		});
		
		setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(MainActivity.this, Settings.class));
			}
		});
		
		
		

		  
		  // The adapter must be attached before setCurrentItem, since the pager has no pages to
		  // move to until then.
		  pagerAdapter =new ViewPagerAdapter(this.getBaseContext());
			pager.setAdapter(pagerAdapter);
			pager.setCurrentItem(position);
			
	}

	@SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(int id) {
		
		switch (id) {
		case SetBirthday.DATE_DIALOG_ID:
			
			// Seeds the picker with today's date; Calendar months are 0-based, which matches the
			// month numbers setName tests.
			final Calendar c = Calendar.getInstance();
			
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
			
			
			return new DatePickerDialog(this, datePickerListener, year, month,
					day);
		}
		// Any other id gets no dialog.
		return null;
	}

	/**
	 * Copies the chosen date into the shared fields first, because setName reads them to pick the
	 * index used by every later step.
	 */
	private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;
				setName();
			
		
			// The index is stored under the birthday key, not the position key.
			PreferenceData.setBirthday(getBaseContext(), position);
					
			Toast.makeText(getBaseContext(),"Your Star is " + utility.sign_names[position],Toast.LENGTH_SHORT).show();
					PreferenceData.setPositionFlag(getBaseContext(), true);
					
			
					// Passing true animates the scroll to the new sign's page.
					pager.setCurrentItem(position,true);
					
				
			
		}
	};

	
	/**
	 * Maps the 0-based month and day to a sign index, and the first matching branch wins. Every
	 * month from 0 to 11 is fully covered, so any real date sets position. Example: month 2, day
	 * 25 meets the first test and gives 0, while month 2, day 20 fails it and falls through to the
	 * last branch (day < 21), giving 11.
	 */
	public void setName() {

		if ((day > 20 && month == 2) || (day < 20 && month == 3)) {
			
			position=0;
			

		} else if ((day > 19 && month == 3) || (day < 21 && month == 4)) {
			
			position=1;

		} else if ((day > 20 && month == 4) || (day < 22 && month == 5)) {
			
			position=2;

		} else if ((day > 21 && month == 5) || (day < 23 && month == 6)) {
			
			position=3;

		} else if ((day > 22 && month == 6) || (day < 23 && month == 7)) {
			position=4;

		} else if ((day > 22 && month == 7) || (day < 23 && month == 8)) {
			
			position=5;

		} else if ((day > 22 && month == 8) || (day < 23 && month == 9)) {
			
			position=6;

		} else if ((day > 22 && month == 9) || (day < 22 && month == 10)) {
			
			position=7;

		} else if ((day > 21 && month == 10) || (day < 23 && month == 11)) {
			
			position=8;

		} else if ((day > 22 && month == 11) || (day < 20 && month == 0)) {
			
			position=9;

		} else if ((day > 19 && month == 0) || (day < 19 && month == 1)) {
			
			position=10;

		} else if ((day > 18 && month == 1) || (day < 21 && month == 2)) {
			
			position=11;

		}
		

	}


}
