/*
 * Lists the intent action strings used to open each screen of the app; JumpActivity.jump sets one
 * of them as the action of an implicit Intent. Each name is JUMP_ followed by a suffix, and its
 * value is android.intent.action. followed by the same suffix.
 */
package com.jalvarex.fc.fanchuang.utility;

/**
 * Fields of an interface are implicitly public, static and final, so these are compile-time
 * constants read without any instance.
 */
public interface JumpAction {

	/**
	 * Used by LogOutAppUtil.logoutApp when the device id no longer matches.
	 */
	String JUMP_LOGINACTIVITY = "android.intent.action.LOGINACTIVITY";
	/**
	 * Used by JumpActivity.jumpMain before it switches tabs.
	 */
	String JUMP_MAINACTIVITY = "android.intent.action.MAINACTIVITY";
	/**
	 * Android resolves an implicit intent only to an activity whose intent filter declares this
	 * exact string, so changing a value here without changing the filter makes startActivity throw
	 * ActivityNotFoundException.
	 */
	String JUMP_HAIRWORKSDETAILSACTIVITY = "android.intent.action.HAIRWORKSDETAILSACTIVITY";
	String JUMP_MYCOLLECTIONACTIVITY = "android.intent.action.MYCOLLECTIONACTIVITY";
	String JUMP_EVENTDETAILSAILSACTIVITY = "android.intent.action.EVENTDETAILSAILSACTIVITY";
	String JUMP_IMAGEPREVIEWACTIVITY = "android.intent.action.IMAGEPREVIEWACTIVITY";
	String JUMP_ALLEVALUATIONACTIVITY = "android.intent.action.ALLEVALUATIONACTIVITY";
	String JUMP_DISCOUNTDETAILSACTIVITY = "android.intent.action.DISCOUNTDETAILSACTIVITY";
	String JUMP_DISCOUNTLISTACTIVITY = "android.intent.action.DISCOUNTLISTACTIVITY";
	String JUMP_COUPONDETAILSACTIVITY = "android.intent.action.COUPONDETAILSACTIVITY";
	String JUMP_GDLOCATIONACTIVITY = "android.intent.action.GDLOCATIONACTIVITY";
	String JUMP_LOCATIONMORESTOREACTIVITY = "android.intent.action.LOCATIONMORESTOREACTIVITY";
	String JUMP_ORDERPEOPLEACTIVITY = "android.intent.action.ORDERPEOPLEACTIVITY";
	String JUMP_ORDERDETAILSACTIVITY = "android.intent.action.ORDERDETAILSACTIVITY";
	/**
	 * A separate action from JUMP_ORDERDETAILSACTIVITY, so the two resolve independently.
	 */
	String JUMP_ORDERDETAILSTWOACTIVITY = "android.intent.action.ORDERDETAILSTWOACTIVITY";
	String JUMP_ORDERHAIRACTIVITY = "android.intent.action.ORDERHAIRACTIVITY";
	String JUMP_ORDERHAIRDETAILACTIVITY = "android.intent.action.ORDERHAIRDETAILACTIVITY";
	String JUMP_TRENDACTIVITY = "android.intent.action.TRENDACTIVITY";
	String JUMP_JOINUSACTIVITY = "android.intent.action.JOINUSACTIVITY";
	String JUMP_ADDORDERCONTACTACTIVITY = "android.intent.action.ADDORDERCONTACTACTIVITY";
	String JUMP_CONSUMERHISTORYACTIVITY = "android.intent.action.CONSUMERHISTORYACTIVITY";
	String JUMP_BILLPAYTETAILACTIVITY = "android.intent.action.BILLPAYTETAILACTIVITY";
	String JUMP_ABOUTACTIVITY = "android.intent.action.ABOUTACTIVITY";
	String JUMP_EVALUATIONDETAILSACTIVITY = "android.intent.action.EVALUATIONDETAILSACTIVITY";
	String JUMP_MESSAGEDETAILACTIVITY = "android.intent.action.MESSAGEDETAILACTIVITY";
	String JUMP_MESSAGELISTACTIVITY = "android.intent.action.MESSAGELISTACTIVITY";
	/**
	 * Values must stay unique, because when two activities declare the same action the system
	 * shows a chooser instead of opening one screen.
	 */
	String JUMP_MYCOUPONACTIVITY = "android.intent.action.MYCOUPONACTIVITY";
	String JUMP_MYACCOUNTACTIVITY = "android.intent.action.MYACCOUNTACTIVITY";
	String JUMP_MEMBERSHIPCARDACTIVITY = "android.intent.action.MEMBERSHIPCARDACTIVITY";
	String JUMP_EVALUATEACTIVITY = "android.intent.action.EVALUATEACTIVITY";
	String JUMP_MYORDERACTIVITY = "android.intent.action.MYORDERACTIVITY";
	String JUMP_EVALUATESUCCESSACTIVITY = "android.intent.action.EVALUATESUCCESSACTIVITY";
	String JUMP_MYQRCODEACTIVITY = "android.intent.action.MYQRCODEACTIVITY";
	String JUMP_CLIPIMAGEACTIVITY = "android.intent.action.CLIPIMAGEACTIVITY";
	String JUMP_SETUPACTIVITY = "android.intent.action.SETUPACTIVITY";
	String JUMP_TERMSSERVICEDACTIVITY = "android.intent.action.TERMSSERVICEDACTIVITY";
	String JUMP_APPFEEDBACKACTIVITY = "android.intent.action.APPFEEDBACKACTIVITY";
	String JUMP_COMPLAINTSUGGESTIONACTIVITY = "android.intent.action.COMPLAINTSUGGESTIONACTIVITY";
	String JUMP_ISONEOPENACTIVITY = "android.intent.action.ISONEOPENACTIVITY";
	String JUMP_RELATEPERSONACTIVITY = "android.intent.action.RELATEPERSONACTIVITY";
	/**
	 * Unlike most entries, the name has no ACTIVITY suffix, but it follows the same name-to-value
	 * pattern.
	 */
	String JUMP_GLIDEPAGE ="android.intent.action.GLIDEPAGE" ;
	String JUMP_FANCHUANGACTIVITY="android.intent.action.FANCHUANGACTIVITY";
	String JUMP_SAMPLEREELSACTIVITY="android.intent.action.SAMPLEREELSACTIVITY";
	String JUMP_NURSINGCOURSEACTIVITY="android.intent.action.NURSINGCOURSEACTIVITY";
	String JUMP_UPDATEEVALUATEACTIVITY="android.intent.action.UPDATEEVALUATEACTIVITY";
	String JUMP_ADDMEMBERSHIPCARDACTIVITY="android.intent.action.ADDMEMBERSHIPCARDACTIVITY";
	String JUMP_DELIVERYADDRESSACTIVITY="android.intent.action.DELIVERYADDRESSACTIVITY";
	String JUMP_ADDDELIVERYADDRESSACTIVITY="android.intent.action.ADDDELIVERYADDRESSACTIVITY";
	String JUMP_EDITADDRESSACTIVITY="android.intent.action.EDITADDRESSACTIVITY";
	String JUMP_SEARCHEDITTEXTACTIVITY="android.intent.action.SEARCHEDITTEXTACTIVITY";
	String JUMP_STOREEVALUATIONACTIVITY="android.intent.action.STOREEVALUATIONACTIVITY";
	String JUMP_USEREVALUATIONACTIVITY="android.intent.action.USEREVALUATIONACTIVITY";
	/**
	 * Also ends without ACTIVITY, so callers should use the constant rather than build the string
	 * by hand.
	 */
	String JUMP_MEMBERSHIPCARDDETAILS="android.intent.action.MEMBERSHIPCARDDETAILS";
}
