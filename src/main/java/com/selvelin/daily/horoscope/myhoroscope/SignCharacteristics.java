/*
 * Shows one sign's profile: image, name, date range and five trait texts, each under its own
 * heading. The sign index comes from the launching intent's "pos" extra and picks the same slot in
 * every utility array used here. The birthday icon opens SetBirthday, and the settings icon opens
 * Settings. Headings use the first font, and body texts and the date range use the second.
 */
package com.selvelin.daily.horoscope.myhoroscope;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvelin.daily.horoscope.R;
import com.selvelin.daily.horoscope.Utility.utility;

public class SignCharacteristics extends AppCompatActivity {
	
	TextView name;
	TextView duration;
	
	TextView strength;
	TextView weakness;
	TextView friendship;
	TextView business;
	TextView	attraction;
	
	TextView heading_strength;
	TextView heading_weakness;
	TextView heading_friendship;
	TextView heading_business;
	TextView heading_attraction;
	
	/**
	 * Copies of the selected trait texts, filled once in onCreate from the utility arrays.
	 */
	String Strength;
	String Weakness;
	String Friendship;
	String Business;
	String	Attraction;
	
	ImageView birthday;
	ImageView setting;
	ImageView	sign;
	
	Typeface tf;
	Typeface tj;

	
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_sign_characteristics);
		
		 sign=(ImageView)findViewById(R.id.sign);
         
	       name=(TextView) findViewById(R.id.name);
	       
	       duration=(TextView) findViewById(R.id.duration);
		
		 birthday=(ImageView)findViewById(R.id.birth);
	       setting=(ImageView)findViewById(R.id.setting);
	       
	       strength=(TextView) findViewById(R.id.strength_keywords);
	       weakness=(TextView) findViewById(R.id.weakness_keywords);
	       friendship=(TextView) findViewById(R.id.friendship);
	       business=(TextView) findViewById(R.id.business);
	       attraction=(TextView) findViewById(R.id.attraction);
	       
	       heading_strength=(TextView) findViewById(R.id.strength_heading);
	       heading_weakness=(TextView) findViewById(R.id.weakness_heading);
	       heading_friendship=(TextView) findViewById(R.id.friendship_heading);
	       heading_business=(TextView) findViewById(R.id.business_heading);
	       heading_attraction=(TextView) findViewById(R.id.attraction_heading);
	       

		
		 tf=Typeface.createFromAsset(this.getAssets(),"PoetsenOne-Regular.ttf");
	       tj=Typeface.createFromAsset(this.getAssets(),"Odin Rounded - Regular.otf");
	       
	       TextView header=(TextView)findViewById(R.id.text);
	       
	       // The header, sign name and headings use the first font, and the date range and trait
	       // texts use the second.
	       header.setTypeface(tf);
	       name.setTypeface(tf);
	       duration.setTypeface(tj);
	       
	       strength.setTypeface(tj);
	       weakness.setTypeface(tj);
	       friendship.setTypeface(tj);
	       business.setTypeface(tj);
	       attraction.setTypeface(tj);
	       
	       heading_strength.setTypeface(tf);
	       heading_weakness.setTypeface(tf);
	       heading_friendship.setTypeface(tf);
	       heading_business.setTypeface(tf);
	       heading_attraction.setTypeface(tf);
		
		
		
		
		birthday.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// Opens SetBirthday, which calls its own done button's target and passes on a new
				// index.
				Intent	i=new Intent(SignCharacteristics.this,SetBirthday.class);
				startActivity(i);
				
			}
		});
		
		
		setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(SignCharacteristics.this, Settings.class));
			}
		});
		
Intent i=getIntent();

// getExtras() is null for an intent without extras, so the caller must supply an int "pos". The
// index must be within the bounds of every array read below.
int position=i.getExtras().getInt("pos");


Strength=utility.strength_keywords[position];
Weakness=utility.weakness_keywords[position];
Friendship=utility.friendship[position];
Business=utility.business[position];
Attraction=utility.attraction[position];

name.setText(utility.sign_names[position]);
duration.setText(utility.duration[position]);

sign.setImageResource(utility.sign_images[position]);

strength.setText(Strength);
weakness.setText(Weakness);
friendship.setText(Friendship);
business.setText(Business);
attraction.setText(Attraction);

heading_strength.setText("Strength Keywords:");
heading_weakness.setText("Weakness Keywords:");
// Headings that mention the sign repeat its name from sign_names, using the same index as the body
// texts.
heading_friendship.setText(utility.sign_names[position] + "  and Friendship: ");
// The leading "\n" adds an empty line above this heading and the attraction heading, spacing them
// from the text before.
heading_business.setText("\n"+utility.sign_names[position] + "  and Business: ");
heading_attraction.setText("\n"+"How to Attract " + utility.sign_names[position] + " :");







	}

}
