/*
 * Declares the Room database with two DAO getters that AppDB_Impl implements.
 */
package io.landavo.waautoreply.db;

import androidx.room.RoomDatabase;

import dao.MessageAccess;
import dao.MessageDao;

public abstract class AppDB extends RoomDatabase {
  public abstract MessageAccess getMessageDao();
  
  public abstract MessageDao getUserDao();
}
