/*
 * Lets the user pick a birth date, shows that date's sign image, name and date range, and then
 * opens MainActivity on that sign. onCreate shows today's sign through setCurrentDateOnView and
 * wires the buttons. The change-date button opens the date dialog, whose listener recomputes the
 * sign with setName, refreshes the views and saves the index. The done button carries the current
 * position to MainActivity in the "pos" extra. The fields year, month, day and position are shared
 * by these steps, and setName must run before position is used to index the utility arrays.
 */
package com.selvelin.daily.horoscope.myhoroscope;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvelin.daily.horoscope.R;
import com.selvelin.daily.horoscope.Utility.utility;

import java.util.Calendar;

public class SetBirthday extends AppCompatActivity {
	

    int year;
	int month;
	int day;
	int position;
	
	ImageView birthday;
	ImageView setting;
	ImageView sign;
	
	
	Typeface tf;
	Typeface tj;
	
	TextView name;
	TextView duration;
	
	private  ImageView done;
	private  ImageView btnChangeDate;
	private  DatePicker dpResult;
	

    /**
     * Package-visible so MainActivity opens its own date dialog under the same id.
     */
    static final int DATE_DIALOG_ID = 999;

@Override

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_set_birthday);
		
       birthday=(ImageView)findViewById(R.id.birth);
       setting=(ImageView)findViewById(R.id.setting);
       sign=(ImageView)findViewById(R.id.sign);
       
       name=(TextView) findViewById(R.id.name);
       
       duration=(TextView) findViewById(R.id.duration);
       
       tf=Typeface.createFromAsset(this.getAssets(),"PoetsenOne-Regular.ttf");
       tj=Typeface.createFromAsset(this.getAssets(),"Odin Rounded - Regular.otf");
       
       TextView header=(TextView)findViewById(R.id.text);
       
       // The header and sign name use the first font, and the date range uses the second.
       header.setTypeface(tf);
       name.setTypeface(tf);
       duration.setTypeface(tj);
       
       
      done=(ImageView)findViewById(R.id.done);
       
       // Must run after sign, name and duration are looked up, since it writes to those views.
       setCurrentDateOnView();
		addListenerOnButton();
	
		
		setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(SetBirthday.this, Settings.class));
			}
		});
		

		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// The flag is saved, but the index travels only in the intent extra that
				// MainActivity reads as "pos".
				PreferenceData.setPositionFlag(getBaseContext(), true);
				Intent	i=new Intent(SetBirthday.this,MainActivity.class);
				i.putExtra("pos", position);
				
		
				startActivity(i);

				
			}
		});


	}
	/**
	 * Computes the sign for today before showing anything, so position is valid before it indexes
	 * the image, name and range arrays.
	 */
	public void setCurrentDateOnView() {
		 
		dpResult = (DatePicker) findViewById(R.id.dpResult);
		
		final Calendar c = Calendar.getInstance();
			
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
		   
		   setName();
		   
		   sign.setImageResource(utility.sign_images[position]);
		   
		   name.setText(utility.sign_names[position]);
		   duration.setText(utility.duration[position]);
		   

			// A null listener means moving the inline picker does not change position; only the
			// dialog path recomputes it.
			dpResult.init(year, month, day, null);

		}
	

		public void addListenerOnButton() {

			btnChangeDate = (ImageView) findViewById(R.id.btnChangeDate);

			btnChangeDate.setOnClickListener(new View.OnClickListener() {
				 

				@Override
				public void onClick(View v) {

					// Deprecated managed-dialog call; it routes to onCreateDialog with this id.
					showDialog(DATE_DIALOG_ID);

				}

			});

		}
		
		@Override
		protected Dialog onCreateDialog(int id) {
			switch (id) {
			case DATE_DIALOG_ID:
				
				// Seeds the dialog from the current fields, which hold today's date or the last
				// chosen one.
				return new DatePickerDialog(this, datePickerListener, year, month,
						day);
			}
			return null;
		}

		/**
		 * Refreshes the views and the inline picker in the same order as setCurrentDateOnView,
		 * then saves the index under the birthday key and names the sign in a toast.
		 */
		private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int selectedYear,
					int selectedMonth, int selectedDay) {
				
				year = selectedYear;
				month = selectedMonth;
				day = selectedDay;

			
				setName();
			   
			   sign.setImageResource(utility.sign_images[position]);
			   
			   name.setText(utility.sign_names[position]);
			   duration.setText(utility.duration[position]);
			   
			   
			    dpResult.init(year, month, day, null);
				
				
						PreferenceData.setBirthday(getBaseContext(), position);
						Toast.makeText(getBaseContext(),"Your Star is " + utility.sign_names[position],Toast.LENGTH_SHORT).show();
						
					
			}
		};

	
	/**
	 * Same table as MainActivity.setName, with 0-based months; the first matching branch wins, and
	 * every date in months 0 to 11 matches one. Example: month 0, day 25 fails the day < 20 test
	 * for 9 and meets day > 19, giving 10.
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
