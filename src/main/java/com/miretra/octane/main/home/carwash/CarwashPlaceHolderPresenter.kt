/*
 * Presenter for the placeholder fragment; takes a Context but does not keep it.
 */
package com.miretra.octane.main.home.carwash

import android.content.Context

import com.miretra.octane.main.base.BasePresenter

import javax.inject.Inject

class CarwashPlaceHolderPresenter @Inject constructor(
    context: Context
    ) : BasePresenter()
