/*
 * Tests the question screen: answering and scoring, moving back and forth with choices kept, Show
 * Answer and marking, pausing the countdown, and the test ending when time runs out. Timing tests
 * advance Robolectric's main-looper clock with idleFor instead of waiting. remaining reads the
 * on-screen countdown back as seconds.
 */
package com.obrirel.E156_727_77;

import static com.obrirel.E156_727_77.Screens.click;
import static com.obrirel.E156_727_77.Screens.next;
import static com.obrirel.E156_727_77.Screens.option;
import static com.obrirel.E156_727_77.Screens.shown;
import static com.obrirel.E156_727_77.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.blundell.utils.Log;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TakeTestTest {

	@Test
	public void takesATestAndScoresIt() throws Exception {
		MainActivity activity = Screens.launch();
		Screens.startTest(activity, 3, 120, R.id.rbPractice);
		assertEquals("1", text(activity, R.id.Current_question_textView));
		assertEquals("3", text(activity, R.id.Last_question_textView));
		// A one-answer question shows radio buttons, and a multi-answer question shows checkboxes.
		assertTrue(option(activity, "A") instanceof RadioButton);
		click(option(activity, "C"));
		next(activity);
		assertEquals("2", text(activity, R.id.Current_question_textView));
		assertTrue(option(activity, "A") instanceof CheckBox);
		click(option(activity, "A"));
		click(option(activity, "C"));
		next(activity);
		// Question 3 is answered A, which is wrong, since its right answer is C.
		click(option(activity, "A"));
		next(activity);

		assertTrue(shown(activity) instanceof EndExam_Fragment);
		// two right of the 3 questions chosen, not of the 14 stored
		assertEquals(2f / 3 * 100, Constants.percentage, 0.001);
		assertEquals("A and C", Constants.Answer_List.get(2).View_Answer_SELECT_ANSWER);
	}

	@Test
	public void previousAndNextKeepEachChoice() throws Exception {
		MainActivity activity = Screens.launch();
		Screens.startTest(activity, 14, 120, R.id.rbPractice);
		// Previous on question 1 only shows a toast and stays on that question.
		click(activity.findViewById(R.id.previous_question_button));
		assertEquals("This is First Question", ShadowToast.getTextOfLatestToast());

		click(option(activity, "B"));
		next(activity);
		click(option(activity, "A"));
		click(option(activity, "C"));
		click(activity.findViewById(R.id.previous_question_button));
		// Returning to question 1 restores its radio choice B from selected_answer.
		assertTrue(option(activity, "B").isChecked());
		// leaving a question whose stored answer is one letter
		next(activity);
		assertTrue(option(activity, "A").isChecked());
		assertFalse(option(activity, "B").isChecked());
		assertTrue(option(activity, "C").isChecked());
		assertEquals("B", Constants.selected_answer.get(0));

		// Setting the purchase preference lets Next pass question 10 without the gate seen in
		// PurchaseGateTest.
		new Log(activity).setBoolPrefrences("pref_boolean", true);
		for (int i = 2; i < 9; i++)
			next(activity);
		// downloaded HTML shows as plain text
		assertEquals("A     2 < 3", option(activity, "A").getText().toString());
		for (int i = 9; i < 14; i++)
			next(activity);
		assertEquals("14", text(activity, R.id.Current_question_textView));
		// Here Next shows a toast instead of ending, unlike the three-question test above.
		next(activity);
		assertEquals("This is Last Question", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showAnswerAndMarking() throws Exception {
		MainActivity activity = Screens.launch();
		Screens.startTest(activity, 5, 120, R.id.rbPractice);
		click(activity.findViewById(R.id.show_answer_button));
		assertEquals("The Answer is:C", text(activity, R.id.answer_textView));

		CheckBox mark = (CheckBox) activity.findViewById(R.id.cbMark);
		click(mark);
		// Marked_List holds question ids as strings, so its text is [1].
		assertEquals("[1]", Constants.Marked_List.toString());
		next(activity);
		// The mark box follows each question: it is unchecked on question 2, checked again back on
		// 1, and unchecking it removes the id.
		assertFalse(mark.isChecked());
		click(activity.findViewById(R.id.previous_question_button));
		assertTrue(mark.isChecked());
		click(mark);
		assertTrue(Constants.Marked_List.isEmpty());

		Screens.home(activity);
		Screens.startTest(activity, 5, 120, R.id.rbDemo);
		assertEquals(View.INVISIBLE,
				activity.findViewById(R.id.show_answer_button).getVisibility());
	}

	@Test
	public void pauseStopsTheCountAndStartResumesIt() throws Exception {
		MainActivity activity = Screens.launch();
		Screens.startTest(activity, 5, 120, R.id.rbPractice);
		idleFor(5);
		// 120 minutes is 7200 seconds. After 5 s about 7195 remain, with 1 s of slack for tick
		// rounding.
		assertEquals(7195, remaining(activity), 1);

		click(activity.findViewById(R.id.pause_start_button));
		// Pause asks for confirmation first. Confirming hides Next and freezes the countdown.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(
				AlertDialog.BUTTON_POSITIVE));
		assertEquals(View.INVISIBLE,
				activity.findViewById(R.id.next_question_button).getVisibility());
		int paused = remaining(activity);
		idleFor(10);
		assertEquals(paused, remaining(activity));

		click(activity.findViewById(R.id.start_start_button));
		assertEquals(View.VISIBLE,
				activity.findViewById(R.id.next_question_button).getVisibility());
		idleFor(2);
		// Start resumes counting from the paused value, not from the original deadline.
		assertEquals(paused - 2, remaining(activity), 1);
	}

	@Test
	public void theTestEndsWhenTimeRunsOut() throws Exception {
		MainActivity activity = Screens.launch();
		Screens.startTest(activity, 5, 1, R.id.rbPractice);
		// A 1-minute test still runs at 59 s. By 61 s it has ended, with ElapsedTime exactly 60000
		// ms, the full limit.
		idleFor(59);
		assertNotEquals(EndExam_Fragment.class, shown(activity).getClass());
		idleFor(2);
		assertTrue(shown(activity) instanceof EndExam_Fragment);
		assertEquals(60000, Constants.ElapsedTime);
	}

	static void idleFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	// Seconds left on the chronometer, shown as h:m:s
	static int remaining(MainActivity activity) {
		// Text such as 1:59:55 becomes 1*3600 + 59*60 + 55 = 7195.
		String[] parts = text(activity, R.id.chronometer).split(":");
		return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1])
				* 60 + Integer.parseInt(parts[2]);
	}
}
