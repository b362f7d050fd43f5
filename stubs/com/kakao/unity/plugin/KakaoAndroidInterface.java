// Stand-in for the Kakao Unity plugin's interface that the game's activity implements.
package com.kakao.unity.plugin;

public interface KakaoAndroidInterface
{
    void sendMessage(String target, String method, String parameters);

    void kakaoUnityExtension(String parameters);
}
