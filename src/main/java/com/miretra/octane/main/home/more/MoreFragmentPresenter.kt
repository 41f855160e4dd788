/*
 * Presenter for the More screen. Dagger builds it with a Context and WebService, which are passed
 * to BasePresenter through setRequiredManagers.
 */
package com.miretra.octane.main.home.more

import android.content.Context

import com.miretra.octane.main.base.BasePresenter
import com.miretra.octane.network.WebService

import javax.inject.Inject

/**
 * Presenter for the MoreFragment.
 */
class MoreFragmentPresenter
@Inject
constructor(context: Context, webService: WebService) : BasePresenter() {

    init {
        setRequiredManagers(context, webService)
    }
}
