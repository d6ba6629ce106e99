package app.ads.list;

import F2.u0_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.fragment.BaseBindingFragment;

import com.norribex.airhorn.ui.category_detail.CategoryDetailFragment;

public abstract class HiltBaseFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> implements p4.b {

    /**
     * volatile is required so the double-checked null test never sees a partly built manager.
     */
    public volatile dagger.hilt.android.internal.managers.h_2 componentManager;

    public final Object componentLock = new Object();

    /**
     * Set on the first onAttach, so the injection step runs once even when both overloads are
     * called.
     */
    public boolean injected = false;

    public dagger.hilt.android.internal.managers.k_2 componentContext;

    public boolean contextInjected;


    @Override
    public final Object a() {
        // Lazily creates the component manager with double-checked locking.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.h_2(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public final Context getContext() {
        // Before attach, with no injection context yet, return null rather than wrap a null base
        // context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return n4.d_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Created only once; later calls keep the first wrapper even if the base context changes.
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = new dagger.hilt.android.internal.managers.k_2(super.getContext(), this);
            contextInjected = u0_2.Q(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        initComponentContext();

        if (!injected) {
            injected = true;
            CategoryDetailFragmentInjector fragmentComponentManager = (CategoryDetailFragmentInjector) a();
            CategoryDetailFragment fragment = (CategoryDetailFragment) this;
            // Only getClass() runs here, which fails fast if the component is null; the cast still
            // checks its type.
            fragmentComponentManager.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        final dagger.hilt.android.internal.managers.k_2 componentContext = this.componentContext;
        // Fails when the fragment is attached again to a different activity than the one the
        // existing wrapper belongs to.
        a.a_2.g(componentContext == null || dagger.hilt.android.internal.managers.h_2.c(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initComponentContext();

        if (!injected) {
            injected = true;
            CategoryDetailFragmentInjector fragmentComponentManager = ((CategoryDetailFragmentInjector) a());
            CategoryDetailFragment fragment = (CategoryDetailFragment) this;
            fragmentComponentManager.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns a clone of the inflater whose context is a new wrapper over the original
        // inflater and this fragment.
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.k_2(inflater, this));
    }

}
