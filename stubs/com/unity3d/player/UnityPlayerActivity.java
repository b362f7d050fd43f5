// Stand-in for the Unity engine's activity: a plain activity, with no engine behind it.
package com.unity3d.player;

public class UnityPlayerActivity extends android.app.Activity
{
}
