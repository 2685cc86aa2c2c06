/*
 * Holder of three strings for one row of the answer list.
 */
package com.obrirel.E156_727_77;

public class ViewAnswerItem {
	public String View_Answer_QID, View_Answer_SELECT_ANSWER,
			View_Answer_CORRECT_ANSWER;
}
