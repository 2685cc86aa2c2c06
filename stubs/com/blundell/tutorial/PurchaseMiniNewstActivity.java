/*
 * Stand-in for the in-app billing screen, which is not rebuilt here. It
 * answers unpaid (RESULT_CANCELED) at once; only a test's own call delivers
 * RESULT_OK to the caller.
 */
package com.blundell.tutorial;

import android.app.Activity;
import android.os.Bundle;

public class PurchaseMiniNewstActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
