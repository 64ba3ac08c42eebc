package dao;

import database.MessageEntity;

/**
 * The Message table.
 */
public interface MessageAccess {
    void insert(MessageEntity message);
}
