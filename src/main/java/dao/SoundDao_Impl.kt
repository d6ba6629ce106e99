package dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.norribex.data.models.LocalPrankSoundModel
import javax.`annotation`.processing.Generated
import kotlin.Int
import kotlin.String
import kotlin.Suppress
import kotlin.collections.List
import kotlin.collections.MutableList
import kotlin.collections.mutableListOf
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SoundDao_Impl(
  __db: RoomDatabase,
) : SoundDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfLocalPrankSoundModel: EntityInsertAdapter<LocalPrankSoundModel>
  init {
    this.__db = __db
    this.__insertAdapterOfLocalPrankSoundModel = object : EntityInsertAdapter<LocalPrankSoundModel>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `LocalPrankSoundModel` (`id`,`name`,`soundUrl`,`avatarUrl`,`likeCount`,`likedAt`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LocalPrankSoundModel) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.soundUrl)
        statement.bindText(4, entity.avatarUrl)
        statement.bindLong(5, entity.likeCount.toLong())
        statement.bindLong(6, entity.likedAt)
      }
    }
  }

  public override suspend fun insert(sound: LocalPrankSoundModel): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLocalPrankSoundModel.insert(_connection, sound)
  }

  public override suspend fun delete(id: String) {
    val _sql: String = "DELETE FROM LocalPrankSoundModel WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAll(): Flow<List<LocalPrankSoundModel>> {
    val _sql: String = "SELECT * FROM LocalPrankSoundModel ORDER BY likedAt DESC"
    return createFlow(__db, false, arrayOf("LocalPrankSoundModel")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfSoundUrl: Int = getColumnIndexOrThrow(_stmt, "soundUrl")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
        val _columnIndexOfLikeCount: Int = getColumnIndexOrThrow(_stmt, "likeCount")
        val _columnIndexOfLikedAt: Int = getColumnIndexOrThrow(_stmt, "likedAt")
        val _result: MutableList<LocalPrankSoundModel> = mutableListOf()
        while (_stmt.step()) {
          val _item: LocalPrankSoundModel
          _item = LocalPrankSoundModel(
            _stmt.getText(_columnIndexOfId),
            _stmt.getText(_columnIndexOfName),
            _stmt.getText(_columnIndexOfSoundUrl),
            _stmt.getText(_columnIndexOfAvatarUrl),
            _stmt.getLong(_columnIndexOfLikeCount).toInt(),
            _stmt.getLong(_columnIndexOfLikedAt),
          )
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
