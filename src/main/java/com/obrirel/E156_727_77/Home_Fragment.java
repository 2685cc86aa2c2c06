/*
 * Shows the home menu and, when this fragment instance has not loaded data yet and a network
 * connection is available, refreshes the local question table from a remote XML feed. onCreateView
 * cancels any Constants.counter, resets Constants.Q_NUMBER to 1 and routes every menu click
 * through onClick. DownloadQuestions disables the menu buttons and opens a writable database on
 * the UI thread, inserts downloaded rows in the background, then closes the database, hides the
 * progress bar and re-enables the buttons. The dataLoaded flag keeps a re-created view of the same
 * fragment from downloading again.
 */
package com.obrirel.E156_727_77;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Home_Fragment extends Fragment implements View.OnClickListener {

	// Variables for Home Screen
	View rootView;
	LinearLayout btnStart, btnHistory, btnHelp, btnAbout;
	LinearLayout imageViewMore;
	MainActivity activity;
	public static final String BASE_URL = "http://www.quizhost.example/";
	/**
	 * Set only in onPostExecute and held per instance, so a newly constructed Home_Fragment starts
	 * false and downloads again.
	 */
	public boolean dataLoaded = false;

	ProgressBar pbLoadingProgress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Cancel whatever is held in Constants.counter from an earlier screen before the menu is
		// shown.
		if (Constants.counter != null)
			Constants.counter.cancel();
		rootView = inflater.inflate(R.layout.fragment_home, container, false);
		// Question numbering restarts at 1 whenever the menu is built.
		Constants.Q_NUMBER = 1;
		activity = (MainActivity) getActivity();

		pbLoadingProgress = (ProgressBar) rootView
				.findViewById(R.id.pbLoadingProgress);
		btnStart = (LinearLayout) rootView.findViewById(R.id.btnStart);
		btnHistory = (LinearLayout) rootView.findViewById(R.id.btnHistory);
		btnHelp = (LinearLayout) rootView.findViewById(R.id.btnHelp);
		btnAbout = (LinearLayout) rootView.findViewById(R.id.btnAbout);
		imageViewMore = (LinearLayout) rootView
				.findViewById(R.id.imageView_more);

		imageViewMore.setOnClickListener(this);
		btnStart.setOnClickListener(this);
		btnHistory.setOnClickListener(this);
		btnHelp.setOnClickListener(this);
		btnAbout.setOnClickListener(this);

		// Without a connection nothing is fetched and the questions already stored stay in use;
		// the buttons stay enabled because onPreExecute never runs.
		if (!dataLoaded && NetworkConnection.CheckInternetConnection(getActivity())) {
			new DownloadQuestions().execute();
		}
		
		return rootView;
	}

	/**
	 * Toggles the four menu buttons together while a download runs; the more-apps button stays
	 * clickable.
	 */
	public void setButtonEnabled(boolean enable) {
		btnStart.setEnabled(enable);
		btnHistory.setEnabled(enable);
		btnHelp.setEnabled(enable);
		btnAbout.setEnabled(enable);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btnStart:
			Fragment userInputFragment = new UserInput_Fragment();
			activity.SwitchFragment(userInputFragment);
			break;

		case R.id.btnHistory:
			Fragment historyFragment = new History_Fragment();
			activity.SwitchFragment(historyFragment);
			break;

		case R.id.btnHelp:
			new AlertDialog.Builder(getActivity())
					.setTitle("Help")
					.setIcon(R.drawable.btn_help)
					.setMessage(
							"If you have any Questions related to App or any suggestions, Please contact us at support@quizhost.example")
					.setPositiveButton(android.R.string.yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setNegativeButton(android.R.string.no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							})
					.show();
			break;

		case R.id.btnAbout:
			new AlertDialog.Builder(getActivity())
					.setTitle("About")
					.setIcon(R.drawable.btn_about)
					.setMessage(
							"Studywise has become the leader of Certification training Apps of HP, Hitachi, Novell,Inc  and more IT Exams. Studywise has helped over 400,000 IT Professionals in getting certified and boosting their careers at a huge success rate of 98%. It provides helpful test questions in Studywise Android App. The best practices and standards like ISO 9001:2000 have been implemented to achieve this high rate of success and supreme quality.")
					.setPositiveButton(android.R.string.yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setNegativeButton(android.R.string.no,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();

								}
							})
					.show();
			break;

		case R.id.imageView_more:
			final String appPackageName = getActivity().getPackageName();
			// Open this app's own package listing in a store app; if no activity handles the
			// market scheme, fall back to the web listing over https.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + appPackageName)));
			} catch (android.content.ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id="
								+ appPackageName)));
			}

			break;
		}

	}

	/**
	 * Background refresh of the questions table; onPreExecute and onPostExecute run on the UI
	 * thread and share db and database with doInBackground, so the database is opened before and
	 * closed after the background work.
	 */
	class DownloadQuestions extends AsyncTask<String, String, String> {
		DatabaseHelper db;
		private SQLiteDatabase database;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pbLoadingProgress.setVisibility(View.VISIBLE);
			setButtonEnabled(false);
			db = new DatabaseHelper(getActivity());
			database = db.getWritableDatabase();
		}

		@Override
		protected String doInBackground(String... args) {
			XMLParser parser = new XMLParser();
			String xml = parser
					.getXmlFromUrl("http://www.quizhost.example/CertArea/question_view.php?eid=41086405926564746127");
			Document doc = parser.getDomElement(xml);
			// A failed download or parse skips the delete below and leaves the existing rows as
			// they were; onPostExecute still runs and sets dataLoaded.
			if (doc == null)
				return "";
			NodeList nl = doc.getElementsByTagName("questionlist");
			// Old rows are cleared only once a document is in hand, so the table then holds only
			// this feed's questions.
			db.deleteAllQuestions();
			for (int i = 0; i < nl.getLength(); i++) {


				// Each questionlist element becomes one row: fifteen values bound in the listed
				// tag order, then Constants.test_id written into the statement text as the last
				// column. A feed with 40 elements runs 40 inserts.
				Element e = (Element) nl.item(i);

				// downloaded values are bound as arguments so quotes in the text cannot break the statement
				String sql = "INSERT INTO questions VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,"
						+ Constants.test_id + ")";

				database.execSQL(sql, new Object[] {
						parser.getValue(e, "question_id"),
						parser.getValue(e, "Question"),
						parser.getValue(e, "Option1"),
						parser.getValue(e, "Option2"),
						parser.getValue(e, "Option3"),
						parser.getValue(e, "Option4"),
						parser.getValue(e, "Option5"),
						parser.getValue(e, "Option6"),
						parser.getValue(e, "Option7"),
						parser.getValue(e, "Option8"),
						parser.getValue(e, "Option9"),
						parser.getValue(e, "Option10"),
						parser.getValue(e, "Option11"),
						parser.getValue(e, "Option12"),
						parser.getValue(e, "Currect_Answer") });

			}

			return "";
		}

		/**
		 * Logs the resulting row count, closes both database handles and restores the menu; any
		 * exception is printed rather than thrown.
		 */
		@Override
		protected void onPostExecute(String result) {
			try {
				int count = db.getQuestionCount();
				android.util.Log.e("QuizHost", "Question Count After Download :"+count);
				database.close(); 
				db.close();
				pbLoadingProgress.setVisibility(View.GONE);
				setButtonEnabled(true);
				dataLoaded = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
