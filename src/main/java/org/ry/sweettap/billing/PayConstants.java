/*
 * Holds the billing codes that PayTool.pay hands to the billing SDK as the price identifier. The
 * fields are static and not final, so any code can reassign them before a purchase.
 */
package org.ry.sweettap.billing;

public class PayConstants {

	public  static String CODE_AIXIN  =     "30000898749408";    //爱心计费点

	/**
	 * Each code goes unchanged to GameInterface.doBilling, and the digit in a name does not match
	 * its code; for example, CODE_SHANDIAN3 is "005".
	 */
	public static String CODE_SHANDIAN1 = "001";
	public static String CODE_SHANDIAN2 = "002";
	public static String CODE_SHANDIAN3 = "005";
	public static String CODE_SHANDIAN4 = "004";
	public static String CODE_SHANDIAN5 = "007";
	public static String CODE_SHANDIAN6 = "009";
	public static String CODE_SHANDIAN7 = "014";
	public static String CODE_SHANDIAN8 = "003";
	public static String CODE_TGDALIBAO = "008";  //通关大礼包
	public static String CODE_CHAOZHIDALIBAO = "011";  //超值大礼包
	public static String CODE_WUDIDALIBAO = "013";  //无敌大礼包
	public static String CODE_HAOHUADALIBAO = "012";  //豪华大礼包
	public static String CODE_LIBAOZANITOULE = "010";
	public static String CODE_JIXUYOUXI = "006";  //继续游戏
}
