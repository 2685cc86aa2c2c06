/*
 * Shows the result of the test that just ended, read from Constants, and saves it as one row in
 * the results table. The row is saved in onCreate, and the text is built in onCreateView. Its two
 * buttons open the answer list and the marked-question list through MainActivity.SwitchFragment,
 * which leaves this screen on the back stack.
 */
package com.obrirel.E156_727_77;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class EndExam_Fragment extends Fragment {

	View rootView;
	MainActivity activity;
	String percentage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Saved here, once: onCreateView runs again when Back returns to this
		// screen
		percentage = String.format("%.2f%%", Constants.percentage);
		DatabaseHelper db = new DatabaseHelper(getActivity());
		db.addResult(Constants.Candidate_Name, percentage, Constants.Date,
				Constants.Time);
		db.close();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_end_exam, container,
				false);
		activity = (MainActivity) getActivity();

		// ElapsedTime is in milliseconds. For 3725000 ms, seconds is 3725, and the line reads
		// 1:2:5 (3725/3600, 3725/60%60, 3725%60), with no zero padding.
		long seconds = Constants.ElapsedTime / 1000;
		((TextView) rootView.findViewById(R.id.tvResult))
				.setText("Candidate Name: " + Constants.Candidate_Name
						+ "\nPercentage: " + percentage + "\nDate: "
						+ Constants.Date + "\nTime: " + Constants.Time
						+ "\nTime Taken: " + seconds / 3600 + ":"
						+ seconds / 60 % 60 + ":" + seconds % 60);

		rootView.findViewById(R.id.btnViewAnswers).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						activity.SwitchFragment(new ViewAnswer_Fragment());
					}
				});
		rootView.findViewById(R.id.btnViewMarked).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						activity.SwitchFragment(new ViewMarked_Fragment());
					}
				});
		return rootView;
	}
}
