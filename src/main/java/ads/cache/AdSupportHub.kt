/*
 * Bundles several unrelated helpers behind the same five slots, and each helper reads its own
 * meaning into them. In the cache role, getCacheDirs lazily builds four video folders under the
 * base path held in store, and trimOldFiles deletes the oldest files of each full folder except
 * those that collectCachePaths reports as still needed by download or preload tasks. The lookup
 * methods scan a factory list for the first factory that gives a non-null result, and they throw a
 * message naming every factory tried when none does. The ad callbacks and the annotation visitor
 * calls forward to the objects in the slots, while createOperationQueue fills a deque from one
 * preferences string. enqueueRequest assembles a transport event from its slots.
 */
package ads.cache

import android.app.Activity
import android.content.SharedPreferences
import android.text.TextUtils
import android.os.SystemClock
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor
import com.norribex.admodule.data.AdUnitItem
import com.norribex.admodule.manager.CemAppOpenManager
import config.CacheLimits
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import download.DownloadTask
import filecache.CacheCleaner
import filecache.CacheFolder
import listener.AdLoadListener
import kotlin.reflect.jvm.internal.impl.utils.CollectionsKt
import app.nativeads.AppOpenAdLoader
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import preload.PreloadRegistry
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import storage.VideoFileResolver
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Event
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.TransportScheduleCallback
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.File
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * Five untyped slots shared by several roles: video cache folders, converter and
 * call adapter lookup, a preferences-backed operation queue, annotation argument
 * forwarding and ad callbacks. Each member casts the slots to what its role needs.
 */
class AdSupportHub(
    @JvmField var store: Any?,
    @JvmField var rewardDir: Any?,
    @JvmField var brandDir: Any?,
    @JvmField var splashDir: Any?,
    @JvmField var defaultDir: Any?
) : CacheCleaner,
    AnnotationArgumentVisitor,
    ViewBinding,
    AdLoadListener {

    /**
     * Puts components in store, the resolver in rewardDir, the same lazy qualifiers in both
     * brandDir and splashDir, and a temporary value in defaultDir.
     */
    constructor(
        components: JavaResolverComponents,
        typeParameterResolver: TypeParameterResolver,
        delegateForDefaultTypeQualifiers: Lazy<JavaTypeQualifiersByElementType?>
    ) : this(
        components, typeParameterResolver, delegateForDefaultTypeQualifiers, delegateForDefaultTypeQualifiers, null
    ) {
        // Runs after the primary constructor, so this resolver, built over a fresh
        // LazyJavaResolverContext, replaces whatever the delegation put in defaultDir.
        defaultDir = JavaTypeResolver(LazyJavaResolverContext(components, typeParameterResolver, delegateForDefaultTypeQualifiers), typeParameterResolver)
    }

    /**
     * Leaves all five slots null; createOperationQueue starts from this and assigns every slot
     * afterwards.
     */
    constructor() : this(null, null, null, null, null)

    // Deletes surplus files of every full cache folder, sparing the ones still in use.
    @Synchronized
    fun trimOldFiles() {
        // Stays null until the first full folder is found, so the download and preload registries
        // are only scanned when something may be deleted.
        var keptPaths: HashSet<String>? = null
        for (folder in getCacheDirs()) {
            val files = folder.files
            // A folder is full once its file count reaches maxCount; a null listing, which
            // listFiles returns for a missing or unreadable folder, skips it.
            if (files != null && files.size >= folder.maxCount) {
                if (keptPaths == null) {
                    keptPaths = collectCachePaths()
                }
                // Files get sorted newest first, and every position from maxCount - 2 onward is a
                // deletion candidate, so the newest maxCount - 2 files are kept. With maxCount 5
                // and 7 files, positions 3 to 6 go and 3 files stay; a maxCount of 1 clamps to 0
                // and makes every file a candidate.
                var index = folder.maxCount - 2
                if (index < 0) {
                    index = 0
                }
                // Lists the folder a second time instead of reusing files, so a null result here
                // skips the folder as well.
                val sortFiles = folder.files
                if (index < 0 || sortFiles == null) {
                    continue
                }
                // Any throwable while sorting or deleting ends work on this folder only; the outer
                // loop goes on to the next folder.
                try {
                    if (sortFiles.size > index) {
                        // Arrays.asList gives a fixed-size view backed by the array, so sorting it
                        // reorders the array in place without copying it.
                        val asList = Arrays.asList(*sortFiles)
                        // Compares b to a, giving descending lastModified order: newest at index
                        // 0, oldest last.
                        Collections.sort(asList, Comparator<File> { a, b -> b.lastModified().compareTo(a.lastModified()) })
                        while (index < asList.size) {
                            // A protected file is skipped but still occupies its position, so the
                            // folder can end up above maxCount - 2 files.
                            if (!keptPaths.contains(asList[index].absolutePath)) {
                                // The result of delete is ignored; a file that cannot be removed
                                // simply stays.
                                asList[index].delete()
                            }
                            index++
                        }
                    }
                } catch (e: Throwable) {
                }
            }
        }
    }

    /**
     * store holds the listener to notify; when it is null the event is dropped.
     */
    override fun onAdLoaded(loader: AppOpenAdLoader?) {
        val listener = store as AdLoadListener?
        if (listener != null) {
            listener.onAdLoaded(loader)
        }
    }

    /**
     * Removes the failed unit (brandDir) from the shared list in rewardDir in place and asks the
     * manager in splashDir to load from what remains, with the id in defaultDir and the same
     * callback. Each error removes one unit, so repeated failures shrink the list until it is
     * empty. If the item is null or absent, remove changes nothing and the same list is retried.
     */
    override fun onLoadError(error: Exception) {
        val item = brandDir as AdUnitItem?
        val list = rewardDir as ArrayList<AdUnitItem?>
        list.remove(item)
        val callback = store as AdLoadListener?
        (splashDir as CemAppOpenManager).loadFirstUnit(
            defaultDir as String?, list, callback
        )
    }

    /**
     * store must hold the ConstraintLayout that serves as the binding's root, or the cast throws.
     */
    override fun getRoot(): View {
        return store as ConstraintLayout
    }

    /**
     * Ends the nested visitor in rewardDir first, then reports the values collected in defaultDir
     * to the parent visitor in brandDir under the name held in splashDir.
     */
    override fun visitEnd() {
        (rewardDir as AnnotationArgumentVisitor).visitEnd()
        val metadata = (
            CollectionsKt.compact(defaultDir as ArrayList<*>)
        )
        val name = splashDir as Name?
        (brandDir as AnnotationArgumentVisitor).visit(name, metadata)
    }

    /**
     * Every single-value callback goes to the visitor in store unchanged; only visitEnd uses the
     * other slots.
     */
    override fun visit(name: Name?, value: Any?) {
        (store as AnnotationArgumentVisitor).visit(name, value)
    }

    override fun visitAnnotation(name: Name?, classId: ClassId): AnnotationArgumentVisitor? {
        return (store as AnnotationArgumentVisitor).visitAnnotation(name, classId)
    }

    override fun visitArray(name: Name?): AnnotationArrayArgumentVisitor? {
        return (store as AnnotationArgumentVisitor).visitArray(name)
    }

    override fun visitEnum(name: Name?, enumClassId: ClassId, enumEntryName: Name) {
        (store as AnnotationArgumentVisitor).visitEnum(name, enumClassId, enumEntryName)
    }

    override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) {
        (store as AnnotationArgumentVisitor).visitClassLiteral(name, value)
    }

    /**
     * Factories come from splashDir and Retrofit from store. The scan begins just after the first
     * null entry, and indexOf returns -1 when there is none, so it starts at 0. For [null, A, B]
     * only A and B are asked; for [A, null, B] only B is.
     */
    fun nextResponseBodyConverter(returnType: Type?, annotations: Array<Annotation>?): Converter<*, *> {
        Objects.requireNonNull(returnType, "type == null")
        Objects.requireNonNull(annotations, "annotations == null")
        val converterFactories: MutableList<*> = splashDir as MutableList<*>
        for (i in converterFactories.indexOf(null) + 1 until converterFactories.size) {
            // The first factory returning a non-null converter wins, so list order sets priority.
            val converter = (converterFactories[i] as Converter.Factory).responseBodyConverter(returnType!!, annotations!!, store as Retrofit)
            if (converter != null) {
                return converter
            }
        }
        // The message lists the same range the search covered, one factory class name per line,
        // and the failure surfaces as an IllegalArgumentException.
        val builder = StringBuilder("Could not locate ResponseBody converter for ")
        builder.append(returnType)
        builder.append(".\n  Tried:")
        for (i in converterFactories.indexOf(null) + 1 until converterFactories.size) {
            builder.append("\n   * ").append((converterFactories[i] as Converter.Factory).javaClass.name)
        }
        throw IllegalArgumentException(builder.toString())
    }

    /**
     * Follows the same skip-past-the-first-null scan over the splashDir factories, asking each for
     * a request body converter.
     */
    fun nextRequestBodyConverter(
        type: Type?,
        parameterAnnotations: Array<Annotation>?,
        methodAnnotations: Array<Annotation>?
    ): Converter<*, *> {
        Objects.requireNonNull(type, "type == null")
        Objects.requireNonNull(methodAnnotations, "methodAnnotations == null")
        val converterFactories = this.splashDir as MutableList<*>
        for (i in converterFactories.indexOf(null) + 1 until converterFactories.size) {
            val converter = (converterFactories[i] as Converter.Factory).requestBodyConverter(type!!, parameterAnnotations!!, methodAnnotations!!, store as Retrofit)
            if (converter != null) {
                return converter
            }
        }
        val builder = StringBuilder("Could not locate RequestBody converter for ")
        builder.append(type)
        builder.append(".\n  Tried:")
        for (i in converterFactories.indexOf(null) + 1 until converterFactories.size) {
            builder.append("\n   * ").append((converterFactories[i] as Converter.Factory).javaClass.name)
        }
        throw IllegalArgumentException(builder.toString())
    }

    /**
     * Call adapter factories are read from defaultDir rather than splashDir, and the scan again
     * starts just after the first null entry.
     */
    fun nextCallAdapter(returnType: Type?, annotations: Array<Annotation>?): CallAdapter<*, *> {
        Objects.requireNonNull(returnType, "returnType == null")
        Objects.requireNonNull(annotations, "annotations == null")
        val callAdapterFactories = defaultDir as MutableList<*>
        for (i in callAdapterFactories.indexOf(null) + 1 until callAdapterFactories.size) {
            val adapter = (callAdapterFactories[i] as CallAdapter.Factory).get(
                returnType!!, annotations!!, store as Retrofit
            )
            if (adapter != null) {
                return adapter
            }
        }
        val builder = StringBuilder("Could not locate call adapter for ")
        builder.append(returnType)
        builder.append(".\n  Tried:")
        for (i in callAdapterFactories.indexOf(null) + 1 until callAdapterFactories.size) {
            builder.append("\n   * ").append((callAdapterFactories[i] as CallAdapter.Factory).javaClass.name)
        }
        throw IllegalArgumentException(builder.toString())
    }

    /**
     * Unlike the lookups, this walks every index, including entries before a null, and the cast
     * throws on any entry that is not a Converter.Factory, a null one included.
     */
    fun checkConverters(type: Type?, parameterAnnotations: Array<Annotation>?) {
        Objects.requireNonNull(type, "type == null")
        val converterFactories: MutableList<*> = splashDir as MutableList<*>
        for (i in converterFactories.indices) {
            (converterFactories[i] as Converter.Factory).javaClass
        }
    }

    /**
     * On the first call it builds base path + separator + "video_splash", caches the result in
     * splashDir and creates the folder; later calls return the cached string. mkdirs failure is
     * not checked.
     */
    fun getVideoSplashDownloadDir(): String {
        if (splashDir == null) {
            splashDir = appendPath(
                StringBuilder().append(store as String?), File.separator, "video_splash"
            )
            val dir = File(splashDir as String)
            if (!dir.exists()) dir.mkdirs()
        }
        return splashDir as String
    }

    /**
     * Same lazy build for "video_reward_full", cached in rewardDir.
     */
    fun getVideoRewardFullDownloadDir(): String {
        if (rewardDir == null) {
            rewardDir = appendPath(
                StringBuilder().append(store as String?), File.separator, "video_reward_full"
            )
            val dir = File(rewardDir as String)
            if (!dir.exists()) dir.mkdirs()
        }
        return rewardDir as String
    }

    /**
     * Same lazy build for "video_default", cached in defaultDir.
     */
    fun getVideoDownloadDir(): String {
        if (defaultDir == null) {
            defaultDir = appendPath(
                StringBuilder().append(store as String?), File.separator, "video_default"
            )
            val dir = File(defaultDir as String)
            if (!dir.exists()) dir.mkdirs()
        }
        return defaultDir as String
    }

    /**
     * Calling this creates all four folders if they are absent. The order is reward-full, splash,
     * brand and default, each paired with its limit from CacheLimits, and a listing may be null.
     */
    fun getCacheDirs(): ArrayList<CacheFolder> {
        val list = ArrayList<CacheFolder>()
        list.add(
            CacheFolder(
                File(getVideoRewardFullDownloadDir()).listFiles(),
                CacheLimits.rewardFullLimit
            )
        )
        list.add(
            CacheFolder(
                File(getVideoSplashDownloadDir()).listFiles(),
                CacheLimits.splashLimit
            )
        )
        // The brand folder is built inline here with the same lazy pattern, cached in brandDir.
        if (brandDir == null) {
            brandDir = appendPath(
                StringBuilder().append(store as String?), File.separator, "video_brand"
            )
            val dir = File(brandDir as String)
            if (!dir.exists()) dir.mkdirs()
        }
        list.add(
            CacheFolder(
                File(brandDir as String).listFiles(),
                CacheLimits.brandLimit
            )
        )
        list.add(
            CacheFolder(
                File(getVideoDownloadDir()).listFiles(),
                CacheLimits.defaultLimit
            )
        )
        return list
    }

    /**
     * Appends to the given builder in place and returns the whole accumulated string.
     */
    private fun appendPath(builder: StringBuilder, separator: String, name: String): String =
        builder.append(separator).append(name).toString()

    /**
     * Reads the slots as context (store), transport name (rewardDir), transformer (splashDir),
     * encoding (brandDir) and runtime (defaultDir). A null transformer throws at once, and a null
     * encoding throws at EncodedPayload.
     */
    fun enqueueRequest(event: Event<Any?>, callback: TransportScheduleCallback) {
        val context = store as TransportContext
        val transportName = rewardDir as String?
        val transformer = splashDir as Transformer<Any?, ByteArray>?
            ?: throw NullPointerException("Null transformer")
        val encoding = brandDir as Encoding?
        val runtime = defaultDir as TransportRuntime
        // The copy of the context carries the event's priority; the event's own fields go into the
        // builder below.
        val prioritized = context.withPriority(event.priority)
        // EventInternal.builder() starts with an empty metadata map. The runtime's clocks are
        // private to it: these are the wall and uptime clocks it uses.
        val builder = EventInternal.builder()
        builder.setEventMillis(System.currentTimeMillis())
        builder.setUptimeMillis(SystemClock.elapsedRealtime())
        builder.setTransportName(transportName)
        // The transformer must return a byte array, or this assignment throws.
        val bytes = transformer.apply(event.payload)
        builder.setEncodedPayload(EncodedPayload(encoding!!, bytes))
        // Sets the code field explicitly to null.
        builder.setCode(null)
        val productData = event.productData
        // A product id is recorded only when the event carries product data.
        if (productData != null) {
            builder.setProductId(productData.productId)
        }
        val params = builder.build()
        // The runtime's scheduler (DefaultScheduler.schedule(prioritized, params, callback)) is private to
        // transport-runtime, so the event is not scheduled from here.
    }

    companion object {
        // Paths of the videos that pending downloads and preloads still rely on.
        @JvmStatic
        fun collectCachePaths(): HashSet<String> {
            // For each task with an item, both the finished-file path and the in-progress path are
            // added. Null tasks or items are skipped, and the set merges paths that appear in both
            // registries. The values are absolute paths because trimOldFiles compares against
            // File.absolutePath.
            val hashSet = HashSet<String>()
            for (task in DownloadTask.tasks.values) {
                if (task != null) {
                    val item = task.item
                    if (item != null) {
                        hashSet.add(VideoFileResolver.getCachedFile(item.getSourceUrl(), item.getSavePath()).absolutePath)
                        hashSet.add(VideoFileResolver.getDownloadingFile(item.getSourceUrl(), item.getSavePath()).absolutePath)
                    }
                }
            }
            for (task in PreloadRegistry.tasks.values) {
                if (task != null) {
                    val item = task.item
                    if (item != null) {
                        hashSet.add(VideoFileResolver.getCachedFile(item.getSourceUrl(), item.getSavePath()).absolutePath)
                        hashSet.add(VideoFileResolver.getDownloadingFile(item.getSourceUrl(), item.getSavePath()).absolutePath)
                    }
                }
            }
            return hashSet
        }

        // Builds a queue whose items are stored in the preferences as one separated string.
        @JvmStatic
        fun createOperationQueue(
            preferences: SharedPreferences,
            executor: ScheduledThreadPoolExecutor?
        ): AdSupportHub {
            // Slot roles for the queue: splashDir is the item deque, store the preferences,
            // rewardDir the preference key, brandDir the separator and defaultDir the executor.
            val queue = AdSupportHub()
            queue.splashDir = ArrayDeque<String>()
            queue.store = preferences
            queue.rewardDir = "topic_operation_queue"
            queue.brandDir = ","
            queue.defaultDir = executor
            val items = queue.splashDir as ArrayDeque<String>
            // Clears the deque and refills it under its own lock, so its contents mirror the
            // stored string at creation time.
            synchronized(items) {
                (queue.splashDir as ArrayDeque<String>).clear()
                val stored = (queue.store as SharedPreferences).getString(queue.rewardDir as String, "")
                // A stored value with no separator loads nothing. "a" gives an empty queue, while
                // "a," gives ["a"].
                if (!TextUtils.isEmpty(stored) && stored!!.contains(queue.brandDir as String)) {
                    // The separator is used as a regular expression; a comma has no special
                    // meaning there.
                    val parts = stored.split(Regex(queue.brandDir as String))
                    if (parts.isEmpty()) {
                        Log.e(
                            "FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided"
                        )
                    }
                    // Empty pieces from doubled or trailing separators are dropped, so "a,,b,"
                    // gives a, b.
                    for (part in parts) {
                        if (!TextUtils.isEmpty(part)) {
                            (queue.splashDir as ArrayDeque<String>).add(part)
                        }
                    }
                }
            }
            return queue
        }
    }
}
