package app.database;

import androidx.annotation.NonNull;

import sqlite.OpenHelper;

public interface OpenHelperDelegate {

    @NonNull
    OpenHelper getDelegate();
}
