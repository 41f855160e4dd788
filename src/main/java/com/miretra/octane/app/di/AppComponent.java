/*
 * Root singleton-scoped Dagger graph made of support-library injection, AppModule's providers and
 * ActivityProvider. application must be passed to the builder before build(), since AppModule's
 * Context binding depends on it. The two inject methods perform members injection on the
 * application object and on a WebService.
 */
package com.miretra.octane.app.di;

import android.app.Application;

import com.miretra.octane.app.WEXConnectApplication;
import com.miretra.octane.network.WebService;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        AppModule.class,
        ActivityProvider.class})
public interface AppComponent {
    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);
        AppComponent build();
    }
    void inject(WEXConnectApplication wexConnectApplication);
    void inject(WebService webService);
}
