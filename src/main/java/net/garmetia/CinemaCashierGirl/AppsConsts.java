/*
 * Shared constants: ad unit ids, message names and a static activity reference.
 */
package net.garmetia.CinemaCashierGirl;

public class AppsConsts {

    public static AppActivity contxt;

	public static final String PROJECT_NAME = "CinemaCashierGirl";
	/**
	 * JSON key under which sendInAppMsgToCpp stores its single value.
	 */
	public static final String BUNDLE_ID = "bundleid";

	public static final String LOAD_ADMOB = "loadADMob";

    public static final String AD_MOB_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String AD_MOB_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/1111111111";

    public static final String LOAD_ADMOB_INTER = "loadAdmobInter";

}
