/*
 * Builds one page per sign from the shared utility arrays and hands it to the pager, which calls
 * instantiateItem and destroyItem as pages come into and leave range. Each page's buttons capture
 * that page's position. One button stores the position in preferences before starting Horoscope;
 * the other passes it as the pos extra to SignCharacteristics.
 */
package com.selvelin.daily.horoscope.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvelin.daily.horoscope.R;
import com.selvelin.daily.horoscope.Utility.utility;
import com.selvelin.daily.horoscope.myhoroscope.Horoscope;
import com.selvelin.daily.horoscope.myhoroscope.PreferenceData;
import com.selvelin.daily.horoscope.myhoroscope.SignCharacteristics;

/**
 * The twelve sign pages: image, name and dates, with buttons to the sign's horoscopes and to its
 * characteristics. The context is a base context, so its intents start a new task.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private Context context;

    public ViewPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Tied to sign_names, so every other utility array must have at least as many entries.
        return utility.sign_names.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly below.
        View page = LayoutInflater.from(context).inflate(R.layout.sign_page, container, false);
        ((ImageView) page.findViewById(R.id.sign)).setImageResource(utility.sign_images[position]);
        ((TextView) page.findViewById(R.id.name)).setText(utility.sign_names[position]);
        ((TextView) page.findViewById(R.id.duration)).setText(utility.duration[position]);

        page.findViewById(R.id.horoscope).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The horoscope fragments read the sign from this key.
                PreferenceData.setPosition(context, position);
                open(new Intent(context, Horoscope.class));
            }
        });
        page.findViewById(R.id.characteristics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sign index travels as the pos extra, where SignScreensTest expects to find
                // it.
                open(new Intent(context, SignCharacteristics.class).putExtra("pos", position));
            }
        });
        container.addView(page);
        return page;
    }

    private void open(Intent i) {
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added and returned as this page's key.
        container.removeView((View) object);
    }
}
