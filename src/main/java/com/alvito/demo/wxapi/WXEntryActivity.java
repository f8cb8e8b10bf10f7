package com.alvito.demo.wxapi;

import android.app.Activity;

/**
 *    desc   : 微信回调界面. WeChat's SDK looks it up by this package and name; without the SDK
 *             nothing starts it.
 */
public final class WXEntryActivity extends Activity {
}
