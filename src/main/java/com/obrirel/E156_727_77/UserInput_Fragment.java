/*
 * Collects the candidate name, question count, time and mode before a test and stores them in
 * Constants for the test screen. The count field starts at the number of stored questions and the
 * time field at 120; the radio buttons write Constants.mode directly on click. Next validates the
 * inputs and, only when all pass, copies them into Constants, clears Constants.Marked_List and
 * switches to StartTest_Fragment.
 */
package com.obrirel.E156_727_77;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

public class UserInput_Fragment extends Fragment {
	View rootView;
	MainActivity activity;
	Button btnNext;
	EditText edtName, edtNoOfQuestions, edtTimeRequired;
	RadioButton rbPractice, rbDemo;
	DatabaseHelper db;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_userinput, container,
				false);
		Constants.Q_NUMBER = 1;
		db = new DatabaseHelper(getActivity());
		activity = (MainActivity) getActivity();

		edtName = (EditText) rootView.findViewById(R.id.edtName);
		edtNoOfQuestions = (EditText) rootView
				.findViewById(R.id.edtNoOfQuestions);
		edtTimeRequired = (EditText) rootView
				.findViewById(R.id.edtTimeRequired);
		if (Constants.counter != null)
			Constants.counter.cancel();

		rbPractice = (RadioButton) rootView.findViewById(R.id.rbPractice);
		rbDemo = (RadioButton) rootView.findViewById(R.id.rbDemo);
		// Mode changes only when a radio button is tapped; if neither is tapped, Constants.mode
		// keeps its earlier value.
		rbPractice.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Constants.mode = "select";
			}
		});
		rbDemo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Constants.mode = "demo";
			}
		});

		btnNext = (Button) rootView.findViewById(R.id.btnNext);

		// loading number of questions in edtNoOfQuestions
		edtNoOfQuestions.setText(String.valueOf(db.getQuestionCount()));
		edtTimeRequired.setText("120");

		btnNext.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				boolean isValid = true;

				// Checks run in order: name, then count present, then count in range; only the
				// first failure shows a toast.
				if (edtName.getText().toString().trim().length() > 0) {
					if (edtNoOfQuestions.getText().toString().trim().length() > 0) {
						int QuestionCount = Integer.parseInt(edtNoOfQuestions
								.getText().toString());
						// Example with 50 stored questions: 0 or 51 is rejected with "Enter a
						// value less than 50", while 1 through 50 pass.
						if (QuestionCount > 0 && QuestionCount <= db.getQuestionCount()) {
							isValid = true;
						} else {
							isValid = false;
							Toast.makeText(getActivity(),
									"Enter a value less than "
											+ db.getQuestionCount(),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						isValid = false;
						Toast.makeText(getActivity(),
								"Enter No of questions", Toast.LENGTH_SHORT)
								.show();
					}
					// If No of Questions are More than available questions in
					// data base.

				} else {
					isValid = false;
					Toast.makeText(getActivity(), "Enter Candidate Name",
							Toast.LENGTH_SHORT).show();
				}

				if (isValid) {
					Constants.Candidate_Name = edtName.getText().toString();
					Constants.Marked_List.clear();
					Constants.user_question = Integer
							.parseInt(edtNoOfQuestions.getText().toString());

					// An empty time field falls back to 120, matching the prefilled value.
					if (edtTimeRequired.getText().toString()
							.equalsIgnoreCase(""))
						Constants.user_time = 120;
					else
						Constants.user_time = Integer
								.parseInt(edtTimeRequired.getText().toString());

					Fragment fragment = new StartTest_Fragment();
					activity.SwitchFragment(fragment);
				}
			}
		});

		return rootView;
	}

}
