/*
 * Shows one exam question, picked by the 1-based "QuestionNo" intent extra and Constants.test_id,
 * with its options pre-marked from the answers kept in Constants.selected_answer. onCreate wires
 * the views and calls show_initial_table_values, which calls getoptions, which calls
 * showTableValues to load the question row into the Q_* fields; getoptions then sets i to the
 * number of options to draw. Question text containing "CertMagic" goes through imagepresent, which
 * mixes drawable images with text, while other questions get a plain TextView. A stored answer
 * longer than one character gets checkboxes, a shorter one a radio group, and the show-answer
 * button reveals Q_ANS. selectanswer writes the current choice back into Constants.selected_answer
 * at index question_number - 1.
 */
package com.obrirel.E156_727_77;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Arrays;

/**
 * The methods share state through fields rather than parameters, so they depend on the order
 * onCreate sets: load the row, count the options into i, then build the views that read both.
 */
public class Marked_View_Activity extends Activity {

	/**
	 * question_number is 1-based and is used as question_id in SQL and as question_number - 1 in
	 * Constants.selected_answer; i is written by getoptions and bounds every option loop in this
	 * class.
	 */
	int question_number, i = 0;
	DatabaseHelper db;

	TextView first, second, answer, quest;
	int Q_ID, Q_EID;
	ImageView qestion_image;
	LinearLayout answerlauout;
	RadioGroup answer_radio_group;
	/**
	 * Both arrays hold 15 slots but only indexes 1 to 12 are filled, one per option letter A to L,
	 * so slot 0 stays empty.
	 */
	RadioButton[] answer_radio_button;
	CheckBox[] answer_checkbox;
	RadioButton selectedRadioButton;
	/**
	 * Each Q_OP field holds one trimmed, cleaned option text; an empty string means that option is
	 * absent.
	 */
	String first_part, second_part, third_part, fourth_part, fifth_part,sixth_part, image_name, image_path,
			Q_NM, Q_OP1, Q_OP2, Q_OP3, Q_OP4, Q_OP5, Q_OP6, Q_OP7,
			Q_OP8, Q_OP9, Q_OP10, Q_OP11, Q_OP12, Q_ANS;
	String[] selected_answer, database_answer;
	Button show_answer;
	int no_of_questions;
	/**
	 * Holds the stored answer read while drawing the options; the radio branch of selectanswer
	 * writes it back.
	 */
	private String slected_option = "";
	Bitmap bm = null;

	public static final int DIALOG_DEALER_PROGRESS1 = 2;

	/**
	 * Loads the current question's row and returns the number of the last non-empty option, also
	 * kept in the field i.
	 */
	public int getoptions() {
		showTableValues();

		Constants.database_answer.add(Q_ANS);

		// The checks run in order and each later hit overwrites i, so i is the highest filled
		// option, not a count: options 1, 2 and 4 filled gives 4, and option 3 is drawn with empty
		// text. If every option is empty, i keeps its earlier value, 0 on the first load.
		if (Q_OP1.length() >= 1)
			i = 1;
		if (Q_OP2.length() >= 1)
			i = 2;
		if (Q_OP3.length() >= 1)
			i = 3;
		if (Q_OP4.length() >= 1)
			i = 4;
		if (Q_OP5.length() >= 1)
			i = 5;
		if (Q_OP6.length() >= 1)
			i = 6;
		if (Q_OP7.length() >= 1)
			i = 7;
		if (Q_OP8.length() >= 1)
			i = 8;
		if (Q_OP9.length() >= 1)
			i = 9;
		if (Q_OP10.length() >= 1)
			i = 10;
		if (Q_OP11.length() >= 1)
			i = 11;
		if (Q_OP12.length() >= 1)
			i = 12;
		return i;
	}

	/**
	 * Builds the question and its option widgets inside answerlauout, pre-checking whatever
	 * Constants.selected_answer holds for this question.
	 */
	public void show_initial_table_values() {
		getoptions();

		// The "CertMagic" marker in the question text moves the whole layout to imagepresent,
		// which draws the options itself.
		if (Q_NM.contains("CertMagic")) {
			imagepresent();
		} else {
			quest = new TextView(this);
			answerlauout.addView(quest);
			quest.setTextColor(Color.WHITE);
			quest.setText(Q_NM);
			String sel_ans2 = "";
			// Question 1 reads index 0, so the list must already have an entry at question_number
			// - 1 whenever it is non-null.
			if (Constants.selected_answer != null) {
				sel_ans2 = Constants.selected_answer.get(question_number - 1)
						.trim();
				slected_option = sel_ans2;
			}

			// A one-character answer such as "B" gets single-choice radio buttons; any longer
			// answer gets checkboxes so several options can be marked.
			if (Q_ANS.length() > 1) {
				for (int j = 1; j <= i; j++) {
					answer_checkbox[j] = new CheckBox(Marked_View_Activity.this);
					answerlauout.addView(answer_checkbox[j]);
					// The id equals the option number; only this checkbox path sets ids.
					answer_checkbox[j].setId(j);

					if (j == 1) {
						answer_checkbox[j].setText("A     " + Q_OP1);
						// A box is pre-checked when the stored answer is its letter or, below,
						// names it among several, as in "A and C".
						if (sel_ans2.equalsIgnoreCase("A")) {
							answer_checkbox[j].setChecked(true);
						}
					}

					if (j == 2) {
						answer_checkbox[j].setText("B     " + Q_OP2);
						if (sel_ans2.equalsIgnoreCase("B")) {
							answer_checkbox[j].setChecked(true);
						}
					}

					if (j == 3) {
						answer_checkbox[j].setText("C     " + Q_OP3);
						if (sel_ans2.equalsIgnoreCase("C")) {
							answer_checkbox[j].setChecked(true);
						}
					}

					if (j == 4) {
						answer_checkbox[j].setText("D     " + Q_OP4);
						if (sel_ans2.equalsIgnoreCase("D")) {
							answer_checkbox[j].setChecked(true);
						}
					}

					if (j == 5) {
						answer_checkbox[j].setText("E     " + Q_OP5);
						if (sel_ans2.equalsIgnoreCase("E")) {
							answer_checkbox[j].setChecked(true);
						}
					}
					if (j == 6) {
						answer_checkbox[j].setText("F     " + Q_OP6);
						if (sel_ans2.equalsIgnoreCase("F")) {
							answer_checkbox[j].setChecked(true);
						}
					}
					if (j == 7) {
						answer_checkbox[j].setText("G     " + Q_OP7);
						if (sel_ans2.equalsIgnoreCase("G")) {
							answer_checkbox[j].setChecked(true);
						}
					}
					if (j == 8) {
						answer_checkbox[j].setText("H     " + Q_OP8);
						if (sel_ans2.equalsIgnoreCase("H")) {
							answer_checkbox[j].setChecked(true);
						}
					}
					if (j == 9) {
						answer_checkbox[j].setText("I     " + Q_OP9);
						if (sel_ans2.equalsIgnoreCase("I")) {
							answer_checkbox[j].setChecked(true);
						}
					}
					if (j == 10) {
						answer_checkbox[j].setText("J     " + Q_OP10);
						if (sel_ans2.equalsIgnoreCase("J")) {
							answer_checkbox[j].setChecked(true);
						}
					}
					if (j == 11) {
						answer_checkbox[j].setText("K     " + Q_OP11);
						if (sel_ans2.equalsIgnoreCase("K")) {
							answer_checkbox[j].setChecked(true);
						}
					}
					if (j == 12) {
						answer_checkbox[j].setText("L     " + Q_OP12);
						if (sel_ans2.equalsIgnoreCase("L")) {
							answer_checkbox[j].setChecked(true);
						}
					}
					// several chosen letters are stored as "A and C"
					if (Arrays.asList(sel_ans2.split(" and ")).contains(String.valueOf((char) ('A' + j - 1)))) {
						answer_checkbox[j].setChecked(true);
					}
					answer_checkbox[j].setTextColor(Color.WHITE);
				}

			} else {

				for (int j = 1; j <= i; j++) {
					answer_radio_button[j] = new RadioButton(
							Marked_View_Activity.this);
					// Adding the buttons to one RadioGroup makes checking one uncheck the others.
					answer_radio_group.addView(answer_radio_button[j]);
					String sel_ans = "";
					// Reads the same stored answer again on every pass, so every button compares
					// against one value.
					if (Constants.selected_answer != null) {
						sel_ans = Constants.selected_answer.get(question_number - 1).trim();
						slected_option = sel_ans;
					}
					if (j == 1) {
						answer_radio_button[j].setText("A     " + Q_OP1);
						if (sel_ans.equalsIgnoreCase("A")) {
							answer_radio_button[j].setChecked(true);
						}
					}

					if (j == 2) {
						answer_radio_button[j].setText("B     " + Q_OP2);
						if (sel_ans.equalsIgnoreCase("B")) {
							answer_radio_button[j].setChecked(true);
						}
					}

					if (j == 3) {
						answer_radio_button[j].setText("C     " + Q_OP3);
						if (sel_ans.equalsIgnoreCase("C")) {
							answer_radio_button[j].setChecked(true);
						}
					}

					if (j == 4) {
						answer_radio_button[j].setText("D     " + Q_OP4);
						if (sel_ans.equalsIgnoreCase("D")) {
							answer_radio_button[j].setChecked(true);
						}
					}

					if (j == 5) {
						answer_radio_button[j].setText("E     " + Q_OP5);
						if (sel_ans.equalsIgnoreCase("E")) {
							answer_radio_button[j].setChecked(true);
						}
					}
					if (j == 6) {
						answer_radio_button[j].setText("F     " + Q_OP6);
						if (sel_ans.equalsIgnoreCase("F")) {
							answer_radio_button[j].setChecked(true);
						}
					}
					if (j == 7) {
						answer_radio_button[j].setText("G     " + Q_OP7);
						if (sel_ans.equalsIgnoreCase("G")) {
							answer_radio_button[j].setChecked(true);
						}
					}
					if (j == 8) {
						answer_radio_button[j].setText("H     " + Q_OP8);
						if (sel_ans.equalsIgnoreCase("H")) {
							answer_radio_button[j].setChecked(true);
						}
					}
					if (j == 9) {
						answer_radio_button[j].setText("I     " + Q_OP9);
						if (sel_ans.equalsIgnoreCase("I")) {
							answer_radio_button[j].setChecked(true);
						}
					}
					if (j == 10) {
						answer_radio_button[j].setText("J     " + Q_OP10);
						if (sel_ans.equalsIgnoreCase("J")) {
							answer_radio_button[j].setChecked(true);
						}
					}
					if (j == 11) {
						answer_radio_button[j].setText("K     " + Q_OP11);
						if (sel_ans.equalsIgnoreCase("K")) {
							answer_radio_button[j].setChecked(true);
						}
					}
					if (j == 12) {
						answer_radio_button[j].setText("L      " + Q_OP12);
						if (sel_ans.equalsIgnoreCase("L")) {
							answer_radio_button[j].setChecked(true);
						}
					}
					answer_radio_button[j].setTextColor(Color.WHITE);
				}
				// The group goes into the layout only after all its buttons exist.
				answerlauout.addView(answer_radio_group);
			}
		}
	}

	/**
	 * Queries the row for question_number in Constants.test_id and copies its columns into the Q_*
	 * fields; it also counts the exam's questions into no_of_questions.
	 */
	public void showTableValues() {
		try {
			SQLiteDatabase mycertareaDetabase = db.getWritableDatabase();
			// Both ids are joined straight into the SQL text, so they must be plain numbers.
			Cursor allrows = mycertareaDetabase
					.rawQuery("SELECT * FROM questions WHERE question_id="
							+ question_number + " AND Exam_ID="
							+ Constants.test_id, null);
			// This second query is used only for its row count.
			Cursor allrows_count = mycertareaDetabase
					.rawQuery("SELECT * FROM questions WHERE Exam_ID="
							+ Constants.test_id, null);
			no_of_questions = allrows_count.getCount();

			int cindex1 = allrows.getColumnIndex("question_id");
			int cindex2 = allrows.getColumnIndex("Question");
			int cindex3 = allrows.getColumnIndex("Option1");
			int cindex4 = allrows.getColumnIndex("Option2");
			int cindex5 = allrows.getColumnIndex("Option3");
			int cindex6 = allrows.getColumnIndex("Option4");
			int cindex7 = allrows.getColumnIndex("Option5");
			int cindex8 = allrows.getColumnIndex("Option6");
			int cindex9 = allrows.getColumnIndex("Option7");
			int cindex10 = allrows.getColumnIndex("Option8");
			int cindex11 = allrows.getColumnIndex("Option9");
			int cindex12 = allrows.getColumnIndex("Option10");
			int cindex13 = allrows.getColumnIndex("Option11");
			int cindex14 = allrows.getColumnIndex("Option12");
			int cindex15 = allrows.getColumnIndex("Currect_Answer");
			int cindex16 = allrows.getColumnIndex("Exam_ID");
			// loop through all rows
			if (allrows.moveToFirst()) {
				do {
					Q_ID = allrows.getInt(cindex1);
					Q_NM = allrows.getString(cindex2).trim();
					Q_OP1 = allrows.getString(cindex3).trim();
					Q_OP2 = allrows.getString(cindex4).trim();
					Q_OP3 = allrows.getString(cindex5).trim();
					Q_OP4 = allrows.getString(cindex6).trim();
					Q_OP5 = allrows.getString(cindex7).trim();
					Q_OP6 = allrows.getString(cindex8).trim();
					Q_OP7 = allrows.getString(cindex9).trim();
					Q_OP8 = allrows.getString(cindex10).trim();
					Q_OP9 = allrows.getString(cindex11).trim();
					Q_OP10 = allrows.getString(cindex12).trim();
					Q_OP11 = allrows.getString(cindex13).trim();
					Q_OP12 = allrows.getString(cindex14).trim();
					Q_ANS = allrows.getString(cindex15).trim();
					Q_EID = allrows.getInt(cindex16);

					// Cleaning runs after the trim above, on every text field and the answer.
					Q_NM = Constants.cleanString(Q_NM);
					Q_OP1 = Constants.cleanString(Q_OP1);
					Q_OP2 = Constants.cleanString(Q_OP2);
					Q_OP3 = Constants.cleanString(Q_OP3);
					Q_OP4 = Constants.cleanString(Q_OP4);
					Q_OP5 = Constants.cleanString(Q_OP5);
					Q_OP6 = Constants.cleanString(Q_OP6);
					Q_OP7 = Constants.cleanString(Q_OP7);
					Q_OP8 = Constants.cleanString(Q_OP8);
					Q_OP9 = Constants.cleanString(Q_OP9);
					Q_OP10 = Constants.cleanString(Q_OP10);
					Q_OP11 = Constants.cleanString(Q_OP11);
					Q_OP12 = Constants.cleanString(Q_OP12);
					Q_ANS = Constants.cleanString(Q_ANS);

				} while (allrows.moveToNext());
			}
			// Reached only when nothing above threw; any exception jumps to the empty catch,
			// skipping these closes and leaving the fields partly updated.
			allrows.close();
			allrows_count.close();
			mycertareaDetabase.close();
		} catch (Exception e) {
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activit_marked_view);

		// Without the extra the screen shows question 1.
		question_number = getIntent().getIntExtra("QuestionNo", 1);
		db = new DatabaseHelper(Marked_View_Activity.this);

		show_answer = (Button) findViewById(R.id.show_answer_button);

		answer = (TextView) findViewById(R.id.answer_textView);
		answerlauout = (LinearLayout) findViewById(R.id.scrollview_linearlayout);
		// The group and both arrays are created once here and reused by whichever drawing method
		// runs.
		answer_radio_group = new RadioGroup(Marked_View_Activity.this);
		answer_radio_button = new RadioButton[15];
		answer_checkbox = new CheckBox[15];

		db.loadAllAnswers();
		show_initial_table_values();

		show_answer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				answer.setVisibility(View.VISIBLE);
				// Shows the raw answer text straight after the label, e.g. "The Answer is:B".
				answer.setText("The Answer is:" + Q_ANS);
				answer.setTypeface(null, Typeface.BOLD);
			}
		});

	}

	/**
	 * Stores the current choice for this question into Constants.selected_answer, which must be
	 * non-null and hold index question_number - 1.
	 */
	public void selectanswer() {
		if (Q_ANS.length() > 1) {
			StringBuffer result = new StringBuffer();
			for (int j = 1; j <= i; j++) {
				if (answer_checkbox[j].isChecked()) {
					String label = answer_checkbox[j].getText().toString()
							.trim();
					// A label such as "C     text" trims to start with its letter, so the first
					// character is "C".
					String letter = label.substring(0, 1);
					// Checked boxes A and C give "A" on the first pass and "A and C" on the
					// second, the same form the drawing code splits on " and ".
					if (result.length() >= 1) {
						result.append(" and " + letter);
					} else
						result.append(letter);
				}

			}

			slected_option = result.toString();
			// Nothing checked is stored as the text "NULL" rather than an empty string.
			if (slected_option.trim().length() == 0) {
				Constants.selected_answer.set(question_number - 1, "NULL");
			} else
				Constants.selected_answer
						.set(question_number - 1, slected_option);

		} else {
			// In this branch the value written is slected_option as loaded while drawing, not a
			// state read from the radio buttons.
			if (slected_option.trim().length() == 0) {
				Constants.selected_answer.set(question_number - 1, "NULL");
			} else {
				// single-letter selections such as "A" are shorter than two characters
				String opt = slected_option.substring(0, Math.min(2, slected_option.length())).trim();
				// A stored "NULL" is cut to "NU" and written back as "NULL"; "B" stays "B", and a
				// two-letter value such as "AB" stays "AB".
				if (opt.equalsIgnoreCase("NU")) {
					Constants.selected_answer.set(question_number - 1, "NULL");
				} else {
					Constants.selected_answer.set(question_number - 1,
							opt);
				}
			}
		}
	}

	/**
	 * Splits the question text at image markers, showing each piece as a drawable if one has that
	 * name and as white text otherwise, then draws the options as show_initial_table_values does.
	 */
	public void imagepresent() {
		// The marker and the extensions all become one delimiter: "See CertMagicfig1.png below"
		// gives "See ", "fig1" and " below".
		String separated = Q_NM.replace("CertMagic", "~~~~~").replace(".png",
				"~~~~~").replace(".gif", "~~~~~").replace(".jpg", "~~~~~");
		String[] items = separated.split("~~~~~");
		// Clears the layout first, so only the pieces and options below remain on screen.
		answerlauout.removeAllViews();

		for (String item : items) {
			try {
				String uri = "drawable/" + item;
				// getIdentifier returns 0 when no drawable has that name, and getDrawable(0) then
				// throws, sending the piece to the catch as text.
				int imageResource = getResources().getIdentifier(uri, null,
						getPackageName());
				Drawable res = getResources().getDrawable(imageResource);
				// This local ImageView hides the field of the same name, which stays unset.
				ImageView qestion_image = new ImageView(Marked_View_Activity.this);
				answerlauout.addView(qestion_image);
				qestion_image.setImageDrawable(res);
			} catch (Exception e) {
				// Text pieces, and images that fail to load, land here; this local TextView hides
				// the field first.
				TextView first = new TextView(Marked_View_Activity.this);
				answerlauout.addView(first);
				first.setText(item);
				first.setTextColor(Color.WHITE);
			}

		}
		StringBuilder strAnswers = new StringBuilder();
		for (int j = 1; j <= i; j++) {
			if (j == 1) {
				strAnswers.append("\nA     " + Q_OP1);
			}

			if (j == 2) {
				strAnswers.append("\nB     " + Q_OP2);
			}

			if (j == 3) {
				strAnswers.append("\nC     " + Q_OP3);
			}

			if (j == 4) {
				strAnswers.append("\nD     " + Q_OP4);
			}

			if (j == 5) {
				strAnswers.append("\nE     " + Q_OP5);
			}
			if (j == 6) {
				strAnswers.append("\nF     " + Q_OP6);
			}
			if (j == 7) {
				strAnswers.append("\nG     " + Q_OP7);
			}
			if (j == 8) {
				strAnswers.append("\nH     " + Q_OP8);
			}
			if (j == 9) {
				strAnswers.append("\nI     " + Q_OP9);
			}
			if (j == 10) {
				strAnswers.append("\nJ     " + Q_OP10);
			}
			if (j == 11) {
				strAnswers.append("\nK     " + Q_OP11);
			}
			if (j == 12) {
				strAnswers.append("\nL      " + Q_OP12);
			}
		}

		String sel_ans2 = "";
		// Reads the stored answer once, before the checkbox or radio branch is chosen.
		if (Constants.selected_answer != null) {
			sel_ans2 = Constants.selected_answer
					.get(question_number - 1).trim();
			slected_option = sel_ans2;
		}

		// The same rule as in show_initial_table_values: an answer longer than one character gets
		// checkboxes.
		if (Q_ANS.length() > 1) {
			for (int j = 1; j <= i; j++) {
				answer_checkbox[j] = new CheckBox(
						Marked_View_Activity.this);
				answerlauout.addView(answer_checkbox[j]);

				if (j == 1) {
					answer_checkbox[j].setText("A     " + Q_OP1);
					if (sel_ans2.equalsIgnoreCase("A")) {
						answer_checkbox[j].setChecked(true);
					}
				}

				if (j == 2) {
					answer_checkbox[j].setText("B     " + Q_OP2);
					if (sel_ans2.equalsIgnoreCase("B")) {
						answer_checkbox[j].setChecked(true);
					}
				}

				if (j == 3) {
					answer_checkbox[j].setText("C     " + Q_OP3);
					if (sel_ans2.equalsIgnoreCase("C")) {
						answer_checkbox[j].setChecked(true);
					}
				}

				if (j == 4) {
					answer_checkbox[j].setText("D     " + Q_OP4);
					if (sel_ans2.equalsIgnoreCase("D")) {
						answer_checkbox[j].setChecked(true);
					}
				}

				if (j == 5) {
					answer_checkbox[j].setText("E     " + Q_OP5);
					if (sel_ans2.equalsIgnoreCase("E")) {
						answer_checkbox[j].setChecked(true);
					}
				}
				if (j == 6) {
					answer_checkbox[j].setText("F     " + Q_OP6);
					if (sel_ans2.equalsIgnoreCase("F")) {
						answer_checkbox[j].setChecked(true);
					}
				}
				if (j == 7) {
					answer_checkbox[j].setText("G     " + Q_OP7);
					if (sel_ans2.equalsIgnoreCase("G")) {
						answer_checkbox[j].setChecked(true);
					}
				}
				if (j == 8) {
					answer_checkbox[j].setText("H     " + Q_OP8);
					if (sel_ans2.equalsIgnoreCase("H")) {
						answer_checkbox[j].setChecked(true);
					}
				}
				if (j == 9) {
					answer_checkbox[j].setText("I     " + Q_OP9);
					if (sel_ans2.equalsIgnoreCase("I")) {
						answer_checkbox[j].setChecked(true);
					}
				}
				if (j == 10) {
					answer_checkbox[j].setText("J     " + Q_OP10);
					if (sel_ans2.equalsIgnoreCase("J")) {
						answer_checkbox[j].setChecked(true);
					}
				}
				if (j == 11) {
					answer_checkbox[j].setText("K     " + Q_OP11);
					if (sel_ans2.equalsIgnoreCase("K")) {
						answer_checkbox[j].setChecked(true);
					}
				}
				if (j == 12) {
					answer_checkbox[j].setText("L     " + Q_OP12);
					if (sel_ans2.equalsIgnoreCase("L")) {
						answer_checkbox[j].setChecked(true);
					}
				}
				// several chosen letters are stored as "A and C"
				if (Arrays.asList(sel_ans2.split(" and ")).contains(String.valueOf((char) ('A' + j - 1)))) {
					answer_checkbox[j].setChecked(true);
				}
				answer_checkbox[j].setTextColor(Color.WHITE);
			}

		} else {
			String sel_ans = "";
			if (Constants.selected_answer != null) {
				sel_ans = Constants.selected_answer
						.get(question_number - 1).trim();
				slected_option = sel_ans;
			}
			// Unlike show_initial_table_values, the stored answer is read once before this loop
			// rather than on each pass.
			for (int j = 1; j <= i; j++) {
				answer_radio_button[j] = new RadioButton(
						Marked_View_Activity.this);
				answer_radio_group.addView(answer_radio_button[j]);

				if (j == 1) {
					answer_radio_button[j].setText("A     " + Q_OP1);
					if (sel_ans.equalsIgnoreCase("A")) {
						answer_radio_button[j].setChecked(true);
					}
				}

				if (j == 2) {
					answer_radio_button[j].setText("B     " + Q_OP2);
					if (sel_ans.equalsIgnoreCase("B")) {
						answer_radio_button[j].setChecked(true);
					}
				}

				if (j == 3) {
					answer_radio_button[j].setText("C     " + Q_OP3);
					if (sel_ans.equalsIgnoreCase("C")) {
						answer_radio_button[j].setChecked(true);
					}
				}

				if (j == 4) {
					answer_radio_button[j].setText("D     " + Q_OP4);
					if (sel_ans.equalsIgnoreCase("D")) {
						answer_radio_button[j].setChecked(true);
					}
				}

				if (j == 5) {
					answer_radio_button[j].setText("E     " + Q_OP5);
					if (sel_ans.equalsIgnoreCase("E")) {
						answer_radio_button[j].setChecked(true);
					}
				}
				if (j == 6) {
					answer_radio_button[j].setText("F     " + Q_OP6);
					if (sel_ans.equalsIgnoreCase("F")) {
						answer_radio_button[j].setChecked(true);
					}
				}
				if (j == 7) {
					answer_radio_button[j].setText("G     " + Q_OP7);
					if (sel_ans.equalsIgnoreCase("G")) {
						answer_radio_button[j].setChecked(true);
					}
				}
				if (j == 8) {
					answer_radio_button[j].setText("H     " + Q_OP8);
					if (sel_ans.equalsIgnoreCase("H")) {
						answer_radio_button[j].setChecked(true);
					}
				}
				if (j == 9) {
					answer_radio_button[j].setText("I     " + Q_OP9);
					if (sel_ans.equalsIgnoreCase("I")) {
						answer_radio_button[j].setChecked(true);
					}
				}
				if (j == 10) {
					answer_radio_button[j].setText("J     " + Q_OP10);
					if (sel_ans.equalsIgnoreCase("J")) {
						answer_radio_button[j].setChecked(true);
					}
				}
				if (j == 11) {
					answer_radio_button[j].setText("K     " + Q_OP11);
					if (sel_ans.equalsIgnoreCase("K")) {
						answer_radio_button[j].setChecked(true);
					}
				}
				if (j == 12) {
					answer_radio_button[j].setText("L      " + Q_OP12);
					if (sel_ans.equalsIgnoreCase("L")) {
						answer_radio_button[j].setChecked(true);
					}
				}
				answer_radio_button[j].setTextColor(Color.WHITE);
			}
			answerlauout.addView(answer_radio_group);
		}
	}

	/**
	 * A no-argument overload beside Activity.getPreferences(int) that always opens the private
	 * "ExamArea" file.
	 */
	public SharedPreferences getPreferences() {
		return getSharedPreferences("ExamArea", MODE_PRIVATE);
	}

	public void savePreferences(String key, String value) {
		SharedPreferences sharedPreferences = getPreferences();
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		// commit writes synchronously and its boolean result is ignored.
		editor.commit();
	};

	/**
	 * Returns "" when the key is missing, and null only if the NullPointerException is caught.
	 */
	public String loadPreferences(String key) {
		String s = null;
		try {
			s = getPreferences().getString(key, "");
		} catch (NullPointerException e) {

		}
		return s;
	};

	/**
	 * Its own image_name field hides the activity field of the same name, while first_part,
	 * second_part and image_path write the activity's fields.
	 */
	class DownloadFileAsync_Question extends AsyncTask<String, String, String> {
		private String image_name;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Unlike imagepresent, ".gif" is not a delimiter here, so a gif name stays inside its
			// piece.
			String separated = Q_NM.replace("CertMagic", "~~~~~").replace(".png",
					"~~~~~").replace(".jpg", "~~~~~");
			String[] items = separated.split("~~~~~");

			for (String item : items) {
				System.out.println("item = " + item);
				// Needs at least three pieces: "Q CertMagicpic.png rest" gives items[0] "Q",
				// items[1] "pic" and items[2] "rest", and fewer throws
				// ArrayIndexOutOfBoundsException; every pass assigns the same values.
				image_name = items[1].trim();
				first_part = items[0].trim();
				second_part = items[2].trim();
				if (item.contains(".png"))
					image_path = "res/drawable-hdpi/" + image_name + ".png"
							.trim();
				else
					image_path = "res/drawable-hdpi/" + image_name + ".png"
							.trim();
				System.out.println(image_path);
			}

		}

		@Override
		protected String doInBackground(String... aurl) {

			return "";

		}

		@Override
		protected void onPostExecute(String unused) {

		}
	}
}
