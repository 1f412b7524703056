/*
 * Stores and reads two strings, a GCM id and a credentials token, in one private preferences file,
 * and also reads the device's ANDROID_ID. Values written by a setter are read back by the getter
 * that uses the same key, and the getters return "none" when nothing has been stored yet. clearSP
 * wipes every key in the file but then writes the current Firebase instance token back as the GCM
 * id, so only that value survives the clearing.
 */
package com.peltalia.bvi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Reads and writes values in the "com.peltalia.bvi.sharedpref" preferences file; getters and
 * setters must use the same key strings.
 */
public class AppPropertiesUtil {

	public AppPropertiesUtil() {

	}

	public String getDeviceId(Context context) {
		if (context == null)
			return null;

		// Comes from the system's secure settings, not from the preferences file, so clearSP does
		// not affect it.
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}


	public static String getGCMID(Context context) {
		if(context == null)
			return null;


		// The default "none" is returned when setGCMID has never run or the file was cleared
		// without a GCM id being stored again.
		return context.getSharedPreferences(
				"com.peltalia.bvi.sharedpref", Context.MODE_PRIVATE).getString(
				"com.peltalia.bvi.gcmid", "none");
	}

	public String getToken(Context context){

		if(context == null)
			return null;


		return context.getSharedPreferences(
				"com.peltalia.bvi.sharedpref", Context.MODE_PRIVATE).getString(
				"com.peltalia.bvi.credentials.token", "none");

	}

	public static void setGCMID(Context context, String gcmId) {
		if(context == null)
			return;
		// Goes through the application context, so the editor is not tied to the lifetime of a
		// passed-in activity.
		SharedPreferences.Editor editor = context.getApplicationContext()
				.getSharedPreferences("com.peltalia.bvi.sharedpref", Context.MODE_PRIVATE)
				.edit();
		if(editor != null){
			editor.putString("com.peltalia.bvi.gcmid", gcmId);
			// commit writes synchronously, so the value is on disk before this method returns.
			editor.commit();
		}

	}

	public void setToken(Context context, String token) {
		if(context == null)
			return;

		SharedPreferences.Editor editor = context.getSharedPreferences(
				"com.peltalia.bvi.sharedpref", Context.MODE_PRIVATE)
				.edit();
		if(editor != null) {
			editor.putString("com.peltalia.bvi.credentials.token", token);
			editor.commit();
		}

	}

	public void clearSP(Context context){

		SharedPreferences sharedPreferences = context.getSharedPreferences("com.peltalia.bvi.sharedpref", Context.MODE_PRIVATE);
		// The clear happens before the re-store below; in the other order the fresh GCM id would
		// be wiped as well.
		sharedPreferences.edit().clear().commit();
		AppPropertiesUtil.setGCMID(context, FirebaseInstanceId.getInstance().getToken());

	}

}
