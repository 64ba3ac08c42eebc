package io.landavo.waautoreply.db;

import android.annotation.SuppressLint;
import android.content.Context;

import app.database.c0_2;
import app.database.k_2;
import app.database.r_2;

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
   * Volatile so that the unlocked null check in each getter sees a fully constructed DAO.
   */
  public volatile MessageAccessImpl _messageDao;
  
  public volatile MessageDao_Impl _userDao;
  
  @Override
  public final MessageDao getUserDao() {
    // This is the fast path without a lock. The second check inside the lock stops two threads
    // from each creating a DAO.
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
    // Same double-checked pattern as getUserDao, guarded by the same lock on this.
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
  public final j1.b_2 e(k_2 configuration) {
    // The first hash passed at the end must equal the value that a writes into room_master_table.
    c0_2 roomOpenHelper = new c0_2(configuration, new c0_2.a_2(1) {
          @Override
          public final void a(j1.a_2 db) {
            // IF NOT EXISTS makes it harmless to run these statements on a file that already has
            // the tables.
            k1.a_2 database = (k1.a_2) db;
            database.l("CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `image` TEXT)");
            database.l("CREATE TABLE IF NOT EXISTS `Message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `text` TEXT, `time` TEXT, FOREIGN KEY(`userId`) REFERENCES `User`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            database.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE with the fixed id 42 keeps exactly one row, and its hash must
            // match the one passed to c0_2.
            database.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '876bd85ed7ef8e2a0b187430f4b18883')");
          }
          
          @Override
          public final void b(j1.a_2 db) {
            k1.a_2 database = (k1.a_2) db;
            // The loop after the drops only asserts that each entry of f is non-null and calls
            // nothing on it.
            database.l("DROP TABLE IF EXISTS `User`");
            database.l("DROP TABLE IF EXISTS `Message`");
            if (AppDB_Impl.this.f != null) {
              int count = AppDB_Impl.this.f.size();
              for (int index = 0; index < count; index++)
                Objects.requireNonNull(AppDB_Impl.this.f.get(index)); 
            } 
          }
          
          @Override
          public final void c() {
            if (AppDB_Impl.this.f != null) {
              int count = AppDB_Impl.this.f.size();
              for (int index = 0; index < count; index++)
                Objects.requireNonNull(AppDB_Impl.this.f.get(index)); 
            } 
          }
          
          @Override
          public final void d(j1.a_2 db) {
            AppDB_Impl.this.a = db;
            k1.a_2 database = (k1.a_2) db;
            database.l("PRAGMA foreign_keys = ON");
            AppDB_Impl.this.l(database);
            if (AppDB_Impl.this.f != null) {
              int count = AppDB_Impl.this.f.size();
              for (int index = 0; index < count; index++)
                AppDB_Impl.this.f.get(index).a(database); 
            } 
          }
          
          @Override
          public final void e() {}
          
          @Override
          public final void f(j1.a_2 db) {
            h1.c_2.a(db);
          }
          
          // Compares the expected table layouts with the ones found in the database.
          @Override
          public final c0_2.b_2 g(j1.a_2 db) {
            HashMap<String, h1.d_2.a_2> userColumns = new HashMap<>(3);
            // The names, types and keys here must mirror the CREATE TABLE statements in a, or g
            // reports a mismatch.
            userColumns.put("id", new h1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
            userColumns.put("name", new h1.d_2.a_2("name", "TEXT", false, 0, null, 1));
            userColumns.put("image", new h1.d_2.a_2("image", "TEXT", false, 0, null, 1));
            h1.d_2 expectedUser = new h1.d_2("User", userColumns, new HashSet<>(0), new HashSet<>(0));
            h1.d_2 existingUser = h1.d_2.a(db, "User");
            // Returns at the first mismatch, so Message is checked only if User matches.
            if (!expectedUser.equals(existingUser)) {
              String str1 = String.valueOf(expectedUser);
              String str2 = String.valueOf(existingUser);
              return new c0_2.b_2(false, (new StringBuilder(64 + str1.length() + str2.length())).append("User(com.whatsdelete.recover.deletedmessages.database.User).\n Expected:\n").append(str1).append("\n Found:\n").append(str2).toString());
            } 
            HashMap<String, h1.d_2.a_2> messageColumns = new HashMap<>(4);
            messageColumns.put("id", new h1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
            messageColumns.put("userId", new h1.d_2.a_2("userId", "INTEGER", true, 0, null, 1));
            messageColumns.put("text", new h1.d_2.a_2("text", "TEXT", false, 0, null, 1));
            messageColumns.put("time", new h1.d_2.a_2("time", "TEXT", false, 0, null, 1));
            HashSet<h1.d_2.b_2> messageForeignKeys = new HashSet<>(1);
            // Must mirror the FOREIGN KEY clause on Message.userId: cascade on delete, no action
            // on update.
            messageForeignKeys.add(new h1.d_2.b_2("User", "CASCADE", "NO ACTION", Arrays.asList(new String[] { "userId" }), Arrays.asList(new String[] { "id" })));
            h1.d_2 expectedMessage = new h1.d_2("Message", messageColumns, messageForeignKeys, new HashSet<>(0));
            h1.d_2 existingMessage = h1.d_2.a(db, "Message");
            if (!expectedMessage.equals(existingMessage)) {
              String str1 = String.valueOf(expectedMessage);
              String str2 = String.valueOf(existingMessage);
              return new c0_2.b_2(false, (new StringBuilder(66 + str1.length() + str2.length())).append("Message(com.whatsdelete.recover.deletedmessages.database.Message).\n Expected:\n").append(str1).append("\n Found:\n").append(str2).toString());
            } 
            return new c0_2.b_2(true, null);
          }
        },  "876bd85ed7ef8e2a0b187430f4b18883", "cf34a4ed093abe4c3962bbe7d8ed61fb");
    Context context = configuration.b;
    String str = configuration.c;
    j1.b_2.c_2 factory = configuration.a;
    // The open helper above is built before this check, so a null context fails only here, with
    // IllegalArgumentException.
    if (context != null) {
      j1.b_2.b_3 helperConfiguration = new j1.b_2.b_3(context, str, roomOpenHelper, false);
      return factory.a(helperConfiguration);
    } 
    throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
  }
  
  @Override
  @SuppressLint({"RestrictedApi"})
  public final r_2 d() {
    // The names match the two tables created in a.
    return new r_2(this, new HashMap<>(0), new HashMap<>(0), new String[] { "User", "Message" });
  }
}
