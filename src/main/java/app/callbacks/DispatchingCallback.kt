/*
 * Packs several one-method callback interfaces into one class, with the constructor's kind
 * choosing the branch taken in apply, create and getInterpolation. A kind that matches no branch
 * of a method falls into that method's else case, while onComplete and a ignore kind.
 */
package app.callbacks

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import F2.O0_2
import androidx.arch.core.util.Function
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import com.applovin.impl.tl
import com.applovin.impl.tr
import com.applovin.impl.ub
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import android.os.SystemClock
import java.nio.charset.Charset
import com.google.android.datatransport.Transformer

class DispatchingCallback(
    val kind: Int,
) : OnCompleteListener<Any?>,
    Transformer<Any?, Any?>,
    ComponentFactory<Any?>,
    Interpolator,
    ub.b,
    Function<Any?, Any?> {
    /**
     * Completion is ignored for every task.
     */
    override fun onComplete(task: Task<Any?>) {
    }

    override fun a(value: Any?) {
        // Any other argument type throws ClassCastException at this cast.
        tr.d(value as com.applovin.impl.adview.b)
    }

    /**
     * Each branch casts its argument first, so a value of the wrong type throws
     * ClassCastException.
     */
    override fun apply(value: Any?): Any? = when (kind) {
        // Kind 7 encodes the string returned by b.a.E as UTF-8 bytes.
        7 -> b.a.E(value as O0_2).toByteArray(Charset.forName("UTF-8"))
        21 -> com.applovin.impl.sdk.ad.b.C(value as tl)
        22 -> com.applovin.impl.sdk.ad.b.G(value as tl)
        23 -> com.applovin.impl.sdk.ad.b.x(value as tl)
        24 -> com.applovin.impl.sdk.ad.b.I(value as tl)
        25 -> com.applovin.impl.sdk.ad.b.y(value as tl)
        26 -> com.applovin.impl.sdk.ad.b.R(value as tl)
        27 -> com.applovin.impl.sdk.ad.b.P(value as tl)
        28 -> com.applovin.impl.sdk.ad.b.N(value as tl)
        else -> com.applovin.impl.sdk.ad.b.O(value as tl)
    }

    /**
     * Kinds 8 to 10 pick separate calls; every other kind goes to FirebaseInstallationsRegistrar.
     * The registrars' factories are private lambdas, reached here through their public components.
     */
    override fun create(container: ComponentContainer): Any? = when (kind) {
        // Every call builds a new registrar and component list. Kind 8 takes index 2 and kind 10
        // takes index 0, the reverse of kind order.
        8 -> TransportRegistrar().components[2].factory.create(container)
        9 -> TransportRegistrar().components[1].factory.create(container)
        10 -> TransportRegistrar().components[0].factory.create(container)
        else -> FirebaseInstallationsRegistrar().components[0].factory.create(container)
    }

    /**
     * A fresh interpolator is fetched on each call, with null as the second argument. Kinds 16 and
     * 17 use types 6 and 5, and any other kind uses type 4.
     */
    override fun getInterpolation(input: Float): Float = when (kind) {
        12 -> Transition.getInterpolator(0, null).getInterpolation(input)
        13 -> Transition.getInterpolator(1, null).getInterpolation(input)
        14 -> Transition.getInterpolator(2, null).getInterpolation(input)
        15 -> Transition.getInterpolator(3, null).getInterpolation(input)
        16 -> Transition.getInterpolator(6, null).getInterpolation(input)
        17 -> Transition.getInterpolator(5, null).getInterpolation(input)
        else -> Transition.getInterpolator(4, null).getInterpolation(input)
    }

    // Room's auto-closer clock (its Watch interface is internal to Room).
    fun getMillis(): Long = SystemClock.uptimeMillis()
}
