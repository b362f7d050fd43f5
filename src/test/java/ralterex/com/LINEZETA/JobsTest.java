/*
 * Robolectric tests that drive the game's activity and its GCM push path against the stub Kakao,
 * Unity and GCM classes, reading results from what the stubs leave behind: ShadowLog lines,
 * KakaoAndroid's static fields and the shadow NotificationManager. launch runs MainActivity's
 * lifecycle, deliver plays a GCM broadcast into GCMIntentService, and push also checks the
 * resulting notification.
 */
package ralterex.com.LINEZETA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.kakao.unity.plugin.KakaoAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import ralterex.com.LINEZETA_KAKAO.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class JobsTest
{
    private final Application application = RuntimeEnvironment.getApplication();

    private static MainActivity launch(Uri data)
    {
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN, data)).setup().get();
    }

    private static String lastLog(String tag)
    {
        // Keeps the last message logged under the tag; get() throws NoSuchElementException when
        // none was logged, so a missing log fails the test instead of comparing null.
        return ShadowLog.getLogsForTag(tag).stream().reduce((first, last) -> last).get().msg;
    }

    // Sends a GCM broadcast to the manifest's receiver and runs the service that it starts.
    private void deliver(String action, String... extras)
    {
        Intent intent = new Intent("com.google.android.c2dm.intent." + action).addCategory("ralterex.com.LINEZETA");
        for (int i = 0; i < extras.length; i += 2)
        {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        application.sendBroadcast(intent);
        // The broadcast reaches the receiver only once the main looper runs, and the receiver's
        // startService is recorded there, not run.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(application).getNextStartedService();
        // startCommand(0, 1) passes no flags and start id 1; IntentService hands the intent to its
        // own worker looper, so every looper must be idled before onHandleIntent has run.
        Robolectric.buildService(GCMIntentService.class, started).create().startCommand(0, 1);
        for (Looper looper : ShadowLooper.getAllLoopers())
        {
            shadowOf(looper).idle();
        }
    }

    private Notification push(String message)
    {
        deliver("RECEIVE", "message", message);
        NotificationManager manager = application.getSystemService(NotificationManager.class);
        // The count stays 1 even across several pushes in one test, so each push must post under
        // the same id, 1122, replacing the previous one.
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getNotification(1122);
    }

    @Test
    public void launchHandsActivityAndDataToPlugin()
    {
        Uri uri = Uri.parse("kakao://exec?id=1");
        assertEquals(launch(uri), KakaoAndroid.plugin);
        assertEquals(uri, KakaoAndroid.uri);
        // Launching without data must clear uri, not keep the earlier value.
        launch(null);
        assertNull(KakaoAndroid.uri);
    }

    @Test
    public void kakaoRequestAnswersToUnity()
    {
        launch(null).kakaoUnityExtension("login");
        assertEquals("KakaoManager.OnError(no Kakao service for login)", lastLog("Unity"));
    }

    @Test
    public void activityResultReachesPlugin()
    {
        shadowOf(launch(null)).callOnActivityResult(7, Activity.RESULT_OK, null);
        // -1 is Activity.RESULT_OK, and a null data intent prints as null.
        assertEquals("activityResult 7 -1 null", lastLog("Kakao"));
    }

    @Test
    public void registrationIdReachesUnity()
    {
        deliver("REGISTRATION", "registration_id", "APA91-id");
        assertEquals("GameManager.SetGCMRegistID(APA91-id)", lastLog("Unity"));
    }

    @Test
    public void unregistrationErrorsAndDeletedMessagesAreLogged()
    {
        deliver("REGISTRATION", "unregistered", "APA91-id");
        assertEquals("Device unregistered", lastLog("AAAAA"));
        // SERVICE_NOT_AVAILABLE is the one error routed through onRecoverableError; any other
        // error goes to onError.
        deliver("REGISTRATION", "error", "SERVICE_NOT_AVAILABLE");
        assertEquals("Received recoverable error: SERVICE_NOT_AVAILABLE", lastLog("AAAAA"));
        deliver("REGISTRATION", "error", "ACCOUNT_MISSING");
        assertEquals("Received error: ACCOUNT_MISSING", lastLog("AAAAA"));
        deliver("RECEIVE", "message_type", "deleted_messages", "total_deleted", "3");
        assertEquals("Received deleted messages notification", lastLog("AAAAA"));
    }

    @Test
    public void pushBecomesNotificationThatOpensGame()
    {
        // Split on slashes: Event becomes the title and Double rewards the text, while today
        // appears in neither.
        Notification notification = push("Event/Double rewards/today");
        assertEquals("Event", shadowOf(notification).getContentTitle());
        assertEquals("Double rewards", shadowOf(notification).getContentText());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // With no slash, or an empty part after it, the title falls back to LINEZETA and the whole
        // message is the text.
        for (String message : new String[] {"Server check at noon", "Sale/"})
        {
            notification = push(message);
            assertEquals("LINEZETA", shadowOf(notification).getContentTitle());
            assertEquals(message, shadowOf(notification).getContentText());
        }
    }
}
