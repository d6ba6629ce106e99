/*
 * Room queries for liked sounds: insert, delete by id, and a live list.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.norribex.data.models.LocalPrankSoundModel
import kotlinx.coroutines.flow.Flow

@Dao
interface SoundDao {

    /**
     * REPLACE lets a repeat like overwrite the row with the same id, refreshing likedAt.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(sound: LocalPrankSoundModel)

    @Query("DELETE FROM LocalPrankSoundModel WHERE id = :id")
    suspend fun delete(id: String)

    /**
     * The flow re-emits after each change to the table, newest like first.
     */
    @Query("SELECT * FROM LocalPrankSoundModel ORDER BY likedAt DESC")
    fun getAll(): Flow<List<LocalPrankSoundModel>>
}
