/*
 * Entry activity for cocos2d-x: it loads the native hellocpp library and, after the engine's
 * onCreate, passes itself to PayTool.init.
 */
package org.ry.sweettapsqttt;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.ry.sweettap.billing.PayTool;

public class MainActivity extends Cocos2dxActivity{
	
    static {
        System.loadLibrary("hellocpp");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {      
        super.onCreate(savedInstanceState);
        PayTool.init(this);
    }

}
