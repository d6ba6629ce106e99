/*
 * Room calls into this delegate when it opens the sound database. createAllTables builds the table
 * on first creation, and dropAllTables removes it when the database is reset. onOpen starts change
 * tracking on every open. onValidateSchema compares the table on disk with the expected columns.
 * The CREATE statement and the validation column list describe the same table and must change
 * together.
 */
package dao

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.norribex.data.local.SoundRoomDatabase
import kotlin.String
import kotlin.collections.Map
import kotlin.collections.MutableMap
import kotlin.collections.MutableSet

/** Room open delegate of SoundRoomDatabase (version 1): creates, drops and validates the LocalPrankSoundModel table. */
public class SoundDatabaseOpenDelegate(
  private val __db: SoundRoomDatabase,
) : RoomOpenDelegate(1, "4f2c6cfaaf7bbee7756e4e1daad24f3f", "4f2c6cfaaf7bbee7756e4e1daad24f3f") {
  public override fun createAllTables(connection: SQLiteConnection) {
    // Columns mirror LocalPrankSoundModel field by field, and all are NOT NULL; IF NOT EXISTS
    // makes a repeat call harmless.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `LocalPrankSoundModel` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `soundUrl` TEXT NOT NULL, `avatarUrl` TEXT NOT NULL, `likeCount` INTEGER NOT NULL, `likedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
  }

  public override fun dropAllTables(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `LocalPrankSoundModel`")
  }

  public override fun onCreate(connection: SQLiteConnection) {
  }

  public override fun onOpen(connection: SQLiteConnection) {
    // Without this, writes through SoundDao would not be seen, and the getAll flow would not
    // re-emit.
    __db.initInvalidationTracker(connection)
  }

  public override fun onPreMigrate(connection: SQLiteConnection) {
    // Removes any full-text-search sync triggers before a migration runs.
    dropFtsSyncTriggers(connection)
  }

  public override fun onPostMigrate(connection: SQLiteConnection) {
  }

  public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
    val _columnsLocalPrankSoundModel: MutableMap<String, TableInfo.Column> = mutableMapOf()
    // The arguments are name, SQL type, not-null, primary-key position (1 for id, 0 for all other
    // columns), and no default value.
    _columnsLocalPrankSoundModel.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsLocalPrankSoundModel.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsLocalPrankSoundModel.put("soundUrl", TableInfo.Column("soundUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsLocalPrankSoundModel.put("avatarUrl", TableInfo.Column("avatarUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsLocalPrankSoundModel.put("likeCount", TableInfo.Column("likeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsLocalPrankSoundModel.put("likedAt", TableInfo.Column("likedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysLocalPrankSoundModel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesLocalPrankSoundModel: MutableSet<TableInfo.Index> = mutableSetOf()
    // The expected table has no foreign keys and no indices, matching the CREATE statement above.
    val _infoLocalPrankSoundModel: TableInfo = TableInfo("LocalPrankSoundModel", _columnsLocalPrankSoundModel, _foreignKeysLocalPrankSoundModel, _indicesLocalPrankSoundModel)
    val _existingLocalPrankSoundModel: TableInfo = read(connection, "LocalPrankSoundModel")
    // Any difference, such as a column with a changed type or an extra index, fails validation and
    // reports both the expected and the found table descriptions.
    if (!_infoLocalPrankSoundModel.equals(_existingLocalPrankSoundModel)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |LocalPrankSoundModel(com.norribex.data.models.LocalPrankSoundModel).
          | Expected:
          |""".trimMargin() + _infoLocalPrankSoundModel + """
          |
          | Found:
          |""".trimMargin() + _existingLocalPrankSoundModel)
    }
    // Reached only when the table on disk equals the expected one exactly.
    return RoomOpenDelegate.ValidationResult(true, null)
  }
}
