/*
 * Injection runs from the first context-available callback, which fires inside super.onCreate
 * before MainActivity's own onCreate code. A flag keeps it to one run. The saved-state holder is
 * fetched in onCreate and released in onDestroy.
 */
package main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityComponentImpl
import com.norribex.airhorn.ui.MainActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * MainActivity's Hilt base (Hilt's generated Hilt_MainActivity): injects MainActivity once a context is
 * available and gives the Hilt view-model factory as the default factory.
 */
abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    private val componentManager by lazy { ActivityComponentManager(this) }

    private var injected = false

    init {
        // Registered in init so the listener exists before onCreate dispatches context
        // availability.
        addOnContextAvailableListener { inject() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedStateHandleHolder = componentManager.savedStateHandleHolder
        // An invalid holder gets the default creation extras, so saved-state handles can still be
        // built for view models.
        if (savedStateHandleHolder!!.isInvalid) savedStateHandleHolder!!.setExtras(defaultViewModelCreationExtras)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Safe call, since onCreate may not have reached the assignment.
        savedStateHandleHolder?.clear()
    }

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    protected fun inject() {
        // The guard makes repeat calls harmless; the cast fails for any subclass other than
        // MainActivity.
        if (!injected) {
            injected = true
            (generatedComponent() as ActivityComponentImpl).injectMainActivity(this as MainActivity)
        }
    }

    /**
     * Wraps the inherited factory so Hilt view models are built through injection, while others
     * fall through to it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
