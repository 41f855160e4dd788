/*
 * One static passthrough: getVersionStatus hands its three arguments to versionStatus on the
 * configuration service held by WEXRetrofit.
 */
package com.miretra.octane.network;

import com.miretra.octane.network.data.VersionStatus;

import io.reactivex.Observable;

/**
 * Calls of the configuration API.
 */
public class ConfigurationService {

    public static Observable<VersionStatus> getVersionStatus(String app, String platform, String version) {
        return WEXRetrofit.getInstance().getRxApiConfigurationService().versionStatus(app, platform, version);
    }
}
