package dao;

import model.MessageData;

/**
 * The User table.
 */
public interface MessageDao {
    void insert(MessageData user);

    /** The first user stored under that name, or null. */
    MessageData findByName(String name);

    /** Deletes the user; its messages go with it. */
    void delete(MessageData user);
}
