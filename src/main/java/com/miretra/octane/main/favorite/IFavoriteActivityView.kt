/*
 * View contract for the favorites screen, adding nothing beyond BaseView.
 */
package com.miretra.octane.main.favorite

import com.miretra.octane.main.base.BaseView

interface IFavoriteActivityView : BaseView
