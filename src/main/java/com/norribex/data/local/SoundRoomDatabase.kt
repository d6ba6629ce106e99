package com.norribex.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import com.norribex.data.models.LocalPrankSoundModel
import dao.SoundDao

/**
 * Any change to LocalPrankSoundModel's columns needs a higher version, and no schema is exported.
 */
@Database(entities = [LocalPrankSoundModel::class], version = 1, exportSchema = false)
abstract class SoundRoomDatabase : RoomDatabase() {

    abstract fun getSoundDao(): SoundDao

    /** For the open delegate, which is not a RoomDatabase and cannot reach the protected call. */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
