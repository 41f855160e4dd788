/*
 * Base bottom-sheet dialog fragment that injects a presenter, inflates and binds the subclass
 * layout, and drives the presenter from the view lifecycle. onAttach injects and keeps the host
 * activity. onCreate sets the style and a collapsed starting state. onCreateView inflates and
 * binds. onViewCreated starts the presenter and then initViews. When the dialog is shown, the
 * sheet's peek height, starting state and window dimming are applied. onDestroyView stops the
 * presenter, removes any progress dialog and unbinds. At most one progress dialog is tracked at a
 * time.
 */
package com.miretra.octane.main.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.miretra.octane.R;
import com.miretra.octane.main.ui.WEXDialogFragment;
import com.miretra.octane.main.ui.WEXDialogManager;
import com.miretra.octane.utils.Constants;
import com.miretra.octane.utils.WEXUtils;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public abstract class BaseMVPBottomSheetDialogFragment<T extends BasePresenter> extends BottomSheetDialogFragment implements BaseView {
    private Context mContext;
    private Unbinder mUnBinder;

    @Inject
    protected T mPresenter;
    protected int mPreferredInitialBottomSheetBehavior;

    private WEXDialogFragment mProgress;

    private FragmentActivity mFragmentActivity;

    /**
     * Protected so subclasses can replace how injection happens.
     */
    protected void initInject() {
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so mPresenter is set before any later lifecycle
        // callback uses it.
        initInject();
        super.onAttach(context);
        // The host must be a FragmentActivity, or this cast throws.
        mFragmentActivity = (FragmentActivity) context;
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter starts before initViews, the reverse of BaseMVPFragment. mPresenter is not
        // null-checked here or in onDestroyView, so injection must have set it.
        mPresenter.onCreate();
        initViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        initData();
    }

    public abstract void initData();

    public abstract void initViews();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDestroy();
        // Dismisses any open progress dialog so it cannot outlive this fragment's view.
        hideProgress();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    @Override
    public void onGeneralError(Throwable throwable) {
    }

    protected Context getFragmentContext() {
        return mContext;
    }

    public FragmentActivity getFragmentActivity() {
        return mFragmentActivity;
    }

    /**
     * A call while a dialog is still tracked is ignored, even if it asks for a different type.
     */
    public void showProgress(WEXDialogManager.ProgressType type) {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomSheetStyle);
        // Subclasses can change this after super.onCreate. It is read only when the dialog is
        // shown.
        mPreferredInitialBottomSheetBehavior = BottomSheetBehavior.STATE_COLLAPSED;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnBinder = ButterKnife.bind(this, view);
        return view;
    }

    public abstract int getLayoutId();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside the sheet cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);
        // The sheet view is looked up in the show listener because it can be found only once the
        // dialog is shown.
        dialog.setOnShowListener(dialogInterface -> {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);

            if (bottomSheet != null) {
                // Hideable follows isCancelable, so a non-cancelable sheet cannot be swiped to
                // hidden.
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                //Allows state hidden to be reached through user input
                behavior.setHideable(isCancelable());

                // Take device height and set it to expand to 85% of that
                if (mPreferredInitialBottomSheetBehavior == BottomSheetBehavior.STATE_COLLAPSED) {
                    // The peek height is the constant factor times the window height, with the
                    // fraction truncated by the cast. For example, a factor of 0.5 on a 2000 px
                    // window gives a peek of 1000 px.
                    behavior.setPeekHeight((int) (Constants.MAXIMUM_BOTTOM_SHEET_PEEK * WEXUtils.Companion.getWindowHeight()));
                } else {
                    // Peek at the full window height
                    behavior.setPeekHeight(WEXUtils.Companion.getWindowHeight());
                }

                // Any preferred state other than collapsed uses the full window height as the
                // peek.
                behavior.setState(mPreferredInitialBottomSheetBehavior);
            }

            if(dialog.getWindow() != null) {
                if(dialog.getWindow().getAttributes() != null){
                    dialog.getWindow().getAttributes().windowAnimations = R.style.BottomSheetAnimation;
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    // The window behind the sheet is dimmed to 60 percent.
                    dialog.getWindow().setDimAmount(0.6f);
                }
            }
        });

        return dialog;
    }

    public void showCommitAllowingStateLoss(FragmentManager manager, String tag) {
        // Nothing is added if the manager is destroyed. commitAllowingStateLoss lets the sheet be
        // added after state is saved, but that add may be lost if the host is later restored.
        if(!manager.isDestroyed()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        }
    }
}
