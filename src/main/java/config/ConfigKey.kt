package config

/**
 * Name of a value in the ad settings JSON; AdConfig3 reads each field under this name.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigKey(val name: String)
