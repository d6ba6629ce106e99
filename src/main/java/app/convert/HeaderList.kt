/*
 * Keeps one untyped list that serves several unrelated roles, and each method casts the elements
 * to the type its role needs. As a Lottie animatable point value it holds keyframes. As a header
 * store it holds flat name/value string pairs and turns them into okhttp Headers. As a registry it
 * holds class pairs for encoder and transcode lookups. As a trim list it holds trim path contents
 * that are applied to a Path. A list filled for one role throws ClassCastException when a method
 * of another role reads it.
 */
package app.convert

import android.graphics.Path
import android.graphics.PointF
import com.airbnb.lottie.animation.content.TrimPathContent
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation
import com.airbnb.lottie.model.animatable.AnimatableValue
import com.airbnb.lottie.utils.Utils
import com.airbnb.lottie.value.Keyframe
import com.bumptech.glide.load.ResourceEncoder
import okhttp3.Headers
import java.util.Collections

/**
 * Every method works on this one list, so the types of its elements are checked only when a method
 * casts them.
 */
class HeaderList(val values: ArrayList<Any?>) : AnimatableValue<PointF, PointF> {
    /**
     * Only kind 8 presizes the list, to capacity 20. The flag is not read.
     */
    constructor(kind: Int, flag: Boolean) : this(
        when (kind) {
            8 -> ArrayList<Any?>(20)
            else -> ArrayList<Any?>()
        }
    )

    constructor(capacity: Int) : this(ArrayList<Any?>(capacity))

    fun add(t: Any?) {
        values.add(t)
    }

    override fun createAnimation(): BaseKeyframeAnimation<PointF, PointF> {
        // The first element must be a Keyframe. An empty list throws IndexOutOfBoundsException.
        val first = values[0] as Keyframe<*>
        // A static first keyframe gives PointKeyframeAnimation. Any other first keyframe gives
        // PathKeyframeAnimation over the same list.
        return if (first.isStatic()) {
            PointKeyframeAnimation(values as List<Keyframe<PointF>>)
        } else {
            PathKeyframeAnimation(values as List<Keyframe<PointF>>)
        }
    }

    override fun getKeyframes(): List<Keyframe<PointF>> {
        return values as List<Keyframe<PointF>>
    }

    override fun isStatic(): Boolean {
        // An empty list returns false without indexing, because && short-circuits. The result is
        // true only for exactly one keyframe that is itself static.
        return values.size == 1 && (values[0] as Keyframe<*>).isStatic()
    }

    fun addAll(input: Any?) {
        // Null adds nothing and any unlisted type throws. Collection is tested before Iterable
        // because every Collection is also an Iterable and can be added in bulk.
        when (input) {
            null -> return
            is Array<*> -> {
                if (input.isNotEmpty()) {
                    // Growing the capacity once avoids repeated reallocation while the array is
                    // copied in.
                    values.ensureCapacity(values.size + input.size)
                    Collections.addAll(values, *input)
                }
            }
            is Collection<*> -> {
                values.addAll(input)
            }
            is Iterable<*> -> {
                for (item in input) {
                    values.add(item)
                }
            }
            is Iterator<*> -> {
                while (input.hasNext()) {
                    values.add(input.next())
                }
            }
            else -> {
                throw UnsupportedOperationException("Don't know how to spread ${input.javaClass}")
            }
        }
    }

    fun setHeader(name: String, value: String) {
        // The Headers built here are thrown away. These calls only run okhttp's checks on the name
        // and the value, which throw before the list changes.
        Headers.headersOf(name, "")
        Headers.headersOf(name, value)
        // Removing first leaves a single pair for the name after the add.
        removeAll(name)
        addLenient(name, value)
    }

    fun addHeader(name: String, value: String) {
        Headers.headersOf(name, "")
        Headers.headersOf(name, value)
        addLenient(name, value)
    }
    fun addLenient(name: String, value: String) {
        // The value is trimmed but the name is stored as given.
        values.addAll(listOf(name, value.trim()))
    }

    fun removeAll(name: String) {
        var i = 0
        while (i < values.size) {
            if (name.equals(values[i] as String?, ignoreCase = true)) {
                values.removeAt(i)
                values.removeAt(i)
                // Stepping back 2 cancels the step below, so the pair that shifted into index i is
                // checked too. For example, [a,1,a,2] without "a" becomes [a,2] with i still at 0,
                // then becomes [].
                i -= 2
            }
            i += 2
        }

    }
    // Names sit at even indexes, each followed by its value; the last match wins
    fun get(name: String): String? {
        for (i in values.size - 2 downTo 0 step 2) {
            if (name.equals(values[i] as String?, ignoreCase = true)) {
                return values[i + 1] as String?
            }
        }
        return null
    }

    fun addLine(line: String) {
        // The search starts at 1 so that a leading ':' stays part of the value
        val index = line.indexOf(':', 1)
        // "a:b" gives name "a" and value "b". The value is trimmed, so "a: b" stores "b".
        if (index != -1) {
            addLenient(line.substring(0, index), line.substring(index + 1))
        } else if (line[0] == ':') {
            addLenient("", line.substring(1))
        } else {
            // With no colon at all, the whole line becomes the value under an empty name.
            addLenient("", line)
        }
    }

    @Synchronized
    fun findEncoder(resourceClass: Class<*>): ResourceEncoder<*>? {
        val size = values.size
        for (i in 0 until size) {
            // The first pair whose class equals resourceClass or is a supertype of it wins, so the
            // order of insertion decides between overlapping entries.
            val entry = values[i] as Pair<Class<*>, ResourceEncoder<*>>
            if (entry.first.isAssignableFrom(resourceClass)) {
                return entry.second
            }
        }
        return null
    }

    @Synchronized
    fun findSubtypes(resourceClass: Class<*>?, transcodeClass: Class<*>): ArrayList<Any?> {
        val transcodeClasses = ArrayList<Any?>()
        // Class.isAssignableFrom throws NullPointerException when resourceClass is null.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            // When the resource already fits the target, the result holds only transcodeClass and
            // the pairs are not searched.
            transcodeClasses.add(transcodeClass)
            return transcodeClasses
        }
        for ((from, to) in values as ArrayList<Pair<Class<*>, Class<*>>>) {
            // The contains check keeps each target class once, even when several pairs map to it.
            if (from.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(to) && !transcodeClasses.contains(to)) {
                transcodeClasses.add(to)
            }
        }
        return transcodeClasses
    }

    fun applyToPath(path: Path) {
        // Elements run from last to first. Null and hidden elements are skipped.
        for (i in values.size - 1 downTo 0) {
            val element = values[i] as TrimPathContent?
            if (element != null && !element.isHidden) {
                // Start and end are divided by 100 and offset by 360, so a start of 25 is passed
                // as 0.25.
                Utils.applyTrimPathIfNeeded(
                    path,
                    (element.start as FloatKeyframeAnimation).floatValue / 100.0f,
                    (element.end as FloatKeyframeAnimation).floatValue / 100.0f,
                    (element.offset as FloatKeyframeAnimation).floatValue / 360.0f
                )
            }
        }
    }

    fun build(): Headers {
        // okhttp throws IllegalArgumentException when the list holds an odd number of strings or
        // an invalid name or value.
        return Headers.headersOf(
            *(values as List<String>).toTypedArray()
        )
    }
}
