/*
 * Base fragment that injects a presenter, inflates and binds the subclass layout, and ties the
 * presenter to the view's lifecycle. onAttach injects and keeps the host activity, the context and
 * analytics. onViewCreated runs initViews and then presenter onCreate. initData runs on each
 * onStart. onDestroyView stops the presenter, dismisses any tracked progress dialog and unbinds.
 * At most one progress dialog is tracked at a time.
 */
package com.miretra.octane.main.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.miretra.octane.main.ui.WEXDialogFragment;
import com.miretra.octane.main.ui.WEXDialogManager;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public abstract class BaseMVPFragment<T extends BasePresenter> extends Fragment implements BaseView {
    protected View fRootView;
    private Context mContext;
    private Unbinder mUnBinder;

    @Inject
    public T mPresenter;

    private WEXDialogFragment mProgress = null;

    private FragmentActivity mFragmentActivity;
    protected FirebaseAnalytics mFirebaseAnalytics;

    @Override public void onAttach(Context context) {
        // Injection comes before super.onAttach so mPresenter is set before the later callbacks
        // use it.
        initInject();
        super.onAttach(context);
        // The host must be a FragmentActivity, or this cast throws.
        mFragmentActivity = (FragmentActivity) context;
        mContext = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fRootView = inflater.inflate(getLayoutId(), container, false);
        // Binding targets the inflated root, which also stays available to subclasses as
        // fRootView.
        mUnBinder = ButterKnife.bind(this,fRootView);
        return fRootView;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before the presenter starts, so the presenter's onCreate can rely on the
        // views being set up.
        initViews();
        mPresenter.onCreate();
    }

    public abstract void initViews();

    @Override public void onStart() {
        super.onStart();
        initData();
    }

    public abstract void initData();

    public abstract int getLayoutId();

    @Override public void onDestroyView() {
        super.onDestroyView();
        // onDestroyView checks for a null presenter, while onViewCreated does not.
        if (mPresenter != null){
            mPresenter.onDestroy();
        }
        hideProgress();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    @Override public void onGeneralError(Throwable throwable) {
    }

    protected void initInject() {
        AndroidSupportInjection.inject(this);
    }

    protected Context getFragmentContext() {
        return mContext;
    }

    public FragmentActivity getFragmentActivity() {
        return mFragmentActivity;
    }

    public void showProgress(WEXDialogManager.ProgressType type) {
        // A call while a dialog is still tracked is ignored, even if it asks for a different type.
        if (mProgress != null) {
            return;
        }

        mProgress = WEXDialogManager.INSTANCE.showProgressDialog(getFragmentActivity(), type);
    }
    public void hideProgress() {
        if (mProgress != null) {
            // dismissAllowingStateLoss still works after the host has saved its state. Clearing
            // the field lets the next showProgress open a new dialog.
            mProgress.dismissAllowingStateLoss();
            mProgress = null;
        }
    }
}
