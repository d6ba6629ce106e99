/*
 * Builds the dependency graph as a chain of components. The singleton component owns the
 * preferences and repository providers and creates the activity-retained component. That component
 * creates activity components and view-model components, and activity components create fragment
 * components. Each child keeps the singleton component and reads its shared providers, so those
 * objects exist once per singleton component. View models get their dependencies from
 * getHiltViewModelMap, and the factory built in ActivityComponentImpl uses the key list to decide
 * which classes that map serves.
 */
package app.di

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import ads.nativelist.PrankCategoriesViewModel
import app.ads.list.CategoryDetailFragmentInjector
import app.ads.list.CategoryDetailViewModel
import app.domain.CheckLikeStatusUseCase
import app.domain.LikeSoundUseCase
import app.main.AdViewModel
import app.main.LikeSoundViewModel
import app.prefs.PreferenceHelper
import app.sound.timer.PlaySoundFragmentInjector
import app.trending.TrendingViewModel
import com.norribex.airhorn.ui.MainActivity
import com.norribex.airhorn.ui.setting.LanguageFragment
import com.norribex.airhorn.ui.splash.IntroFragment
import com.norribex.data.di.PrankSoundModule
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider
import repository.PrankSoundRepository
import search.SoundSearchViewModel
import soundlist.SoundListViewModel
import usecase.GetCategoriesUseCase
import usecase.GetLikedSoundsUseCase
import usecase.GetNextPageOfCategoryUseCase
import usecase.GetSoundsOfCategoryUseCase
import usecase.GetSoundsTrendingUseCase
import usecase.SearchUseCase

/*
 * Hand-written in the shape of Dagger's generated DaggerCemApplication_HiltComponents_SingletonC: one
 * component per Hilt scope, each holding what it provides, on hilt-android's runtime managers.
 * SingletonComponentImpl is built by CemApplication's Hilt base (app.di.Hilt_CemApplication).
 */

/** @Singleton bindings: preferences and the data repository. */
class SingletonComponentImpl(@JvmField val context: Context) : SingletonComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /**
     * An empty set supplies no value for this flag, so hilt-android keeps its default behaviour
     * for fragment getContext.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    /**
     * DoubleCheck builds PreferenceHelper on the first get and returns that same object
     * afterwards.
     */
    @JvmField
    val preferenceHelperProvider: Provider<PreferenceHelper> = DoubleCheck.provider(Provider { PreferenceHelper(context) })

    /** The repository with its ApiService, remote source and Room database (PrankSoundModule builds them once). */
    @JvmField
    val prankSoundRepositoryProvider: Provider<PrankSoundRepository> = DoubleCheck.provider(Provider { PrankSoundModule.provideRepository(context) })

    /**
     * Each build returns a new retained component tied to this singleton component.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        var holder: SavedStateHandleHolder? = null
        override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder) = apply { holder = savedStateHandleHolder }
        override fun build(): ActivityRetainedComponent = ActivityRetainedComponentImpl(this@SingletonComponentImpl)
    }
}

/**
 * Shared by the activity components built within one retained scope. The view-model components it
 * builds take the singleton component directly.
 */
class ActivityRetainedComponentImpl(@JvmField val singletonComponent: SingletonComponentImpl) : ActivityRetainedComponent,
    GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    /**
     * The retained lifecycle lasts as long as this component, which outlives the activity's
     * configuration changes.
     */
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        var activity: Activity? = null
        override fun activity(activity: Activity) = apply { this.activity = activity }
        // Each activity gets its own component, sharing this retained component and the singleton
        // one.
        override fun build(): ActivityComponent = ActivityComponentImpl(singletonComponent, this@ActivityRetainedComponentImpl)
    }

    /** Every view model that the factory builds; HiltViewModelFactory hands other classes to the default factory. */
    fun viewModelKeys(): Map<Class<*>, Boolean> = ViewModelComponentImpl.KEYS.associateWith { true }

    /**
     * A fresh builder per call. build needs savedStateHandle set first and throws
     * NullPointerException otherwise.
     */
    fun viewModelComponentBuilder(): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
        var savedStateHandle: SavedStateHandle? = null
        override fun savedStateHandle(handle: SavedStateHandle) = apply { savedStateHandle = handle }
        override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = ViewModelComponentImpl(singletonComponent, savedStateHandle!!)
    }
}

/**
 * Injects activities and builds the fragment components and the activity's view-model factory.
 */
class ActivityComponentImpl(
    @JvmField val singletonComponent: SingletonComponentImpl,
    @JvmField val activityRetainedComponent: ActivityRetainedComponentImpl,
) : ActivityComponent, GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint {

    fun injectMainActivity(activity: MainActivity) {
        // Fills only preferenceHelper, so every activity shares the singleton instance.
        activity.preferenceHelper = singletonComponent.preferenceHelperProvider.get()
    }

    /**
     * Pairs the key list with a new view-model builder. Each view model created through it gets a
     * new component holding the SavedStateHandle set just before build.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            activityRetainedComponent.viewModelKeys(), activityRetainedComponent.viewModelComponentBuilder()
        )

    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        var fragment: Fragment? = null
        override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }
        // Every fragment component shares this activity component and the singleton one.
        override fun build(): FragmentComponent = FragmentComponentImpl(singletonComponent, this@ActivityComponentImpl)
    }
}

/**
 * Serves both injector interfaces through one inject method that sorts fragments by type.
 */
class FragmentComponentImpl(
    @JvmField val singletonComponent: SingletonComponentImpl,
    @JvmField val activityComponent: ActivityComponentImpl,
) : FragmentComponent, GeneratedComponent, PlaySoundFragmentInjector, CategoryDetailFragmentInjector,
    DefaultViewModelFactories.FragmentEntryPoint {

    /** Sets the @Inject fields of the screens on HiltBaseFragment (PlaySoundFragment: HiltSoundFragment does it). */
    override fun inject(fragment: Fragment) {
        // Fragments of other types get nothing here; both listed screens get the same singleton
        // PreferenceHelper.
        if (fragment is IntroFragment) fragment.preferenceHelper = singletonComponent.preferenceHelperProvider.get()
        if (fragment is LanguageFragment) fragment.preferenceHelper = singletonComponent.preferenceHelperProvider.get()
    }

    /**
     * Fragments reuse the activity's factory factory, so their view models go through the same key
     * list and builder.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityComponent.getHiltInternalFactoryFactory()
}

/** Builds each view model with its dependencies (the @HiltViewModel map, keyed by class). */
class ViewModelComponentImpl(
    @JvmField val singletonComponent: SingletonComponentImpl,
    @JvmField val savedStateHandle: SavedStateHandle,
) : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * Each call reads the provider, which returns the same repository every time.
     */
    private fun repository() = singletonComponent.prankSoundRepositoryProvider.get()

    /**
     * Builds a new map on every call. Each Provider creates a new view model with new use cases
     * around the shared repository.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
        AdViewModel::class.java to Provider { AdViewModel(singletonComponent.context) },
        LikeSoundViewModel::class.java to Provider { LikeSoundViewModel(LikeSoundUseCase(repository()), CheckLikeStatusUseCase(repository())) },
        SoundSearchViewModel::class.java to Provider {
            // Only SoundSearchViewModel takes the SavedStateHandle given to this component.
            SoundSearchViewModel(SearchUseCase(repository()), GetSoundsTrendingUseCase(repository()), savedStateHandle)
        },
        CategoryDetailViewModel::class.java to Provider {
            CategoryDetailViewModel(GetSoundsOfCategoryUseCase(repository()), GetNextPageOfCategoryUseCase(repository()))
        },
        PrankCategoriesViewModel::class.java to Provider { PrankCategoriesViewModel(GetCategoriesUseCase(repository())) },
        TrendingViewModel::class.java to Provider { TrendingViewModel(GetSoundsTrendingUseCase(repository())) },
        SoundListViewModel::class.java to Provider { SoundListViewModel(GetLikedSoundsUseCase(repository())) },
    )

    /**
     * The assisted map is empty, so every view model here comes from the map above.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    companion object {
        // Kept in step with getHiltViewModelMap: these seven classes are the ones the map
        // provides, and viewModelKeys turns them into the factory's key set.
        @JvmField
        val KEYS: List<Class<*>> = listOf(
            AdViewModel::class.java, LikeSoundViewModel::class.java, SoundSearchViewModel::class.java,
            CategoryDetailViewModel::class.java, PrankCategoriesViewModel::class.java, TrendingViewModel::class.java,
            SoundListViewModel::class.java,
        )
    }
}
