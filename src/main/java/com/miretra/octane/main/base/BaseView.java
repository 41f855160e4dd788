package com.miretra.octane.main.base;

/**
 * This interface should be used to represent any type view element
 * such as a fragment or activity in order to ensure those views
 * fulfill an implementation to set
 * and get any data associated with it
 */
public interface BaseView {

    /**
     * The base fragments implement this as a no-op.
     */
    void onGeneralError(final Throwable error);

    void showLoadingView();

    void hideLoadingView();
}
