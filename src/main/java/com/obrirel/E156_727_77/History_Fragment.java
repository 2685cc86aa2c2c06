/*
 * Reads every saved result through DatabaseHelper.getResults and shows each one as a single line
 * of text in a ListView. The list is rebuilt from the database each time the view is created.
 */
package com.obrirel.E156_727_77;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class History_Fragment extends Fragment {

	View rootView;
	ListView lvHistory;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_history, container,
				false);
		lvHistory = (ListView) rootView.findViewById(R.id.lvHistory);

		// One row per saved result: name, date, time and percentage
		ArrayList<String> results = new ArrayList<String>();
		DatabaseHelper db = new DatabaseHelper(getActivity());
		Cursor cursor = db.getResults();
		// Indexes 0 to 3 follow the SELECT order of getResults: name, date, time, percentage. The
		// percentage already carries its % sign from EndExam_Fragment.
		while (cursor.moveToNext()) {
			results.add(cursor.getString(0) + "   " + cursor.getString(1)
					+ "   " + cursor.getString(2) + "   " + cursor.getString(3));
		}
		cursor.close();
		db.close();
		lvHistory.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, results));
		return rootView;
	}
}
