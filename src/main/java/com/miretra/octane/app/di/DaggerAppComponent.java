/*
 * Builds and holds the app's object graph, starting from the Application passed to a builder. The
 * component keeps six cached service providers (Retrofit holder, Context, LocationManager,
 * WebService, FavoriteManager, RecentSearchManager) and one provider that returns the Application.
 * Injecting the application stores a dispatching injector that maps 15 activity classes to
 * providers of per-activity builders. When an activity is injected, its builder is seeded with
 * that activity and builds a small subcomponent, which sets the activity's fragment injector and a
 * newly built presenter. HomeActivity and FilterActivity subcomponents add their own fragment
 * builders, so fragments under them get presenters the same way, while every presenter shares the
 * component's cached services.
 */
package com.miretra.octane.app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.miretra.octane.app.WEXConnectApplication;
import com.miretra.octane.app.WEXConnectApplication_MembersInjector;
import com.miretra.octane.main.base.BaseMVPActivity_MembersInjector;
import com.miretra.octane.main.base.BaseMVPBottomSheetDialogFragment_MembersInjector;
import com.miretra.octane.main.base.BaseMVPFragment_MembersInjector;
import com.miretra.octane.main.carwash.CarwashSiteActivity;
import com.miretra.octane.main.carwash.CarwashSitePresenter;
import com.miretra.octane.main.charge.ChargeSiteActivity;
import com.miretra.octane.main.charge.ChargeSitePresenter;
import com.miretra.octane.main.favorite.FavoriteActivity;
import com.miretra.octane.main.favorite.FavoritePresenter;
import com.miretra.octane.main.filter.FilterActivity;
import com.miretra.octane.main.filter.FilterPresenter;
import com.miretra.octane.main.filter.typebottomsheet.FilterTypeBottomSheetFragmentProvider_ProvideChargeTypeBottomSheetFragment;
import com.miretra.octane.main.filter.typebottomsheet.FilterTypeBottomSheetFragmentProvider_ProvideServiceBrandBottomSheetFragment;
import com.miretra.octane.main.filter.typebottomsheet.FilterTypeBottomSheetFragmentProvider_ProvideServiceTypeBottomSheetFragment;
import com.miretra.octane.main.filter.typebottomsheet.FilterTypeBottomSheetFragmentProvider_ProviderGasBrandsBottomSheetDialogFragment;
import com.miretra.octane.main.filter.typebottomsheet.FilterTypeBottomSheetFragmentProvider_ProviderGasTypeBottomSheetDialogFragment;
import com.miretra.octane.main.filter.typebottomsheet.brand.GasBrandBottomSheetFragment;
import com.miretra.octane.main.filter.typebottomsheet.brand.GasBrandBottomSheetPresenter;
import com.miretra.octane.main.filter.typebottomsheet.chargeType.ChargeTypeBottomSheetFragment;
import com.miretra.octane.main.filter.typebottomsheet.chargeType.ChargeTypeBottomSheetPresenter;
import com.miretra.octane.main.filter.typebottomsheet.gas.GasTypeBottomSheetFragment;
import com.miretra.octane.main.filter.typebottomsheet.gas.GasTypeBottomSheetPresenter;
import com.miretra.octane.main.filter.typebottomsheet.servicebrand.ServiceBrandBottomSheetFragment;
import com.miretra.octane.main.filter.typebottomsheet.servicebrand.ServiceBrandBottomSheetPresenter;
import com.miretra.octane.main.filter.typebottomsheet.servicetype.ServiceTypeBottomSheetFragment;
import com.miretra.octane.main.filter.typebottomsheet.servicetype.ServiceTypeBottomSheetPresenter;
import com.miretra.octane.main.gas.GasSiteActivity;
import com.miretra.octane.main.gas.GasSitePresenter;
import com.miretra.octane.main.home.HomeActivity;
import com.miretra.octane.main.home.HomePresenter;
import com.miretra.octane.main.home.carwash.CarwashFragment;
import com.miretra.octane.main.home.carwash.CarwashFragmentPresenter;
import com.miretra.octane.main.home.carwash.CarwashFragmentProvider_ProvideCarwashFragment$app_release;
import com.miretra.octane.main.home.carwash.CarwashPlaceHolderFragment;
import com.miretra.octane.main.home.carwash.CarwashPlaceHolderFragmentProvider_ProvideCarwashPlaceHolderFragment$app_release;
import com.miretra.octane.main.home.carwash.CarwashPlaceHolderPresenter;
import com.miretra.octane.main.home.carwash.carwashgas.CarwashGasFragment;
import com.miretra.octane.main.home.carwash.carwashgas.CarwashGasFragmentPresenter;
import com.miretra.octane.main.home.carwash.carwashgas.CarwashGasFragmentProvider_ProvideCarwashGasFragment$app_release;
import com.miretra.octane.main.home.charge.ChargeFragment;
import com.miretra.octane.main.home.charge.ChargeFragmentPresenter;
import com.miretra.octane.main.home.charge.ChargeFragmentProvider_ProvideChargeFragment$app_release;
import com.miretra.octane.main.home.gas.GasFragment;
import com.miretra.octane.main.home.gas.GasFragmentPresenter;
import com.miretra.octane.main.home.gas.GasFragmentProvider_ProvideGasFragment$app_release;
import com.miretra.octane.main.home.more.MoreFragment;
import com.miretra.octane.main.home.more.MoreFragmentPresenter;
import com.miretra.octane.main.home.more.MoreFragmentProvider_ProvideMoreFragment$app_release;
import com.miretra.octane.main.home.service.ServiceFragment;
import com.miretra.octane.main.home.service.ServiceFragmentPresenter;
import com.miretra.octane.main.home.service.ServiceFragmentProvider_ProvideServiceFragment$app_release;
import com.miretra.octane.main.map.carwash.CarwashMapActivity;
import com.miretra.octane.main.map.carwash.CarwashMapPresenter;
import com.miretra.octane.main.map.charge.ChargeMapActivity;
import com.miretra.octane.main.map.charge.ChargeMapPresenter;
import com.miretra.octane.main.map.gas.GasMapActivity;
import com.miretra.octane.main.map.gas.GasMapPresenter;
import com.miretra.octane.main.map.service.ServiceMapActivity;
import com.miretra.octane.main.map.service.ServiceMapPresenter;
import com.miretra.octane.main.more.fleetcode.FleetCodeActivity;
import com.miretra.octane.main.more.fleetcode.FleetCodeManageActivity;
import com.miretra.octane.main.more.fleetcode.FleetCodeManagePresenter;
import com.miretra.octane.main.more.fleetcode.FleetCodePresenter;
import com.miretra.octane.main.search.SearchActivity;
import com.miretra.octane.main.search.SearchPresenter;
import com.miretra.octane.main.service.ServiceSiteActivity;
import com.miretra.octane.main.service.ServiceSitePresenter;
import com.miretra.octane.main.spash.SplashActivity;
import com.miretra.octane.main.spash.SplashPresenter;
import com.miretra.octane.managers.FavoriteManager;
import com.miretra.octane.managers.LocationManager;
import com.miretra.octane.managers.RecentSearchManager;
import com.miretra.octane.network.WEXRetrofit;
import com.miretra.octane.network.WebService;
import com.miretra.octane.network.WebService_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Implements AppComponent with one builder provider per activity and one provider per shared
 * service. The constructor is private, so the only way to get an instance is builder().build().
 * Every subcomponent class below is a non-static inner class, so it reads this component's service
 * providers directly and does not receive them as arguments. The class-level suppressions cover
 * the raw Provider casts used when filling the injector maps.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Builder providers for the 15 activities, one field each. All of them are assigned in
  // initialize, which the constructor runs first, so none is null once build() has returned. Each
  // get call returns a brand-new builder, so seed state is never shared between two injections.
  private Provider<ActivityProvider_SplashActivity.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  // The HomeActivity builder yields the only activity subcomponent that owns fragment builders for
  // tab-like fragments: seven of them, kept in its own fields.
  private Provider<ActivityProvider_HomeActivityInjector.HomeActivitySubcomponent.Builder> homeActivitySubcomponentBuilderProvider;

  private Provider<ActivityProvider_GasSiteActivityInjector.GasSiteActivitySubcomponent.Builder> gasSiteActivitySubcomponentBuilderProvider;

  private Provider<ActivityProvider_GasMapActivityInjector.GasMapActivitySubcomponent.Builder> gasMapActivitySubcomponentBuilderProvider;

  private Provider<ActivityProvider_GetServiceMapActivityInjector.ServiceMapActivitySubcomponent.Builder> serviceMapActivitySubcomponentBuilderProvider;

  private Provider<ActivityProvider_GetSearchActivityInjector.SearchActivitySubcomponent.Builder> searchActivitySubcomponentBuilderProvider;

  // The FilterActivity builder yields a subcomponent that owns the five bottom-sheet fragment
  // builders. Those sheets can be injected only while hosted by a FilterActivity.
  private Provider<ActivityProvider_GetFilterActivityInjector.FilterActivitySubcomponent.Builder> filterActivitySubcomponentBuilderProvider;

  private Provider<ActivityProvider_ServiceSiteActivityInjector.ServiceSiteActivitySubcomponent.Builder> serviceSiteActivitySubcomponentBuilderProvider;

  private Provider<ActivityProvider_CarwashSiteActivityInjector.CarwashSiteActivitySubcomponent.Builder> carwashSiteActivitySubcomponentBuilderProvider;

  private Provider<ActivityProvider_CarwashMapActivityInjector.CarwashMapActivitySubcomponent.Builder> carwashMapActivitySubcomponentBuilderProvider;

  private Provider<ActivityProvider_ChargeMapActivityInjector.ChargeMapActivitySubcomponent.Builder> chargeMapActivitySubcomponentBuilderProvider;

  private Provider<ActivityProvider_FavoriteListActivityInjector.FavoriteActivitySubcomponent.Builder> favoriteActivitySubcomponentBuilderProvider;

  private Provider<ActivityProvider_ChargeSiteActivityInjector.ChargeSiteActivitySubcomponent.Builder> chargeSiteActivitySubcomponentBuilderProvider;

  private Provider<ActivityProvider_GetFleetCodeActivityInjector.FleetCodeActivitySubcomponent.Builder> fleetCodeActivitySubcomponentBuilderProvider;

  private Provider<ActivityProvider_GetFleetCodeManageActivityInjector.FleetCodeManageActivitySubcomponent.Builder> fleetCodeManageActivitySubcomponentBuilderProvider;

  // Cached WEXRetrofit. Its only reader is injectWebService, so every WebService injected through
  // this component receives the same Retrofit holder. The module method behind it runs on the
  // first such injection, not at build time.
  private Provider<WEXRetrofit> provideWEXRetrofitProvider;

  // Returns the Application given to the Builder. Its only reader is the Context factory created
  // in initialize.
  private Provider<Application> applicationProvider;

  // Cached Context, passed as the first argument to every presenter in this graph except the five
  // bottom-sheet presenters. Those receive only their fragment and the WebService.
  private Provider<Context> provideContextProvider;

  // Cached LocationManager, passed to seven presenters: Splash, Search, and the Gas, Charge,
  // Service, Carwash and CarwashGas fragment presenters. All of them share the one instance.
  private Provider<LocationManager> provideLocationManagerProvider;

  // Cached WebService. Every presenter here receives it except CarwashPlaceHolderPresenter, which
  // takes only a Context. Because the provider is cached, all screens talk through one WebService
  // object for the life of the component.
  private Provider<WebService> provideAPIProvider;

  // Cached FavoriteManager, passed to four presenters: GasFragment, GasSite, GasMap and Favorite.
  // Sharing one instance lets changes made through one screen be seen by the others.
  private Provider<FavoriteManager> provideFavoriteManagerProvider;

  // Cached RecentSearchManager. SearchPresenter is its only consumer in this graph.
  private Provider<RecentSearchManager> provideRecentSearchManagerProvider;

  // Reached only from Builder.build(), which has already checked that the Application is present
  // and supplied a default AppModule. All provider fields are filled before the constructor
  // returns, so no inject call can see a half-built graph.
  private DaggerAppComponent(AppModule appModuleParam, Application applicationParam) {

    initialize(appModuleParam, applicationParam);
  }

  // Each call returns a separate Builder. Every component built from it has its own cached
  // services, so two components never share a WebService or a LocationManager through their
  // DoubleCheck caches.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Builds a new map on every call; nothing caches it. Each injection of the application therefore
  // works from its own copy of the 15 entries.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf(
      ) {
    // Maps each of the 15 activity classes to a provider of its subcomponent builder. The
    // dispatching injector looks up an activity's exact class in this map, so an activity absent
    // from it cannot be injected through the application. The 15 passed to newMapBuilder is only a
    // size hint and should track the number of put calls. The raw (Provider) casts let each
    // builder provider stand in as a provider of AndroidInjector.Factory; the class-level
    // suppressions cover them. A repeated key would replace the earlier entry.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(15).put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider).put(HomeActivity.class, (Provider) homeActivitySubcomponentBuilderProvider).put(GasSiteActivity.class, (Provider) gasSiteActivitySubcomponentBuilderProvider).put(GasMapActivity.class, (Provider) gasMapActivitySubcomponentBuilderProvider).put(ServiceMapActivity.class, (Provider) serviceMapActivitySubcomponentBuilderProvider).put(SearchActivity.class, (Provider) searchActivitySubcomponentBuilderProvider).put(FilterActivity.class, (Provider) filterActivitySubcomponentBuilderProvider).put(ServiceSiteActivity.class, (Provider) serviceSiteActivitySubcomponentBuilderProvider).put(CarwashSiteActivity.class, (Provider) carwashSiteActivitySubcomponentBuilderProvider).put(CarwashMapActivity.class, (Provider) carwashMapActivitySubcomponentBuilderProvider).put(ChargeMapActivity.class, (Provider) chargeMapActivitySubcomponentBuilderProvider).put(FavoriteActivity.class, (Provider) favoriteActivitySubcomponentBuilderProvider).put(ChargeSiteActivity.class, (Provider) chargeSiteActivitySubcomponentBuilderProvider).put(FleetCodeActivity.class, (Provider) fleetCodeActivitySubcomponentBuilderProvider).put(FleetCodeManageActivity.class, (Provider) fleetCodeManageActivitySubcomponentBuilderProvider).build();
  }

  // Wraps a freshly built 15-entry activity map in a new DispatchingAndroidInjector. The second
  // argument is an empty map, so lookups use only the class keys from the first map. Its only
  // caller is injectWEXConnectApplication.
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
  }

  // Assigns every provider field. Order matters only where a factory receives another provider
  // field: applicationProvider must be assigned before provideContextProvider, because the Context
  // factory receives the field's value at the moment of the call and would otherwise get null. The
  // anonymous builder providers read no fields when they are created, so they may appear in any
  // order.
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final Application applicationParam) {
    // Each anonymous provider allocates a new inner builder on every get. Because the builders are
    // inner classes, the subcomponents they build can reach this component's service providers.
    this.splashActivitySubcomponentBuilderProvider = new Provider<ActivityProvider_SplashActivity.SplashActivitySubcomponent.Builder>() {
      @Override
      public ActivityProvider_SplashActivity.SplashActivitySubcomponent.Builder get() {
        return new SplashActivitySubcomponentBuilder();
      }
    };
    this.homeActivitySubcomponentBuilderProvider = new Provider<ActivityProvider_HomeActivityInjector.HomeActivitySubcomponent.Builder>() {
      @Override
      public ActivityProvider_HomeActivityInjector.HomeActivitySubcomponent.Builder get() {
        return new HomeActivitySubcomponentBuilder();
      }
    };
    this.gasSiteActivitySubcomponentBuilderProvider = new Provider<ActivityProvider_GasSiteActivityInjector.GasSiteActivitySubcomponent.Builder>() {
      @Override
      public ActivityProvider_GasSiteActivityInjector.GasSiteActivitySubcomponent.Builder get() {
        return new GasSiteActivitySubcomponentBuilder();
      }
    };
    this.gasMapActivitySubcomponentBuilderProvider = new Provider<ActivityProvider_GasMapActivityInjector.GasMapActivitySubcomponent.Builder>() {
      @Override
      public ActivityProvider_GasMapActivityInjector.GasMapActivitySubcomponent.Builder get() {
        return new GasMapActivitySubcomponentBuilder();
      }
    };
    this.serviceMapActivitySubcomponentBuilderProvider = new Provider<ActivityProvider_GetServiceMapActivityInjector.ServiceMapActivitySubcomponent.Builder>() {
      @Override
      public ActivityProvider_GetServiceMapActivityInjector.ServiceMapActivitySubcomponent.Builder get(
          ) {
        return new ServiceMapActivitySubcomponentBuilder();
      }
    };
    this.searchActivitySubcomponentBuilderProvider = new Provider<ActivityProvider_GetSearchActivityInjector.SearchActivitySubcomponent.Builder>() {
      @Override
      public ActivityProvider_GetSearchActivityInjector.SearchActivitySubcomponent.Builder get() {
        return new SearchActivitySubcomponentBuilder();
      }
    };
    this.filterActivitySubcomponentBuilderProvider = new Provider<ActivityProvider_GetFilterActivityInjector.FilterActivitySubcomponent.Builder>() {
      @Override
      public ActivityProvider_GetFilterActivityInjector.FilterActivitySubcomponent.Builder get() {
        return new FilterActivitySubcomponentBuilder();
      }
    };
    this.serviceSiteActivitySubcomponentBuilderProvider = new Provider<ActivityProvider_ServiceSiteActivityInjector.ServiceSiteActivitySubcomponent.Builder>() {
      @Override
      public ActivityProvider_ServiceSiteActivityInjector.ServiceSiteActivitySubcomponent.Builder get(
          ) {
        return new ServiceSiteActivitySubcomponentBuilder();
      }
    };
    this.carwashSiteActivitySubcomponentBuilderProvider = new Provider<ActivityProvider_CarwashSiteActivityInjector.CarwashSiteActivitySubcomponent.Builder>() {
      @Override
      public ActivityProvider_CarwashSiteActivityInjector.CarwashSiteActivitySubcomponent.Builder get(
          ) {
        return new CarwashSiteActivitySubcomponentBuilder();
      }
    };
    this.carwashMapActivitySubcomponentBuilderProvider = new Provider<ActivityProvider_CarwashMapActivityInjector.CarwashMapActivitySubcomponent.Builder>() {
      @Override
      public ActivityProvider_CarwashMapActivityInjector.CarwashMapActivitySubcomponent.Builder get(
          ) {
        return new CarwashMapActivitySubcomponentBuilder();
      }
    };
    this.chargeMapActivitySubcomponentBuilderProvider = new Provider<ActivityProvider_ChargeMapActivityInjector.ChargeMapActivitySubcomponent.Builder>() {
      @Override
      public ActivityProvider_ChargeMapActivityInjector.ChargeMapActivitySubcomponent.Builder get(
          ) {
        return new ChargeMapActivitySubcomponentBuilder();
      }
    };
    this.favoriteActivitySubcomponentBuilderProvider = new Provider<ActivityProvider_FavoriteListActivityInjector.FavoriteActivitySubcomponent.Builder>() {
      @Override
      public ActivityProvider_FavoriteListActivityInjector.FavoriteActivitySubcomponent.Builder get(
          ) {
        return new FavoriteActivitySubcomponentBuilder();
      }
    };
    this.chargeSiteActivitySubcomponentBuilderProvider = new Provider<ActivityProvider_ChargeSiteActivityInjector.ChargeSiteActivitySubcomponent.Builder>() {
      @Override
      public ActivityProvider_ChargeSiteActivityInjector.ChargeSiteActivitySubcomponent.Builder get(
          ) {
        return new ChargeSiteActivitySubcomponentBuilder();
      }
    };
    this.fleetCodeActivitySubcomponentBuilderProvider = new Provider<ActivityProvider_GetFleetCodeActivityInjector.FleetCodeActivitySubcomponent.Builder>() {
      @Override
      public ActivityProvider_GetFleetCodeActivityInjector.FleetCodeActivitySubcomponent.Builder get(
          ) {
        return new FleetCodeActivitySubcomponentBuilder();
      }
    };
    this.fleetCodeManageActivitySubcomponentBuilderProvider = new Provider<ActivityProvider_GetFleetCodeManageActivityInjector.FleetCodeManageActivitySubcomponent.Builder>() {
      @Override
      public ActivityProvider_GetFleetCodeManageActivityInjector.FleetCodeManageActivitySubcomponent.Builder get(
          ) {
        return new FleetCodeManageActivitySubcomponentBuilder();
      }
    };
    // DoubleCheck memoizes the first result of the wrapped factory. The module method therefore
    // runs at most once per component, lazily on the first get, and later gets from any thread
    // return that same object.
    this.provideWEXRetrofitProvider = DoubleCheck.provider(AppModule_ProvideWEXRetrofitFactory.create(appModuleParam));
    // InstanceFactory returns the same Application on every get. It needs no DoubleCheck because
    // nothing is created.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Context is the only service built from another provider here, so this line must stay after
    // the applicationProvider assignment above.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider));
    // This provider and the three below it take only the module, so they do not depend on one
    // another and their order can change freely. None of the module methods runs here; each runs
    // on its provider's first get.
    this.provideLocationManagerProvider = DoubleCheck.provider(AppModule_ProvideLocationManagerFactory.create(appModuleParam));
    this.provideAPIProvider = DoubleCheck.provider(AppModule_ProvideAPIFactory.create(appModuleParam));
    this.provideFavoriteManagerProvider = DoubleCheck.provider(AppModule_ProvideFavoriteManagerFactory.create(appModuleParam));
    this.provideRecentSearchManagerProvider = DoubleCheck.provider(AppModule_ProvideRecentSearchManagerFactory.create(appModuleParam));
  }

  // Call this with the application instance before any activity asks it for an injector. The
  // injector that is stored resolves activities through the 15-entry map, and a second call
  // replaces it with a new injector built from a new map.
  @Override
  public void inject(WEXConnectApplication wEXConnectApplication) {
    injectWEXConnectApplication(wEXConnectApplication);
  }

  // Supplies a WebService with the component's single WEXRetrofit. Nothing else on the service is
  // set here.
  @Override
  public void inject(WebService service) {
    injectWebService(service);
  }

  // Sets the application's activity injector through its members injector and returns the same
  // instance. The returned value is ignored by inject.
  private WEXConnectApplication injectWEXConnectApplication(
      WEXConnectApplication instance) {
    WEXConnectApplication_MembersInjector.injectMActivityAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }

  // The first get on provideWEXRetrofitProvider creates the Retrofit holder. Later WebService
  // injections reuse it, so they all share one client setup.
  private WebService injectWebService(WebService instance) {
    WebService_MembersInjector.injectMWEXRetrofit(instance, provideWEXRetrofitProvider.get());
    return instance;
  }

  // Holds the activity until build is called. seedInstance throws NullPointerException on null
  // right away, and build throws IllegalStateException naming SplashActivity if no seed was ever
  // given. Building twice makes two subcomponents that both use the last seed.
  private final class SplashActivitySubcomponentBuilder extends ActivityProvider_SplashActivity.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public void seedInstance(SplashActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityProvider_SplashActivity.SplashActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SplashActivity.class);
      return new SplashActivitySubcomponentImpl(seedInstance);
    }
  }

  // Keeps the seed activity because SplashPresenter takes it as its second constructor argument.
  private final class SplashActivitySubcomponentImpl implements ActivityProvider_SplashActivity.SplashActivitySubcomponent {
    private final SplashActivity seedInstance;

    private SplashActivitySubcomponentImpl(SplashActivity seedInstance) {
      this.seedInstance = seedInstance;
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      // Inside this activity class the call resolves to the outer component's map, which holds
      // only the 15 activity keys. So a fragment hosted by SplashActivity finds no factory in this
      // injector. The same applies to every activity subcomponent here except HomeActivity and
      // FilterActivity, which declare their own map.
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Creates a new presenter on each call from the cached Context, the seed activity, the cached
     * LocationManager and the cached WebService, in the order the constructor expects. Only the
     * presenter is new; the three services are this component's shared instances.
     */
    private SplashPresenter getSplashPresenter() {
      return new SplashPresenter(provideContextProvider.get(), seedInstance, provideLocationManagerProvider.get(), provideAPIProvider.get());
    }

    /**
     * When reached through AndroidInjector.Builder.create, this argument and the seed are the same
     * object, so the presenter is built around the very activity it is stored on.
     */
    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * Sets two fields declared on BaseMVPActivity: the fragment injector and a new presenter. A
     * second call replaces both with freshly built objects.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseMVPActivity_MembersInjector.injectMPresenter(instance, getSplashPresenter());
      return instance;
    }
  }

  // Same contract as the other activity builders: a null seed throws at once, and build without a
  // seed throws IllegalStateException naming HomeActivity.
  private final class HomeActivitySubcomponentBuilder extends ActivityProvider_HomeActivityInjector.HomeActivitySubcomponent.Builder {
    private HomeActivity seedInstance;

    @Override
    public void seedInstance(HomeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityProvider_HomeActivityInjector.HomeActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, HomeActivity.class);
      return new HomeActivitySubcomponentImpl(seedInstance);
    }
  }

  // The only activity subcomponent that owns fragment builders for the main tab fragments. The
  // seven fragment subcomponents nested inside it are inner classes of this class and, through it,
  // of DaggerAppComponent, which is how they reach the shared services.
  private final class HomeActivitySubcomponentImpl implements ActivityProvider_HomeActivityInjector.HomeActivitySubcomponent {
    /**
     * One builder provider per fragment class hosted under HomeActivity. Each get makes a new
     * builder, so every fragment injection starts from an empty seed.
     */
    private Provider<MoreFragmentProvider_ProvideMoreFragment$app_release.MoreFragmentSubcomponent.Builder> moreFragmentSubcomponentBuilderProvider;

    private Provider<GasFragmentProvider_ProvideGasFragment$app_release.GasFragmentSubcomponent.Builder> gasFragmentSubcomponentBuilderProvider;

    private Provider<ChargeFragmentProvider_ProvideChargeFragment$app_release.ChargeFragmentSubcomponent.Builder> chargeFragmentSubcomponentBuilderProvider;

    private Provider<ServiceFragmentProvider_ProvideServiceFragment$app_release.ServiceFragmentSubcomponent.Builder> serviceFragmentSubcomponentBuilderProvider;

    private Provider<CarwashFragmentProvider_ProvideCarwashFragment$app_release.CarwashFragmentSubcomponent.Builder> carwashFragmentSubcomponentBuilderProvider;

    private Provider<CarwashPlaceHolderFragmentProvider_ProvideCarwashPlaceHolderFragment$app_release.CarwashPlaceHolderFragmentSubcomponent.Builder> carwashPlaceHolderFragmentSubcomponentBuilderProvider;

    private Provider<CarwashGasFragmentProvider_ProvideCarwashGasFragment$app_release.CarwashGasFragmentSubcomponent.Builder> carwashGasFragmentSubcomponentBuilderProvider;

    /**
     * initialize must run here, before getMapOfClassOfAndProviderOfFactoryOf is called, because
     * that map reads these seven provider fields and would otherwise read null.
     */
    private HomeActivitySubcomponentImpl(HomeActivity seedInstance) {
      initialize(seedInstance);
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf(
        ) {
      // Inside HomeActivitySubcomponentImpl this name resolves to this method, not the outer one.
      // It repeats the 15 activity entries and adds the 7 fragment builders declared here: 15 + 7
      // = 22 entries. A fragment shown under HomeActivity is injected only if its exact class
      // appears in this list.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(22).put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider).put(HomeActivity.class, (Provider) homeActivitySubcomponentBuilderProvider).put(GasSiteActivity.class, (Provider) gasSiteActivitySubcomponentBuilderProvider).put(GasMapActivity.class, (Provider) gasMapActivitySubcomponentBuilderProvider).put(ServiceMapActivity.class, (Provider) serviceMapActivitySubcomponentBuilderProvider).put(SearchActivity.class, (Provider) searchActivitySubcomponentBuilderProvider).put(FilterActivity.class, (Provider) filterActivitySubcomponentBuilderProvider).put(ServiceSiteActivity.class, (Provider) serviceSiteActivitySubcomponentBuilderProvider).put(CarwashSiteActivity.class, (Provider) carwashSiteActivitySubcomponentBuilderProvider).put(CarwashMapActivity.class, (Provider) carwashMapActivitySubcomponentBuilderProvider).put(ChargeMapActivity.class, (Provider) chargeMapActivitySubcomponentBuilderProvider).put(FavoriteActivity.class, (Provider) favoriteActivitySubcomponentBuilderProvider).put(ChargeSiteActivity.class, (Provider) chargeSiteActivitySubcomponentBuilderProvider).put(FleetCodeActivity.class, (Provider) fleetCodeActivitySubcomponentBuilderProvider).put(FleetCodeManageActivity.class, (Provider) fleetCodeManageActivitySubcomponentBuilderProvider).put(MoreFragment.class, (Provider) moreFragmentSubcomponentBuilderProvider).put(GasFragment.class, (Provider) gasFragmentSubcomponentBuilderProvider).put(ChargeFragment.class, (Provider) chargeFragmentSubcomponentBuilderProvider).put(ServiceFragment.class, (Provider) serviceFragmentSubcomponentBuilderProvider).put(CarwashFragment.class, (Provider) carwashFragmentSubcomponentBuilderProvider).put(CarwashPlaceHolderFragment.class, (Provider) carwashPlaceHolderFragmentSubcomponentBuilderProvider).put(CarwashGasFragment.class, (Provider) carwashGasFragmentSubcomponentBuilderProvider).build();
    }

    /**
     * Within this class the call resolves to the 22-entry map above. A fragment under HomeActivity
     * is therefore matched against the seven fragment keys here, and any other fragment class
     * finds no factory.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * HomePresenter is not given the activity. It receives only the cached Context and WebService.
     */
    private HomePresenter getHomePresenter() {
      return new HomePresenter(provideContextProvider.get(), provideAPIProvider.get());
    }

    /**
     * Assigns the seven fragment builder providers. Each anonymous provider constructs an inner
     * builder tied to this HomeActivity subcomponent instance.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final HomeActivity seedInstance) {
      this.moreFragmentSubcomponentBuilderProvider = new Provider<MoreFragmentProvider_ProvideMoreFragment$app_release.MoreFragmentSubcomponent.Builder>() {
        @Override
        public MoreFragmentProvider_ProvideMoreFragment$app_release.MoreFragmentSubcomponent.Builder get(
            ) {
          return new MoreFragmentSubcomponentBuilder();
        }
      };
      this.gasFragmentSubcomponentBuilderProvider = new Provider<GasFragmentProvider_ProvideGasFragment$app_release.GasFragmentSubcomponent.Builder>() {
        @Override
        public GasFragmentProvider_ProvideGasFragment$app_release.GasFragmentSubcomponent.Builder get(
            ) {
        return new GasFragmentSubcomponentBuilder();
      }
      };
      this.chargeFragmentSubcomponentBuilderProvider = new Provider<ChargeFragmentProvider_ProvideChargeFragment$app_release.ChargeFragmentSubcomponent.Builder>() {
        @Override
        public ChargeFragmentProvider_ProvideChargeFragment$app_release.ChargeFragmentSubcomponent.Builder get(
            ) {
          return new ChargeFragmentSubcomponentBuilder();
        }
      };
      this.serviceFragmentSubcomponentBuilderProvider = new Provider<ServiceFragmentProvider_ProvideServiceFragment$app_release.ServiceFragmentSubcomponent.Builder>() {
        @Override
        public ServiceFragmentProvider_ProvideServiceFragment$app_release.ServiceFragmentSubcomponent.Builder get(
            ) {
          return new ServiceFragmentSubcomponentBuilder();
        }
      };
      this.carwashFragmentSubcomponentBuilderProvider = new Provider<CarwashFragmentProvider_ProvideCarwashFragment$app_release.CarwashFragmentSubcomponent.Builder>() {
        @Override
        public CarwashFragmentProvider_ProvideCarwashFragment$app_release.CarwashFragmentSubcomponent.Builder get(
            ) {
          return new CarwashFragmentSubcomponentBuilder();
        }
      };
      this.carwashPlaceHolderFragmentSubcomponentBuilderProvider = new Provider<CarwashPlaceHolderFragmentProvider_ProvideCarwashPlaceHolderFragment$app_release.CarwashPlaceHolderFragmentSubcomponent.Builder>() {
        @Override
        public CarwashPlaceHolderFragmentProvider_ProvideCarwashPlaceHolderFragment$app_release.CarwashPlaceHolderFragmentSubcomponent.Builder get(
            ) {
          return new CarwashPlaceHolderFragmentSubcomponentBuilder();
        }
      };
      this.carwashGasFragmentSubcomponentBuilderProvider = new Provider<CarwashGasFragmentProvider_ProvideCarwashGasFragment$app_release.CarwashGasFragmentSubcomponent.Builder>() {
        @Override
        public CarwashGasFragmentProvider_ProvideCarwashGasFragment$app_release.CarwashGasFragmentSubcomponent.Builder get(
            ) {
          return new CarwashGasFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    /**
     * Sets the fragment injector before the presenter, the same as every other activity here. The
     * two steps use separate objects, and each call rebuilds both.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseMVPActivity_MembersInjector.injectMPresenter(instance, getHomePresenter());
      return instance;
    }

    /**
     * A null seed throws immediately, and build throws IllegalStateException naming MoreFragment
     * if seedInstance was never called.
     */
    private final class MoreFragmentSubcomponentBuilder extends MoreFragmentProvider_ProvideMoreFragment$app_release.MoreFragmentSubcomponent.Builder {
      private MoreFragment seedInstance;

      @Override
      public void seedInstance(MoreFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public MoreFragmentProvider_ProvideMoreFragment$app_release.MoreFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, MoreFragment.class);
        return new MoreFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * Does not keep the seed, because MoreFragmentPresenter is built from Context and WebService
     * alone.
     */
    private final class MoreFragmentSubcomponentImpl implements MoreFragmentProvider_ProvideMoreFragment$app_release.MoreFragmentSubcomponent {
      private MoreFragmentSubcomponentImpl(MoreFragment seedInstance) {
      }

      /**
       * Returns a new presenter per call that shares the component's cached Context and
       * WebService.
       */
      private MoreFragmentPresenter getMoreFragmentPresenter() {
        return new MoreFragmentPresenter(provideContextProvider.get(), provideAPIProvider.get());
      }

      @Override
      public void inject(MoreFragment fragment) {
        injectMoreFragment(fragment);
      }

      /**
       * Fragments receive only a presenter, through BaseMVPFragment_MembersInjector. Unlike the
       * activities, no child fragment injector is set on them.
       */
      private MoreFragment injectMoreFragment(MoreFragment instance) {
        BaseMVPFragment_MembersInjector.injectMPresenter(instance, getMoreFragmentPresenter());
        return instance;
      }
    }

    /**
     * Seeded with the GasFragment being injected. Build fails with IllegalStateException if no
     * seed was given.
     */
    private final class GasFragmentSubcomponentBuilder extends GasFragmentProvider_ProvideGasFragment$app_release.GasFragmentSubcomponent.Builder {
      private GasFragment seedInstance;

      @Override
      public void seedInstance(GasFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public GasFragmentProvider_ProvideGasFragment$app_release.GasFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, GasFragment.class);
        return new GasFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * Keeps the seed because GasFragmentPresenter takes the fragment as its second argument.
     */
    private final class GasFragmentSubcomponentImpl implements GasFragmentProvider_ProvideGasFragment$app_release.GasFragmentSubcomponent {
      private final GasFragment seedInstance;

      private GasFragmentSubcomponentImpl(GasFragment seedInstance) {
        this.seedInstance = seedInstance;
      }

      /**
       * Argument order is Context, fragment, LocationManager, FavoriteManager, WebService. This is
       * the only fragment presenter under HomeActivity that also receives the FavoriteManager.
       */
      private GasFragmentPresenter getGasFragmentPresenter() {
        return new GasFragmentPresenter(provideContextProvider.get(), seedInstance, provideLocationManagerProvider.get(), provideFavoriteManagerProvider.get(), provideAPIProvider.get());
      }

      @Override
      public void inject(GasFragment fragment) {
        injectGasFragment(fragment);
      }

      /**
       * Stores a freshly built presenter on the fragment. Injecting the same fragment again
       * replaces that presenter.
       */
      private GasFragment injectGasFragment(GasFragment instance) {
        BaseMVPFragment_MembersInjector.injectMPresenter(instance, getGasFragmentPresenter());
        return instance;
      }
    }

    /**
     * Same builder contract as above, for ChargeFragment.
     */
    private final class ChargeFragmentSubcomponentBuilder extends ChargeFragmentProvider_ProvideChargeFragment$app_release.ChargeFragmentSubcomponent.Builder {
      private ChargeFragment seedInstance;

      @Override
      public void seedInstance(ChargeFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public ChargeFragmentProvider_ProvideChargeFragment$app_release.ChargeFragmentSubcomponent build(
          ) {
        Preconditions.checkBuilderRequirement(seedInstance, ChargeFragment.class);
        return new ChargeFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * Keeps the seed for ChargeFragmentPresenter's second argument.
     */
    private final class ChargeFragmentSubcomponentImpl implements ChargeFragmentProvider_ProvideChargeFragment$app_release.ChargeFragmentSubcomponent {
      private final ChargeFragment seedInstance;

      private ChargeFragmentSubcomponentImpl(ChargeFragment seedInstance) {
        this.seedInstance = seedInstance;
      }

      /**
       * Uses Context, the fragment, LocationManager and WebService, the same shape as the Service,
       * Carwash and CarwashGas fragment presenters.
       */
      private ChargeFragmentPresenter getChargeFragmentPresenter() {
        return new ChargeFragmentPresenter(provideContextProvider.get(), seedInstance, provideLocationManagerProvider.get(), provideAPIProvider.get());
      }

      @Override
      public void inject(ChargeFragment fragment) {
        injectChargeFragment(fragment);
      }

      private ChargeFragment injectChargeFragment(ChargeFragment instance) {
        BaseMVPFragment_MembersInjector.injectMPresenter(instance, getChargeFragmentPresenter());
        return instance;
      }
    }

    /**
     * Same builder contract as above, for ServiceFragment.
     */
    private final class ServiceFragmentSubcomponentBuilder extends ServiceFragmentProvider_ProvideServiceFragment$app_release.ServiceFragmentSubcomponent.Builder {
      private ServiceFragment seedInstance;

      @Override
      public void seedInstance(ServiceFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public ServiceFragmentProvider_ProvideServiceFragment$app_release.ServiceFragmentSubcomponent build(
          ) {
        Preconditions.checkBuilderRequirement(seedInstance, ServiceFragment.class);
        return new ServiceFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * Keeps the seed for ServiceFragmentPresenter's second argument.
     */
    private final class ServiceFragmentSubcomponentImpl implements ServiceFragmentProvider_ProvideServiceFragment$app_release.ServiceFragmentSubcomponent {
      private final ServiceFragment seedInstance;

      private ServiceFragmentSubcomponentImpl(ServiceFragment seedInstance) {
        this.seedInstance = seedInstance;
      }

      /**
       * Creates a new presenter around the seeded fragment with the shared Context,
       * LocationManager and WebService.
       */
      private ServiceFragmentPresenter getServiceFragmentPresenter() {
        return new ServiceFragmentPresenter(provideContextProvider.get(), seedInstance, provideLocationManagerProvider.get(), provideAPIProvider.get());
      }

      @Override
      public void inject(ServiceFragment fragment) {
        injectServiceFragment(fragment);
      }

      private ServiceFragment injectServiceFragment(ServiceFragment instance) {
        BaseMVPFragment_MembersInjector.injectMPresenter(instance, getServiceFragmentPresenter());
        return instance;
      }
    }

    /**
     * Same builder contract as above, for CarwashFragment.
     */
    private final class CarwashFragmentSubcomponentBuilder extends CarwashFragmentProvider_ProvideCarwashFragment$app_release.CarwashFragmentSubcomponent.Builder {
      private CarwashFragment seedInstance;

      @Override
      public void seedInstance(CarwashFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public CarwashFragmentProvider_ProvideCarwashFragment$app_release.CarwashFragmentSubcomponent build(
          ) {
        Preconditions.checkBuilderRequirement(seedInstance, CarwashFragment.class);
        return new CarwashFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * Keeps the seed for CarwashFragmentPresenter's second argument.
     */
    private final class CarwashFragmentSubcomponentImpl implements CarwashFragmentProvider_ProvideCarwashFragment$app_release.CarwashFragmentSubcomponent {
      private final CarwashFragment seedInstance;

      private CarwashFragmentSubcomponentImpl(CarwashFragment seedInstance) {
        this.seedInstance = seedInstance;
      }

      /**
       * Creates a new presenter around the seeded fragment with the shared Context,
       * LocationManager and WebService.
       */
      private CarwashFragmentPresenter getCarwashFragmentPresenter() {
        return new CarwashFragmentPresenter(provideContextProvider.get(), seedInstance, provideLocationManagerProvider.get(), provideAPIProvider.get());
      }

      @Override
      public void inject(CarwashFragment fragment) {
        injectCarwashFragment(fragment);
      }

      private CarwashFragment injectCarwashFragment(CarwashFragment instance) {
        BaseMVPFragment_MembersInjector.injectMPresenter(instance, getCarwashFragmentPresenter());
        return instance;
      }
    }

    /**
     * Same builder contract as above, for CarwashPlaceHolderFragment.
     */
    private final class CarwashPlaceHolderFragmentSubcomponentBuilder extends CarwashPlaceHolderFragmentProvider_ProvideCarwashPlaceHolderFragment$app_release.CarwashPlaceHolderFragmentSubcomponent.Builder {
      private CarwashPlaceHolderFragment seedInstance;

      @Override
      public void seedInstance(CarwashPlaceHolderFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public CarwashPlaceHolderFragmentProvider_ProvideCarwashPlaceHolderFragment$app_release.CarwashPlaceHolderFragmentSubcomponent build(
          ) {
        Preconditions.checkBuilderRequirement(seedInstance, CarwashPlaceHolderFragment.class);
        return new CarwashPlaceHolderFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * Does not keep the seed, because its presenter needs nothing but a Context.
     */
    private final class CarwashPlaceHolderFragmentSubcomponentImpl implements CarwashPlaceHolderFragmentProvider_ProvideCarwashPlaceHolderFragment$app_release.CarwashPlaceHolderFragmentSubcomponent {
      private CarwashPlaceHolderFragmentSubcomponentImpl(
          CarwashPlaceHolderFragment seedInstance) {
      }

      /**
       * The only presenter in this graph that receives no WebService. It is built from the cached
       * Context alone.
       */
      private CarwashPlaceHolderPresenter getCarwashPlaceHolderPresenter() {
        return new CarwashPlaceHolderPresenter(provideContextProvider.get());
      }

      @Override
      public void inject(CarwashPlaceHolderFragment fragment) {
        injectCarwashPlaceHolderFragment(fragment);
      }

      private CarwashPlaceHolderFragment injectCarwashPlaceHolderFragment(
          CarwashPlaceHolderFragment instance) {
        BaseMVPFragment_MembersInjector.injectMPresenter(instance, getCarwashPlaceHolderPresenter());
        return instance;
      }
    }

    /**
     * Same builder contract as above, for CarwashGasFragment.
     */
    private final class CarwashGasFragmentSubcomponentBuilder extends CarwashGasFragmentProvider_ProvideCarwashGasFragment$app_release.CarwashGasFragmentSubcomponent.Builder {
      private CarwashGasFragment seedInstance;

      @Override
      public void seedInstance(CarwashGasFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public CarwashGasFragmentProvider_ProvideCarwashGasFragment$app_release.CarwashGasFragmentSubcomponent build(
          ) {
        Preconditions.checkBuilderRequirement(seedInstance, CarwashGasFragment.class);
        return new CarwashGasFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * Keeps the seed for CarwashGasFragmentPresenter's second argument.
     */
    private final class CarwashGasFragmentSubcomponentImpl implements CarwashGasFragmentProvider_ProvideCarwashGasFragment$app_release.CarwashGasFragmentSubcomponent {
      private final CarwashGasFragment seedInstance;

      private CarwashGasFragmentSubcomponentImpl(CarwashGasFragment seedInstance) {
        this.seedInstance = seedInstance;
      }

      /**
       * Creates a new presenter around the seeded fragment with the shared Context,
       * LocationManager and WebService.
       */
      private CarwashGasFragmentPresenter getCarwashGasFragmentPresenter() {
        return new CarwashGasFragmentPresenter(provideContextProvider.get(), seedInstance, provideLocationManagerProvider.get(), provideAPIProvider.get());
      }

      @Override
      public void inject(CarwashGasFragment fragment) {
        injectCarwashGasFragment(fragment);
      }

      private CarwashGasFragment injectCarwashGasFragment(CarwashGasFragment instance) {
        BaseMVPFragment_MembersInjector.injectMPresenter(instance, getCarwashGasFragmentPresenter());
        return instance;
      }
    }
  }

  // Same builder contract as the other activity builders, for GasSiteActivity.
  private final class GasSiteActivitySubcomponentBuilder extends ActivityProvider_GasSiteActivityInjector.GasSiteActivitySubcomponent.Builder {
    private GasSiteActivity seedInstance;

    @Override
    public void seedInstance(GasSiteActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityProvider_GasSiteActivityInjector.GasSiteActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, GasSiteActivity.class);
      return new GasSiteActivitySubcomponentImpl(seedInstance);
    }
  }

  // The seed is accepted but not stored, because GasSitePresenter does not take the activity.
  private final class GasSiteActivitySubcomponentImpl implements ActivityProvider_GasSiteActivityInjector.GasSiteActivitySubcomponent {
    private GasSiteActivitySubcomponentImpl(GasSiteActivity seedInstance) {
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Uses Context, FavoriteManager and WebService, the same three services as GasMapPresenter.
     */
    private GasSitePresenter getGasSitePresenter() {
      return new GasSitePresenter(provideContextProvider.get(), provideFavoriteManagerProvider.get(), provideAPIProvider.get());
    }

    @Override
    public void inject(GasSiteActivity activity) {
      injectGasSiteActivity(activity);
    }

    /**
     * Sets the fragment injector and a new presenter on the activity's BaseMVPActivity fields.
     */
    private GasSiteActivity injectGasSiteActivity(GasSiteActivity instance) {
      BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseMVPActivity_MembersInjector.injectMPresenter(instance, getGasSitePresenter());
      return instance;
    }
  }

  // Same builder contract as above, for GasMapActivity.
  private final class GasMapActivitySubcomponentBuilder extends ActivityProvider_GasMapActivityInjector.GasMapActivitySubcomponent.Builder {
    private GasMapActivity seedInstance;

    @Override
    public void seedInstance(GasMapActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityProvider_GasMapActivityInjector.GasMapActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, GasMapActivity.class);
      return new GasMapActivitySubcomponentImpl(seedInstance);
    }
  }

  // The seed is not stored, because GasMapPresenter does not take the activity.
  private final class GasMapActivitySubcomponentImpl implements ActivityProvider_GasMapActivityInjector.GasMapActivitySubcomponent {
    private GasMapActivitySubcomponentImpl(GasMapActivity seedInstance) {
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Creates a new presenter with the shared Context, FavoriteManager and WebService.
     */
    private GasMapPresenter getGasMapPresenter() {
      return new GasMapPresenter(provideContextProvider.get(), provideFavoriteManagerProvider.get(), provideAPIProvider.get());
    }

    @Override
    public void inject(GasMapActivity activity) {
      injectGasMapActivity(activity);
    }

    private GasMapActivity injectGasMapActivity(GasMapActivity instance) {
      BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseMVPActivity_MembersInjector.injectMPresenter(instance, getGasMapPresenter());
      return instance;
    }
  }

  // Same builder contract as above, for ServiceMapActivity.
  private final class ServiceMapActivitySubcomponentBuilder extends ActivityProvider_GetServiceMapActivityInjector.ServiceMapActivitySubcomponent.Builder {
    private ServiceMapActivity seedInstance;

    @Override
    public void seedInstance(ServiceMapActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityProvider_GetServiceMapActivityInjector.ServiceMapActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ServiceMapActivity.class);
      return new ServiceMapActivitySubcomponentImpl(seedInstance);
    }
  }

  // The seed is not stored, because ServiceMapPresenter takes only Context and WebService.
  private final class ServiceMapActivitySubcomponentImpl implements ActivityProvider_GetServiceMapActivityInjector.ServiceMapActivitySubcomponent {
    private ServiceMapActivitySubcomponentImpl(ServiceMapActivity seedInstance) {
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Creates a new presenter with the shared Context and WebService.
     */
    private ServiceMapPresenter getServiceMapPresenter() {
      return new ServiceMapPresenter(provideContextProvider.get(), provideAPIProvider.get());
    }

    @Override
    public void inject(ServiceMapActivity activity) {
      injectServiceMapActivity(activity);
    }

    private ServiceMapActivity injectServiceMapActivity(ServiceMapActivity instance) {
      BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseMVPActivity_MembersInjector.injectMPresenter(instance, getServiceMapPresenter());
      return instance;
    }
  }

  // Same builder contract as above, for SearchActivity.
  private final class SearchActivitySubcomponentBuilder extends ActivityProvider_GetSearchActivityInjector.SearchActivitySubcomponent.Builder {
    private SearchActivity seedInstance;

    @Override
    public void seedInstance(SearchActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityProvider_GetSearchActivityInjector.SearchActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, SearchActivity.class);
      return new SearchActivitySubcomponentImpl(seedInstance);
    }
  }

  // Keeps the seed because SearchPresenter takes the activity as its last argument.
  private final class SearchActivitySubcomponentImpl implements ActivityProvider_GetSearchActivityInjector.SearchActivitySubcomponent {
    private final SearchActivity seedInstance;

    private SearchActivitySubcomponentImpl(SearchActivity seedInstance) {
      this.seedInstance = seedInstance;
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Argument order is Context, WebService, LocationManager, RecentSearchManager, then the
     * activity; here the seed comes last rather than second. This is the only presenter that
     * receives the RecentSearchManager.
     */
    private SearchPresenter getSearchPresenter() {
      return new SearchPresenter(provideContextProvider.get(), provideAPIProvider.get(), provideLocationManagerProvider.get(), provideRecentSearchManagerProvider.get(), seedInstance);
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    /**
     * Sets the fragment injector and a new presenter, replacing both if the activity is injected
     * again.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseMVPActivity_MembersInjector.injectMPresenter(instance, getSearchPresenter());
      return instance;
    }
  }

  // Same builder contract as above, for FilterActivity.
  private final class FilterActivitySubcomponentBuilder extends ActivityProvider_GetFilterActivityInjector.FilterActivitySubcomponent.Builder {
    private FilterActivity seedInstance;

    @Override
    public void seedInstance(FilterActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityProvider_GetFilterActivityInjector.FilterActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, FilterActivity.class);
      return new FilterActivitySubcomponentImpl(seedInstance);
    }
  }

  // Owns the five bottom-sheet builder providers, which makes FilterActivity the only host whose
  // fragment injector knows those sheet classes.
  private final class FilterActivitySubcomponentImpl implements ActivityProvider_GetFilterActivityInjector.FilterActivitySubcomponent {
    /**
     * One builder provider per bottom-sheet class. A new builder is made on each get.
     */
    private Provider<FilterTypeBottomSheetFragmentProvider_ProviderGasTypeBottomSheetDialogFragment.GasTypeBottomSheetFragmentSubcomponent.Builder> gasTypeBottomSheetFragmentSubcomponentBuilderProvider;

    private Provider<FilterTypeBottomSheetFragmentProvider_ProviderGasBrandsBottomSheetDialogFragment.GasBrandBottomSheetFragmentSubcomponent.Builder> gasBrandBottomSheetFragmentSubcomponentBuilderProvider;

    private Provider<FilterTypeBottomSheetFragmentProvider_ProvideServiceTypeBottomSheetFragment.ServiceTypeBottomSheetFragmentSubcomponent.Builder> serviceTypeBottomSheetFragmentSubcomponentBuilderProvider;

    private Provider<FilterTypeBottomSheetFragmentProvider_ProvideServiceBrandBottomSheetFragment.ServiceBrandBottomSheetFragmentSubcomponent.Builder> serviceBrandBottomSheetFragmentSubcomponentBuilderProvider;

    private Provider<FilterTypeBottomSheetFragmentProvider_ProvideChargeTypeBottomSheetFragment.ChargeTypeBottomSheetFragmentSubcomponent.Builder> chargeTypeBottomSheetFragmentSubcomponentBuilderProvider;

    /**
     * initialize runs first so the 20-entry map reads assigned provider fields rather than null.
     */
    private FilterActivitySubcomponentImpl(FilterActivity seedInstance) {
      initialize(seedInstance);
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf(
        ) {
      // The same pattern as HomeActivity: the 15 activity entries plus the 5 bottom-sheet fragment
      // builders, 15 + 5 = 20 entries. A new bottom sheet class must be added here, or it has no
      // factory under FilterActivity.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(20).put(SplashActivity.class, (Provider) splashActivitySubcomponentBuilderProvider).put(HomeActivity.class, (Provider) homeActivitySubcomponentBuilderProvider).put(GasSiteActivity.class, (Provider) gasSiteActivitySubcomponentBuilderProvider).put(GasMapActivity.class, (Provider) gasMapActivitySubcomponentBuilderProvider).put(ServiceMapActivity.class, (Provider) serviceMapActivitySubcomponentBuilderProvider).put(SearchActivity.class, (Provider) searchActivitySubcomponentBuilderProvider).put(FilterActivity.class, (Provider) filterActivitySubcomponentBuilderProvider).put(ServiceSiteActivity.class, (Provider) serviceSiteActivitySubcomponentBuilderProvider).put(CarwashSiteActivity.class, (Provider) carwashSiteActivitySubcomponentBuilderProvider).put(CarwashMapActivity.class, (Provider) carwashMapActivitySubcomponentBuilderProvider).put(ChargeMapActivity.class, (Provider) chargeMapActivitySubcomponentBuilderProvider).put(FavoriteActivity.class, (Provider) favoriteActivitySubcomponentBuilderProvider).put(ChargeSiteActivity.class, (Provider) chargeSiteActivitySubcomponentBuilderProvider).put(FleetCodeActivity.class, (Provider) fleetCodeActivitySubcomponentBuilderProvider).put(FleetCodeManageActivity.class, (Provider) fleetCodeManageActivitySubcomponentBuilderProvider).put(GasTypeBottomSheetFragment.class, (Provider) gasTypeBottomSheetFragmentSubcomponentBuilderProvider).put(GasBrandBottomSheetFragment.class, (Provider) gasBrandBottomSheetFragmentSubcomponentBuilderProvider).put(ServiceTypeBottomSheetFragment.class, (Provider) serviceTypeBottomSheetFragmentSubcomponentBuilderProvider).put(ServiceBrandBottomSheetFragment.class, (Provider) serviceBrandBottomSheetFragmentSubcomponentBuilderProvider).put(ChargeTypeBottomSheetFragment.class, (Provider) chargeTypeBottomSheetFragmentSubcomponentBuilderProvider).build();
    }

    /**
     * Within this class the call resolves to the 20-entry map above, so only the five bottom-sheet
     * classes can be injected as fragments under FilterActivity.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * FilterPresenter is not given the activity. It receives only the cached Context and
     * WebService.
     */
    private FilterPresenter getFilterPresenter() {
      return new FilterPresenter(provideContextProvider.get(), provideAPIProvider.get());
    }

    /**
     * Assigns the five bottom-sheet builder providers. Each anonymous provider constructs an inner
     * builder tied to this FilterActivity subcomponent.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FilterActivity seedInstance) {
      this.gasTypeBottomSheetFragmentSubcomponentBuilderProvider = new Provider<FilterTypeBottomSheetFragmentProvider_ProviderGasTypeBottomSheetDialogFragment.GasTypeBottomSheetFragmentSubcomponent.Builder>() {
        @Override
        public FilterTypeBottomSheetFragmentProvider_ProviderGasTypeBottomSheetDialogFragment.GasTypeBottomSheetFragmentSubcomponent.Builder get(
            ) {
          return new GasTypeBottomSheetFragmentSubcomponentBuilder();
        }
      };
      this.gasBrandBottomSheetFragmentSubcomponentBuilderProvider = new Provider<FilterTypeBottomSheetFragmentProvider_ProviderGasBrandsBottomSheetDialogFragment.GasBrandBottomSheetFragmentSubcomponent.Builder>() {
        @Override
        public FilterTypeBottomSheetFragmentProvider_ProviderGasBrandsBottomSheetDialogFragment.GasBrandBottomSheetFragmentSubcomponent.Builder get(
            ) {
          return new GasBrandBottomSheetFragmentSubcomponentBuilder();
        }
      };
      this.serviceTypeBottomSheetFragmentSubcomponentBuilderProvider = new Provider<FilterTypeBottomSheetFragmentProvider_ProvideServiceTypeBottomSheetFragment.ServiceTypeBottomSheetFragmentSubcomponent.Builder>() {
        @Override
        public FilterTypeBottomSheetFragmentProvider_ProvideServiceTypeBottomSheetFragment.ServiceTypeBottomSheetFragmentSubcomponent.Builder get(
            ) {
          return new ServiceTypeBottomSheetFragmentSubcomponentBuilder();
        }
      };
      this.serviceBrandBottomSheetFragmentSubcomponentBuilderProvider = new Provider<FilterTypeBottomSheetFragmentProvider_ProvideServiceBrandBottomSheetFragment.ServiceBrandBottomSheetFragmentSubcomponent.Builder>() {
        @Override
        public FilterTypeBottomSheetFragmentProvider_ProvideServiceBrandBottomSheetFragment.ServiceBrandBottomSheetFragmentSubcomponent.Builder get(
            ) {
          return new ServiceBrandBottomSheetFragmentSubcomponentBuilder();
        }
      };
      this.chargeTypeBottomSheetFragmentSubcomponentBuilderProvider = new Provider<FilterTypeBottomSheetFragmentProvider_ProvideChargeTypeBottomSheetFragment.ChargeTypeBottomSheetFragmentSubcomponent.Builder>() {
        @Override
        public FilterTypeBottomSheetFragmentProvider_ProvideChargeTypeBottomSheetFragment.ChargeTypeBottomSheetFragmentSubcomponent.Builder get(
            ) {
          return new ChargeTypeBottomSheetFragmentSubcomponentBuilder();
        }
      };
    }

    @Override
    public void inject(FilterActivity activity) {
      injectFilterActivity(activity);
    }

    /**
     * Sets the fragment injector first and then a new presenter, the same as every other activity.
     */
    private FilterActivity injectFilterActivity(FilterActivity instance) {
      BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseMVPActivity_MembersInjector.injectMPresenter(instance, getFilterPresenter());
      return instance;
    }

    /**
     * A null seed throws at once, and build throws IllegalStateException naming
     * GasTypeBottomSheetFragment if no seed was given.
     */
    private final class GasTypeBottomSheetFragmentSubcomponentBuilder extends FilterTypeBottomSheetFragmentProvider_ProviderGasTypeBottomSheetDialogFragment.GasTypeBottomSheetFragmentSubcomponent.Builder {
      private GasTypeBottomSheetFragment seedInstance;

      @Override
      public void seedInstance(GasTypeBottomSheetFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public FilterTypeBottomSheetFragmentProvider_ProviderGasTypeBottomSheetDialogFragment.GasTypeBottomSheetFragmentSubcomponent build(
          ) {
        Preconditions.checkBuilderRequirement(seedInstance, GasTypeBottomSheetFragment.class);
        return new GasTypeBottomSheetFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * Keeps the seed, which the presenter takes as its first argument.
     */
    private final class GasTypeBottomSheetFragmentSubcomponentImpl implements FilterTypeBottomSheetFragmentProvider_ProviderGasTypeBottomSheetDialogFragment.GasTypeBottomSheetFragmentSubcomponent {
      private final GasTypeBottomSheetFragment seedInstance;

      private GasTypeBottomSheetFragmentSubcomponentImpl(GasTypeBottomSheetFragment seedInstance) {
        this.seedInstance = seedInstance;
      }

      /**
       * Bottom-sheet presenters take no Context: this one gets the sheet fragment and the shared
       * WebService only.
       */
      private GasTypeBottomSheetPresenter getGasTypeBottomSheetPresenter() {
        return new GasTypeBottomSheetPresenter(seedInstance, provideAPIProvider.get());
      }

      @Override
      public void inject(GasTypeBottomSheetFragment fragment) {
        injectGasTypeBottomSheetFragment(fragment);
      }

      /**
       * Sets the presenter through BaseMVPBottomSheetDialogFragment_MembersInjector, not the
       * BaseMVPFragment injector used for the Home fragments.
       */
      private GasTypeBottomSheetFragment injectGasTypeBottomSheetFragment(
          GasTypeBottomSheetFragment instance) {
        BaseMVPBottomSheetDialogFragment_MembersInjector.injectMPresenter(instance, getGasTypeBottomSheetPresenter());
        return instance;
      }
    }

    /**
     * Same builder contract as above, for GasBrandBottomSheetFragment.
     */
    private final class GasBrandBottomSheetFragmentSubcomponentBuilder extends FilterTypeBottomSheetFragmentProvider_ProviderGasBrandsBottomSheetDialogFragment.GasBrandBottomSheetFragmentSubcomponent.Builder {
      private GasBrandBottomSheetFragment seedInstance;

      @Override
      public void seedInstance(GasBrandBottomSheetFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public FilterTypeBottomSheetFragmentProvider_ProviderGasBrandsBottomSheetDialogFragment.GasBrandBottomSheetFragmentSubcomponent build(
          ) {
        Preconditions.checkBuilderRequirement(seedInstance, GasBrandBottomSheetFragment.class);
        return new GasBrandBottomSheetFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * Keeps the seed for the presenter's first argument.
     */
    private final class GasBrandBottomSheetFragmentSubcomponentImpl implements FilterTypeBottomSheetFragmentProvider_ProviderGasBrandsBottomSheetDialogFragment.GasBrandBottomSheetFragmentSubcomponent {
      private final GasBrandBottomSheetFragment seedInstance;

      private GasBrandBottomSheetFragmentSubcomponentImpl(
          GasBrandBottomSheetFragment seedInstance) {
        this.seedInstance = seedInstance;
      }

      /**
       * Creates a new presenter from the sheet fragment and the shared WebService.
       */
      private GasBrandBottomSheetPresenter getGasBrandBottomSheetPresenter() {
        return new GasBrandBottomSheetPresenter(seedInstance, provideAPIProvider.get());
      }

      @Override
      public void inject(GasBrandBottomSheetFragment fragment) {
        injectGasBrandBottomSheetFragment(fragment);
      }

      /**
       * Stores a new presenter on the bottom-sheet base class's field.
       */
      private GasBrandBottomSheetFragment injectGasBrandBottomSheetFragment(
          GasBrandBottomSheetFragment instance) {
        BaseMVPBottomSheetDialogFragment_MembersInjector.injectMPresenter(instance, getGasBrandBottomSheetPresenter());
        return instance;
      }
    }

    /**
     * Same builder contract as above, for ServiceTypeBottomSheetFragment.
     */
    private final class ServiceTypeBottomSheetFragmentSubcomponentBuilder extends FilterTypeBottomSheetFragmentProvider_ProvideServiceTypeBottomSheetFragment.ServiceTypeBottomSheetFragmentSubcomponent.Builder {
      private ServiceTypeBottomSheetFragment seedInstance;

      @Override
      public void seedInstance(ServiceTypeBottomSheetFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public FilterTypeBottomSheetFragmentProvider_ProvideServiceTypeBottomSheetFragment.ServiceTypeBottomSheetFragmentSubcomponent build(
          ) {
        Preconditions.checkBuilderRequirement(seedInstance, ServiceTypeBottomSheetFragment.class);
        return new ServiceTypeBottomSheetFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * Keeps the seed for the presenter's first argument.
     */
    private final class ServiceTypeBottomSheetFragmentSubcomponentImpl implements FilterTypeBottomSheetFragmentProvider_ProvideServiceTypeBottomSheetFragment.ServiceTypeBottomSheetFragmentSubcomponent {
      private final ServiceTypeBottomSheetFragment seedInstance;

      private ServiceTypeBottomSheetFragmentSubcomponentImpl(
          ServiceTypeBottomSheetFragment seedInstance) {
        this.seedInstance = seedInstance;
      }

      /**
       * Creates a new presenter from the sheet fragment and the shared WebService.
       */
      private ServiceTypeBottomSheetPresenter getServiceTypeBottomSheetPresenter() {
        return new ServiceTypeBottomSheetPresenter(seedInstance, provideAPIProvider.get());
      }

      @Override
      public void inject(ServiceTypeBottomSheetFragment fragment) {
        injectServiceTypeBottomSheetFragment(fragment);
      }

      /**
       * Stores a new presenter on the bottom-sheet base class's field.
       */
      private ServiceTypeBottomSheetFragment injectServiceTypeBottomSheetFragment(
          ServiceTypeBottomSheetFragment instance) {
        BaseMVPBottomSheetDialogFragment_MembersInjector.injectMPresenter(instance, getServiceTypeBottomSheetPresenter());
        return instance;
      }
    }

    /**
     * Same builder contract as above, for ServiceBrandBottomSheetFragment.
     */
    private final class ServiceBrandBottomSheetFragmentSubcomponentBuilder extends FilterTypeBottomSheetFragmentProvider_ProvideServiceBrandBottomSheetFragment.ServiceBrandBottomSheetFragmentSubcomponent.Builder {
      private ServiceBrandBottomSheetFragment seedInstance;

      @Override
      public void seedInstance(ServiceBrandBottomSheetFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public FilterTypeBottomSheetFragmentProvider_ProvideServiceBrandBottomSheetFragment.ServiceBrandBottomSheetFragmentSubcomponent build(
          ) {
        Preconditions.checkBuilderRequirement(seedInstance, ServiceBrandBottomSheetFragment.class);
        return new ServiceBrandBottomSheetFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * Keeps the seed for the presenter's first argument.
     */
    private final class ServiceBrandBottomSheetFragmentSubcomponentImpl implements FilterTypeBottomSheetFragmentProvider_ProvideServiceBrandBottomSheetFragment.ServiceBrandBottomSheetFragmentSubcomponent {
      private final ServiceBrandBottomSheetFragment seedInstance;

      private ServiceBrandBottomSheetFragmentSubcomponentImpl(
          ServiceBrandBottomSheetFragment seedInstance) {
        this.seedInstance = seedInstance;
      }

      /**
       * Creates a new presenter from the sheet fragment and the shared WebService.
       */
      private ServiceBrandBottomSheetPresenter getServiceBrandBottomSheetPresenter() {
        return new ServiceBrandBottomSheetPresenter(seedInstance, provideAPIProvider.get());
      }

      @Override
      public void inject(ServiceBrandBottomSheetFragment fragment) {
        injectServiceBrandBottomSheetFragment(fragment);
      }

      /**
       * Stores a new presenter on the bottom-sheet base class's field.
       */
      private ServiceBrandBottomSheetFragment injectServiceBrandBottomSheetFragment(
          ServiceBrandBottomSheetFragment instance) {
        BaseMVPBottomSheetDialogFragment_MembersInjector.injectMPresenter(instance, getServiceBrandBottomSheetPresenter());
        return instance;
      }
    }

    /**
     * Same builder contract as above, for ChargeTypeBottomSheetFragment.
     */
    private final class ChargeTypeBottomSheetFragmentSubcomponentBuilder extends FilterTypeBottomSheetFragmentProvider_ProvideChargeTypeBottomSheetFragment.ChargeTypeBottomSheetFragmentSubcomponent.Builder {
      private ChargeTypeBottomSheetFragment seedInstance;

      @Override
      public void seedInstance(ChargeTypeBottomSheetFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }

      @Override
      public FilterTypeBottomSheetFragmentProvider_ProvideChargeTypeBottomSheetFragment.ChargeTypeBottomSheetFragmentSubcomponent build(
          ) {
        Preconditions.checkBuilderRequirement(seedInstance, ChargeTypeBottomSheetFragment.class);
        return new ChargeTypeBottomSheetFragmentSubcomponentImpl(seedInstance);
      }
    }

    /**
     * Keeps the seed for the presenter's first argument.
     */
    private final class ChargeTypeBottomSheetFragmentSubcomponentImpl implements FilterTypeBottomSheetFragmentProvider_ProvideChargeTypeBottomSheetFragment.ChargeTypeBottomSheetFragmentSubcomponent {
      private final ChargeTypeBottomSheetFragment seedInstance;

      private ChargeTypeBottomSheetFragmentSubcomponentImpl(
          ChargeTypeBottomSheetFragment seedInstance) {
        this.seedInstance = seedInstance;
      }

      /**
       * Creates a new presenter from the sheet fragment and the shared WebService.
       */
      private ChargeTypeBottomSheetPresenter getChargeTypeBottomSheetPresenter() {
        return new ChargeTypeBottomSheetPresenter(seedInstance, provideAPIProvider.get());
      }

      @Override
      public void inject(ChargeTypeBottomSheetFragment fragment) {
        injectChargeTypeBottomSheetFragment(fragment);
      }

      /**
       * Stores a new presenter on the bottom-sheet base class's field.
       */
      private ChargeTypeBottomSheetFragment injectChargeTypeBottomSheetFragment(
          ChargeTypeBottomSheetFragment instance) {
        BaseMVPBottomSheetDialogFragment_MembersInjector.injectMPresenter(instance, getChargeTypeBottomSheetPresenter());
        return instance;
      }
    }
  }

  // Same builder contract as the other activity builders, for ServiceSiteActivity.
  private final class ServiceSiteActivitySubcomponentBuilder extends ActivityProvider_ServiceSiteActivityInjector.ServiceSiteActivitySubcomponent.Builder {
    private ServiceSiteActivity seedInstance;

    @Override
    public void seedInstance(ServiceSiteActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityProvider_ServiceSiteActivityInjector.ServiceSiteActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ServiceSiteActivity.class);
      return new ServiceSiteActivitySubcomponentImpl(seedInstance);
    }
  }

  // The seed is not stored, because ServiceSitePresenter takes only Context and WebService.
  private final class ServiceSiteActivitySubcomponentImpl implements ActivityProvider_ServiceSiteActivityInjector.ServiceSiteActivitySubcomponent {
    private ServiceSiteActivitySubcomponentImpl(ServiceSiteActivity seedInstance) {
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Creates a new presenter per call over the shared Context and WebService.
     */
    private ServiceSitePresenter getServiceSitePresenter() {
      return new ServiceSitePresenter(provideContextProvider.get(), provideAPIProvider.get());
    }

    @Override
    public void inject(ServiceSiteActivity activity) {
      injectServiceSiteActivity(activity);
    }

    /**
     * Sets the fragment injector and a new presenter on the activity.
     */
    private ServiceSiteActivity injectServiceSiteActivity(ServiceSiteActivity instance) {
      BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseMVPActivity_MembersInjector.injectMPresenter(instance, getServiceSitePresenter());
      return instance;
    }
  }

  // Same builder contract as above, for CarwashSiteActivity.
  private final class CarwashSiteActivitySubcomponentBuilder extends ActivityProvider_CarwashSiteActivityInjector.CarwashSiteActivitySubcomponent.Builder {
    private CarwashSiteActivity seedInstance;

    @Override
    public void seedInstance(CarwashSiteActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityProvider_CarwashSiteActivityInjector.CarwashSiteActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CarwashSiteActivity.class);
      return new CarwashSiteActivitySubcomponentImpl(seedInstance);
    }
  }

  // The seed is not stored, because CarwashSitePresenter takes only Context and WebService.
  private final class CarwashSiteActivitySubcomponentImpl implements ActivityProvider_CarwashSiteActivityInjector.CarwashSiteActivitySubcomponent {
    private CarwashSiteActivitySubcomponentImpl(CarwashSiteActivity seedInstance) {
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Creates a new presenter per call over the shared Context and WebService.
     */
    private CarwashSitePresenter getCarwashSitePresenter() {
      return new CarwashSitePresenter(provideContextProvider.get(), provideAPIProvider.get());
    }

    @Override
    public void inject(CarwashSiteActivity activity) {
      injectCarwashSiteActivity(activity);
    }

    /**
     * Sets the fragment injector and a new presenter on the activity.
     */
    private CarwashSiteActivity injectCarwashSiteActivity(CarwashSiteActivity instance) {
      BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseMVPActivity_MembersInjector.injectMPresenter(instance, getCarwashSitePresenter());
      return instance;
    }
  }

  // Same builder contract as above, for CarwashMapActivity.
  private final class CarwashMapActivitySubcomponentBuilder extends ActivityProvider_CarwashMapActivityInjector.CarwashMapActivitySubcomponent.Builder {
    private CarwashMapActivity seedInstance;

    @Override
    public void seedInstance(CarwashMapActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityProvider_CarwashMapActivityInjector.CarwashMapActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, CarwashMapActivity.class);
      return new CarwashMapActivitySubcomponentImpl(seedInstance);
    }
  }

  // The seed is not stored, because CarwashMapPresenter takes only Context and WebService.
  private final class CarwashMapActivitySubcomponentImpl implements ActivityProvider_CarwashMapActivityInjector.CarwashMapActivitySubcomponent {
    private CarwashMapActivitySubcomponentImpl(CarwashMapActivity seedInstance) {
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Creates a new presenter per call over the shared Context and WebService.
     */
    private CarwashMapPresenter getCarwashMapPresenter() {
      return new CarwashMapPresenter(provideContextProvider.get(), provideAPIProvider.get());
    }

    @Override
    public void inject(CarwashMapActivity activity) {
      injectCarwashMapActivity(activity);
    }

    /**
     * Sets the fragment injector and a new presenter on the activity.
     */
    private CarwashMapActivity injectCarwashMapActivity(CarwashMapActivity instance) {
      BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseMVPActivity_MembersInjector.injectMPresenter(instance, getCarwashMapPresenter());
      return instance;
    }
  }

  // Same builder contract as above, for ChargeMapActivity.
  private final class ChargeMapActivitySubcomponentBuilder extends ActivityProvider_ChargeMapActivityInjector.ChargeMapActivitySubcomponent.Builder {
    private ChargeMapActivity seedInstance;

    @Override
    public void seedInstance(ChargeMapActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityProvider_ChargeMapActivityInjector.ChargeMapActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ChargeMapActivity.class);
      return new ChargeMapActivitySubcomponentImpl(seedInstance);
    }
  }

  // The seed activity is not stored; ChargeMapPresenter needs only Context and WebService.
  private final class ChargeMapActivitySubcomponentImpl implements ActivityProvider_ChargeMapActivityInjector.ChargeMapActivitySubcomponent {
    private ChargeMapActivitySubcomponentImpl(ChargeMapActivity seedInstance) {
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Creates a new presenter per call over the shared Context and WebService.
     */
    private ChargeMapPresenter getChargeMapPresenter() {
      return new ChargeMapPresenter(provideContextProvider.get(), provideAPIProvider.get());
    }

    @Override
    public void inject(ChargeMapActivity activity) {
      injectChargeMapActivity(activity);
    }

    /**
     * Sets the fragment injector and a new presenter on the activity.
     */
    private ChargeMapActivity injectChargeMapActivity(ChargeMapActivity instance) {
      BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseMVPActivity_MembersInjector.injectMPresenter(instance, getChargeMapPresenter());
      return instance;
    }
  }

  // Same builder contract as above, for FavoriteActivity.
  private final class FavoriteActivitySubcomponentBuilder extends ActivityProvider_FavoriteListActivityInjector.FavoriteActivitySubcomponent.Builder {
    private FavoriteActivity seedInstance;

    @Override
    public void seedInstance(FavoriteActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityProvider_FavoriteListActivityInjector.FavoriteActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, FavoriteActivity.class);
      return new FavoriteActivitySubcomponentImpl(seedInstance);
    }
  }

  // Keeps the seed because FavoritePresenter takes the activity as its last argument.
  private final class FavoriteActivitySubcomponentImpl implements ActivityProvider_FavoriteListActivityInjector.FavoriteActivitySubcomponent {
    private final FavoriteActivity seedInstance;

    private FavoriteActivitySubcomponentImpl(FavoriteActivity seedInstance) {
      this.seedInstance = seedInstance;
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    private FavoritePresenter getFavoritePresenter() {
      // Argument order is Context, WebService, FavoriteManager, then the activity. The
      // FavoriteManager here is the same cached instance the gas screens use.
      return new FavoritePresenter(provideContextProvider.get(), provideAPIProvider.get(), provideFavoriteManagerProvider.get(), seedInstance);
    }

    @Override
    public void inject(FavoriteActivity activity) {
      injectFavoriteActivity(activity);
    }

    /**
     * Sets the fragment injector and a new presenter on the activity.
     */
    private FavoriteActivity injectFavoriteActivity(FavoriteActivity instance) {
      BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseMVPActivity_MembersInjector.injectMPresenter(instance, getFavoritePresenter());
      return instance;
    }
  }

  // Same builder contract as above, for ChargeSiteActivity.
  private final class ChargeSiteActivitySubcomponentBuilder extends ActivityProvider_ChargeSiteActivityInjector.ChargeSiteActivitySubcomponent.Builder {
    private ChargeSiteActivity seedInstance;

    @Override
    public void seedInstance(ChargeSiteActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityProvider_ChargeSiteActivityInjector.ChargeSiteActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ChargeSiteActivity.class);
      return new ChargeSiteActivitySubcomponentImpl(seedInstance);
    }
  }

  // The seed is not stored, because ChargeSitePresenter takes only Context and WebService.
  private final class ChargeSiteActivitySubcomponentImpl implements ActivityProvider_ChargeSiteActivityInjector.ChargeSiteActivitySubcomponent {
    private ChargeSiteActivitySubcomponentImpl(ChargeSiteActivity seedInstance) {
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    /**
     * Creates a new presenter per call over the shared Context and WebService.
     */
    private ChargeSitePresenter getChargeSitePresenter() {
      return new ChargeSitePresenter(provideContextProvider.get(), provideAPIProvider.get());
    }

    @Override
    public void inject(ChargeSiteActivity activity) {
      injectChargeSiteActivity(activity);
    }

    /**
     * Sets the fragment injector and a new presenter on the activity.
     */
    private ChargeSiteActivity injectChargeSiteActivity(ChargeSiteActivity instance) {
      BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseMVPActivity_MembersInjector.injectMPresenter(instance, getChargeSitePresenter());
      return instance;
    }
  }

  // Same builder contract as above, for FleetCodeActivity.
  private final class FleetCodeActivitySubcomponentBuilder extends ActivityProvider_GetFleetCodeActivityInjector.FleetCodeActivitySubcomponent.Builder {
    private FleetCodeActivity seedInstance;

    @Override
    public void seedInstance(FleetCodeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityProvider_GetFleetCodeActivityInjector.FleetCodeActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, FleetCodeActivity.class);
      return new FleetCodeActivitySubcomponentImpl(seedInstance);
    }
  }

  // Keeps the seed because FleetCodePresenter takes the activity as its second argument.
  private final class FleetCodeActivitySubcomponentImpl implements ActivityProvider_GetFleetCodeActivityInjector.FleetCodeActivitySubcomponent {
    private final FleetCodeActivity seedInstance;

    private FleetCodeActivitySubcomponentImpl(FleetCodeActivity seedInstance) {
      this.seedInstance = seedInstance;
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    private FleetCodePresenter getFleetCodePresenter() {
      // Argument order is Context, activity, WebService; FleetCodeManagePresenter below has the
      // same shape.
      return new FleetCodePresenter(provideContextProvider.get(), seedInstance, provideAPIProvider.get());
    }

    @Override
    public void inject(FleetCodeActivity activity) {
      injectFleetCodeActivity(activity);
    }

    /**
     * Sets the fragment injector and a new presenter on the activity.
     */
    private FleetCodeActivity injectFleetCodeActivity(FleetCodeActivity instance) {
      BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseMVPActivity_MembersInjector.injectMPresenter(instance, getFleetCodePresenter());
      return instance;
    }
  }

  // Same builder contract as above, for FleetCodeManageActivity.
  private final class FleetCodeManageActivitySubcomponentBuilder extends ActivityProvider_GetFleetCodeManageActivityInjector.FleetCodeManageActivitySubcomponent.Builder {
    private FleetCodeManageActivity seedInstance;

    @Override
    public void seedInstance(FleetCodeManageActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityProvider_GetFleetCodeManageActivityInjector.FleetCodeManageActivitySubcomponent build(
        ) {
      Preconditions.checkBuilderRequirement(seedInstance, FleetCodeManageActivity.class);
      return new FleetCodeManageActivitySubcomponentImpl(seedInstance);
    }
  }

  // Keeps the seed for the presenter's second argument.
  private final class FleetCodeManageActivitySubcomponentImpl implements ActivityProvider_GetFleetCodeManageActivityInjector.FleetCodeManageActivitySubcomponent {
    private final FleetCodeManageActivity seedInstance;

    private FleetCodeManageActivitySubcomponentImpl(FleetCodeManageActivity seedInstance) {
      this.seedInstance = seedInstance;
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    private FleetCodeManagePresenter getFleetCodeManagePresenter() {
      // Creates a new presenter around the seeded activity with the shared Context and WebService.
      return new FleetCodeManagePresenter(provideContextProvider.get(), seedInstance, provideAPIProvider.get());
    }

    @Override
    public void inject(FleetCodeManageActivity activity) {
      injectFleetCodeManageActivity(activity);
    }

    /**
     * Sets the fragment injector and a new presenter on the activity.
     */
    private FleetCodeManageActivity injectFleetCodeManageActivity(
        FleetCodeManageActivity instance) {
      BaseMVPActivity_MembersInjector.injectFragmentDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseMVPActivity_MembersInjector.injectMPresenter(instance, getFleetCodeManagePresenter());
      return instance;
    }
  }

  // Collects the Application and the module before build. The Application is required, while the
  // module is created on demand when none is present.
  private static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until build; the first build fills it, and later builds on the same builder reuse
     * it.
     */
    private AppModule appModule;

    private Application application;

    /**
     * Throws NullPointerException at once on null and returns this for chaining. A later call
     * overwrites the earlier Application.
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Each call creates a new DaggerAppComponent. Building twice on one builder gives two graphs
     * that share the same Application and AppModule but have separate DoubleCheck caches.
     */
    @Override
    public AppComponent build() {
      // The default module is kept in the field, so a second build on this builder passes the same
      // AppModule instance again.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException naming Application when application(...) was never called. No
      // component is created in that case.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(appModule, application);
    }
  }
}
