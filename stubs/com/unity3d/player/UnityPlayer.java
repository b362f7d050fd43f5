// Stand-in for the Unity engine: each message sent to a game object is logged under "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer
{
    public static void UnitySendMessage(String gameObject, String method, String parameters)
    {
        Log.i("Unity", gameObject + "." + method + "(" + parameters + ")");
    }
}
