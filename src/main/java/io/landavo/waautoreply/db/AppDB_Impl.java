/*
 * Implements AppDB on Room. Each of the two DAOs is created once, on first request, using a lock.
 * createOpenHelper builds the open helper whose delegate creates the User and Message tables,
 * enables foreign keys on open, and checks the on-disk schema against the expected one.
 * clearAllTables empties both tables inside one transaction and then compacts the file.
 */
package io.landavo.waautoreply.db;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import dao.MessageAccess;
import dao.MessageAccessImpl;
import dao.MessageDao;
import dao.MessageDao_Impl;

public final class AppDB_Impl extends AppDB {
  /**
   * The field is volatile so that the unlocked first read in the getter sees an instance that was
   * fully built inside the synchronized block.
   */
  public volatile MessageAccessImpl _messageDao;
  
  public volatile MessageDao_Impl _userDao;
  
  @Override
  public final MessageDao getUserDao() {
    if (this._userDao != null)
      return this._userDao; 
    synchronized (this) {
      if (this._userDao == null)
        this._userDao = new MessageDao_Impl(this); 
      return this._userDao;
    } 
  }
  
  @Override
  public final MessageAccess getMessageDao() {
    if (this._messageDao != null)
      return this._messageDao; 
    synchronized (this) {
      if (this._messageDao == null)
        this._messageDao = new MessageAccessImpl(this); 
      return this._messageDao;
    } 
  }
  
  @Override
  @SuppressLint({"RestrictedApi"})
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash passed at the end must equal the value that createAllTables writes into
    // room_master_table.
    RoomOpenHelper roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
          @Override
          public final void createAllTables(SupportSQLiteDatabase db) {
            // id is filled by AUTOINCREMENT. name and image may be NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `image` TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `text` TEXT, `time` TEXT, FOREIGN KEY(`userId`) REFERENCES `User`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE with the fixed id 42 keeps exactly one row, and its hash must
            // match the one passed to RoomOpenHelper.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '876bd85ed7ef8e2a0b187430f4b18883')");
          }
          
          @Override
          public final void dropAllTables(SupportSQLiteDatabase db) {
            // The loop after the drops only asserts that each entry of mCallbacks is non-null and
            // calls nothing on it.
            db.execSQL("DROP TABLE IF EXISTS `User`");
            db.execSQL("DROP TABLE IF EXISTS `Message`");
            if (AppDB_Impl.this.mCallbacks != null) {
              int count = AppDB_Impl.this.mCallbacks.size();
              for (int index = 0; index < count; index++)
                Objects.requireNonNull(AppDB_Impl.this.mCallbacks.get(index)); 
            } 
          }
          
          @Override
          public final void onCreate(SupportSQLiteDatabase db) {
            if (AppDB_Impl.this.mCallbacks != null) {
              int count = AppDB_Impl.this.mCallbacks.size();
              for (int index = 0; index < count; index++)
                Objects.requireNonNull(AppDB_Impl.this.mCallbacks.get(index)); 
            } 
          }
          
          @Override
          public final void onOpen(SupportSQLiteDatabase db) {
            AppDB_Impl.this.mDatabase = db;
            db.execSQL("PRAGMA foreign_keys = ON");
            AppDB_Impl.this.internalInitInvalidationTracker(db);
            if (AppDB_Impl.this.mCallbacks != null) {
              int count = AppDB_Impl.this.mCallbacks.size();
              for (int index = 0; index < count; index++)
                AppDB_Impl.this.mCallbacks.get(index).onOpen(db); 
            } 
          }
          
          @Override
          public final void onPreMigrate(SupportSQLiteDatabase db) {}
          
          @Override
          public final void onPostMigrate(SupportSQLiteDatabase db) {
            // After a migration, Room's FTS sync triggers are dropped.
            DBUtil.dropFtsSyncTriggers(db);
          }
          
          // Compares the expected table layouts with the ones found in the database.
          @Override
          public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            HashMap<String, TableInfo.Column> userColumns = new HashMap<>(3);
            // The names, types and keys here must mirror the CREATE TABLE statements in
            // createAllTables, or this check reports a mismatch.
            userColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            userColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
            userColumns.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
            // The two empty sets mean User is expected to have no foreign keys and no indices.
            TableInfo expectedUser = new TableInfo("User", userColumns, new HashSet<>(0), new HashSet<>(0));
            // Reads the columns, foreign keys and indices that actually exist in the database, for
            // comparison by equals.
            TableInfo existingUser = TableInfo.read(db, "User");
            if (!expectedUser.equals(existingUser)) {
              String expected = String.valueOf(expectedUser);
              String found = String.valueOf(existingUser);
              // The builder's initial capacity adds the lengths of the expected and found
              // descriptions to a fixed amount for the surrounding text.
              return new RoomOpenHelper.ValidationResult(false, (new StringBuilder(64 + expected.length() + found.length())).append("User(com.whatsdelete.recover.deletedmessages.database.User).\n Expected:\n").append(expected).append("\n Found:\n").append(found).toString());
            } 
            HashMap<String, TableInfo.Column> messageColumns = new HashMap<>(4);
            messageColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            // userId is NOT NULL but has key position 0, so it is not part of the primary key.
            messageColumns.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
            messageColumns.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
            messageColumns.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
            HashSet<TableInfo.ForeignKey> messageForeignKeys = new HashSet<>(1);
            // The arguments are the target table, the ON DELETE action, the ON UPDATE action, the
            // local columns and the target columns. CASCADE and NO ACTION match the clause in
            // createAllTables.
            messageForeignKeys.add(new TableInfo.ForeignKey("User", "CASCADE", "NO ACTION", Arrays.asList(new String[] { "userId" }), Arrays.asList(new String[] { "id" })));
            TableInfo expectedMessage = new TableInfo("Message", messageColumns, messageForeignKeys, new HashSet<>(0));
            TableInfo existingMessage = TableInfo.read(db, "Message");
            if (!expectedMessage.equals(existingMessage)) {
              String expected = String.valueOf(expectedMessage);
              String found = String.valueOf(existingMessage);
              return new RoomOpenHelper.ValidationResult(false, (new StringBuilder(66 + expected.length() + found.length())).append("Message(com.whatsdelete.recover.deletedmessages.database.Message).\n Expected:\n").append(expected).append("\n Found:\n").append(found).toString());
            } 
            // Reached only when both tables match. A mismatch in User returns early, so Message is
            // not checked in that case.
            return new RoomOpenHelper.ValidationResult(true, null);
          }
        },  "876bd85ed7ef8e2a0b187430f4b18883", "cf34a4ed093abe4c3962bbe7d8ed61fb");
    Context context = configuration.context;
    String name = configuration.name;
    SupportSQLiteOpenHelper.Factory factory = configuration.sqliteOpenHelperFactory;
    // A null context is rejected here with IllegalArgumentException, before any factory call.
    if (context != null) {
      // The RoomOpenHelper is set as the callback, so it drives table creation, validation and
      // onOpen when the file is opened.
      SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(roomOpenHelper).build();
      return factory.create(helperConfiguration);
    } 
    throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
  }
  
  @Override
  @SuppressLint({"RestrictedApi"})
  public final InvalidationTracker createInvalidationTracker() {
    // The names match the two tables created in createAllTables.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), new String[] { "User", "Message" });
  }

  @Override
  public final void clearAllTables() {
    // Message rows go first: they point at User rows.
    assertNotMainThread();
    SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
    try {
      beginTransaction();
      database.execSQL("DELETE FROM `Message`");
      database.execSQL("DELETE FROM `User`");
      setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so if either DELETE throws, the transaction is rolled back
      // because it was never marked successful.
      endTransaction();
      // The full WAL checkpoint writes pending pages into the main file first. VACUUM is skipped
      // while a transaction is still open, because SQLite cannot vacuum inside one.
      database.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!database.inTransaction())
        database.execSQL("VACUUM");
    }
  }
}
