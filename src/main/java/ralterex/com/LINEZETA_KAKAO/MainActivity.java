/*
 * Bridges the Unity player activity and the Kakao plugin. onCreate registers this activity and its
 * launch URI with KakaoAndroid, and later activity results and extension calls are forwarded to
 * the plugin, while sendMessage carries plugin messages to Unity.
 */
package ralterex.com.LINEZETA_KAKAO;

import android.content.Intent;
import android.os.Bundle;

import com.kakao.unity.plugin.KakaoAndroid;
import com.kakao.unity.plugin.KakaoAndroidInterface;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity implements KakaoAndroidInterface
{
 
	@Override
	protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
 
        KakaoAndroid.plugin = this;
        KakaoAndroid.uri = this.getIntent().getData();
    }
 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Every result goes to the plugin, and the superclass is not called.
        KakaoAndroid.getInstance().activityResult(this, requestCode, resultCode, data);
    }
 
	@Override
	public void sendMessage(String target, String method, String parameters)
    {
        UnityPlayer.UnitySendMessage(target, method, parameters);
    }
 
	@Override
	public void kakaoUnityExtension(final String parameters)
    {
    	KakaoAndroid.getInstance().execute(this, parameters);
    }
}
