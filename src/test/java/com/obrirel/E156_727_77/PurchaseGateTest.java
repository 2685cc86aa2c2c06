/*
 * Tests the purchase gate that stops a practice test at question 10 until the pref_boolean
 * preference records a purchase. The first test meets the gate unpaid and lets the test time run
 * out on the purchase screen. It then pays and checks that the test resumes, and that no leftover
 * timer acts on a later run. The second test checks that a ten-question test ends at 10 without
 * the gate.
 */
package com.obrirel.E156_727_77;

import static com.obrirel.E156_727_77.Screens.click;
import static com.obrirel.E156_727_77.Screens.next;
import static com.obrirel.E156_727_77.Screens.shown;
import static com.obrirel.E156_727_77.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.blundell.tutorial.PurchaseMiniNewstActivity;
import com.blundell.utils.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseGateTest {

	@Test
	public void gateStaysShutUnpaidAndOpensOnPurchase() throws Exception {
		MainActivity activity = Screens.launch();
		// 12 questions means the gate comes before the end. 1 minute means idleFor(61) below
		// outlasts the test's timer.
		Screens.startTest(activity, 12, 1, R.id.rbPractice);
		for (int i = 1; i < 10; i++)
			next(activity);

		// the stand-in answers unpaid
		Intent purchase = order(activity);
		assertEquals(PurchaseMiniNewstActivity.class.getName(), purchase
				.getComponent().getClassName());
		PurchaseMiniNewstActivity billing = Robolectric.buildActivity(
				PurchaseMiniNewstActivity.class, purchase).setup().get();
		shadowOf(activity).receiveResult(purchase,
				shadowOf(billing).getResultCode(), null);
		assertFalse(new Log(activity).getBoolPref("pref_boolean"));
		// the test's time runs out while the purchase screen shows
		TakeTestTest.idleFor(61);
		// The purchase screen is expected to stay rather than give way to the end screen.
		assertTrue(shown(activity) instanceof Paypal_Fragment);

		// paid, by the test's own call
		purchase = order(activity);
		// RESULT_OK sets pref_boolean, and Back from the purchase screen returns to question 10 of
		// the same test.
		shadowOf(activity).receiveResult(purchase, Activity.RESULT_OK, null);
		assertTrue(new Log(activity).getBoolPref("pref_boolean"));
		activity.onBackPressed();
		Screens.idle();
		assertEquals("10", text(activity, R.id.Current_question_textView));
		next(activity);
		assertEquals("11", text(activity, R.id.Current_question_textView));

		// no timer of an earlier return from Paypal outlives the test
		next(activity);
		next(activity);
		// After going home, waiting past the minute must not change screens. History then holds
		// exactly one row, the end of this test.
		Screens.home(activity);
		TakeTestTest.idleFor(61);
		assertTrue(shown(activity) instanceof Home_Fragment);
		click(activity.findViewById(R.id.btnHistory));
		assertEquals(1, ((ListView) activity.findViewById(R.id.lvHistory))
				.getAdapter().getCount());
	}

	// Next on question 10 without a purchase: the dialog, then Order Now
	static Intent order(MainActivity activity) {
		// If another screen shows, such as the purchase screen left by an earlier order, Back
		// returns to the question first.
		if (!(shown(activity) instanceof StartTest_Fragment)) {
			activity.onBackPressed();
			Screens.idle();
		}
		next(activity);
		assertEquals("10", text(activity, R.id.Current_question_textView));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString()
				.startsWith("You have now Completed 10 Questions"));
		click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(shown(activity) instanceof Paypal_Fragment);
		click(activity.findViewById(R.id.inappbutton));
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void aTestOfTenEndsAtTenWithoutTheGate() throws Exception {
		MainActivity activity = Screens.launch();
		Screens.startTest(activity, 10, 120, R.id.rbPractice);
		for (int i = 1; i <= 10; i++)
			next(activity);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(shown(activity) instanceof EndExam_Fragment);
	}
}
