// Stand-in for Play services' PendingResult: a result that arrives later through a callback.
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {
    /** The callback gets the result on the main thread once it is ready; it may be set only once. */
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
