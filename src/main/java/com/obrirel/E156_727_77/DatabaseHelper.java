/*
 * Stores downloaded questions and past results in a SQLite database at version 1, and
 * SQLiteOpenHelper calls onCreate to build both tables the first time the database opens. Question
 * reads filter on Constants.test_id, so that field must be set before getQuestionCount or
 * loadAllAnswers is called. loadAllAnswers fills the shared answer lists in Constants, which the
 * test screens then read.
 */
package com.obrirel.E156_727_77;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// The downloaded questions and the results of past tests. Methods leave the
// database open: callers close it.
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, "questions.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Twelve option columns are kept, and the right answer lives under the spelling
		// Currect_Answer, which loadAllAnswers and the tests read by that name.
		db.execSQL("CREATE TABLE questions (question_id INTEGER, Question TEXT, "
				+ "Option1 TEXT, Option2 TEXT, Option3 TEXT, Option4 TEXT, "
				+ "Option5 TEXT, Option6 TEXT, Option7 TEXT, Option8 TEXT, "
				+ "Option9 TEXT, Option10 TEXT, Option11 TEXT, Option12 TEXT, "
				+ "Currect_Answer TEXT, Exam_ID INTEGER)");
		db.execSQL("CREATE TABLE results (Name TEXT, Percentage TEXT, Date TEXT, Time TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void deleteAllQuestions() {
		getWritableDatabase().delete("questions", null, null);
	}

	public int getQuestionCount() {
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(),
				"questions", "Exam_ID=?",
				new String[] { String.valueOf(Constants.test_id) });
	}

	// Adds each right answer, in question order, and "NULL" as its choice
	public void loadAllAnswers() {
		// ORDER BY question_id lines this list up with selected_answer, so index i of both lists
		// is the same question. Rows are appended, not replacing earlier ones, so a caller wanting
		// one entry per question empties both lists first.
		Cursor cursor = getReadableDatabase().rawQuery(
				"SELECT Currect_Answer FROM questions WHERE Exam_ID=? ORDER BY question_id",
				new String[] { String.valueOf(Constants.test_id) });
		while (cursor.moveToNext()) {
			Constants.database_answer.add(Constants.cleanString(cursor
					.getString(0).trim()));
			// The string "NULL" marks an unanswered question, and ResultsTest expects it as the
			// choice shown for a skipped one.
			Constants.selected_answer.add("NULL");
		}
		cursor.close();
	}

	public void addResult(String name, String percentage, String date,
			String time) {
		ContentValues values = new ContentValues();
		values.put("Name", name);
		values.put("Percentage", percentage);
		values.put("Date", date);
		values.put("Time", time);
		getWritableDatabase().insert("results", null, values);
	}

	/**
	 * The column order (name, date, time, percentage) is what History_Fragment reads by index 0 to
	 * 3, so reordering this SELECT reorders each history row. The caller closes the cursor.
	 */
	public Cursor getResults() {
		return getReadableDatabase().rawQuery(
				"SELECT Name, Date, Time, Percentage FROM results", null);
	}
}
