/*
 * Checks that the home screen stores every question the quiz host serves for the current exam,
 * with the downloaded text kept as sent. It also checks that a later download that fails leaves
 * those rows in place and the Start button usable.
 */
package com.obrirel.E156_727_77;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	@Test
	public void homeStoresEveryQuestionOfTheExam() throws Exception {
		MainActivity activity = Screens.launch();
		assertEquals(View.GONE,
				activity.findViewById(R.id.pbLoadingProgress).getVisibility());
		assertTrue(activity.findViewById(R.id.btnStart).isEnabled());

		DatabaseHelper db = new DatabaseHelper(activity);
		assertEquals(14, db.getQuestionCount());
		Cursor row = db.getReadableDatabase().rawQuery(
				"SELECT Question, Option3, Currect_Answer, Exam_ID FROM questions WHERE question_id=9",
				null);
		row.moveToFirst();
		assertEquals("Which of these comparisons is true?", row.getString(0));
		// The database keeps the entity as downloaded; turning it into plain text is left for
		// display.
		assertEquals("2 &gt; 3", row.getString(1));
		assertEquals("A", row.getString(2));
		assertEquals(Constants.test_id, row.getInt(3));
		row.close();

		// a download that fails keeps the questions stored before it
		String port = System.getProperty("http.proxyPort");
		// Binding port 0 and then closing the socket yields a port with nothing listening, so the
		// next download through the proxy is refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("http.proxyPort", "" + closed.getLocalPort());
		try {
			MainActivity again = Robolectric.buildActivity(MainActivity.class)
					.setup().get();
			Screens.waitForDownload(again);
			assertTrue(again.findViewById(R.id.btnStart).isEnabled());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		assertEquals(14, db.getQuestionCount());
	}
}
