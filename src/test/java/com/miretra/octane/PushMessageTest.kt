/*
 * Checks push messaging end to end in order. The manifest routes Firebase's messaging event to
 * WexMessagingService, and the stored delivered token equals the current Firebase token. A data
 * message then leads to a WexWorker job that runs to success. The startup provider has to be set
 * up before the message arrives, because WorkManager is initialised through it.
 */
package com.miretra.octane

import android.content.Context
import android.content.Intent
import androidx.startup.InitializationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.miretra.octane.firebase.messaging.WexMessagingService
import com.miretra.octane.firebase.messaging.WexWorker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class PushMessageTest : AppTest() {

    @Test
    fun dataMessageRunsWexWorkerAndNewTokenReachesService() {
        // Firebase delivers to the service the manifest registers for its messaging event.
        val registered = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        assertEquals(WexMessagingService::class.java.name, registered.single().serviceInfo.name)
        // WorkManager starts through the manifest's androidx.startup provider, which Robolectric does not create itself.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.miretra.octane.androidx-startup")

        val service = Robolectric.setupService(WexMessagingService::class.java)
        // result is read at once, so the token task must already be complete at this point.
        val token = FirebaseMessaging.getInstance().token.result
        // The token from FirebaseMessaging must equal the value stored under delivered_token in
        // Firebase's messaging preferences.
        assertEquals(token, app.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).getString("delivered_token", null))

        service.onMessageReceived(RemoteMessage.Builder("octane@fcm.googleapis.com").addData("sites", "updated").build())
        // WorkManager tags each request with its worker's class name, so this finds jobs of
        // WexWorker.
        val work = { WorkManager.getInstance(app).getWorkInfosByTag(WexWorker::class.java.name).get() }
        // singleOrNull keeps the wait going until exactly one such job exists and has succeeded.
        waitUntil { work().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }
    }
}
