/*
 * Lists the entries of Constants.Answer_List, skipping the first, with one row per entry showing
 * its three strings. The list is copied before the removal so the shared list keeps its head, and
 * the adapter inflates or reuses a row view for each position.
 */
package com.obrirel.E156_727_77;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ViewAnswer_Fragment extends Fragment {

	View rootView;
	ListView lvAnswers;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_view_answer, container,
				false);
		
		lvAnswers = (ListView) rootView.findViewById(R.id.lvAnswers);
		ArrayList<ViewAnswerItem> answers = new ArrayList<ViewAnswerItem>(
				Constants.Answer_List);
		// Example: four entries in Answer_List give three rows, entries 1 to 3; an empty list
		// stays empty.
		if (answers.size() > 0)
			answers.remove(0);
		AnswersAdapter ansAdapter = new AnswersAdapter(getActivity(),
				R.layout.view_answer_row_item, answers);
		lvAnswers.setAdapter(ansAdapter);
		return rootView;
	}

	class AnswersAdapter extends BaseAdapter {

		Context context;
		ArrayList<ViewAnswerItem> item;
		/**
		 * Row count is the list size but never below 1, so an empty list still yields one row
		 * built from a new ViewAnswerItem with unset fields.
		 */
		int MAXSIZE = 1;

		public AnswersAdapter(Context c, int resource,
				ArrayList<ViewAnswerItem> List) {
			item = List;

			if (MAXSIZE < item.size())
				MAXSIZE = item.size();

			
		}

		public int getCount() {
			return MAXSIZE;
		}

		/**
		 * Returns the position itself, not the item.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			ViewAnswerItem ansItem = new ViewAnswerItem();
			if (item.size() > 0)
				ansItem = item.get(position);
			

			// Inflate a row only when the ListView offers no recycled view.
			if (view == null) {
				view = getActivity().getLayoutInflater().inflate(
						R.layout.view_answer_row_item, null);
			}

			TextView tvQuestionId = (TextView) view
					.findViewById(R.id.tvQuestionId);
			TextView tvSelectedAnswer = (TextView) view
					.findViewById(R.id.tvSelectedAnswer);
			TextView tvCorrectAnswer = (TextView) view
					.findViewById(R.id.tvCorrectAnswer);

			tvQuestionId.setText(ansItem.View_Answer_QID);
			tvSelectedAnswer.setText(ansItem.View_Answer_SELECT_ANSWER);
			tvCorrectAnswer.setText(ansItem.View_Answer_CORRECT_ANSWER);
			return view;
		}
	}
}
