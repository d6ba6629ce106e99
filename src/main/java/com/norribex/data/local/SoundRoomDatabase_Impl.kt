/*
 * Room database implementation for the single LocalPrankSoundModel table. It hands out one shared
 * SoundDao_Impl, clears that table on request, and tracks changes to that table alone. Opening the
 * database is left to SoundDatabaseOpenDelegate, and no auto-migrations or type converters are
 * declared.
 */
package com.norribex.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import dao.SoundDao
import dao.SoundDao_Impl
import dao.SoundDatabaseOpenDelegate
import kotlin.reflect.KClass

public class SoundRoomDatabase_Impl : SoundRoomDatabase() {
    /**
     * Built on the first getSoundDao call and reused afterwards; lazy is synchronized by default,
     * so concurrent first calls still share one instance.
     */
    private val _soundDao: Lazy<SoundDao> = lazy { SoundDao_Impl(this) }

    public override fun getSoundDao(): SoundDao = _soundDao.value

    public override fun clearAllTables() {
        performClear(false, "LocalPrankSoundModel")
    }

    public override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> {
        return ArrayList()
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "LocalPrankSoundModel")
    }

    public override fun createOpenDelegate(): RoomOpenDelegateMarker {
        return SoundDatabaseOpenDelegate(this)
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }

    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // SoundDao is listed with an empty converter list, since it needs no type converters.
        map[SoundDao::class] = emptyList()
        return map
    }
}
