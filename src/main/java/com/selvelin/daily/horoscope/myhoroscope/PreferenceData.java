/*
 * Reads and writes the app's settings as static calls on the default SharedPreferences: sign
 * index, birthday, flags, notification time and switches. Each setter opens an editor, puts one
 * value and calls commit(), which writes synchronously before returning. Each getter reads the
 * same key with a fixed default. A setter and its getter match only through the same string
 * literal, so changing a key on one side hides values saved under the old key.
 */
package com.selvelin.daily.horoscope.myhoroscope;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceData {



	/**
	 * The default preferences belong to the app package, so any Context from the app reads and
	 * writes the same values.
	 */
	public static SharedPreferences getSharedPreferences(Context ctx) {

		return PreferenceManager.getDefaultSharedPreferences(ctx);

	}






	public static void setPosition(Context ctx, int position  ) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt("tooo", position );
		// commit() returns whether the write succeeded; every setter here ignores that result.
		editor.commit();
	}



	public static int getPosition(Context ctx) {
		// Returns 0 when nothing has been stored, so callers indexing arrays with it get the first
		// entry by default.
		return getSharedPreferences(ctx).getInt("tooo", 0);
	}



	
	public static void setBirthday(Context ctx, int birthday) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt("fromm", birthday);
		editor.commit();
	}

	public static int getBirthday(Context ctx) {
		// MainActivity and SetBirthday store the sign index computed from a chosen date here.
		return getSharedPreferences(ctx).getInt("fromm", 0);
	}
	
	

	
	public static void setAlarmFlag(Context ctx, boolean flag) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean("falsgge", flag);
		editor.commit();
	}

	public static boolean getAlarmFlag(Context ctx) {
		// This key differs from the position-flag key by one letter order; they are separate
		// entries.
		return getSharedPreferences(ctx).getBoolean("falsgge", false);
	}
	
	
	public static void setPositionFlag(Context ctx, boolean flag) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean("falgsgge", flag);
		editor.commit();
	}

	public static boolean getPositionFlag(Context ctx) {
		return getSharedPreferences(ctx).getBoolean("falgsgge", false);
	}

	
	public static void setNotificationFlag(Context ctx, int flag) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt("falggggse", flag);
		editor.commit();
	}

	public static int getNotificationFlag(Context ctx) {
		return getSharedPreferences(ctx).getInt("falggggse", 0);
	}
	
	
	
	
	
	public static void setHoursFlag(Context ctx, int flag) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt("fals", flag);
		editor.commit();
	}

	public static int getHoursFlag(Context ctx) {
		// Unlike the other int getters, this one defaults to 8, not 0.
		return getSharedPreferences(ctx).getInt("fals", 8);
	}
	
	
	public static void setMinutesFlag(Context ctx, int flag) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt("fae", flag);
		editor.commit();
	}

	public static int getMinutesFlag(Context ctx) {
		return getSharedPreferences(ctx).getInt("fae", 0);
	}
	
	public static void setFormatFlag(Context ctx, int flag) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putInt("fa", flag);
		editor.commit();
	}

	public static int getFormatFlag(Context ctx) {
		return getSharedPreferences(ctx).getInt("fa", 0);
	}
	
	
	public static void setDailyNotifications(Context ctx, boolean flag) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean("ffghfga", flag);
		editor.commit();
	}

	public static boolean getDailyNotifications(Context ctx) {
		// Daily notifications default to on, while the weekly and monthly ones below default to
		// off.
		return getSharedPreferences(ctx).getBoolean("ffghfga", true);
	}
	
	
	
	public static void setWeeklyNotifications(Context ctx, boolean flag) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean("ffghfgab", flag);
		editor.commit();
	}

	public static boolean getWeeklyNotifications(Context ctx) {
		return getSharedPreferences(ctx).getBoolean("ffghfgab", false);
	}
	
	
	
	public static void setMonthlyNotifications(Context ctx, boolean flag) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean("ffghfgac", flag);
		editor.commit();
	}

	public static boolean getMonthlyNotifications(Context ctx) {
		return getSharedPreferences(ctx).getBoolean("ffghfgac", false);
	}
	

	
	}
