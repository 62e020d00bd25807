/*
 * Builds TagHeaderViewModel instances from three providers: get pulls the subscription API, the
 * application and analytics on each call and passes them to the static create, which callers can
 * also use directly with ready values.
 */
package app.tag;

import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.tag.TagHeaderViewModel;
import com.ixrito.app.util.Analytics;

import app.repository.tag.TagSubscriptionApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TagHeaderViewModelFactory implements Factory<TagHeaderViewModel> {
  private final Provider<TagSubscriptionApi> tagSubscriptionApiProvider;

  private final Provider<Application> appProvider;

  private final Provider<Analytics> analyticsProvider;

  public TagHeaderViewModelFactory(Provider<TagSubscriptionApi> tagSubscriptionApiProvider, Provider<Application> appProvider, Provider<Analytics> analyticsProvider) {
    this.tagSubscriptionApiProvider = tagSubscriptionApiProvider;
    this.appProvider = appProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TagHeaderViewModel get() {
    // Each call reads the providers again and constructs a new view model, so sharing of the
    // dependencies depends only on how the providers were bound.
    return create(tagSubscriptionApiProvider.get(), appProvider.get(), analyticsProvider.get());
  }


  public static TagHeaderViewModel create(TagSubscriptionApi tagSubscriptionApi, Application app,
      Analytics analytics) {
    return new TagHeaderViewModel(tagSubscriptionApi, app, analytics);
  }

}
