/*
 * Shared steps for the Robolectric tests. launch starts the quiz host server once per JVM and
 * routes HTTP through it as a proxy. Each helper then acts on a view and idles the main looper, so
 * posted work runs before the next assertion. The waits rely on Home_Fragment's dataLoaded flag to
 * know the download finished.
 */
package com.obrirel.E156_727_77;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import quizhost.QuizHostServer;

// Drives the app's screens in tests, on questions from the stand-in quiz host
class Screens {

	static HttpServer host;

	// MainActivity once Home_Fragment has downloaded the shipped questions
	static MainActivity launch() throws Exception {
		// host is static, so later launches reuse the same server and proxy settings; port 0 lets
		// the system pick a free port.
		if (host == null) {
			host = QuizHostServer.start(0, "stubs/quizhost/questions.tsv");
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort",
					String.valueOf(host.getAddress().getPort()));
		}
		MainActivity activity = Robolectric.buildActivity(MainActivity.class)
				.setup().get();
		waitForDownload(activity);
		return activity;
	}

	static void waitForDownload(MainActivity activity) throws Exception {
		Home_Fragment home = (Home_Fragment) shown(activity);
		// Polls up to 400 times at 50 ms, about 20 seconds, idling between sleeps so the
		// download's result posted to the main thread can run. It returns without failing if the
		// flag never gets set.
		for (int i = 0; i < 400 && !home.dataLoaded; i++) {
			Thread.sleep(50);
			idle();
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Fragment shown(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(
				R.id.container);
	}

	static void click(View view) {
		view.performClick();
		idle();
	}

	static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// From the home screen to question 1 of a test of count questions; mode
	// is R.id.rbPractice or R.id.rbDemo
	static StartTest_Fragment startTest(MainActivity activity, int count,
			int minutes, int mode) {
		click(activity.findViewById(R.id.btnStart));
		((EditText) activity.findViewById(R.id.edtName)).setText("Ann");
		((EditText) activity.findViewById(R.id.edtNoOfQuestions)).setText(""
				+ count);
		((EditText) activity.findViewById(R.id.edtTimeRequired)).setText(""
				+ minutes);
		click(activity.findViewById(mode));
		click(activity.findViewById(R.id.btnNext));
		return (StartTest_Fragment) shown(activity);
	}

	// The options shown for the question, radio buttons or checkboxes
	static CompoundButton option(MainActivity activity, String letter) {
		return option((ViewGroup) activity
				.findViewById(R.id.scrollview_linearlayout), letter);
	}

	/**
	 * Searches depth first for the first CompoundButton whose label starts with the letter and a
	 * space, so "A" never matches a label starting "AB". It returns null when there is none.
	 */
	static CompoundButton option(ViewGroup group, String letter) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof CompoundButton
					&& ((CompoundButton) child).getText().toString()
							.startsWith(letter + " "))
				return (CompoundButton) child;
			if (child instanceof ViewGroup) {
				CompoundButton found = option((ViewGroup) child, letter);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	// Back until the home screen shows
	static void home(MainActivity activity) {
		// Presses Back until Home_Fragment shows, so Home_Fragment must be at the bottom of the
		// back stack.
		while (!(shown(activity) instanceof Home_Fragment)) {
			activity.onBackPressed();
			idle();
		}
	}

	static void next(MainActivity activity) {
		click(activity.findViewById(R.id.next_question_button));
	}
}
