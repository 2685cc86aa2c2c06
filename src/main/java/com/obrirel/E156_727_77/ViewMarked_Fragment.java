/*
 * Lists the question numbers the user marked, taken from Constants.Marked_List, and opens
 * Marked_View_Activity for a tapped row. When the list is empty no adapter is set, and a toast
 * plus a placeholder text are shown instead. Each row shows "Question No. " followed by the stored
 * string.
 */
package com.obrirel.E156_727_77;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ViewMarked_Fragment extends Fragment {

	View rootView;
	ListView lvAnswers;
	TextView textViewNoMarked;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_view_marked, container, false);

		lvAnswers = (ListView) rootView.findViewById(R.id.lvAnswers);
		textViewNoMarked = (TextView)rootView.findViewById(R.id.textView1);
		// The adapter wraps Constants.Marked_List itself rather than a copy, so rows read whatever
		// the list holds when they are drawn.
		if (Constants.Marked_List.size() > 0) {
			
			AnswersAdapter ansAdapter = new AnswersAdapter(getActivity(),
					R.layout.view_marked_row_item, Constants.Marked_List);
			lvAnswers.setAdapter(ansAdapter);
		} else {
			Toast.makeText(getActivity(), "You did not mark any Question",
					Toast.LENGTH_SHORT).show();
			textViewNoMarked.setText("No Marked Question");
		}

		lvAnswers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				Intent intent = new Intent(getActivity(),
						Marked_View_Activity.class);

				// The row position indexes Marked_List directly and the stored string is parsed as
				// a decimal integer; with ["3","7"], a tap on the second row sends QuestionNo 7.
				String str = Constants.Marked_List.get(position);
				int qnNo = Integer.valueOf(str);
				intent.putExtra("QuestionNo", qnNo);
				startActivity(intent);
				                   
			}
		});
				
		return rootView;
	}

	class AnswersAdapter extends BaseAdapter {

		Context context;
		ArrayList<String> item;
		/**
		 * Row count is the list size with a floor of 1; because this fragment attaches the adapter
		 * only to a non-empty list, the count equals the size here.
		 */
		int MAXSIZE = 1;

		public AnswersAdapter(Context c, int resource,
				ArrayList<String> List) {
			item = List;

			if (MAXSIZE < item.size())
				MAXSIZE = item.size();
			
		}

		public int getCount() {
			return MAXSIZE;
		}

		public Integer getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			String ansItem = "";
			// With an empty list the text stays empty, so the row reads "Question No. " alone.
			if (item.size() > 0)
				ansItem = item.get(position);

			if (view == null) {
				view = getActivity().getLayoutInflater().inflate(
						R.layout.view_marked_row_item, null);
			}

			TextView tvQuestionId = (TextView) view
					.findViewById(R.id.tvQuestionId);

			tvQuestionId.setText("Question No. "+ ansItem);
			return view;
		}
	}
}
