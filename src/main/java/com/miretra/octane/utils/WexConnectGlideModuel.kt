/*
 * Subclasses Glide's AppGlideModule with an empty body, so every inherited default stays
 * unchanged.
 */
package com.miretra.octane.utils

import com.bumptech.glide.module.AppGlideModule

class WexConnectGlideModuel : AppGlideModule() {}
