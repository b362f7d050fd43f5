// Stand-in for the Kakao Unity plugin: no Kakao service here, so each request is answered to KakaoManager.OnError.
package com.kakao.unity.plugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class KakaoAndroid
{
    public static KakaoAndroidInterface plugin;
    public static Uri uri;

    public static KakaoAndroid getInstance()
    {
        return new KakaoAndroid();
    }

    public void execute(Activity activity, String parameters)
    {
        plugin.sendMessage("KakaoManager", "OnError", "no Kakao service for " + parameters);
    }

    public void activityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        Log.i("Kakao", "activityResult " + requestCode + " " + resultCode + " " + data);
    }
}
