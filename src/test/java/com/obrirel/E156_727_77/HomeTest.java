/*
 * Tests the home screen and the test setup screen. helpAboutAndMoreApps opens each dialog, closes
 * it with a button, and then checks the store link: first as a market URI, and then as the web
 * address when only a browser can open it. settingUpATestRefusesBadEntries checks the default
 * values and the toast for each bad entry. It then checks that valid entries reach Constants and
 * open the question screen.
 */
package com.obrirel.E156_727_77;

import static com.obrirel.E156_727_77.Screens.click;
import static com.obrirel.E156_727_77.Screens.shown;
import static com.obrirel.E156_727_77.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void helpAboutAndMoreApps() throws Exception {
		MainActivity activity = Screens.launch();

		click(activity.findViewById(R.id.btnHelp));
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Help", shadowOf(help).getTitle());
		assertTrue(shadowOf(help).getMessage().toString()
				.startsWith("If you have any Questions"));
		// Each dialog is closed by a different button, positive for Help and negative for About,
		// and either is expected to dismiss it.
		click(help.getButton(AlertDialog.BUTTON_POSITIVE));
		assertFalse(help.isShowing());

		click(activity.findViewById(R.id.btnAbout));
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("About", shadowOf(about).getTitle());
		click(about.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(about.isShowing());

		click(activity.findViewById(R.id.imageView_more));
		assertEquals("market://details?id=com.obrirel.E156_727_77",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// no store app: the web address instead
		shadowOf(activity.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=com.obrirel.E156_727_77"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web,
				browser);
		click(activity.findViewById(R.id.imageView_more));
		assertEquals(web.getData(), shadowOf(activity)
				.getNextStartedActivity().getData());
	}

	@Test
	public void settingUpATestRefusesBadEntries() throws Exception {
		MainActivity activity = Screens.launch();
		click(activity.findViewById(R.id.btnStart));
		// The defaults are the stored question count, 14 here, and 120 minutes.
		assertEquals("14", text(activity, R.id.edtNoOfQuestions));
		assertEquals("120", text(activity, R.id.edtTimeRequired));
		EditText name = (EditText) activity.findViewById(R.id.edtName);
		EditText count = (EditText) activity
				.findViewById(R.id.edtNoOfQuestions);

		click(activity.findViewById(R.id.btnNext));
		assertEquals("Enter Candidate Name", ShadowToast.getTextOfLatestToast());
		name.setText("Bob");
		count.setText("");
		click(activity.findViewById(R.id.btnNext));
		assertEquals("Enter No of questions", ShadowToast.getTextOfLatestToast());
		// 15 is more than the 14 stored questions, so the entry is refused and the setup screen
		// stays.
		count.setText("15");
		click(activity.findViewById(R.id.btnNext));
		assertEquals("Enter a value less than 14",
				ShadowToast.getTextOfLatestToast());
		assertTrue(shown(activity) instanceof UserInput_Fragment);

		count.setText("5");
		((EditText) activity.findViewById(R.id.edtTimeRequired)).setText("30");
		// Choosing the demo button sets Constants.mode to demo, which the question screen reads to
		// hide Show Answer.
		click(activity.findViewById(R.id.rbDemo));
		click(activity.findViewById(R.id.btnNext));
		assertTrue(shown(activity) instanceof StartTest_Fragment);
		assertEquals("Bob", Constants.Candidate_Name);
		assertEquals(5, Constants.user_question);
		assertEquals(30, Constants.user_time);
		assertEquals("demo", Constants.mode);
	}
}
