/*
 * Receives Firebase Cloud Messaging callbacks. A message with a non-empty data payload enqueues a
 * one-time WexWorker through WorkManager, while a notification payload only has its body logged.
 * New registration tokens are handed to sendRegistrationToServer. sendNotification builds a local
 * notification that opens SplashActivity, and on Android O and later it creates the notification
 * channel first.
 */
package com.miretra.octane.firebase.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.miretra.octane.main.spash.SplashActivity
import com.miretra.octane.R

class WexMessagingService : FirebaseMessagingService() {


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            // Each data message enqueues its own separate request and nothing deduplicates them,
            // so a burst of messages runs the worker once per message.
            scheduleJob()
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            // The body is only logged here, and this branch posts no notification.
            Log.d("Message Notification Body", ": ${it.body}")
        }

    }


    override fun onNewToken(token: String) {
        sendRegistrationToServer(token)
    }


    private fun scheduleJob() {
        // The request is built without constraints or input data, so WorkManager may start it as
        // soon as it can.
        val work = OneTimeWorkRequest.Builder(WexWorker::class.java)
            .build()

        WorkManager.getInstance(this)
            .beginWith(work)
            .enqueue()
    }


    private fun handleNow() {}

    private fun sendRegistrationToServer(token: String) {
    }

    private fun sendNotification(messageBody: String) {
        val intent = Intent(this, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // FLAG_ONE_SHOT lets this pending intent be sent only once, so tapping the notification
        // opens SplashActivity a single time.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)
        val channelId = getString(R.string.notification_channel_id)
        val channelName = getString(R.string.notification_channel_name)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_star_on)
            .setContentTitle(getString(R.string.menu_carwash))
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            // Calling this again with an existing channel id does not create a duplicate channel.
            notificationManager.createNotificationChannel(channel)
        }


        // The fixed id 0 means each new notification replaces the previous one instead of adding
        // another.
        notificationManager.notify(0, notificationBuilder.build())
    }

}
