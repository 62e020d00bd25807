package app.tag;

import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.tag.TagHeaderViewModel;
import com.ixrito.app.util.Analytics;

import app.repository.tag.TagSubscriptionApi;

import di.ViewModelModule;

public final class TagHeaderViewModelFactory implements ViewModelModule {

  /**
   * Builds the view model from its three dependencies; nothing is cached between calls.
   */
  public static TagHeaderViewModel create(TagSubscriptionApi tagSubscriptionApi, Application app,
      Analytics analytics) {
    return new TagHeaderViewModel(tagSubscriptionApi, app, analytics);
  }

}
