/*
 * Builds the network and data-access side of the singleton object graph. Two interceptors feed
 * provideOkHttpClient, that client feeds provideRetrofit, and each service interface is created
 * from that Retrofit. The services, together with DAOs from DatabaseModule and Analytics, are then
 * passed to the repository implementations. No provider in this class has a scope annotation, so
 * Dagger runs the method again for every injection point, and that includes the client and the
 * Retrofit instance. Application, Analytics, AuthTokenKeeper and UploadBodyFactory are not
 * provided in this class, so some other part of the component has to bind them.
 */
package app.di

import app.ads.XAdRepository
import app.ads.XAdRepositoryImpl
import app.ads.AdDataSource
import app.config.ConfigRepository
import app.config.ConfigRepositoryImpl
import app.consent.ConsentManager
import app.data.moderation.ModerationApi
import app.data.moderation.ModerationApiImpl
import app.data.tag.TagStore
import app.datasource.DataSourceRepositoryImpl
import app.datasource.ItemRepository
import app.db.dao.IgnoreUserDao
import app.db.dao.UserPrivateDao
import app.db.dao.UserPublicDao
import app.db.hipster.HipsterDao
import app.db.newitem.ItemLogStore
import app.filter.repository.FilterRepository
import app.filter.repository.FilterRepositoryImpl
import app.hipster.HipsterDataSource
import app.hipster.HipsterRepositoryImpl
import app.item.fetch.ItemFetcher
import app.item.fetch.ItemFetcherImpl
import app.billing.UploadBodyFactory
import app.net.auth.AuthTokenKeeper
import app.net.auth.AuthorizationInterceptor
import app.profile.repository.ProfileRepository
import app.profile.repository.ProfileRepositoryImpl
import app.rating.RatingRemoteSource
import app.rating.RatingRemoteSourceImpl
import app.repository.UserActionRepository
import app.repository.UserActionRepositoryImpl
import app.repository.tag.AdminTagApi
import app.repository.tag.TagEditRepositoryImpl
import app.repository.tag.TagRepositoryImpl
import app.repository.tag.TagSubscriptionApi
import app.repository2.UserLoader
import app.repository2.UserLoaderImpl
import app.repository2.PublicUserRepositoryImpl
import app.search.data.SearchRepository
import app.search.store.SearchStore
import app.search.store.SearchStoreImpl
import app.shop2.ShopDao
import com.ixrito.core.data.db.state.StateDAO as StateDao
import app.state.repository.StateRepository
import app.state.repository.StateRepositoryImpl
import com.google.gson.GsonBuilder
import com.ixrito.app.Application
import com.ixrito.app.util.Analytics
import com.ixrito.core.data.network.BaseUrlIntercept
import com.ixrito.core.data.network.admin.AdminService
import com.ixrito.core.data.network.config.ConfigService
import com.ixrito.core.data.network.converter.GsonConverterFactory
import com.ixrito.core.data.network.discovery.DiscoverService
import com.ixrito.core.data.network.filter.FilterService
import com.ixrito.core.data.network.helpers.ApiConstantProvider
import com.ixrito.core.data.network.helpers.ApiConstantProviderImpl
import com.ixrito.core.data.network.helpers.ApiResponseAdapterFactory
import com.ixrito.core.data.network.helpers.LiveDataCallAdapterFactory
import com.ixrito.core.data.network.hipster.HipsterService
import com.ixrito.core.data.network.item.ItemService
import com.ixrito.core.data.network.report.ReportService
import com.ixrito.core.data.network.shop.ShopService
import com.ixrito.core.data.network.tag.TagService
import com.ixrito.core.data.network.user.UserService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dialog2.DialogRepositoryImpl
import dialog3.DialogRepository
import discover.DiscoverRepository
import discover.HomeDiscoverRepositoryImpl as DiscoverRepositoryImpl
import filter.dao.PostDao
import log.sync.LogActionDao
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import share.ShareHistoryRepository
import upload.UserUploadRepository
import upload.UserUploadRepositoryImpl
import user.UserPrivateRepositoryImpl
import user.UserRepository
import data.repository.HomeRepository
import data.repository.HomeRepositoryImpl
import java.util.concurrent.TimeUnit
import ads.AdMediation
import comment.source.CommentRepository
import comment.source.CommentRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
class AppModule2 {

    @Provides
    fun provideAdminRepository(adminService: AdminService): RatingRemoteSource =
        RatingRemoteSourceImpl(adminService)

    @Provides
    fun provideUserAdminRepository(
        adminService: AdminService,
        userService: UserService
    ): ModerationApi {
        return ModerationApiImpl(adminService, userService)
    }

    /**
     * The StateDao passed here comes from LocalDatabase through DatabaseModule.provideStateDAO.
     * Several other providers in this class receive the same binding.
     */
    @Provides
    fun provideItemAdminRepository(
        itemService: ItemService, adminService: AdminService, db: StateDao
    ): CommentRepository {
        return CommentRepositoryImpl(itemService, adminService, db)
    }
    /**
     * AdMediation is obtained through its static getInstance instead of a constructor. The
     * ConsentManager it gets comes from provideUmpUtil, which creates a new ConsentManager on
     * every call.
     */
    @Provides
    fun provideAdMediator(application: Application, consentManager: ConsentManager): AdMediation {
        return AdMediation.getInstance(application, consentManager)
    }

    @Provides
    fun provideConfigRepository(service: ConfigService): ConfigRepository {
        return ConfigRepositoryImpl(service)
    }

    @Provides
    fun provideDiscoverRepository(service: DiscoverService, analytics: Analytics): DiscoverRepository {
        return DiscoverRepositoryImpl(service, analytics)
    }

    /**
     * Two different DialogRepository types meet here. The parameter is dialog3.DialogRepository,
     * which DatabaseModule reads from LocalDatabase.dialogDao. The return type is
     * dialog2.DialogRepository, implemented by DialogRepositoryImpl.
     */
    @Provides
    fun provideDialogRepository(dao: DialogRepository): dialog2.DialogRepository {
        return DialogRepositoryImpl(dao)
    }

    @Provides
    fun provideFilterRepository(
        dao: PostDao, service: FilterService, analytics: Analytics
    ): FilterRepository {
        return FilterRepositoryImpl(dao, service, analytics)
    }

    @Provides
    fun provideHipsterRepository(
        dao: HipsterDao,
        service: HipsterService,
        analytics: Analytics
    ): HipsterDataSource =
        HipsterRepositoryImpl(dao, service, analytics)

    /**
     * The arguments are forwarded in the same order as the parameters, so adding a dependency
     * means changing both lists to match TagEditRepositoryImpl's constructor.
     */
    @Provides
    fun provideHipsterItemRepository(
        adminService: AdminService, hipster: HipsterService,
        item: ItemService, tag: TagService,
        hipsterDao: HipsterDao,
        tagDao: TagStore, analytics: Analytics
    ): AdminTagApi {
        return TagEditRepositoryImpl(
            adminService, hipster, item, tag, hipsterDao, tagDao, analytics
        )
    }

    @Provides
    fun provideItemRepository(service: ItemService): ItemFetcher =
        ItemFetcherImpl(service)

    @Provides
    fun provideAccountRepository(
        db: UserPrivateDao, service: UserService, analytics: Analytics
    ): UserUploadRepository {
        return UserUploadRepositoryImpl(db, service, analytics)
    }

    /**
     * This binds user.UserRepository, which is a different type from the
     * app.repository2.UserRepository bound by provideUserPublicRepository, so callers choose
     * between them by import.
     */
    @Provides
    fun provideUserPrivateRepository(
        userPrivateDAO: UserPrivateDao, userService: UserService, fileUtil: UploadBodyFactory,
        analytics: Analytics
    ): UserRepository = UserPrivateRepositoryImpl(
        userPrivateDAO,
        userService,
        fileUtil,
        analytics
    )

    /**
     * The return type is fully qualified because the simple name UserRepository already refers to
     * the imported user.UserRepository.
     */
    @Provides
    fun provideUserPublicRepository(
        dao: UserPublicDao,
        stateDAO: StateDao,
        service: UserService,
        reportService: ReportService,
        analytics: Analytics,
        ignoreUserDao: IgnoreUserDao
    ): app.repository2.UserRepository =
        PublicUserRepositoryImpl(dao, stateDAO, service, reportService, analytics, ignoreUserDao)

    @Provides
    fun provideProfileRepository(
        service: UserService
    ): ProfileRepository =
        ProfileRepositoryImpl(service)

    @Provides
    fun provideUserPublicSource(
        service: UserService, analytics: Analytics
    ): UserLoader = UserLoaderImpl(service, analytics)

    /**
     * The SearchRepository parameter is the store that DatabaseModule reads from
     * LocalDatabase.searchDao. SearchStoreImpl wraps it.
     */
    @Provides
    fun provideSearchRepository(
        dao: SearchRepository
    ): SearchStore = SearchStoreImpl(dao)

    @Provides
    fun provideNewItemsRepository(
        service: ItemService,
        itemLogStore: ItemLogStore,
        analytics: Analytics
    ): HomeRepository {
        return HomeRepositoryImpl(service, itemLogStore, analytics)
    }

    /**
     * The constructor call does not follow the parameter order: shopService is passed fourth,
     * stateDAO fifth, itemLogDAO sixth and shopDao seventh. Parameters may be reordered freely,
     * but the call must keep the order that DataSourceRepositoryImpl's constructor expects.
     */
    @Provides
    fun provideShopRepository(
        userService: UserService,
        itemService: ItemService,
        adminService: AdminService,
        stateDAO: StateDao,
        shopDao: ShopDao,
        itemLogDAO: ItemLogStore,
        shopService: ShopService,
        analytics: Analytics
    ): ItemRepository {
        return DataSourceRepositoryImpl(
            userService,
            itemService,
            adminService,
            shopService,
            stateDAO,
            itemLogDAO,
            shopDao,
            analytics
        )
    }

    /**
     * As with provideShopRepository, the call order differs from the parameter list, and
     * ignoreUserDAO is passed last. Keep the call in step with UserActionRepositoryImpl's
     * constructor, not with the parameters.
     */
    @Provides
    fun provideShareRepository(
        userService: UserService,
        itemService: ItemService,
        reportService: ReportService,
        stateDAO: StateDao,
        ignoreUserDAO: IgnoreUserDao,
        shareHistoryDAO: ShareHistoryRepository,
        logDAO: LogActionDao,
    ): UserActionRepository {
        return UserActionRepositoryImpl(
            userService,
            itemService,
            reportService,
            stateDAO,
            shareHistoryDAO,
            logDAO,
            ignoreUserDAO
        )
    }

    @Provides
    fun provideTagRepository(
        stateDAO: StateDao, dao: TagStore, service: TagService, analytics: Analytics
    ): TagSubscriptionApi {
        return TagRepositoryImpl(stateDAO, dao, service, analytics)
    }

    /**
     * This provider is unscoped, so each injection of ConsentManager, including the one into
     * provideAdMediator, gets its own instance.
     */
    @Provides
    fun provideUmpUtil(): ConsentManager {
        return ConsentManager()
    }

    @Provides
    fun provideXAdRepository(dao: AdDataSource): XAdRepository {
        return XAdRepositoryImpl(dao)
    }

    @Provides
    fun provideApiConstantProvider(app: Application): ApiConstantProvider = ApiConstantProviderImpl(app)

    /**
     * retrofit.create returns a dynamic proxy that implements the annotated interface. Every
     * service provider below depends on provideRetrofit the same way, so each unscoped service
     * request also rebuilds the Retrofit and its OkHttpClient.
     */
    @Provides
    fun provideAdminService(retrofit: Retrofit): AdminService {
        return retrofit.create(AdminService::class.java)
    }

    /**
     * ConfigService is the one service here that is not built from the injected Retrofit. It comes
     * from its own static createInstance.
     */
    @Provides
    fun provideConfigService(): ConfigService {
        return ConfigService.createInstance()
    }

    @Provides
    fun provideStateRepository(db: StateDao): StateRepository = StateRepositoryImpl(db)

    /**
     * The interceptor receives the same ApiConstantProvider that supplies Retrofit's base URL in
     * provideRetrofit.
     */
    @Provides
    fun provideAuthorizationIntercept(
        context: Application, authTokenKeeper: AuthTokenKeeper,
        constantProvider: ApiConstantProvider, analytics: Analytics
    ): AuthorizationInterceptor {
        return AuthorizationInterceptor(context, authTokenKeeper, constantProvider, analytics)
    }

    @Provides
    fun provideBaseUrlIntercept(context: Application): BaseUrlIntercept =
        BaseUrlIntercept(context)

    @Provides
    fun provideDiscoverService(retrofit: Retrofit): DiscoverService =
        retrofit.create(DiscoverService::class.java)

    @Provides
    fun provideFilterService(retrofit: Retrofit): FilterService =
        retrofit.create(FilterService::class.java)

    @Provides
    fun provideHipsterService(retrofit: Retrofit): HipsterService =
        retrofit.create(HipsterService::class.java)

    @Provides
    fun provideItemService(retrofit: Retrofit): ItemService =
        retrofit.create(ItemService::class.java)

    @Provides
    fun provideOkHttpClient(
        authIntercept: AuthorizationInterceptor,
        baseUrlIntercept: BaseUrlIntercept
    ): OkHttpClient {
        val client = OkHttpClient.Builder().let { builder ->
            builder.connectTimeout(35, TimeUnit.SECONDS)
            builder.readTimeout(30, TimeUnit.SECONDS)
            builder.writeTimeout(60, TimeUnit.SECONDS)
            // A null cache means OkHttp stores no HTTP responses on disk for this client.
            builder.cache(null)
            // OkHttp runs application interceptors in the order they were added. BaseUrlIntercept
            // therefore sees each request first, and AuthorizationInterceptor receives whatever
            // request it passes on. Swapping these two lines changes which request the auth
            // interceptor works on.
            builder.addInterceptor(baseUrlIntercept)
            builder.addInterceptor(authIntercept)
            builder.build()
        }
        return client
    }

    @Provides
    fun provideReportService(retrofit: Retrofit): ReportService =
        retrofit.create(ReportService::class.java)

    @Provides
    fun provideRetrofit(
        okhttpClient: OkHttpClient,
        constantProvider: ApiConstantProvider
    ): Retrofit {
        // Gson uses this pattern to parse and write Date fields, so a value with a different
        // layout fails to parse. Lenient mode accepts some JSON that strict parsing rejects.
        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").setLenient().create()

        val retrofit = Retrofit.Builder()
            .baseUrl(constantProvider.apiBaseUrl())
            .client(okhttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .addCallAdapterFactory(ApiResponseAdapterFactory())
            .build()
        return retrofit
    }

    @Provides
    fun provideShopService(retrofit: Retrofit): ShopService =
        retrofit.create(ShopService::class.java)

    @Provides
    fun provideTagService(retrofit: Retrofit): TagService = retrofit.create(TagService::class.java)

    @Provides
    fun provideUserService(retrofit: Retrofit): UserService =
        retrofit.create(UserService::class.java)
}
