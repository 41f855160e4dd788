/*
 * Marker view for the carwash placeholder screen; it adds nothing to BaseView.
 */
package com.miretra.octane.main.home.carwashplaceholder

import com.miretra.octane.main.base.BaseView

interface ICarwashPlaceHolderFragmentView: BaseView
