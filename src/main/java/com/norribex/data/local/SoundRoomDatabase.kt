package com.norribex.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.norribex.data.models.LocalPrankSoundModel
import dao.SoundDao

/**
 * Any change to LocalPrankSoundModel's columns needs a higher version, and no schema is exported.
 */
@Database(entities = [LocalPrankSoundModel::class], version = 1, exportSchema = false)
abstract class SoundRoomDatabase : RoomDatabase() {

    abstract fun getSoundDao(): SoundDao
}
