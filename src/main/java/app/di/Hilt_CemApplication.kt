/*
 * Lets Hilt reach the application's component. The manager is built together with the application,
 * creates SingletonComponentImpl from this application the first time it is asked, and returns
 * that same component on every later call.
 */
package app.di

import android.app.Application
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** The Hilt base of CemApplication (Hilt's generated Hilt_CemApplication): owns the singleton component. */
abstract class Hilt_CemApplication : Application(), GeneratedComponentManagerHolder {

    /**
     * The supplier lambda captures this application, so the component is built around the live
     * Application instance.
     */
    private val componentManager = ApplicationComponentManager(ComponentSupplier { SingletonComponentImpl(this) })

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
