package com.obrirel.E156_727_77;

import android.os.CountDownTimer;
import android.text.Html;

import java.util.ArrayList;

public class Constants {

	// Timer of the running test
	public static CountDownTimer counter;
	// Number of the question shown, from 1
	public static int Q_NUMBER = 1;
	// Exam_ID of the downloaded questions
	public static int test_id = 1;
	// "select" for practice, "demo" hides Show Answer
	public static String mode = "select";
	public static String Candidate_Name = "";
	public static int user_question, user_time = 120;
	// question_id of each question marked for review
	public static ArrayList<String> Marked_List = new ArrayList<String>();
	// Chosen and right answer of each question, in question order
	public static ArrayList<String> selected_answer = new ArrayList<String>();
	public static ArrayList<String> database_answer = new ArrayList<String>();
	public static ArrayList<ViewAnswerItem> Answer_List = new ArrayList<ViewAnswerItem>();
	// Result of the last test
	public static float percentage;
	public static String Date, Time;
	public static long ElapsedTime;

	// Downloaded text may carry HTML: entities such as &lt; and tags such as
	// <br> become plain text
	public static String cleanString(String text) {
		return Html.fromHtml(text).toString().trim();
	}
}
