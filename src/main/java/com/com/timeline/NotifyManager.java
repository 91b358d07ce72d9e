/*
 * Builds and posts the export-result notification. On Android O and later it first creates its
 * channel. The text joins the result string, the export type's enum name and the combined size of
 * video and black-box data. Tapping the notification reopens the timeline's activity.
 */
package com.com.timeline;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.format.Formatter;

import com.symetia.ibase.entity.ExportDataType;
import com.prirotor.mdvr.direct.R;

/**
 * The notification that tells how a timeline export ended; tapping it returns to the screen.
 */
public class NotifyManager {

    /**
     * Channel id used on Android O and later; creating the channel again with this id does not
     * make a second one.
     */
    private static final String CHANNEL_ID = "playback_export";

    public static void createNofity(NotificationManager notificationManager, int id, int requestCode, Context context,
                                    FragmentTimeLine fragmentTimeLine, ExportDataType exportDataType,
                                    long videoFileSize, long blackboxFileSize, DownloadType downloadType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.export_video), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Targets the activity class that hosts the timeline; SINGLE_TOP reuses that activity when
        // it is already on top instead of starting another.
        Intent intent = new Intent(context, fragmentTimeLine.getActivity().getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // UPDATE_CURRENT refreshes a pending intent with the same requestCode. Recent Android
        // versions require the mutability flag to be stated, here IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // For example, a successful MP4-to-phone export gives the finished string, then
        // VIDEO_MP4_PHONE, then the sum of both sizes, formatted as KB or MB.
        String text = context.getString(downloadType == DownloadType.SUCCESS ? R.string.export_finished
                : R.string.export_failed) + " " + exportDataType.name() + " "
                + Formatter.formatFileSize(context, videoFileSize + blackboxFileSize);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        // Built-in system icons are used: download-done on success, error otherwise.
        builder.setSmallIcon(downloadType == DownloadType.SUCCESS ? android.R.drawable.stat_sys_download_done
                : android.R.drawable.stat_notify_error)
                .setContentTitle(context.getString(R.string.export_video))
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Posting again with the same id replaces the earlier notification.
        notificationManager.notify(id, builder.build());
    }
}
