/*
 * Base activity that runs injection, sets up the subclass layout and views, and forwards lifecycle
 * events to an injected presenter. The order of work in onCreate is injection, the framework call,
 * the layout, binding, initViews, then presenter onCreate. initData runs on each onStart.
 * onDestroy tells the presenter to tear down and releases the view bindings. The activity also
 * hands its injected fragment injector to child fragments.
 */
package com.miretra.octane.main.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public abstract class BaseMVPActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView, HasSupportFragmentInjector {
    protected FirebaseAnalytics mFirebaseAnalytics;

    protected Unbinder mButterkinfeBinder;
    @Inject protected T mPresenter;

    @Inject DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the fragment injector is already set when
        // fragments restored by the framework ask for it through supportFragmentInjector.
        initInject();
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // A layout id of 0 skips setContentView, but binding and initViews still run.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Views are bound before initViews and presenter onCreate, so both can use bound fields.
        mButterkinfeBinder = ButterKnife.bind(this);
        initViews();
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    @Override protected void onStart() {
        super.onStart();
        // onStart fires each time the activity becomes visible again, so initData can run many
        // times for one instance.
        initData();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mButterkinfeBinder != null) {
            mButterkinfeBinder.unbind();
        }

    }

    private void initInject() {
        AndroidInjection.inject(this);
    }

    @Override public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentDispatchingAndroidInjector;
    }

    protected abstract void initViews();

    public abstract int getLayoutId();

    public abstract void initData();
}
