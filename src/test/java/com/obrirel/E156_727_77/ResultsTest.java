/*
 * Tests the end screen, the answer list, the marked-question list with its detail activity, and
 * the history list. Each runs after the short three-question practice test in takeTest. The row
 * helper reads list rows through the adapter, so the checks do not depend on what the ListView has
 * laid out.
 */
package com.obrirel.E156_727_77;

import static com.obrirel.E156_727_77.Screens.click;
import static com.obrirel.E156_727_77.Screens.next;
import static com.obrirel.E156_727_77.Screens.option;
import static com.obrirel.E156_727_77.Screens.shown;
import static com.obrirel.E156_727_77.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

	// Question 1 wrong and marked, 2 right and marked, 3 unanswered, then
	// endexam_button
	static void takeTest(MainActivity activity) {
		Screens.startTest(activity, 3, 120, R.id.rbPractice);
		// Question 1's right answer is C, so A is wrong. Question 2 takes several boxes, and A
		// with C is its right answer.
		click(option(activity, "A"));
		click(activity.findViewById(R.id.cbMark));
		next(activity);
		click(option(activity, "A"));
		click(option(activity, "C"));
		click(activity.findViewById(R.id.cbMark));
		next(activity);
		// The test ends from question 3 without an answer, so that choice stays NULL.
		click(activity.findViewById(R.id.endexam_button));
	}

	// The texts of a list's row
	static String row(ListView list, int position) {
		// getView with no recycled view builds the row fresh. A single TextView is a history row,
		// and a group of TextViews is an answer row, whose texts are joined with " | ".
		View view = list.getAdapter().getView(position, null, list);
		if (view instanceof TextView)
			return ((TextView) view).getText().toString();
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			texts.append(((TextView) ((ViewGroup) view).getChildAt(i))
					.getText()).append(" | ");
		return texts.toString();
	}

	@Test
	public void endScreenShowsTheResultAndAnswers() throws Exception {
		MainActivity activity = Screens.launch();
		takeTest(activity);
		assertTrue(shown(activity) instanceof EndExam_Fragment);
		String result = text(activity, R.id.tvResult);
		// One right out of three gives 33.33% through the %.2f format. Time Taken starts 0:0:
		// because the test lasts well under a minute.
		assertTrue(result, result.startsWith("Candidate Name: Ann\nPercentage: 33.33%\nDate: "
				+ Constants.Date + "\nTime: " + Constants.Time + "\nTime Taken: 0:0:"));

		click(activity.findViewById(R.id.btnViewAnswers));
		ListView answers = (ListView) activity.findViewById(R.id.lvAnswers);
		assertEquals(3, answers.getAdapter().getCount());
		assertEquals("1 | A | C | ", row(answers, 0));
		// Two letters are joined as "A and C", the same form as the stored right answer.
		assertEquals("2 | A and C | A and C | ", row(answers, 1));
		assertEquals("3 | NULL | C | ", row(answers, 2));

		// again after Back: every answer still listed
		activity.onBackPressed();
		Screens.idle();
		click(activity.findViewById(R.id.btnViewAnswers));
		answers = (ListView) activity.findViewById(R.id.lvAnswers);
		assertEquals(3, answers.getAdapter().getCount());
		assertEquals("1 | A | C | ", row(answers, 0));
	}

	@Test
	public void markedQuestionsOpenWithTheirChoice() throws Exception {
		MainActivity activity = Screens.launch();
		takeTest(activity);
		click(activity.findViewById(R.id.btnViewMarked));
		ListView marked = (ListView) activity.findViewById(R.id.lvAnswers);
		// Questions 1 and 2 were marked, so there are two rows, each labelled Question No. n.
		assertEquals(2, marked.getAdapter().getCount());
		assertEquals("Question No. 2", row(marked, 1));

		// Clicking row 1 starts Marked_View_Activity by an intent. That intent is then used to
		// build the activity, which shows question 2 with its saved choices checked.
		marked.performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		Marked_View_Activity question = Robolectric.buildActivity(
				Marked_View_Activity.class, intent).setup().get();
		ViewGroup layout = (ViewGroup) question
				.findViewById(R.id.scrollview_linearlayout);
		assertEquals("Which two of these are private IPv4 address ranges?",
				((TextView) layout.getChildAt(0)).getText());
		assertTrue(option(layout, "A").isChecked());
		assertFalse(option(layout, "B").isChecked());
		assertTrue(option(layout, "C").isChecked());
		question.findViewById(R.id.show_answer_button).performClick();
		assertEquals("The Answer is:A and C", ((TextView) question
				.findViewById(R.id.answer_textView)).getText());
	}

	@Test
	public void noMarkedQuestion() throws Exception {
		MainActivity activity = Screens.launch();
		// A one-question test ended by Next, with nothing marked.
		Screens.startTest(activity, 1, 120, R.id.rbPractice);
		next(activity);
		click(activity.findViewById(R.id.btnViewMarked));
		assertEquals("No Marked Question", text(activity, R.id.textView1));
		assertEquals("You did not mark any Question",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void historyListsEverySavedResult() throws Exception {
		MainActivity activity = Screens.launch();
		// History starts empty because each Robolectric test runs on a fresh database.
		click(activity.findViewById(R.id.btnHistory));
		assertEquals(0, ((ListView) activity.findViewById(R.id.lvHistory))
				.getAdapter().getCount());

		Screens.home(activity);
		takeTest(activity);
		// Two tests give two rows. Row 1 is read to check the format: name, date, time and
		// percentage, separated by three spaces.
		Screens.home(activity);
		takeTest(activity);
		Screens.home(activity);
		click(activity.findViewById(R.id.btnHistory));
		ListView history = (ListView) activity.findViewById(R.id.lvHistory);
		assertEquals(2, history.getAdapter().getCount());
		assertEquals("Ann   " + Constants.Date + "   " + Constants.Time
				+ "   33.33%", row(history, 1));
	}
}
