/*
 * View contract for the service map screen, adding nothing to BaseView.
 */
package com.miretra.octane.main.map.service

import com.miretra.octane.main.base.BaseView

interface IServiceMapActivityView : BaseView
