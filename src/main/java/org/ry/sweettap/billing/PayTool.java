/*
 * Connects the game's purchase requests to the cn.cmgame billing SDK. init must run first, because
 * pay, the callback and exitGame all use the activity and preferences it stores. pay turns a game
 * item id into a billing code, keeps the id in typeId, and starts billing on the UI thread. The
 * SDK callback then writes either that id or -1 under "buyResult" in the Cocos2dxPrefsFile
 * preferences and resets typeId to 0.
 */
package org.ry.sweettap.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

public class PayTool {
	private static PayTool instance;
	private static Activity activity;
	private static SharedPreferences sp;
	/**
	 * Holds the id of the purchase in progress, which is reported as buyResult on success.
	 */
	private static int typeId = 0;
	private static String priceId = "0";
	public static void init(Activity act){
		
		// Only the first call stores an activity and initializes the SDK; any later call, even
		// with another activity, does nothing.
		if(instance == null){
			instance = new PayTool();
			activity = act;
			sp = activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
			GameInterface.initializeApp(activity);  
		}
	}
	public static void pay(int id){
		typeId = id;
		// Some ids share a code; 180 and 230 both send CODE_TGDALIBAO. An id with no case keeps
		// the current priceId, which is normally "0".
		switch(id){
		case 700:
			priceId = PayConstants.CODE_SHANDIAN1;
			break;
		case 701:
			priceId = PayConstants.CODE_SHANDIAN2;
			break;
		case 702:
			priceId = PayConstants.CODE_SHANDIAN3;
			break;
		case 703:
			priceId = PayConstants.CODE_SHANDIAN4;
			break;
		case 704:
			priceId = PayConstants.CODE_SHANDIAN5;
			break;
		case 705:
			priceId = PayConstants.CODE_SHANDIAN6;
			break;
		case 706:
			priceId = PayConstants.CODE_SHANDIAN7;
			break;
		case 707:
			priceId = PayConstants.CODE_SHANDIAN8;
			break;
		case 180:
			priceId = PayConstants.CODE_TGDALIBAO;
			break;
		case 184:
			priceId = PayConstants.CODE_CHAOZHIDALIBAO;
			break;
		case 188:
			priceId = PayConstants.CODE_WUDIDALIBAO;
			break;
		case 192:
			priceId = PayConstants.CODE_HAOHUADALIBAO;
			break;
		case 230:
			priceId = PayConstants.CODE_TGDALIBAO;
			break;
		case 234:
			priceId = PayConstants.CODE_CHAOZHIDALIBAO;
			break;
		case 238:
			priceId = PayConstants.CODE_WUDIDALIBAO;
			break;
		case 242:
			priceId = PayConstants.CODE_LIBAOZANITOULE;
			break;
		case 246:
			priceId = PayConstants.CODE_JIXUYOUXI;
			break;
		}
		
		// The runnable reads priceId when it runs, not when it is posted, and then resets it to
		// "0".
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				GameInterface.doBilling(activity, true, true, priceId, null, callback);
				priceId = "0";
			}
		});
	}
	
	/**
	 * 支付回调
	 */
	protected static GameInterface.IPayCallback callback = new GameInterface.IPayCallback() {
		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			// Only code 1 counts as success, while 2 and every other status are handled as
			// failure.
			switch (resultCode) {
			case 1: // 计费成功
				doSuccess();
				break;
			case 2: // 计费失败
				doFail();
				break;
			default:
				// 计费状态未知
				doFail();
			}
		}
	};
	
	public static void doSuccess(){
		Toast.makeText(activity, "购买成功！", Toast.LENGTH_SHORT).show();
		// After a success, buyResult holds the bought id; for example, pay(700) leaves 700.
		sp.edit().putInt("buyResult", typeId).commit();
		typeId = 0;
	}
	
	public static void doFail(){
		Toast.makeText(activity, "购买失败！", Toast.LENGTH_SHORT).show();
		// A stored -1 means failure and cannot be confused with any id pay maps.
		sp.edit().putInt("buyResult", -1).commit();
		typeId = 0;
	}
	
	
	/**
	 * The SDK shows its exit prompt. Confirming finishes the activity and ends the process, while
	 * cancelling only shows a toast.
	 */
	public static void exitGame(){
		GameInterface.exit(activity, new GameInterface.GameExitCallback() {
            
            @Override
            public void onConfirmExit() {//用户选择不再游戏
            	//在这里实现游戏退出逻辑
                activity.finish();
                System.exit(0);
            }
            
            @Override
            public void onCancelExit() {//用户取消，继续游戏
            	Toast.makeText(activity, "取消退出", Toast.LENGTH_SHORT).show();
            }
        });	
	}
}
