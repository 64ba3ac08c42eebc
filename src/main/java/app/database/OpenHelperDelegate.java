/*
 * Lets a wrapping open helper expose the helper it forwards to.
 */
package app.database;

import androidx.annotation.NonNull;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface OpenHelperDelegate {

    @NonNull
    SupportSQLiteOpenHelper getDelegate();
}
