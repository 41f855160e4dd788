package com.miretra.octane.main.base;

import android.content.Context;

import com.miretra.octane.network.WebService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * This class controls the functionality of a class
 * including processing callbacks and network requests.
 * This class is intended to be used as a parent for other
 * presenters in the MVP pattern
 */
public class BasePresenter {

    protected Context mContext;
    protected WebService webServiceManager;

    public BasePresenter() {
        //empty constructor
    }

    /**
     * Called by the view when it is created.
     */
    public void onCreate() {
        //Default does nothing
    }

    /**
     * Subscriptions are cleared, but the presenter stays usable for a later onCreate.
     */
    public void onDestroy() {
        unSubscribe();
    }

    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            // clear() disposes the current subscriptions but keeps the container open, so
            // subscribe still works afterwards.
            mCompositeSubscription.clear();
        }
    }

    protected void subscribe(Disposable disposable) {
        getSubscription().add(disposable);
    }

    private CompositeDisposable mCompositeSubscription;

    /**
     * Created on the first subscribe. Before that, unSubscribe does nothing.
     */
    private CompositeDisposable getSubscription() {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        return mCompositeSubscription;
    }

    /**
     * mContext and webServiceManager stay null until this is called.
     */
    protected void setRequiredManagers(Context context, WebService webService) {
        mContext = context;
        webServiceManager = webService;
    }
}
