/*
 * Runs a timed multiple-choice exam one question at a time. Each question is read from the SQLite
 * "questions" table using Constants.Q_NUMBER and Constants.test_id. It is drawn as a text block,
 * or as text mixed with drawable images, and its options appear as radio buttons or, when the
 * stored correct answer is longer than one character, as checkboxes. The user's answers are kept
 * as letters in Constants.selected_answer at slot Q_NUMBER-1, and each load appends the correct
 * answer to Constants.database_answer. Next and previous first save the current choice, then
 * remove the old views, change Q_NUMBER and reload and redraw. A CountDownTimer held in
 * Constants.counter shows the remaining time, can be paused and resumed, and ends the exam when it
 * runs out; ending scores the answers by position and opens the result screen.
 */
package com.obrirel.E156_727_77;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blundell.utils.Log;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Keeps the question on screen in instance fields. Exam-wide progress (question number, answer
 * lists, marked list, timer, mode) lives in static fields of Constants, so every screen reading
 * Constants sees the same state.
 */
public class StartTest_Fragment extends Fragment {
    View rootView;
    /**
     * Holds the single-answer choice. It is either a full radio label such as "B     text", set by
     * the group listener, or a stored answer string copied in while a question is drawn;
     * selectanswer reduces it to one letter or "NULL".
     */
    private String slected_option = "";
    TextView current_question_no;
    TextView last_question_no;
    TextView remaining_time;
    RadioGroup answer_radio_group;
    /**
     * These arrays are indexed from 1 to i for option letters A to L, so slot 0 is not used by
     * this class. The length of 15 set in onCreateView leaves room for the twelve options.
     */
    CheckBox[] answer_checkbox;
    RadioButton[] answer_radio_button;
    RadioButton selectedRadioButton;
    Button shap;
    Button review;
    LinearLayout answerlauout;
    ImageView qestion_image;
    Bitmap bm = null;
    TextView textViewPlay;
    Button show_answer;
    ImageView start;
    ImageView pause;
    LinearLayout next_question;
    LinearLayout previous_question;
    LinearLayout end_exam;
    CheckBox cbMark;
    /**
     * Full exam length in milliseconds, derived from Constants.user_time minutes in onCreateView.
     */
    long new_millisecond;
    CountDownTimer exam_time_remaining;
    String image_name, image_path, first_part, second_part, third_part, fourth_part, fifth_part, sixth_part;
    /**
     * Array snapshots of the shared answer lists, taken when the exam ends so the scoring loop can
     * index them.
     */
    String[] selected_answer;
    String[] database_answer;
    TextView first, second, quest;
    TextView answer;
    MainActivity activity;
    /**
     * Screen size and density, filled from the default display in onCreateView and shared through
     * static fields.
     */
    static Point size;
    static float density;
    /**
     * Number of option slots to draw for the current question, set by getoptions. It is also used
     * afterwards to remove that question's option views, so it must still describe the question on
     * screen until getoptions runs again.
     */
    int i = 0;
    DatabaseHelper db;
    long new_temp;
    Chronometer mChronometer;
    /**
     * Remaining milliseconds at the last timer tick. Resuming after a pause builds a new timer
     * from this value.
     */
    long new_value;
    /**
     * Count of all rows for the current exam in the table. show_next_question uses it as the hard
     * upper bound on Q_NUMBER.
     */
    int no_of_questions;
    int Q_ID, Q_EID;
    public static final int DIALOG_DEALER_PROGRESS1 = 2;
    /**
     * Texts of the question on screen, as loaded by showTableValues. Q_ANS also decides the
     * layout: a value longer than one character, such as "A and C", gives checkboxes.
     */
    String Q_NM, Q_OP1, Q_OP2, Q_OP3, Q_OP4, Q_OP5, Q_OP6, Q_OP7, Q_OP8, Q_OP9, Q_OP10, Q_OP11, Q_OP12, Q_ANS;
    /**
     * Loads the current question, then appends its correct answer to Constants.database_answer,
     * one entry per call, so that list follows the order of loads. Returns the highest option
     * number whose text is non-empty. For example, options 1 to 4 filled and 5 to 12 empty give i
     * = 4. A gap does not lower the result: options 1 and 3 filled give 3. If no option is filled,
     * i keeps the value from the previous question.
     */
    public int getoptions() {
        showTableValues();
        Constants.database_answer.add(Q_ANS);
        if (this.Q_OP1.length() >= 1) {
            this.i = 1;
        }
        if (this.Q_OP2.length() >= 1) {
            this.i = 2;
        }
        if (this.Q_OP3.length() >= 1) {
            this.i = 3;
        }
        if (this.Q_OP4.length() >= 1) {
            this.i = 4;
        }
        if (this.Q_OP5.length() >= 1) {
            this.i = 5;
        }
        if (this.Q_OP6.length() >= 1) {
            this.i = 6;
        }
        if (this.Q_OP7.length() >= 1) {
            this.i = 7;
        }
        if (this.Q_OP8.length() >= 1) {
            this.i = 8;
        }
        if (this.Q_OP9.length() >= 1) {
            this.i = 9;
        }
        if (this.Q_OP10.length() >= 1) {
            this.i = 10;
        }
        if (this.Q_OP11.length() >= 1) {
            this.i = 11;
        }
        if (this.Q_OP12.length() >= 1) {
            this.i = 12;
        }
        return this.i;
    }

    /**
     * Draws the first question when the view is created. It loads the question through getoptions
     * and either hands the whole drawing to imagepresent or builds a text block plus option
     * widgets. Any saved choice for this question is restored, so the widgets show what was
     * answered before.
     */
    public void show_initial_table_values() {
        getoptions();
        // A question containing the marker "CertMagic" carries drawable names inside its text.
        // imagepresent clears the layout and draws text, images and options itself.
        if (this.Q_NM.contains("CertMagic")) {
            imagepresent();
        } else {
            quest = new TextView(getActivity());
            quest.setText(this.Q_NM);
            quest.setBackgroundColor(Color.parseColor("#607578"));
            quest.setTextColor(Color.WHITE);
            quest.setPadding(10, 15, 10, 10);
            answerlauout.addView(quest);
            String sel_ans2 = "";
            // Reads the saved answer at index Q_NUMBER-1, so the shared list must already hold
            // that slot or get throws. The value is also copied into slected_option, so saving an
            // untouched question keeps the old answer.
            if (Constants.selected_answer != null) {
                    sel_ans2 = Constants.selected_answer.get(Constants.Q_NUMBER - 1).trim();
                    slected_option = sel_ans2 ;
            }
            // Example: Q_ANS "A and C" (length 7) gives checkboxes, while "B" (length 1) gives
            // radio buttons in the shared group.
            if (Q_ANS.length() > 1) {
                   for (int j = 1; j <= i; j++) {
                       // A new CheckBox is created for each slot on every draw. The old ones are
                       // taken off the layout by the navigation methods before this runs.
                       answer_checkbox[j] = new CheckBox(getActivity());
                       answerlauout.addView(answer_checkbox[j]);
                       answer_checkbox[j].setId(j);
                       if (j == 1) {

                           // Each label is a letter, five spaces, then the option text.
                           // selectanswer later relies on the first character of the label being
                           // the letter.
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
                           // Example: stored "A and C" splits into ["A", "C"]. For j = 3 the
                           // letter is (char)('A' + 2) = 'C', so the third box is checked. A
                           // single stored "B" also matches here when j = 2.
                           answer_checkbox[j].setChecked(true);
                       }
                       answer_checkbox[j].setTextColor(Color.parseColor("#1e4850"));
                   }
                   } else {
                   for (int j = 1; j <= i; j++) {
                       // Radio buttons go into the one RadioGroup created in onCreateView, not
                       // straight into the layout, so only one of them can be checked at a time.
                       answer_radio_button[j] = new RadioButton(getActivity());
                       answer_radio_button[j].setTextColor(Color.parseColor("#1e4850"));
                       // The button is added to the group before it may be checked. Checking it
                       // then also notifies the group listener set in onCreateView, which copies
                       // the full label into slected_option.
                       answer_radio_group.addView(answer_radio_button[j]);
                        String sel_ans = "";
                        if (Constants.selected_answer!= null) {
                       // The saved answer is read again on each pass of the loop. It is the same
                       // value each time, and reading it requires slot Q_NUMBER-1 to exist.
                       sel_ans = Constants.selected_answer.get(Constants.Q_NUMBER - 1).trim();
                            slected_option = sel_ans ;
                        }

                           if (j == 1) {

                               answer_radio_button[j].setText("A     " + Q_OP1);
                               if (sel_ans.equalsIgnoreCase("A")) {
                                   // For example, saved "A" checks this button. Through the group
                                   // listener, slected_option then becomes "A     text", and
                                   // selectanswer turns that back into "A".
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

                           answer_radio_button[j].setTextColor(Color.parseColor("#1e4850"));
                       }

                   // The group is attached to the layout last. addView needs the group to have no
                   // parent, which holds on first draw and after the navigation methods detach it.
                   answerlauout.addView(answer_radio_group);}

            }
    }

    /**
     * Opens a writable handle and runs two queries. One fetches the row whose question_id equals
     * Constants.Q_NUMBER within exam Constants.test_id; the other counts all rows of that exam
     * into no_of_questions. The numbers are placed into the SQL text directly.
     */
    public void showTableValues() {
        // Any exception, such as a null cell making trim throw, is caught and ignored. Fields
        // assigned before the failure then hold new values, and the rest keep the previous
        // question's values.
        try {
            SQLiteDatabase mycertareaDetabase = db.getWritableDatabase();
            Cursor allrows = mycertareaDetabase.rawQuery("SELECT * FROM questions WHERE question_id=" + Constants.Q_NUMBER+" AND Exam_ID="+Constants.test_id, null);
            // Every row of the exam is fetched only to read its count. That count becomes the last
            // question number show_next_question allows.
            Cursor allrows_count = mycertareaDetabase.rawQuery("SELECT * FROM questions WHERE Exam_ID="+Constants.test_id, null);
            this.no_of_questions = allrows_count.getCount();
            // Column indexes are looked up by name once and reused for each row. A missing column
            // gives -1, and reading it fails inside the try.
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
            // With no matching row the fields stay as they were. With several matching rows, the
            // loop leaves the values of the last one.
            if (allrows.moveToFirst()) {
                  do {
                        this.Q_ID = allrows.getInt(cindex1);
                        // Each text is trimmed here and then passed through Constants.cleanString
                        // further down, so the fields hold the cleaned form used for display and
                        // comparison.
                        this.Q_NM = allrows.getString(cindex2).trim();
                        this.Q_OP1 = allrows.getString(cindex3).trim();
                        this.Q_OP2 = allrows.getString(cindex4).trim();
                        this.Q_OP3 = allrows.getString(cindex5).trim();
                        this.Q_OP4 = allrows.getString(cindex6).trim();
                        this.Q_OP5 = allrows.getString(cindex7).trim();
                        this.Q_OP6 = allrows.getString(cindex8).trim();
                        this.Q_OP7 = allrows.getString(cindex9).trim();
                        this.Q_OP8 = allrows.getString(cindex10).trim();
                        this.Q_OP9 = allrows.getString(cindex11).trim();
                        this.Q_OP10 = allrows.getString(cindex12).trim();
                        this.Q_OP11 = allrows.getString(cindex13).trim();
                        this.Q_OP12 = allrows.getString(cindex14).trim();
                        this.Q_ANS = allrows.getString(cindex15).trim();
                        this.Q_EID = allrows.getInt(cindex16);
                        // Q_ANS is cleaned the same way as the options. Scoring compares it to the
                        // stored letters with an exact match, so its final form must use the same
                        // letters and " and " separator that selectanswer writes.
                        this.Q_NM = Constants.cleanString(this.Q_NM);
                        this.Q_OP1 = Constants.cleanString(this.Q_OP1);
                        this.Q_OP2 = Constants.cleanString(this.Q_OP2);
                        this.Q_OP3 = Constants.cleanString(this.Q_OP3);
                        this.Q_OP4 = Constants.cleanString(this.Q_OP4);
                        this.Q_OP5 = Constants.cleanString(this.Q_OP5);
                        this.Q_OP6 = Constants.cleanString(this.Q_OP6);
                        this.Q_OP7 = Constants.cleanString(this.Q_OP7);
                        this.Q_OP8 = Constants.cleanString(this.Q_OP8);
                        this.Q_OP9 = Constants.cleanString(this.Q_OP9);
                        this.Q_OP10 = Constants.cleanString(this.Q_OP10);
                        this.Q_OP11 = Constants.cleanString(this.Q_OP11);
                        this.Q_OP12 = Constants.cleanString(this.Q_OP12);
                        this.Q_ANS = Constants.cleanString(this.Q_ANS);




                  }
                  while (allrows.moveToNext());
            }
            // Both cursors and the handle are closed on each successful call, so every load opens
            // a fresh handle.
            allrows.close();
            allrows_count.close();
            mycertareaDetabase.close();
      }
      catch (Exception e)
      {

      }
    }


    public void onActivityCreated(Bundle savedInstanceState) {
          super.onActivityCreated(savedInstanceState);
    }






    /**
     * Sets up the screen in a fixed order. It finds the widgets, resets the shared answer lists,
     * starts the exam timer, wires the buttons, loads the answers, and then draws the first
     * question.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_starttest, container, false);
        db = new DatabaseHelper(getActivity());
        this.activity = (MainActivity) getActivity();
        next_question = (LinearLayout) rootView.findViewById(R.id.next_question_button);
        previous_question = (LinearLayout) rootView.findViewById(R.id.previous_question_button);
        show_answer = (Button) rootView.findViewById(R.id.show_answer_button);
        // In demo mode the answer button is hidden with INVISIBLE, which keeps its space in the
        // layout.
        if (Constants.mode.equalsIgnoreCase("demo")) {
            show_answer.setVisibility(View.INVISIBLE);
        }
        cbMark = (CheckBox) rootView.findViewById(R.id.cbMark);
        this.end_exam = (LinearLayout) this.rootView.findViewById(R.id.endexam_button);
        this.current_question_no = (TextView) this.rootView.findViewById(R.id.Current_question_textView);
        this.last_question_no = (TextView) this.rootView.findViewById(R.id.Last_question_textView);
        this.answer = (TextView) this.rootView.findViewById(R.id.answer_textView);
        this.answerlauout = (LinearLayout) this.rootView.findViewById(R.id.scrollview_linearlayout);
        this.pause = (ImageView) this.rootView.findViewById(R.id.pause_start_button);
        this.start = (ImageView) this.rootView.findViewById(R.id.start_start_button);
        // One RadioGroup is created per view and reused for every single-answer question; the
        // navigation methods empty and re-add it.
        this.answer_radio_group = new RadioGroup(getActivity());
        this.answer_radio_button = new RadioButton[15];
        this.answer_checkbox = new CheckBox[15];
        this.mChronometer = (Chronometer) this.rootView.findViewById(R.id.chronometer);
        // Both shared answer lists are emptied for a new run. db.loadAllAnswers is called later,
        // before the first draw, which reads slot Q_NUMBER-1 of selected_answer.
        Constants.database_answer.clear();
        Constants.selected_answer.clear();
        // Shows the number of questions the user asked for. That value, not the table count, is
        // the point at which moving forward ends the exam.
        last_question_no.setText(""+Constants.user_question);
        // Example: user_time 45 gives 45 × 60000 = 2,700,000 ms. The cast to long comes before the
        // multiply, so the product is computed as a long.
        this.new_millisecond = ((long) Constants.user_time) * 60000;
        // The timer is kept in Constants.counter so that pause, end exam and onDestroyView can
        // cancel it. It ticks every 60 ms.
        Constants.counter = new timecounter(this.new_millisecond, 60);
        Constants.counter.start();
        // The display metrics are read once here into the static size and density fields.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        size = new Point();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        density = dm.density;
        display.getSize(size);
       
        // Pausing asks for confirmation first. On Yes it hides navigation, swaps the pause icon
        // for the start icon and cancels the timer; Cancel leaves everything running.
        this.pause.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		new AlertDialog.Builder(getActivity()).setTitle("Alert").setMessage("Are you sure you want to pause test").setPositiveButton("Yes",new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int which) {
						  Constants.mode = "pause";		        		
			        		next_question.setVisibility(View.INVISIBLE);
			        		previous_question.setVisibility(View.INVISIBLE);
			        		pause.setVisibility(View.GONE);
			        		start.setVisibility(View.VISIBLE);
			        		
			        		// new_temp receives the full exam length, not the time left. The
			        		// remaining time for resuming is kept in new_value by onTick.
			        		new_temp = new_millisecond;
			        		if (Constants.counter != null) {
			        			Constants.counter.cancel();
		        						}
			                        Toast.makeText(getActivity(), "CertArea-stopped-workig", Toast.LENGTH_LONG).show();
					  }
				    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int whichButton) {
						// Do nothing.
					  }
				    }).show();
            		
        	}
        });
        // A cancelled CountDownTimer cannot continue, so resuming builds a new one from new_value.
        // The exam then continues from the last tick.
        this.start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Constants.mode = "start";
                next_question.setVisibility(View.VISIBLE);
                previous_question.setVisibility(View.VISIBLE);
                start.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
                Constants.counter = new timecounter(new_value, 60);
                Constants.counter.start();
            }
        });
        // Ends the exam. It saves the current choice, fills Constants.Answer_List with a header
        // row plus one row per question, computes the score, and stamps the date and time before
        // switching screens.
        this.end_exam.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Constants.Answer_List.clear();
                // Must run before the snapshots are taken, or the choice on screen would be
                // missing from selected_answer.
                selectanswer();
                ViewAnswerItem ite = new ViewAnswerItem();
                // The first list entry holds column titles rather than an answer, so answer rows
                // start at the second position.
                ite.View_Answer_CORRECT_ANSWER ="Correct Answer";
                ite.View_Answer_SELECT_ANSWER ="Selected ";
                ite.View_Answer_QID ="Que_ID";
                Constants.Answer_List.add(ite);
                int totalque = Constants.user_question;
                int mark = 0;
                int Que =1;
                selected_answer = Constants.selected_answer.toArray(new String[Constants.selected_answer.size()]);
                database_answer = Constants.database_answer.toArray(new String[Constants.database_answer.size()]);
                // Only questions 1 to Q_NUMBER are scored, pairing the two lists by position. Both
                // arrays need at least Q_NUMBER entries. Example: Q_NUMBER 3 checks indexes 0, 1
                // and 2.
                for (int j = 0; j <= Constants.Q_NUMBER-1; j++) {
                    ViewAnswerItem item = new ViewAnswerItem();
                    String db_ans = StartTest_Fragment.this.database_answer[j].trim();
                    String sel_ans = StartTest_Fragment.this.selected_answer[j].trim();
                    item.View_Answer_CORRECT_ANSWER = db_ans;
                    item.View_Answer_SELECT_ANSWER = sel_ans;
                    item.View_Answer_QID = ""+Que;
                    Constants.Answer_List.add(item);
                    // The match is exact after trimming. A multi-answer counts only if the letters
                    // and " and " separators agree, so "A and C" matches but "C and A" does not;
                    // selectanswer writes letters in A-to-L order.
                    if (db_ans.equals(sel_ans)) {
                        mark++;
                    }
                    Que++;}
                    // The score is divided by the number of questions requested, not by how many
                    // were reached. Example: 7 matches with user_question 20 gives (7 / 20) × 100
                    // = 35.0.
                    Constants.percentage = ((float) mark / (float) totalque) * 100;
                    String AM_PM;
                    Calendar cal = Calendar.getInstance();
                    int minute = cal.get(Calendar.MINUTE);
                    // Calendar.HOUR runs from 0 to 11 and nothing is zero-padded. For example,
                    // 12:05 in the afternoon becomes "0:5  PM".
                    int hour = cal.get(Calendar.HOUR);
                    if (cal.get(Calendar.AM_PM) == Calendar.AM) {
                        AM_PM = "AM";
                    } else {
                        AM_PM = "PM";
                    }
                    int mYear = cal.get(Calendar.YEAR);
                    // Calendar.MONTH counts from 0, hence the +1 when the date string is built as
                    // day-month-year.
                    int mMonth = cal.get(Calendar.MONTH);
                int mDay = cal.get(Calendar.DAY_OF_MONTH);
                Constants.Date= new StringBuilder().append(mDay).append("-").append(mMonth + 1).append("-")
                        .append(mYear).toString();
                Constants.Time=new StringBuilder().append(hour).append(":").append(minute).append("  ").append(AM_PM).toString();

                // The timer is cancelled before leaving, so its onFinish cannot click end exam a
                // second time.
                if (Constants.counter != null) {
                    Constants.counter.cancel();
                }
                    activity.SwitchFragment(new EndExam_Fragment());
 
            }
        });
        // Finds the child whose id equals checkedId and stores its full label text. selectanswer
        // later cuts that down to the letter.
        this.answer_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i=0; i < group.getChildCount(); i++) {
                    RadioButton btn = (RadioButton) group.getChildAt(i);
                    if (btn.getId() == checkedId) {
                        slected_option = btn.getText().toString();
                        break;
                    }
                }

            }
        });

        // Called before the first question is drawn, because drawing reads
        // Constants.selected_answer at Q_NUMBER-1 right after that list was cleared above.
        db.loadAllAnswers();
        show_initial_table_values();
        this.current_question_no.setText(String.valueOf(Constants.Q_NUMBER));
        next_question.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The order matters: selectanswer reads the widgets of the question being left, so
                // it must run before show_next_question replaces them.
                Constants.mode = "next_question";
                selectanswer();
                show_next_question();
            }

        });

        this.previous_question.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Constants.mode = "previous_question";
                selectanswer();
                show_previous_question();

            }
        });

        // Shows the raw correct answer of the question on screen, for example "The Answer is:A and
        // C".
        this.show_answer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                answer.setVisibility(View.VISIBLE);
                answer.setText("The Answer is:"+Q_ANS);
                answer.setTypeface(null, Typeface.BOLD);
            }
        });

        // Adds or removes the question's Q_ID, as a string, in the shared marked list. The
        // contains checks keep each id in the list at most once.
        cbMark.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {

                    if(!cbMark.isChecked()) {
                        if(Constants.Marked_List.contains(""+Q_ID)) {
                            Constants.Marked_List.remove(""+Q_ID);
                        }

                    }else {
                        if(!Constants.Marked_List.contains(""+Q_ID)) {
                           Constants.Marked_List.add(""+Q_ID);
                        }

                    }
    			}
    		});
        return this.rootView;
    }

    /**
     * Moves forward one question. The old views are removed first, then Q_NUMBER changes subject
     * to the exam and purchase limits, and finally the question is reloaded and redrawn with its
     * saved choice.
     */
    public void show_next_question() {
        answer.setVisibility(View.INVISIBLE);
        // no_of_questions comes from the table count, so this toast blocks moving past the last
        // stored question even when user_question is larger.
        if (Constants.Q_NUMBER == this.no_of_questions) {
            Toast.makeText(getActivity(), "This is Last Question", Toast.LENGTH_LONG).show();
        } else {

            // Removal runs before getoptions, so Q_ANS, Q_NM and i still describe the question
            // being left. This picks the right widget type and count to remove.
            if (Q_ANS.length() > 1) {
                   if (this.Q_NM.contains("CertMagic")) {
                       this.answerlauout.removeView(this.qestion_image);
                       this.answerlauout.removeView(this.first);
                       this.answerlauout.removeView(this.second);
                   } else {
                       this.answerlauout.removeView(quest);
                   }

                   for (int j = 1; j <= this.i; j++) {
                       this.answerlauout.removeView(this.answer_checkbox[j]);
                   }

            }
                else {
                       if (this.Q_NM.contains("CertMagic")) {
                           this.answerlauout.removeView(this.qestion_image);
                           this.answerlauout.removeView(this.first);
                           this.answerlauout.removeView(this.second);
                       } else {
                           this.answerlauout.removeView(quest);
                       }
                       for (int j = 1; j <= this.i; j++) {
                           // The group is reused, so its old buttons must be taken out here.
                           // Otherwise they would stay in it beside the new ones.
                           this.answer_radio_group.removeView(this.answer_radio_button[j]);
                       }
                       // The group is detached so it can be added again later. addView throws
                       // IllegalStateException for a view that already has a parent.
                       this.answerlauout.removeView(this.answer_radio_group);
            }
            // From question 10 onward, each step forward needs the purchase flag unless the user's
            // question limit is reached.
            if (Constants.Q_NUMBER >= 10) {


                // At the user's chosen question count, moving forward ends the exam instead of
                // advancing.
                if (Constants.user_question== Constants.Q_NUMBER) {
                           end_exam.performClick();
                } else {
                    // getPurchaseDetails must run first, because it refreshes purchase_yes from
                    // preferences.
                    getPurchaseDetails();
                    if (!purchase_yes) {
                               // Without the purchase flag, Q_NUMBER is left unchanged. OK
                               // switches to the payment screen and Cancel does nothing.
                               new AlertDialog.Builder(getActivity()).setTitle("").setMessage("You have now Completed 10 Questions .To Access all Questions for "+getString(R.string.app_name)+" You will need to make the purchase through Google Wallet . Please click on Following Order Now button to continue the purchase").setPositiveButton("OK",new DialogInterface.OnClickListener() {
                                   public void onClick(DialogInterface dialog, int which) {
                                       activity.SwitchFragment(new Paypal_Fragment());

                                   }
                               }).setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                                   public void onClick(DialogInterface dialog, int whichButton) {
                           // Do nothing.
                                   }
                               }).show();


            	 } else {
                    Constants.Q_NUMBER++;
                        }
               }

              } else {
                // Below question 10, the only limit is the user's question count.
                if (Constants.user_question== Constants.Q_NUMBER) {
                    end_exam.performClick();
                } else {
                    Constants.Q_NUMBER++;
                }
            }

            // This part runs in every branch, including when Q_NUMBER did not change (purchase
            // dialog or end exam). In that case the current question is reloaded and drawn again.
            this.current_question_no.setText(String.valueOf(Constants.Q_NUMBER));
            // Reloads the question fields and i for the new Q_NUMBER, and appends its correct
            // answer to database_answer.
            getoptions();
            if (this.Q_NM.contains("CertMagic")) {
                imagepresent();
            } else {
                // Clears everything left in the layout before the text block of the new question
                // is added.
                answerlauout.removeAllViews();
                quest = new TextView(getActivity());
                quest.setBackgroundColor(Color.parseColor("#607578"));
                quest.setText(this.Q_NM);
                quest.setPadding(10, 15, 10, 10);
                quest.setTextColor(Color.WHITE);
                answerlauout.addView(quest);
                // Restores the mark box from the shared marked list, so it reflects this
                // question's Q_ID rather than the previous one.
                if (Constants.Marked_List.contains(""+Q_ID)) {
                    cbMark.setChecked(true);
                } else {
                    cbMark.setChecked(false);
                }
                String sel_ans2 = "";
                if (Constants.selected_answer != null) {
                    // Requires slot Q_NUMBER-1 in selected_answer. The value seeds slected_option,
                    // so leaving without touching the widgets saves the same answer again.
                    sel_ans2 = Constants.selected_answer.get(Constants.Q_NUMBER - 1).trim();
                    slected_option = sel_ans2 ;
                }
                if (this.Q_ANS.length() > 1) {
                    for (int j = 1; j <= this.i; j++) {
                        // Fresh checkboxes replace the array slots. The previous question's boxes
                        // were removed from the layout above.
                        this.answer_checkbox[j] = new CheckBox(getActivity());

                        answerlauout.addView(this.answer_checkbox[j]);


                        if (j == 1) {

                            this.answer_checkbox[j].setText("A     " + this.Q_OP1);
                            if (sel_ans2.equalsIgnoreCase("A")) {

                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 2) {

                            this.answer_checkbox[j].setText("B     " + this.Q_OP2);
                            if (sel_ans2.equalsIgnoreCase("B")) {

                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 3) {
                            this.answer_checkbox[j].setText("C     " + this.Q_OP3);
                            if (sel_ans2.equalsIgnoreCase("C")) {

                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 4) {
                            this.answer_checkbox[j].setText("D     " + this.Q_OP4);
                            if (sel_ans2.equalsIgnoreCase("D")) {

                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 5) {
                            this.answer_checkbox[j].setText("E     " + this.Q_OP5);
                            if (sel_ans2.equalsIgnoreCase("E")) {

                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 6) {
                            this.answer_checkbox[j].setText("F     " + this.Q_OP6);
                            if (sel_ans2.equalsIgnoreCase("F")) {

                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 7) {
                            this.answer_checkbox[j].setText("G     " + this.Q_OP7);
                            if (sel_ans2.equalsIgnoreCase("G")) {

                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 8) {
                            this.answer_checkbox[j].setText("H     " + this.Q_OP8);
                            if (sel_ans2.equalsIgnoreCase("H")) {

                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 9) {
                            this.answer_checkbox[j].setText("I     " + this.Q_OP9);
                            if (sel_ans2.equalsIgnoreCase("I")) {

                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 10) {
                            this.answer_checkbox[j].setText("J     " + this.Q_OP10);
                            if (sel_ans2.equalsIgnoreCase("J")) {

                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 11) {
                            this.answer_checkbox[j].setText("K     " + this.Q_OP11);
                            if (sel_ans2.equalsIgnoreCase("K")) {

                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 12) {
                            this.answer_checkbox[j].setText("L     " + this.Q_OP12);
                            if (sel_ans2.equalsIgnoreCase("L")) {

                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        // several chosen letters are stored as "A and C"
                        if (Arrays.asList(sel_ans2.split(" and ")).contains(String.valueOf((char) ('A' + j - 1)))) {
                            // Example: stored "B and D" splits into ["B", "D"]. For j = 4 the
                            // letter is (char)('A' + 3) = 'D', so the fourth box is checked.
                            this.answer_checkbox[j].setChecked(true);
                        }
                        this.answer_checkbox[j].setTextColor(Color.parseColor("#1e4850"));
                    }
                } else {
                    String sel_ans = "";
                    if (Constants.selected_answer != null) {
                        sel_ans = Constants.selected_answer.get(Constants.Q_NUMBER - 1).trim();
                        slected_option = sel_ans ;
                    }

                    for (int j = 1; j <= this.i; j++) {
                            this.answer_radio_button[j] = new RadioButton(getActivity());
                           this.answer_radio_button[j].setTextColor(Color.parseColor("#1e4850"));
                      // Checking a button after it joins the group reaches the group listener,
                      // which overwrites slected_option with the full label.
                      this.answer_radio_group.addView(this.answer_radio_button[j]);


                        if (j == 1) {

                            this.answer_radio_button[j].setText("A     " + this.Q_OP1);
                            if (sel_ans.equalsIgnoreCase("A")) {

                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 2) {

                            this.answer_radio_button[j].setText("B     " + this.Q_OP2);
                            if (sel_ans.equalsIgnoreCase("B")) {

                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 3) {
                            this.answer_radio_button[j].setText("C     " + this.Q_OP3);
                            if (sel_ans.equalsIgnoreCase("C")) {

                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 4) {
                            this.answer_radio_button[j].setText("D     " + this.Q_OP4);
                            if (sel_ans.equalsIgnoreCase("D")) {

                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 5) {
                            this.answer_radio_button[j].setText("E     " + this.Q_OP5);
                            if (sel_ans.equalsIgnoreCase("E")) {

                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 6) {
                            this.answer_radio_button[j].setText("F     " + this.Q_OP6);
                            if (sel_ans.equalsIgnoreCase("F")) {

                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 7) {
                            this.answer_radio_button[j].setText("G     " + this.Q_OP7);
                            if (sel_ans.equalsIgnoreCase("G")) {

                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 8) {
                            this.answer_radio_button[j].setText("H     " + this.Q_OP8);
                            if (sel_ans.equalsIgnoreCase("H")) {

                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 9) {
                            this.answer_radio_button[j].setText("I     " + this.Q_OP9);
                            if (sel_ans.equalsIgnoreCase("I")) {

                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 10) {
                            this.answer_radio_button[j].setText("J     " + this.Q_OP10);
                            if (sel_ans.equalsIgnoreCase("J")) {

                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 11) {
                            this.answer_radio_button[j].setText("K     " + this.Q_OP11);
                            if (sel_ans.equalsIgnoreCase("K")) {

                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 12) {
                            this.answer_radio_button[j].setText("L      " + this.Q_OP12);
                            if (sel_ans.equalsIgnoreCase("L")) {

                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        this.answer_radio_button[j].setTextColor(Color.parseColor("#1e4850"));
                    }

                    // The group was detached above, so adding it back here does not throw.
                    answerlauout.addView(this.answer_radio_group);}
            }
       }
    }

    /**
     * Sets purchase_yes from the boolean preference "pref_boolean", read through the Log helper
     * class. show_next_question calls this before checking the flag.
     */
    public void getPurchaseDetails() {
    	if(new Log(getActivity()).getBoolPref("pref_boolean")) {
        purchase_yes = true;      	
    	} else {
    	purchase_yes = false;	
    	}
      }

    /**
     * Writes the choice on screen into Constants.selected_answer at Q_NUMBER-1, replacing that
     * slot with set. The slot must already exist, or set throws.
     */
    public void selectanswer() {
        StringBuffer result;
        // Multi-answer questions build the answer from the checked boxes in order A to L. Example:
        // boxes 1 and 3 checked give "A" then " and C", so "A and C" is stored.
        if (this.Q_ANS.length() > 1) {
            result = new StringBuffer();
            for (int j = 1; j <= this.i; j++) {
                if (this.answer_checkbox[j].isChecked()) {
                    String label = this.answer_checkbox[j].getText().toString().trim();
                    // The letter is the first character of the trimmed label, which works because
                    // every label starts with its letter.
                    String letter = label.substring(0, 1);
                    if (result.length() >= 1) {
                        result.append(" and " + letter);
                    } else {
                        result.append(letter);
                    }
                }
            }
            this.slected_option = result.toString();
            // With no box checked, the text "NULL" is stored instead of an empty string.
            if (this.slected_option.trim().length() == 0) {
                Constants.selected_answer.set(Constants.Q_NUMBER - 1, "NULL");
            } else {
                Constants.selected_answer.set(Constants.Q_NUMBER - 1, this.slected_option);
            }
        } else if (this.slected_option.trim().length() == 0) {
            Constants.selected_answer.set(Constants.Q_NUMBER - 1, "NULL");
        } else {
            // Takes at most two characters and trims them. A label "C     text" gives "C ", which
            // trims to "C"; a restored value "B" has length 1, and Math.min keeps substring in
            // range.
            String opt = this.slected_option.substring(0, Math.min(2, this.slected_option.length())).trim();
            // A restored "NULL" starts with "NU", so it is stored as "NULL" again rather than as a
            // letter.
            if (opt.equalsIgnoreCase("NU")) {
                Constants.selected_answer.set(Constants.Q_NUMBER - 1, "NULL");
            } else {
                Constants.selected_answer.set(Constants.Q_NUMBER - 1, opt);
            }
        }
    }

    /**
     * Moves back one question, mirroring show_next_question: remove the old views, lower Q_NUMBER,
     * then reload and redraw with the saved choice.
     */
    public void show_previous_question() {
        this.answer.setVisibility(View.INVISIBLE);
        // At question 1 it only shows a toast, so Q_NUMBER never drops below 1.
        if (Constants.Q_NUMBER == 1) {
            Toast.makeText(getActivity(), "This is First Question", Toast.LENGTH_LONG).show();
        } else {

            // Removal uses the fields of the question being left, before getoptions replaces them.
            if (this.Q_ANS.length() > 1) {
                if (this.Q_NM.contains("CertMagic")) {
                    this.answerlauout.removeView(this.qestion_image);
                    this.answerlauout.removeView(this.first);
                    this.answerlauout.removeView(this.second);
                } else {
                    this.answerlauout.removeView(quest);
                }
                for (int j = 1; j <= this.i; j++) {
                    this.answerlauout.removeView(this.answer_checkbox[j]);
                }

            } else {
                if (this.Q_NM.contains("CertMagic")) {
                    this.answerlauout.removeView(this.qestion_image);
                    this.answerlauout.removeView(this.first);
                    this.answerlauout.removeView(this.second);
                } else {
                    this.answerlauout.removeView(quest);
                }
                for (int j = 1; j <= this.i; j++) {
                    // Empties the reused group so the old buttons are not kept next to the new
                    // ones.
                    this.answer_radio_group.removeView(this.answer_radio_button[j]);
                }
                this.answerlauout.removeView(this.answer_radio_group);
            }

            // Going back has no purchase check and no end-of-exam check.
            Constants.Q_NUMBER--;

            this.current_question_no.setText(String.valueOf(Constants.Q_NUMBER));
            // Reloads the fields for the lower Q_NUMBER and appends that question's correct answer
            // to database_answer again.
            getoptions();
            if (this.Q_NM.contains("CertMagic")) {
                imagepresent();
            } else {
                this.answerlauout.removeAllViews();
                quest = new TextView(getActivity());
                quest.setBackgroundColor(Color.parseColor("#607578"));
                quest.setText(this.Q_NM);
                quest.setPadding(10, 15, 10, 10);
                quest.setTextColor(Color.WHITE);
                answerlauout.addView(quest);
                // Restores the mark box from the shared marked list for this question's Q_ID.
                if (Constants.Marked_List.contains(""+Q_ID)) {
                    cbMark.setChecked(true);
                } else {
                    cbMark.setChecked(false);
                }

                String sel_ans2 = "";
                if (Constants.selected_answer != null) {
                    // Requires slot Q_NUMBER-1. The value becomes slected_option, so an untouched
                    // question keeps its answer when the user moves on.
                    sel_ans2 = Constants.selected_answer.get(Constants.Q_NUMBER - 1).trim();
                    slected_option = sel_ans2 ;
                }
                if (this.Q_ANS.length() > 1) {
                    for (int j = 1; j <= this.i; j++) {
                        this.answer_checkbox[j] = new CheckBox(getActivity());
                        this.answerlauout.addView(this.answer_checkbox[j]);
                        if (j == 1) {

                            this.answer_checkbox[j].setText("A     " + this.Q_OP1);
                            if (sel_ans2.equalsIgnoreCase("A")) {
                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 2) {

                            this.answer_checkbox[j].setText("B     " + this.Q_OP2);
                            if (sel_ans2.equalsIgnoreCase("B")) {
                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 3) {
                            this.answer_checkbox[j].setText("C     " + this.Q_OP3);
                            if (sel_ans2.equalsIgnoreCase("C")) {
                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 4) {
                            this.answer_checkbox[j].setText("D     " + this.Q_OP4);
                            if (sel_ans2.equalsIgnoreCase("D")) {
                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 5) {
                            this.answer_checkbox[j].setText("E     " + this.Q_OP5);
                            if (sel_ans2.equalsIgnoreCase("E")) {
                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 6) {
                            this.answer_checkbox[j].setText("F     " + this.Q_OP6);
                            if (sel_ans2.equalsIgnoreCase("F")) {
                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 7) {
                            this.answer_checkbox[j].setText("G     " + this.Q_OP7);
                            if (sel_ans2.equalsIgnoreCase("G")) {
                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 8) {
                            this.answer_checkbox[j].setText("H     " + this.Q_OP8);
                            if (sel_ans2.equalsIgnoreCase("H")) {
                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 9) {
                            this.answer_checkbox[j].setText("I     " + this.Q_OP9);
                            if (sel_ans2.equalsIgnoreCase("I")) {

                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 10) {
                            this.answer_checkbox[j].setText("J     " + this.Q_OP10);
                            if (sel_ans2.equalsIgnoreCase("J")) {
                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 11) {
                            this.answer_checkbox[j].setText("K     " + this.Q_OP11);
                            if (sel_ans2.equalsIgnoreCase("K")) {
                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        if (j == 12) {
                            this.answer_checkbox[j].setText("L     " + this.Q_OP12);
                            if (sel_ans2.equalsIgnoreCase("L")) {
                                this.answer_checkbox[j].setChecked(true);
                            }
                        }
                        // several chosen letters are stored as "A and C"
                        if (Arrays.asList(sel_ans2.split(" and ")).contains(String.valueOf((char) ('A' + j - 1)))) {
                            // Example: stored "A and B" checks the first box for "A" and the
                            // second for "B", since (char)('A' + 1) is 'B'.
                            this.answer_checkbox[j].setChecked(true);
                        }
                        this.answer_checkbox[j].setTextColor(Color.parseColor("#1e4850"));
                    }
                } else {
                    String sel_ans = "";
                    if (Constants.selected_answer != null) {
                        sel_ans = Constants.selected_answer.get(Constants.Q_NUMBER - 1).trim();
                        slected_option = sel_ans ;
                    }
                    for (int j = 1; j <= this.i; j++) {
                        this.answer_radio_button[j] = new RadioButton(getActivity());
                        this.answer_radio_button[j].setTextColor(Color.parseColor("#1e4850"));
                        // Buttons join the group before being checked, so the group listener keeps
                        // slected_option in step with the checked label.
                        this.answer_radio_group.addView(this.answer_radio_button[j]);

                        if (j == 1) {
                            this.answer_radio_button[j].setText("A     " + this.Q_OP1);
                            if (sel_ans.equalsIgnoreCase("A")) {
                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 2) {
                            this.answer_radio_button[j].setText("B     " + this.Q_OP2);
                            if (sel_ans.equalsIgnoreCase("B")) {
                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 3) {
                            this.answer_radio_button[j].setText("C     " + this.Q_OP3);
                            if (sel_ans.equalsIgnoreCase("C")) {
                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 4) {
                            this.answer_radio_button[j].setText("D     " + this.Q_OP4);
                            if (sel_ans.equalsIgnoreCase("D")) {
                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 5) {
                            this.answer_radio_button[j].setText("E     " + this.Q_OP5);
                            if (sel_ans.equalsIgnoreCase("E")) {
                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 6) {
                            this.answer_radio_button[j].setText("F     " + this.Q_OP6);
                            if (sel_ans.equalsIgnoreCase("F")) {
                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 7) {
                            this.answer_radio_button[j].setText("G     " + this.Q_OP7);
                            if (sel_ans.equalsIgnoreCase("G")) {
                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 8) {
                            this.answer_radio_button[j].setText("H     " + this.Q_OP8);
                            if (sel_ans.equalsIgnoreCase("H")) {
                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 9) {
                            this.answer_radio_button[j].setText("I     " + this.Q_OP9);
                            if (sel_ans.equalsIgnoreCase("I")) {
                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 10) {
                            this.answer_radio_button[j].setText("J     " + this.Q_OP10);
                            if (sel_ans.equalsIgnoreCase("J")) {
                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 11) {
                            this.answer_radio_button[j].setText("K     " + this.Q_OP11);
                            if (sel_ans.equalsIgnoreCase("K")) {
                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        if (j == 12) {
                            this.answer_radio_button[j].setText("L      " + this.Q_OP12);
                            if (sel_ans.equalsIgnoreCase("L")) {
                                this.answer_radio_button[j].setChecked(true);
                            }
                        }
                        this.answer_radio_button[j].setTextColor(Color.parseColor("#1e4850"));
                    }

                    // The group was detached above, so attaching it here is allowed.
                    this.answerlauout.addView(this.answer_radio_group);
                }
            }
        }
    }

    /**
     * Draws a question whose text carries drawable names, and then its options. The text is split
     * at the markers; each part is tried as a drawable name, and parts that fail become text
     * blocks. Example: "See CertMagicnet.png below" becomes "See ~~~~~net~~~~~ below", which
     * splits into "See ", "net" and " below".
     */
    public void imagepresent() {
        // ".png", ".gif" and ".jpg" are replaced as well, so a file extension also ends a part.
        String separated = this.Q_NM.replace("CertMagic", "~~~~~").replace(".png", "~~~~~").replace(".gif", "~~~~~").replace(".jpg", "~~~~~");
        String[] items = separated.split("~~~~~");
        // The layout is cleared first, so the text and image views of the previous question go
        // away no matter which views were stored in fields.
        this.answerlauout.removeAllViews();

        for (String item : items) {
                 try {
                    // Parts naming a drawable are shown as images, the rest as text
                    String str = "drawable/" + item;
                    // getIdentifier returns 0 when no drawable of that name exists in the app
                    // package.
                    int imageResource = getResources().getIdentifier(str, null, getActivity().getPackageName());
                    // getDrawable throws for id 0, so a part that names no drawable goes to the
                    // catch block and is shown as text.
                    Drawable res = getResources().getDrawable(imageResource);
                    // This is a local view; the field with the same name is not assigned here.
                    ImageView qestion_image = new ImageView(getActivity());
                    answerlauout.addView(qestion_image);
                    qestion_image.setImageDrawable(res);
                    } catch (Exception e) {
                    // Text parts get the same background, padding and color as the plain question
                    // block drawn elsewhere.
                    TextView first = new TextView(getActivity());
                    first.setText(item);
                    first.setPadding(10, 15, 10, 10);
                    first.setBackgroundColor(Color.parseColor("#607578"));
                    first.setTextColor(Color.WHITE);
                    answerlauout.addView(first);
                        }
        }
        // Restores the mark box from the shared marked list for this question's Q_ID.
        if (Constants.Marked_List.contains(""+Q_ID)) {
            cbMark.setChecked(true);
        } else {
            cbMark.setChecked(false);
        }
        String sel_ans2="";
        if (Constants.selected_answer != null) {
            // Requires slot Q_NUMBER-1. The value seeds slected_option, so the saved answer is
            // written back if nothing changes.
            sel_ans2 = Constants.selected_answer.get(Constants.Q_NUMBER-1).trim();
            slected_option = sel_ans2 ;
        }

        // The same rule as for text questions applies: a correct answer longer than one character
        // gives checkboxes.
        if (this.Q_ANS.length() > 1) {
            for (int j = 1; j <= this.i; j++) {
                this.answer_checkbox[j] = new CheckBox(getActivity());
                this.answerlauout.addView(this.answer_checkbox[j]);
                if (j == 1) {
                    this.answer_checkbox[j].setText("A     " + this.Q_OP1);
                    if (sel_ans2.equalsIgnoreCase("A")) {
                        this.answer_checkbox[j].setChecked(true);
                    }
                }
                if (j == 2) {
                    this.answer_checkbox[j].setText("B     " + this.Q_OP2);
                    if (sel_ans2.equalsIgnoreCase("B")) {
                        this.answer_checkbox[j].setChecked(true);
                    }
                }
                if (j == 3) {
                    this.answer_checkbox[j].setText("C     " + this.Q_OP3);
                    if (sel_ans2.equalsIgnoreCase("C")) {
                        this.answer_checkbox[j].setChecked(true);
                    }
                }
                if (j == 4) {
                    this.answer_checkbox[j].setText("D     " + this.Q_OP4);
                    if (sel_ans2.equalsIgnoreCase("D")) {
                        this.answer_checkbox[j].setChecked(true);
                    }
                }
                if (j == 5) {
                    this.answer_checkbox[j].setText("E     " + this.Q_OP5);
                    if (sel_ans2.equalsIgnoreCase("E")) {
                        this.answer_checkbox[j].setChecked(true);
                    }
                }
                if (j == 6) {
                    this.answer_checkbox[j].setText("F     " + this.Q_OP6);
                    if (sel_ans2.equalsIgnoreCase("F")) {
                        this.answer_checkbox[j].setChecked(true);
                    }
                }
                if (j == 7) {
                    this.answer_checkbox[j].setText("G     " + this.Q_OP7);
                    if (sel_ans2.equalsIgnoreCase("G")) {
                        this.answer_checkbox[j].setChecked(true);
                    }
                }
                if (j == 8) {
                    this.answer_checkbox[j].setText("H     " + this.Q_OP8);
                    if (sel_ans2.equalsIgnoreCase("H")) {
                        this.answer_checkbox[j].setChecked(true);
                    }
                }
                if (j == 9) {
                    this.answer_checkbox[j].setText("I     " + this.Q_OP9);
                    if (sel_ans2.equalsIgnoreCase("I")) {
                        this.answer_checkbox[j].setChecked(true);
                    }
                }
                if (j == 10) {
                    this.answer_checkbox[j].setText("J     " + this.Q_OP10);
                    if (sel_ans2.equalsIgnoreCase("J")) {
                        this.answer_checkbox[j].setChecked(true);
                    }
                }
                if (j == 11) {
                    this.answer_checkbox[j].setText("K     " + this.Q_OP11);
                    if (sel_ans2.equalsIgnoreCase("K")) {
                        this.answer_checkbox[j].setChecked(true);
                    }
                }
                if (j == 12) {
                    this.answer_checkbox[j].setText("L     " + this.Q_OP12);
                    if (sel_ans2.equalsIgnoreCase("L")) {
                        this.answer_checkbox[j].setChecked(true);
                    }
                }
                // several chosen letters are stored as "A and C"
                if (Arrays.asList(sel_ans2.split(" and ")).contains(String.valueOf((char) ('A' + j - 1)))) {
                    // Example: stored "C and D" checks box 3 ('C') and box 4 ('D'). A single
                    // stored letter is matched both by the equalsIgnoreCase checks above and here.
                    this.answer_checkbox[j].setChecked(true);
                }
                this.answer_checkbox[j].setTextColor(Color.parseColor("#1e4850"));
            }
        } else {
            String sel_ans = "";
            if (Constants.selected_answer != null) {
                sel_ans = Constants.selected_answer.get(Constants.Q_NUMBER - 1).trim();
                slected_option = sel_ans ;
            }

            for (int j = 1; j <= this.i; j++) {
                this.answer_radio_button[j] = new RadioButton(getActivity());
                this.answer_radio_button[j].setTextColor(Color.parseColor("#1e4850"));
                // Adding the button to the group before checking it lets the group listener record
                // its label.
                this.answer_radio_group.addView(this.answer_radio_button[j]);

                if (j == 1) {
                    this.answer_radio_button[j].setText("A     " + this.Q_OP1);
                    if (sel_ans.equalsIgnoreCase("A")) {
                        this.answer_radio_button[j].setChecked(true);
                    }
                }
                if (j == 2) {
                    this.answer_radio_button[j].setText("B     " + this.Q_OP2);
                    if (sel_ans.equalsIgnoreCase("B")) {
                        this.answer_radio_button[j].setChecked(true);
                    }
                }
                if (j == 3) {
                    this.answer_radio_button[j].setText("C     " + this.Q_OP3);
                    if (sel_ans.equalsIgnoreCase("C")) {
                        this.answer_radio_button[j].setChecked(true);
                    }
                }
                if (j == 4) {
                    this.answer_radio_button[j].setText("D     " + this.Q_OP4);
                    if (sel_ans.equalsIgnoreCase("D")) {
                        this.answer_radio_button[j].setChecked(true);
                    }
                }
                if (j == 5) {
                    this.answer_radio_button[j].setText("E     " + this.Q_OP5);
                    if (sel_ans.equalsIgnoreCase("E")) {
                        this.answer_radio_button[j].setChecked(true);
                    }
                }
                if (j == 6) {
                    this.answer_radio_button[j].setText("F     " + this.Q_OP6);
                    if (sel_ans.equalsIgnoreCase("F")) {
                        this.answer_radio_button[j].setChecked(true);
                    }
                }
                if (j == 7) {
                    this.answer_radio_button[j].setText("G     " + this.Q_OP7);
                    if (sel_ans.equalsIgnoreCase("G")) {
                        this.answer_radio_button[j].setChecked(true);
                    }
                }
                if (j == 8) {
                    this.answer_radio_button[j].setText("H     " + this.Q_OP8);
                    if (sel_ans.equalsIgnoreCase("H")) {
                        this.answer_radio_button[j].setChecked(true);
                    }
                }
                if (j == 9) {
                    this.answer_radio_button[j].setText("I     " + this.Q_OP9);
                    if (sel_ans.equalsIgnoreCase("I")) {
                        this.answer_radio_button[j].setChecked(true);
                    }
                }
                if (j == 10) {
                    this.answer_radio_button[j].setText("J     " + this.Q_OP10);
                    if (sel_ans.equalsIgnoreCase("J")) {
                        this.answer_radio_button[j].setChecked(true);
                    }
                }
                if (j == 11) {
                    this.answer_radio_button[j].setText("K     " + this.Q_OP11);
                    if (sel_ans.equalsIgnoreCase("K")) {
                        this.answer_radio_button[j].setChecked(true);
                    }
                }
                if (j == 12) {
                    this.answer_radio_button[j].setText("L      " + this.Q_OP12);
                    if (sel_ans.equalsIgnoreCase("L")) {
                        this.answer_radio_button[j].setChecked(true);
                    }
                }
                this.answer_radio_button[j].setTextColor(Color.parseColor("#1e4850"));
            }

            // The group is attached after a full clear of the layout, so it has no parent here.
            // Its old buttons were removed by the navigation methods beforehand.
            answerlauout.addView(this.answer_radio_group);
        }
    }

    @Override
    public void onDestroyView() {
        // The shared timer is cancelled when the view goes away, so its ticks and onFinish stop
        // running.
        super.onDestroyView();
        if (Constants.counter != null)
            Constants.counter.cancel();
    }

    /**
     * Returns the private preference file "ExamArea" of the host activity. getActivity() is null
     * when the fragment is detached, so calls need an attached fragment.
     */
    public SharedPreferences getPreferences() {
        return getActivity().getSharedPreferences("ExamArea", Context.MODE_PRIVATE);
    }

    /**
     * commit writes synchronously and blocks until the value is stored.
     */
    public void savePreferences(String key, String value) {
        SharedPreferences sharedPreferences = getPreferences();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns "" when the key is absent. It returns null only when the NullPointerException is
     * caught, for example when there is no activity.
     */
    public String loadPreferences(String key) {
        String s = null;
        try {
            s = getPreferences().getString(key, "");
        } catch (NullPointerException e) {
        }
        return s;
    }

    
    /**
     * Drives the exam clock. Each tick updates the shown time and the resume point, and the end of
     * the count triggers the end-exam button.
     */
    class timecounter extends CountDownTimer {
        public timecounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Example: 3,725,000 ms left gives hours 3725000 / 3600000 = 1, minutes (3725000 / 60000)
         * % 60 = 2 and seconds 3725 % 60 = 5. This is shown as "1:2:5" with no padding.
         */
        public void onTick(long millisUntilFinished) {
        	// Stored on every tick so that a resume after a pause starts from the last reported
        	// time.
        	StartTest_Fragment.this.new_value = millisUntilFinished ;
            int minutes = (int) ((millisUntilFinished / 60000) % 60);
            int hours = (int) ((millisUntilFinished / 3600000) % 24);
            int seconds = ((int) (millisUntilFinished / 1000)) % 60;
            // Elapsed time is the full length minus the time left. It assumes the timer started
            // with user_time minutes, which holds for the first run but also applies after a
            // resume.
            Constants.ElapsedTime =  ((Constants.user_time * 60000) - millisUntilFinished);
            mChronometer.setText(hours + ":" + minutes + ":" + seconds);
        }

        public void onFinish() {

            // When the time runs out, the elapsed time is set to the full length and the exam is
            // ended through the same click handler as the button.
            Constants.ElapsedTime =  Constants.user_time * 60000;
            end_exam.performClick();   
        
        }
    }

    /**
     * Prepares an image name and path from the question text before execution. The background step
     * and completion step do no work.
     */
    class DownloadFileAsync_Question extends AsyncTask<String, String, String> {
        private String image_name;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // ".gif" is not replaced here. Example: "See CertMagicnet.png below" gives ["See ",
            // "net", " below"].
            String[] items = StartTest_Fragment.this.Q_NM.replace("CertMagic", "~~~~~").replace(".png", "~~~~~")
                    .replace(".jpg", "~~~~~").split("~~~~~");
            for (String Q_NM : items) {
                System.out.println("item = " + Q_NM);
                // Indexes 0 to 2 are read directly, so the text needs at least three parts or this
                // throws ArrayIndexOutOfBoundsException.
                image_name = items[1].trim();
                StartTest_Fragment.this.first_part = items[0].trim();
                StartTest_Fragment.this.second_part = items[2].trim();
                if (Q_NM.contains(".png")) {
                    // With the example above, image_path becomes "res/drawable-hdpi/net.png".
                    StartTest_Fragment.this.image_path = "res/drawable-hdpi/" + image_name + ".png".trim();
                } else {
                    StartTest_Fragment.this.image_path = "res/drawable-hdpi/" + image_name + ".png".trim();
                }
                System.out.println(StartTest_Fragment.this.image_path);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            return "";
        }

        @Override
        protected void onPostExecute(String unused) {
        }
    }

    /**
     * Purchase flag read by show_next_question. It starts false and is refreshed from preferences
     * by getPurchaseDetails.
     */
    Boolean purchase_yes = false;
}
