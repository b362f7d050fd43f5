/*
 * Receives push events from the GCM base service and acts on them: the registration ID goes to the
 * Unity game object, each message's "message" extra becomes a status-bar notification, and other
 * events are only logged. onMessage passes the raw text to generateNotification. That method
 * splits off an optional title, fills the custom push layout and posts the notification under a
 * fixed ID. Tapping the notification opens MainActivity.
 */
package ralterex.com.LINEZETA;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.android.gcm.GCMBaseIntentService;
import com.unity3d.player.UnityPlayer;

import ralterex.com.LINEZETA_KAKAO.MainActivity;

public class GCMIntentService extends GCMBaseIntentService
{
    private static final String TAG = "AAAAA";

    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

    /**
     * The system creates the service through this no-argument constructor, which registers for
     * SENDER_ID.
     */
    public GCMIntentService()
    {
        super(SENDER_ID);
    }

    public GCMIntentService(String senderId)
    {
        super(senderId);
    }

    @Override
    protected void onRegistered(Context context, String registrationId)
    {
        // Unity receives the ID through the GameManager object's SetGCMRegistID method, so both
        // names must match what the Unity scene defines.
        UnityPlayer.UnitySendMessage("GameManager", "SetGCMRegistID", registrationId);
        Log.d(TAG, "Device registered: regId = " + registrationId);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId)
    {
        Log.d(TAG, "Device unregistered");
    }

    @Override
    protected void onMessage(Context context, Intent intent)
    {
        generateNotification(context, intent.getStringExtra("message"));
    }

    @Override
    protected void onDeletedMessages(Context context, int total)
    {
        Log.d(TAG, "Received deleted messages notification");
    }

    @Override
    public void onError(Context context, String errorId)
    {
        Log.d(TAG, "Received error: " + errorId);
    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId)
    {
        Log.d(TAG, "Received recoverable error: " + errorId);
        // Returning the base result leaves the retry decision to GCMBaseIntentService.
        return super.onRecoverableError(context, errorId);
    }

    private static void generateNotification(Context context, String message)
    {
        Log.d("PUSH", "PUSHPUSH START");

        // Messages of the form "title/body" carry their own title; otherwise the app name is used
        String[] parts = message.split("/");
        // For example, "Sale/Half price" gives title "Sale" and body "Half price", and any text
        // after a second slash is not shown. "Sale/" yields one part because split drops trailing
        // empty strings, so it goes to the else branch with "Sale/" as the body.
        if(parts.length > 1)
        {
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);

            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.push);
            contentView.setTextViewText(R.id.push_title, parts[0]);
            contentView.setTextViewText(R.id.push_message, parts[1]);

            Intent intent = new Intent(context, MainActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every push share one PendingIntent, so
            // each notification opens MainActivity the same way.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The custom RemoteViews set by setContent carries the same title and body as the
            // standard fields, so the text matches whichever of the two the system shows.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.app_icon)
                    .setLargeIcon(icon)
                    .setTicker(parts[0])
                    .setContentTitle(parts[0])
                    .setContentText(parts[1])
                    .setContentIntent(pendingIntent)
                    .setContent(contentView);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Because the ID is fixed, a new push replaces the previous one in the status bar
            // instead of stacking.
            notificationManager.notify(1122, builder.build());
        }
        else
        {
            // Without a slash in the message, the app name becomes the title and the whole message
            // becomes the body.
            String title = "LINEZETA";

            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);

            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.push);
            contentView.setTextViewText(R.id.push_title, title);
            contentView.setTextViewText(R.id.push_message, message);

            Intent intent = new Intent(context, MainActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.app_icon)
                    .setLargeIcon(icon)
                    .setTicker(title)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setContentIntent(pendingIntent)
                    .setContent(contentView);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(1122, builder.build());
        }

        Log.d("PUSH", "PUSHPUSH END!!!");
    }

}
