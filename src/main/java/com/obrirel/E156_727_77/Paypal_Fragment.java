/*
 * Offers a single in-app purchase button and records the outcome as a boolean preference. The
 * click launches PurchaseMiniNewstActivity for a result under REQUEST_MININEWS_PURCHASE;
 * onActivityResult then stores true under "pref_boolean" when that activity returned RESULT_OK and
 * false for any other result code. Results for other request codes are ignored.
 */
package com.obrirel.E156_727_77;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blundell.tutorial.PurchaseMiniNewstActivity;
import com.blundell.utils.Log;

public class Paypal_Fragment extends Fragment {

	View rootView;
	MainActivity activity; 
	
	private Context context = null;
	Log utils;

	/**
	 * Request code matched in onActivityResult to recognise the purchase screen's result.
	 */
	public static final int REQUEST_MININEWS_PURCHASE = 2012;

	 

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_paypal, container, false);
		activity = (MainActivity) getActivity();
		utils = new Log(getActivity());
		
		rootView.findViewById(R.id.inappbutton).setOnClickListener(
		        new View.OnClickListener() {
		               public void onClick(View v) {
		                   Intent nuke = new Intent(getActivity(), PurchaseMiniNewstActivity.class);
		                   startActivityForResult(nuke,REQUEST_MININEWS_PURCHASE);
		               }
		});
		
		return rootView;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Activity activity = getActivity();
		switch (requestCode) {
		case (REQUEST_MININEWS_PURCHASE):
			if (Activity.RESULT_OK == resultCode) {
				dealWithSuccessfulPurchase(requestCode);

			} else {
				dealWithFailedPurchase(requestCode);
			}
			break;

		default:
			break;
		}
	}

	private void dealWithSuccessfulPurchase(int requestCode) {

		utils.setBoolPrefrences("pref_boolean", true);
		switch (requestCode) {
		case (REQUEST_MININEWS_PURCHASE):

			utils.setBoolPrefrences("pref_boolean", true);

			break;

		default:
			break;
		}
	}

	/**
	 * Any non-OK result, including RESULT_CANCELED when the user backs out, sets the flag to
	 * false.
	 */
	private void dealWithFailedPurchase(int requestCode) {
		Log.d("Mini purchase failed");

		switch (requestCode) {
		case (REQUEST_MININEWS_PURCHASE):
			utils.setBoolPrefrences("pref_boolean", false);
			break;

		default:
			break;
		}
	}

}
