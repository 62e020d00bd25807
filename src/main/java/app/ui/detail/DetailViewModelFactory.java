package app.ui.detail;

import com.ixrito.app.Application;
import com.ixrito.app.ui.feature.detail.DetailViewModel;
import com.ixrito.app.util.Analytics;

import app.repository.UserActionRepository;
import app.datasource.ItemRepository;
import app.launch.AsyncInitializer;
import app.dialog2.DialogStack;
import app.billing.UploadBodyFactory;
import ads.AdMediation;
import comment.source.CommentRepository;
import media.cache.CacheFactoryProvider;
import yk.m0_2;
import qh.a_2;

/**
 * Builds the detail ViewModel and may be referenced through the a_2 interface type.
 */
public final class DetailViewModelFactory implements a_2 {
    /**
     * Arguments are passed straight through in the constructor's order, with no null checks. A
     * null reaches DetailViewModel unchanged.
     */
    public static DetailViewModel create(
        AdMediation AdMediation,
        UserActionRepository UserActionRepository,
        CommentRepository CommentRepository,
        ItemRepository ItemRepository,
        AsyncInitializer AsyncInitializer,
        CacheFactoryProvider CacheFactoryProvider,
        DialogStack DialogStack,
        m0_2 coroutineScope,
        UploadBodyFactory UploadBodyFactory,
        Application Application,
        Analytics Analytics
    ) {
        return new DetailViewModel(AdMediation, UserActionRepository, CommentRepository, ItemRepository, AsyncInitializer, CacheFactoryProvider, DialogStack, coroutineScope, UploadBodyFactory, Application, Analytics);
    }
}
