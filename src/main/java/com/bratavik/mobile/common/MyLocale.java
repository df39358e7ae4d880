/*
 * Switches the app between Arabic and US English at run time. Each setter fixes the window's
 * layout direction and sets the JVM default Locale. It then updates the base context's resource
 * configuration and saves the choice through SessionManager. The plain setters save a language
 * code with "2" for Arabic or "1" for English; the InApp setters save the code alone through
 * createSessionInApp. isRTL tests a locale's display name for right-to-left script.
 */
package com.bratavik.mobile.common;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

import java.util.Locale;

public class MyLocale extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public static void setLocaleAr(Activity activity) {
		forceRTLIfSupported(activity);

		Locale locale = new Locale("ar");
		// Copying the current configuration keeps every setting except the locale.
		Configuration config = new Configuration(activity
				.getResources().getConfiguration());
		Locale.setDefault(locale);
		config.setLocale(locale);

		activity
				.getBaseContext().getResources()
				.updateConfiguration(config,
						activity.getBaseContext().getResources()
								.getDisplayMetrics());

		SessionManager sessionManager = new SessionManager(activity);
		// Stores "ar" with "2", the same pairing FingerprintHandler uses when it rewrites the
		// session.
		sessionManager.createSession("ar", "2");
		sessionManager.getSessionDetails();

	}

	public static void setLocaleEn(Activity activity) {
		// Layout direction needs API 17 (JELLY_BEAN_MR1); older devices keep their current
		// direction.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			activity.getWindow().getDecorView().setLayoutDirection(
					View.LAYOUT_DIRECTION_LTR);
		}
		Locale locale = new Locale("en", "US");
		Configuration config = new Configuration(activity
				.getResources().getConfiguration());
		Locale.setDefault(locale);
		config.setLocale(locale);
		activity
				.getBaseContext()
				.getResources()
				.updateConfiguration(
						config,
						activity.getBaseContext().getResources()
								.getDisplayMetrics());

		SessionManager sessionManager = new SessionManager(activity);
		sessionManager.createSession("en_US", "1");
		sessionManager.getSessionDetails();

	}

	public static void setLocaleArInApp(Activity activity) {
		forceRTLIfSupported(activity);

		Locale locale = new Locale("ar");
		Configuration config = new Configuration(activity
				.getResources().getConfiguration());
		Locale.setDefault(locale);
		config.setLocale(locale);

		activity
				.getBaseContext()
				.getResources()
				.updateConfiguration(
						config,
						activity.getBaseContext().getResources()
								.getDisplayMetrics());

		SessionManager sessionManager = new SessionManager(activity);
		// The InApp form saves only the language code through createSessionInApp, not the "1"/"2"
		// value.
		sessionManager.createSessionInApp("ar");
		sessionManager.getSessionDetails();

	}

	public static void setLocaleEnInApp(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			activity.getWindow().getDecorView().setLayoutDirection(
					View.LAYOUT_DIRECTION_LTR);
		}
		Locale locale = new Locale("en", "US");
		Configuration config = new Configuration(activity
				.getResources().getConfiguration());
		Locale.setDefault(locale);
		config.setLocale(locale);

		activity
				.getBaseContext()
				.getResources()
				.updateConfiguration(
						config,
						activity.getBaseContext().getResources()
								.getDisplayMetrics());

		SessionManager sessionManager = new SessionManager(activity);
		sessionManager.createSessionInApp("en_US");
		sessionManager.getSessionDetails();

	}

	public static void forceRTLIfSupported(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			activity.getWindow().getDecorView()
					.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
		}
	}

	public static boolean isRTL(Locale locale) {
		// Looks at the first character of the display name in the default locale. Example: with
		// English as the default, new Locale("ar") shows "Arabic", and 'A' is left-to-right, so
		// the result is false.
		final int directionality = Character.getDirectionality(locale
				.getDisplayName().charAt(0));
		return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
				|| directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
	}

}
