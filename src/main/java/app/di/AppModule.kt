/*
 * Supplies the app-wide Hilt bindings, so each @Singleton provider here runs at most once per
 * singleton component and its result is shared. Dagger orders construction from the parameter
 * lists, so no call order has to be kept by hand. The Application is obtained by casting the
 * application context, and most providers then build on it: the Play Core managers, the
 * initializers, the cache factory provider and the upload body factory. Analytics is built
 * straight from the context and feeds the update controller, FirebaseUtil, the notification and
 * dialog managers, UserUtil and AsyncInitializer.
 */
package app.di

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import app.billing.CandyUpdateManager
import app.billing.FirebaseUtil
import app.billing.UserUtil
import app.billing.UploadBodyFactory
import app.db.dao.IgnoreUserDao
import app.dialog2.DialogStack
import app.launch.AsyncInitializer
import app.launch.MainInitializer
import app.net.auth.AuthTokenKeeper
import app.notification.UserDialogManager
import app.repository2.UserLoader
import com.ixrito.core.data.db.state.StateDAO as StateDao
import ads.AdMediation
import com.ixrito.app.Application
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.user.UserService
import app.config.ConfigRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dialog2.DialogRepository
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import media.cache.CacheFactoryProvider
import notification.NotificationPermissionManager

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    /**
     * Built from the application context rather than an Activity, so the single shared instance
     * never holds a screen's context.
     */
    @Singleton
    @Provides
    fun provideAnalytics(
        @ApplicationContext context: Context,
    ): Analytics =
        Analytics(
            context
        )

    /**
     * Play Core factory keyed by the Application; being a singleton, CandyUpdateManager and any
     * other consumer share this one AppUpdateManager.
     */
    @Provides
    @Singleton
    fun provideAppUpdateManager(context: Application): AppUpdateManager {
        return AppUpdateManagerFactory.create(context)
    }

    /**
     * Wraps the shared AppUpdateManager together with Analytics.
     */
    @Provides
    @Singleton
    fun provideInAppUpdateController(
        updateManger: AppUpdateManager,
        analytics: Analytics,
    ): CandyUpdateManager = CandyUpdateManager(updateManger, analytics)


    @Singleton
    @Provides
    fun provideFirebaseUtil(analytics: Analytics): FirebaseUtil = FirebaseUtil(analytics)

    /**
     * Returns a NotificationPermissionManager built from the Application and Analytics.
     */
    @Singleton
    @Provides
    fun provideShareHelper(
        context: Application,
        analytics: Analytics,
    ): NotificationPermissionManager {
        return NotificationPermissionManager(context, analytics)
    }

    /**
     * The constructor takes UserLoader before IgnoreUserDao, the reverse of the parameter order
     * here; keep that order when editing either list.
     */
    @Provides
    @Singleton
    fun provideUserDialogManager(
        @ApplicationContext context: Context,
        analytics: Analytics,
        ignoreUserDAO: IgnoreUserDao,
        dialogRepository: DialogRepository,
        userPrivateRepository: UserLoader,
        mainInitializer: MainInitializer
    ): UserDialogManager {
        return UserDialogManager(
            context,
            analytics,
            userPrivateRepository,
            ignoreUserDAO,
            dialogRepository,
            mainInitializer,
        )
    }

    @Provides
    @Singleton
    fun provideReviewManager(
        context: Application,
    ): ReviewManager {
        return ReviewManagerFactory.create(context)
    }

    /**
     * The UserLoader handed over here is the same singleton that UserDialogManager receives.
     */
    @Provides
    @Singleton
    fun provideUserUtil(
        applicationScope: CoroutineScope,
        userPrivateRepository: UserLoader,
        userService: UserService,
        analytics: Analytics,
        authTokenKeeper: AuthTokenKeeper
    ): UserUtil {
        return UserUtil(applicationScope, userPrivateRepository, analytics, authTokenKeeper)
    }

    /**
     * Precondition: the process's application class must be com.ixrito.app.Application, otherwise
     * this cast throws ClassCastException and every provider depending on Application fails.
     */
    @Provides
    @Singleton
    fun provideApplication(@ApplicationContext context: Context): Application {
        return context.applicationContext as Application
    }

    @Provides
    @Singleton
    fun provideApplicationScope(app: Application): CoroutineScope {
        // Every unqualified CoroutineScope in the singleton graph is this app.applicationScope, including the
        // ones UserUtil and DialogStack receive.
        return app.applicationScope
    }

    /**
     * Built with no arguments; as a singleton, every consumer, UserUtil included, shares one token
     * keeper.
     */
    @Provides
    @Singleton
    fun provideAuthTokenKeeper(): AuthTokenKeeper {
        return AuthTokenKeeper()
    }

    /**
     * DialogStack takes the async initializer first, then the main one, then the application
     * scope; this order differs from the parameter order.
     */
    @Provides
    @Singleton
    fun provideAppInitializer(
        mainInitializer: MainInitializer,
        asyncInitializer: AsyncInitializer,
        scope: CoroutineScope
    ): DialogStack {
        return DialogStack(
            asyncInitializer,
            mainInitializer,
            scope
        )
    }


    @Provides
    @Singleton
    fun provideApplicationHelper(
        app: Application,
    ): UploadBodyFactory {
        return UploadBodyFactory(app)
    }

    /**
     * Building this transitively builds FirebaseUtil, UserUtil (and with it the application scope
     * and AuthTokenKeeper), so it sits near the top of the graph. Arguments pass in the same order
     * as the parameters.
     */
    @Singleton
    @Provides
    fun provideAsyncInitializer(
        context: Application,
        stateDAO: StateDao,
        ignoreUserDAO: IgnoreUserDao,
        firebaseUtil: FirebaseUtil,
        userUtil: UserUtil,
        mediation: AdMediation,
        analytics: Analytics,
        configRepository: ConfigRepository
    ): AsyncInitializer = AsyncInitializer(
        context,
        stateDAO,
        ignoreUserDAO,
        firebaseUtil,
        userUtil,
        mediation,
        analytics,
        configRepository
    )

    /**
     * MainInitializer is shared by UserDialogManager and DialogStack through this singleton.
     */
    @Provides
    @Singleton
    fun provideMainInitializer(application: Application): MainInitializer =
        MainInitializer(application)

    @Provides
    @Singleton
    fun provideCacheFactoryProvider(application: Application): CacheFactoryProvider =
        CacheFactoryProvider(application)

}
