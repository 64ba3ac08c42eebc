package io.landavo.waautoreply.db;

import app.database.b0_2;

import dao.MessageAccess;
import dao.MessageDao;

/**
 * Declares two DAO accessors, which AppDB_Impl creates lazily, one instance each.
 */
public abstract class AppDB extends b0_2 {
  public abstract MessageAccess getMessageDao();
  
  public abstract MessageDao getUserDao();
}
