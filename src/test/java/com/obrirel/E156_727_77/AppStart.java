/*
 * Runs the app under Robolectric once and waits for the home screen's download. It then prints
 * every visible text on screen and the stored question count.
 */
package com.obrirel.E156_727_77;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app: mvn -q test -Dtest=AppStart -Dhttp.proxyHost=127.0.0.1
// -Dhttp.proxyPort=PORT, with the stand-in quiz host on PORT
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class)
				.setup().get();
		Screens.waitForDownload(activity);
		print(activity.findViewById(R.id.container));
		System.out.println("Questions stored: "
				+ new DatabaseHelper(activity).getQuestionCount());
	}

	/**
	 * Walks the view tree depth first and prints each shown TextView; buttons extend TextView, so
	 * their labels print too.
	 */
	static void print(View view) {
		if (view instanceof TextView && view.isShown())
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
