/*
 * Room DAO for saved addresses and their received messages. An address counts as current through
 * its active flag, not its id. To switch addresses, call inActiveAllEmail and then activeEmail,
 * because the single-row queries on active = 1 expect at most one such row.
 */
package com.app.tempmail.disposablemail.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.app.tempmail.disposablemail.data.database.entity.EmailEntity
import com.app.tempmail.disposablemail.data.database.entity.InboxEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface EmailDao {
    /**
     * Returns the new rowid, or -1 when the insert is skipped because the uid already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addEmail(emailEntity: EmailEntity): Long

    /**
     * Only uid is unique here, so the same message id can be stored more than once.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addInbox(inboxEntity: InboxEntity): Long

    /**
     * Every row with active = 1 gets the new address, token and times, and keeps its uid.
     */
    @Query("Update email set email = :email, token = :token, created_at = :createdAt, expire_at = :expireAt where active = 1")
    suspend fun reloadTimeEmailFromQuery(email: String, token: String, createdAt: String, expireAt: String)

    /**
     * Room matches the row by uid alone, so the entity must carry its stored uid.
     */
    @Delete
    suspend fun deleteEmail(emailEntity: EmailEntity)

    @Delete
    suspend fun deleteInbox(inboxEntity: InboxEntity)

    /**
     * Inbox rows stay, since no foreign key links them to the email table.
     */
    @Query("Delete from email where active = 1")
    suspend fun deleteActiveEmailQuery()

    /**
     * An active row with this address is never removed by this query.
     */
    @Query("Delete from email where email = :email and active = 0")
    suspend fun deleteEmailQuery(email: String)

    @Query("Delete from email")
    suspend fun deleteAllEmailQuery()

    /**
     * The email column is not unique, so this updates every row with this address.
     */
    @Query("Update email set active = 1 where email = :email")
    suspend fun activeEmail(email: String)

    @Query("Update email set active = 0 where email = :email")
    suspend fun inActiveEmail(email: String)

    @Query("Update email set active = 0")
    suspend fun inActiveAllEmail()

    /**
     * Returns null when no row matches.
     */
    @Query("Select * from email where email = :email")
    suspend fun getEmailFromQuery(email: String): EmailEntity?

    @Query("Select * from inbox where `to` = :email order by created_at desc")
    suspend fun getEmailInbox(email: String): List<InboxEntity>

    @Query("Select * from email where active = 1")
    suspend fun getActiveEmailFromQuery(): EmailEntity?

    @Query("Select Exists (Select * from email where email = :email)")
    fun checkEmail(email: String): Boolean

    /**
     * Emits again each time the email table changes, and emits null when no row is active.
     */
    @Query("Select * from email where active = 1")
    fun getActiveEmail(): Flow<EmailEntity?>

    @Query("Select * from email")
    fun getAllEmails(): Flow<List<EmailEntity>>

    /**
     * Rewrites every column of the row with the same uid, and does nothing if no such row exists.
     */
    @Update
    suspend fun updateEmail(emailEntity: EmailEntity)

    @Update
    suspend fun updateInbox(inboxEntity: InboxEntity)
}
