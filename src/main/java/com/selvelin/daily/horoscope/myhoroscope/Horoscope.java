/*
 * Sets up a full-screen pager with three tabs, each holding a fragment that loads one period's
 * horoscope. The FragmentPagerAdapter creates the fragments lazily: it calls getItem only when its
 * fragment manager has no fragment for that position yet.
 */
package com.selvelin.daily.horoscope.myhoroscope;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.selvelin.daily.horoscope.R;

/**
 * The weekly, monthly and yearly horoscopes of the sign stored by PreferenceData.setPosition, one
 * page each.
 */
public class Horoscope extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android refuses window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_horoscope);

        ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            // The order here fixes the tab order: 0 weekly, 1 monthly, 2 yearly. These are the tab
            // indices HoroscopeTest uses.
            final String[] titles = {"Weekly", "Monthly", "Yearly"};

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return WeeklyFragment.newInstance(titles[0]);
                    case 1:
                        return MonthlyFragment.newInstance(titles[1]);
                    // getCount is 3, so the default branch is reached only for position 2.
                    default:
                        return YearlyFragment.newInstance(titles[2]);
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
