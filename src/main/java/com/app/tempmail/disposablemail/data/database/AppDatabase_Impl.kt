package com.app.tempmail.disposablemail.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.app.tempmail.disposablemail.data.database.dao.EmailDao
import com.app.tempmail.disposablemail.data.database.dao.EmailDao_Impl
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  private val _emailDao: Lazy<EmailDao> = lazy {
    EmailDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "b7caa3f93aa63d8b074eeb3598da18c7", "187bf674b8ecb50b902dc927efe728ae") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `email` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `email` TEXT NOT NULL, `token` TEXT NOT NULL, `active` INTEGER NOT NULL, `created_at` TEXT NOT NULL, `expire_at` TEXT NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_email_uid` ON `email` (`uid`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `inbox` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `from` TEXT NOT NULL, `to` TEXT NOT NULL, `cc` TEXT, `subject` TEXT NOT NULL, `body_text` TEXT NOT NULL, `body_html` TEXT NOT NULL, `created_at` TEXT NOT NULL, `unread` INTEGER NOT NULL, `attachments` TEXT NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_inbox_uid` ON `inbox` (`uid`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b7caa3f93aa63d8b074eeb3598da18c7')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `email`")
        connection.execSQL("DROP TABLE IF EXISTS `inbox`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsEmail: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEmail.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmail.put("email", TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmail.put("token", TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmail.put("active", TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmail.put("created_at", TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmail.put("expire_at", TableInfo.Column("expire_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEmail: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEmail: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesEmail.add(TableInfo.Index("index_email_uid", true, listOf("uid"), listOf("ASC")))
        val _infoEmail: TableInfo = TableInfo("email", _columnsEmail, _foreignKeysEmail, _indicesEmail)
        val _existingEmail: TableInfo = read(connection, "email")
        if (!_infoEmail.equals(_existingEmail)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |email(com.app.tempmail.disposablemail.data.database.entity.EmailEntity).
              | Expected:
              |""".trimMargin() + _infoEmail + """
              |
              | Found:
              |""".trimMargin() + _existingEmail)
        }
        val _columnsInbox: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsInbox.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInbox.put("id", TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInbox.put("from", TableInfo.Column("from", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInbox.put("to", TableInfo.Column("to", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInbox.put("cc", TableInfo.Column("cc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInbox.put("subject", TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInbox.put("body_text", TableInfo.Column("body_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInbox.put("body_html", TableInfo.Column("body_html", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInbox.put("created_at", TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInbox.put("unread", TableInfo.Column("unread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsInbox.put("attachments", TableInfo.Column("attachments", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysInbox: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesInbox: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesInbox.add(TableInfo.Index("index_inbox_uid", true, listOf("uid"), listOf("ASC")))
        val _infoInbox: TableInfo = TableInfo("inbox", _columnsInbox, _foreignKeysInbox, _indicesInbox)
        val _existingInbox: TableInfo = read(connection, "inbox")
        if (!_infoInbox.equals(_existingInbox)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |inbox(com.app.tempmail.disposablemail.data.database.entity.InboxEntity).
              | Expected:
              |""".trimMargin() + _infoInbox + """
              |
              | Found:
              |""".trimMargin() + _existingInbox)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "email", "inbox")
  }

  public override fun clearAllTables() {
    super.performClear(false, "email", "inbox")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(EmailDao::class, EmailDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun emailDao(): EmailDao = _emailDao.value
}
