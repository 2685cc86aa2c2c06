/*
 * Holder for one question row; every string field starts empty, so unset fields are never null.
 */
package com.obrirel.E156_727_77;

public class QuestionItemVo {
	int Question_id;
	String Questionlist = "", Question = "", Option1 = "", Option2 = "",
			Option3 = "", Option4 = "", Option5 = "", Option6 = "",
			Option7 = "", Option8 = "", Option9 = "", Option10 = "",
			Option11 = "", Option12 = "", Currect_Answer = "";
}
