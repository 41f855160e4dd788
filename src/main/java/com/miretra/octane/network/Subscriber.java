package com.miretra.octane.network;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer the presenters subscribe with: they handle onNext and onError, completion needs nothing.
 */
public abstract class Subscriber<T> extends DisposableObserver<T> {

    @Override
    public void onComplete() {
    }
}
