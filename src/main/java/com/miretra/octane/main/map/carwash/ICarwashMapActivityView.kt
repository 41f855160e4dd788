/*
 * View contract for the carwash map screen, adding nothing to BaseView.
 */
package com.miretra.octane.main.map.carwash

import com.miretra.octane.main.base.BaseView

interface ICarwashMapActivityView : BaseView
