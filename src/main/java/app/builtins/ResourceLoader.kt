/*
 * Opens a classpath resource with URL caching turned off, using the system loader when this class
 * has none, and returns null for absent resources.
 */
package app.builtins

import java.io.InputStream

class ResourceLoader {
    fun openResource(path: String): InputStream? {
        val classLoader = ResourceLoader::class.java.classLoader
            ?: return ClassLoader.getSystemResourceAsStream(path)
        val resource = classLoader.getResource(path) ?: return null
        return resource.openConnection().apply { useCaches = false }.inputStream
    }
}
