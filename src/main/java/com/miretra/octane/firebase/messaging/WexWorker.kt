/*
 * Background job enqueued for each data message; doWork returns success at once, so WorkManager
 * never retries it.
 */
package com.miretra.octane.firebase.messaging

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class WexWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams)
{
    override fun doWork(): Result {
        return Result.success()
    }
}
