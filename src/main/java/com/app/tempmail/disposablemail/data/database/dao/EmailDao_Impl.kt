/*
 * Maps the email and inbox tables of a Room database to the EmailDao calls, turning rows into
 * EmailEntity and InboxEntity objects and entities back into rows. The constructor builds one
 * insert, update and delete adapter per entity a single time, each pairing a fixed SQL statement
 * with a bind step that fills placeholders by position. The methods reuse those adapters or
 * prepare their own statement on a connection from performSuspending, performBlocking or
 * createFlow. Writes run in a transaction, one-shot reads run read-only without one, and the two
 * Flow queries re-run whenever the email table changes. Attachments pass through one shared
 * AttachmentConverter as text in both directions.
 */
package com.app.tempmail.disposablemail.data.database.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.app.tempmail.disposablemail.data.database.converter.AttachmentConverter
import com.app.tempmail.disposablemail.data.database.entity.EmailEntity
import com.app.tempmail.disposablemail.data.database.entity.InboxEntity
import com.app.tempmail.disposablemail.data.model.Attachment

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

/**
 * Each method borrows a connection from the given database for the span of one call and does not
 * keep it; every statement prepared here is closed in a finally block before the call returns,
 * even when binding, stepping or a column lookup throws.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class EmailDao_Impl(
  __db: RoomDatabase,
) : EmailDao {
  /**
   * Source of every connection used below; assigned in init before any adapter or method can use
   * it.
   */
  private val __db: RoomDatabase

  /**
   * One converter instance serves the insert, update and read paths, so its list-to-text and
   * text-to-list conversions must stay inverses of each other for attachments to survive a save
   * and reload.
   */
  private val __attachmentConverter: AttachmentConverter = AttachmentConverter()

  /**
   * Built once in init and reused on every call; each adapter holds its SQL text and the bind step
   * that fills it from an entity.
   */
  private val __insertAdapterOfEmailEntity: EntityInsertAdapter<EmailEntity>

  private val __insertAdapterOfInboxEntity: EntityInsertAdapter<InboxEntity>

  /**
   * Both delete adapters match on uid alone, so every other field of the entity passed in is
   * ignored.
   */
  private val __deleteAdapterOfEmailEntity: EntityDeleteOrUpdateAdapter<EmailEntity>

  private val __deleteAdapterOfInboxEntity: EntityDeleteOrUpdateAdapter<InboxEntity>

  /**
   * Both update adapters rewrite every column of the row whose uid equals the entity's uid.
   */
  private val __updateAdapterOfEmailEntity: EntityDeleteOrUpdateAdapter<EmailEntity>

  private val __updateAdapterOfInboxEntity: EntityDeleteOrUpdateAdapter<InboxEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfEmailEntity = object : EntityInsertAdapter<EmailEntity>() {
      // nullif turns a uid of 0 into NULL, so an entity built with uid 0 gets its uid from the
      // database, while a nonzero uid is stored as given. OR ABORT makes a constraint conflict
      // fail the statement with an exception and leave the table unchanged.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `email` (`uid`,`email`,`token`,`active`,`created_at`,`expire_at`) VALUES (nullif(?, 0),?,?,?,?,?)"

      // Placeholder indexes start at 1 and follow the column list in createQuery; reordering one
      // side without the other writes values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: EmailEntity) {
        statement.bindLong(1, entity.uid.toLong())
        statement.bindText(2, entity.email)
        statement.bindText(3, entity.token)
        // Booleans are stored as 1 or 0; the read paths treat any nonzero value as true.
        statement.bindLong(4, if (entity.active) 1L else 0L)
        statement.bindText(5, entity.created_at)
        statement.bindText(6, entity.expire_at)
      }
    }
    this.__insertAdapterOfInboxEntity = object : EntityInsertAdapter<InboxEntity>() {
      // OR REPLACE resolves a conflict by removing the clashing row and writing this one, so
      // saving the same message again overwrites it instead of failing. The same nullif rule for
      // uid 0 applies.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `inbox` (`uid`,`id`,`from`,`to`,`cc`,`subject`,`body_text`,`body_html`,`created_at`,`unread`,`attachments`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: InboxEntity) {
        statement.bindLong(1, entity.uid.toLong())
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.from)
        statement.bindText(4, entity.to)
        // cc is the only nullable column written here; null is bound as SQL NULL, and the read
        // path checks isNull before calling getText.
        val _tmpCc: String? = entity.cc
        if (_tmpCc == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCc)
        }
        statement.bindText(6, entity.subject)
        statement.bindText(7, entity.body_text)
        statement.bindText(8, entity.body_html)
        statement.bindText(9, entity.created_at)
        val _tmp: Int = if (entity.unread) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        // The whole attachment list is stored as one text value produced by the converter.
        statement.bindText(11, __attachmentConverter.toAttachmentToString(entity.attachments))
      }
    }
    this.__deleteAdapterOfEmailEntity = object : EntityDeleteOrUpdateAdapter<EmailEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `email` WHERE `uid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: EmailEntity) {
        statement.bindLong(1, entity.uid.toLong())
      }
    }
    this.__deleteAdapterOfInboxEntity = object : EntityDeleteOrUpdateAdapter<InboxEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `inbox` WHERE `uid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: InboxEntity) {
        statement.bindLong(1, entity.uid.toLong())
      }
    }
    this.__updateAdapterOfEmailEntity = object : EntityDeleteOrUpdateAdapter<EmailEntity>() {
      // uid appears in both SET and WHERE and is bound to the same value at positions 1 and 7, so
      // this path never changes a row's uid.
      protected override fun createQuery(): String = "UPDATE OR ABORT `email` SET `uid` = ?,`email` = ?,`token` = ?,`active` = ?,`created_at` = ?,`expire_at` = ? WHERE `uid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: EmailEntity) {
        statement.bindLong(1, entity.uid.toLong())
        statement.bindText(2, entity.email)
        statement.bindText(3, entity.token)
        statement.bindLong(4, if (entity.active) 1L else 0L)
        statement.bindText(5, entity.created_at)
        statement.bindText(6, entity.expire_at)
        statement.bindLong(7, entity.uid.toLong())
      }
    }
    this.__updateAdapterOfInboxEntity = object : EntityDeleteOrUpdateAdapter<InboxEntity>() {
      // Same shape as the email update: twelve placeholders, with uid bound first for SET and
      // again last for WHERE.
      protected override fun createQuery(): String = "UPDATE OR ABORT `inbox` SET `uid` = ?,`id` = ?,`from` = ?,`to` = ?,`cc` = ?,`subject` = ?,`body_text` = ?,`body_html` = ?,`created_at` = ?,`unread` = ?,`attachments` = ? WHERE `uid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: InboxEntity) {
        statement.bindLong(1, entity.uid.toLong())
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.from)
        statement.bindText(4, entity.to)
        val _tmpCc: String? = entity.cc
        if (_tmpCc == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCc)
        }
        statement.bindText(6, entity.subject)
        statement.bindText(7, entity.body_text)
        statement.bindText(8, entity.body_html)
        statement.bindText(9, entity.created_at)
        val _tmp: Int = if (entity.unread) 1 else 0
        statement.bindLong(10, _tmp.toLong())
        // Converted with the same converter the read path uses to decode this column.
        statement.bindText(11, __attachmentConverter.toAttachmentToString(entity.attachments))
        statement.bindLong(12, entity.uid.toLong())
      }
    }
  }

  /**
   * Runs as a write in a transaction and returns the row id SQLite reports for the insert; with
   * uid 0 this is the id the database assigned, which callers need because the entity passed in
   * still holds 0.
   */
  public override suspend fun addEmail(emailEntity: EmailEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfEmailEntity.insertAndReturnId(_connection, emailEntity)
    _result
  }

  /**
   * Because of OR REPLACE, a conflicting inbox row is overwritten rather than causing an error,
   * and the returned id is that of the newly written row.
   */
  public override suspend fun addInbox(inboxEntity: InboxEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfInboxEntity.insertAndReturnId(_connection, inboxEntity)
    _result
  }

  /**
   * The count of changed rows from handle is dropped; an entity whose uid matches no row changes
   * nothing and raises no error.
   */
  public override suspend fun updateEmail(emailEntity: EmailEntity) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfEmailEntity.handle(_connection, emailEntity)
    }
  }

  public override suspend fun updateInbox(inboxEntity: InboxEntity) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfInboxEntity.handle(_connection, inboxEntity)
    }
  }

  /**
   * Deletes by uid only; a uid that matches no row is a silent no-op.
   */
  public override suspend fun deleteEmail(emailEntity: EmailEntity) {
    performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfEmailEntity.handle(_connection, emailEntity)
    }
  }

  public override suspend fun deleteInbox(inboxEntity: InboxEntity) {
    performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfInboxEntity.handle(_connection, inboxEntity)
    }
  }

  /**
   * Removes every email row with exactly this address, not just the first; no match leaves the
   * table unchanged. Inbox rows addressed to it are not touched.
   */
  public override suspend fun deleteEmailQuery(email: String) {
    val _sql: String = "DELETE FROM email WHERE email = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, email)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row flagged active, which may be zero, one or several rows.
   */
  public override suspend fun deleteActiveEmailQuery() {
    val _sql: String = "DELETE FROM email WHERE active = 1"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears the email table only; the inbox table keeps its rows.
   */
  public override suspend fun deleteAllEmailQuery() {
    val _sql: String = "DELETE FROM email"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * createFlow runs the query when collected and again after each write that touches the email
   * table, emitting a fresh list each time. Rows come highest uid first, and an empty table emits
   * an empty list.
   */
  public override fun getAllEmails(): Flow<List<EmailEntity>> {
    val _sql: String = "SELECT * FROM email ORDER BY uid DESC"
    return createFlow(__db, false, arrayOf("email")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name from the SELECT * result, so a renamed or missing column
        // throws here instead of reading the wrong column.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfExpireAt: Int = getColumnIndexOrThrow(_stmt, "expire_at")
        val _result: MutableList<EmailEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: EmailEntity
          val _tmpUid: Int
          // Stored as a Long and narrowed to Int to match the entity's uid type.
          _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpToken: String
          _tmpToken = _stmt.getText(_columnIndexOfToken)
          val _tmpActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
          // Any nonzero stored value reads as true; only 0 reads as false.
          _tmpActive = _tmp != 0
          val _tmpCreated_at: String
          _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpExpire_at: String
          _tmpExpire_at = _stmt.getText(_columnIndexOfExpireAt)
          _item = EmailEntity(_tmpUid,_tmpEmail,_tmpToken,_tmpActive,_tmpCreated_at,_tmpExpire_at)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits null while no row is active. LIMIT 1 with no ORDER BY means that if several rows are
   * active, the query does not fix which one is returned.
   */
  public override fun getActiveEmail(): Flow<EmailEntity?> {
    val _sql: String = "SELECT * FROM email WHERE `active` = 1 LIMIT 1"
    return createFlow(__db, false, arrayOf("email")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfExpireAt: Int = getColumnIndexOrThrow(_stmt, "expire_at")
        val _result: EmailEntity?
        if (_stmt.step()) {
          val _tmpUid: Int
          _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpToken: String
          _tmpToken = _stmt.getText(_columnIndexOfToken)
          val _tmpActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpActive = _tmp != 0
          val _tmpCreated_at: String
          _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpExpire_at: String
          _tmpExpire_at = _stmt.getText(_columnIndexOfExpireAt)
          _result = EmailEntity(_tmpUid,_tmpEmail,_tmpToken,_tmpActive,_tmpCreated_at,_tmpExpire_at)
        } else {
          _result = null
        }
        // The labelled return hands the value back from the createFlow block, not from
        // getActiveEmail itself.
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot counterpart of getActiveEmail: reads once on a read-only connection without a
   * transaction and returns null when no row is active.
   */
  public override suspend fun getActiveEmailFromQuery(): EmailEntity? {
    val _sql: String = "SELECT * FROM email WHERE `active` = 1 LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfExpireAt: Int = getColumnIndexOrThrow(_stmt, "expire_at")
        val _result: EmailEntity?
        if (_stmt.step()) {
          val _tmpUid: Int
          _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpToken: String
          _tmpToken = _stmt.getText(_columnIndexOfToken)
          val _tmpActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpActive = _tmp != 0
          val _tmpCreated_at: String
          _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpExpire_at: String
          _tmpExpire_at = _stmt.getText(_columnIndexOfExpireAt)
          _result = EmailEntity(_tmpUid,_tmpEmail,_tmpToken,_tmpActive,_tmpCreated_at,_tmpExpire_at)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The query has no LIMIT, but only the first matching row is read; null means the address is not
   * stored.
   */
  public override suspend fun getEmailFromQuery(email: String): EmailEntity? {
    val _sql: String = "SELECT * FROM email WHERE `email` = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, email)
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfToken: Int = getColumnIndexOrThrow(_stmt, "token")
        val _columnIndexOfActive: Int = getColumnIndexOrThrow(_stmt, "active")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfExpireAt: Int = getColumnIndexOrThrow(_stmt, "expire_at")
        val _result: EmailEntity?
        if (_stmt.step()) {
          val _tmpUid: Int
          _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpToken: String
          _tmpToken = _stmt.getText(_columnIndexOfToken)
          val _tmpActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfActive).toInt()
          _tmpActive = _tmp != 0
          val _tmpCreated_at: String
          _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpExpire_at: String
          _tmpExpire_at = _stmt.getText(_columnIndexOfExpireAt)
          _result = EmailEntity(_tmpUid,_tmpEmail,_tmpToken,_tmpActive,_tmpCreated_at,_tmpExpire_at)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Not a suspend function: performBlocking runs the read on the calling thread and holds it until
   * the query finishes. A missing address gives false.
   */
  public override fun checkEmail(email: String): Boolean {
    val _sql: String = "SELECT * FROM email WHERE email = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, email)
        val _result: Boolean
        if (_stmt.step()) {
          // The first column of the matched row decides the result
          val _tmp: Int
          // Example: a matched row whose first column holds 3 gives true, one holding 0 gives
          // false.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears the active flag on every row. Calling this before activeEmail leaves only rows with the
   * chosen address active.
   */
  public override suspend fun inActiveAllEmail() {
    val _sql: String = "UPDATE email SET `active` = 0"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the flag only on rows with this address and does not clear it on others; only
   * inActiveAllEmail and inActiveEmail set it back to 0.
   */
  public override suspend fun activeEmail(email: String) {
    val _sql: String = "UPDATE email SET `active` = 1 WHERE email = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, email)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Affects only rows with this address; other rows keep their flag.
   */
  public override suspend fun inActiveEmail(email: String) {
    val _sql: String = "UPDATE email SET active = 0 WHERE email = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, email)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun reloadTimeEmailFromQuery(
    email: String,
    token: String,
    createdAt: String,
    expireAt: String,
  ) {
    // Also sets active to 1, so, as with activeEmail, other rows stay active unless
    // inActiveAllEmail runs first. Rows with any other address are untouched, and an unknown
    // address updates nothing.
    val _sql: String = "UPDATE email SET `active` = 1, `token` = ? , `created_at` = ?, `expire_at` = ?  WHERE email = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding order follows the placeholders: token, createdAt and expireAt in the SET clause,
        // then email in WHERE.
        _stmt.bindText(_argIndex, token)
        _argIndex = 2
        _stmt.bindText(_argIndex, createdAt)
        _argIndex = 3
        _stmt.bindText(_argIndex, expireAt)
        _argIndex = 4
        _stmt.bindText(_argIndex, email)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getEmailInbox(email: String): List<InboxEntity> {
    // Matches inbox rows whose to column equals the address exactly and returns them highest uid
    // first, or an empty list when none match. to and from are SQL keywords, so they must stay
    // backquoted in this query and in the adapters.
    val _sql: String = "SELECT * FROM inbox WHERE `to` = ? ORDER BY uid DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, email)
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfFrom: Int = getColumnIndexOrThrow(_stmt, "from")
        val _columnIndexOfTo: Int = getColumnIndexOrThrow(_stmt, "to")
        val _columnIndexOfCc: Int = getColumnIndexOrThrow(_stmt, "cc")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfBodyText: Int = getColumnIndexOrThrow(_stmt, "body_text")
        val _columnIndexOfBodyHtml: Int = getColumnIndexOrThrow(_stmt, "body_html")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUnread: Int = getColumnIndexOrThrow(_stmt, "unread")
        val _columnIndexOfAttachments: Int = getColumnIndexOrThrow(_stmt, "attachments")
        val _result: MutableList<InboxEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: InboxEntity
          val _tmpUid: Int
          _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpFrom: String
          _tmpFrom = _stmt.getText(_columnIndexOfFrom)
          val _tmpTo: String
          _tmpTo = _stmt.getText(_columnIndexOfTo)
          val _tmpCc: String?
          if (_stmt.isNull(_columnIndexOfCc)) {
            _tmpCc = null
          } else {
            _tmpCc = _stmt.getText(_columnIndexOfCc)
          }
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          val _tmpBody_text: String
          _tmpBody_text = _stmt.getText(_columnIndexOfBodyText)
          val _tmpBody_html: String
          _tmpBody_html = _stmt.getText(_columnIndexOfBodyHtml)
          val _tmpCreated_at: String
          _tmpCreated_at = _stmt.getText(_columnIndexOfCreatedAt)
          val _tmpUnread: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfUnread).toInt()
          _tmpUnread = _tmp != 0
          val _tmpAttachments: List<Attachment>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfAttachments)
          // Decodes the stored text with the same converter that encoded it on insert and update.
          _tmpAttachments = __attachmentConverter.fromStringToAttachment(_tmp_1)
          _item = InboxEntity(_tmpUid,_tmpId,_tmpFrom,_tmpTo,_tmpCc,_tmpSubject,_tmpBody_text,_tmpBody_html,_tmpCreated_at,_tmpUnread,_tmpAttachments)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list; the attachment converter is created inside this class instead of
     * being supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
