/*
 * Adds Hilt dependency injection to a view-binding fragment. It builds a component manager on
 * demand and wraps the fragment's context and layout inflater in Hilt's context wrapper. It also
 * sends default view-model creation through Hilt's factory. Whichever onAttach overload runs first
 * creates the wrapper and then injects the fragment through the generated component, once only.
 * The manager and wrapper are kept for the fragment's lifetime, so attaching later to a different
 * activity is rejected.
 */
package app.ads.list;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.fragment.BaseBindingFragment;


public abstract class HiltBaseFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Read without the lock in generatedComponent, and volatile makes a manager created under the
     * lock visible to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before inject runs, so the first onAttach overload injects and the other one skips.
     */
    public boolean injected = false;

    public android.content.ContextWrapper componentContext;

    public boolean disableGetContextFix;


    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // disableGetContextFix stays false until initComponentContext first runs, so before that
        // point a missing base context always yields null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's fragment factory so that view models are created
        // through Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // The body runs only while componentContext is null. The wrapper and the disable flag are
        // therefore fixed at the first call, even if the base context changes later.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initComponentContext();

        if (!injected) {
            injected = true;
            // The cast requires the generated component to implement
            // CategoryDetailFragmentInjector; if it does not, a ClassCastException is thrown.
            CategoryDetailFragmentInjector fragmentComponentManager = (CategoryDetailFragmentInjector) generatedComponent();
            // Sets the @Inject fields of the screen (IntroFragment, LanguageFragment; none on the others).
            fragmentComponentManager.inject(this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        final android.content.ContextWrapper componentContext = this.componentContext;
        // Passes when no wrapper exists yet or when the wrapper's activity is this one. A retained
        // fragment that is re-attached to a new activity fails here.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initComponentContext();

        if (!injected) {
            injected = true;
            CategoryDetailFragmentInjector fragmentComponentManager = ((CategoryDetailFragmentInjector) generatedComponent());
            fragmentComponentManager.inject(this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the Hilt wrapper as its context gives views inflated for this
        // fragment access to the component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
