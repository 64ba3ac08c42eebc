package database;

/**
 * A row of the Message table: one text that a user sent, with the time it arrived.
 */
public class MessageEntity {
    public int id;
    public int userId;
    public String text;
    public String time;

    public MessageEntity(int userId, String text, String time) {
        this.userId = userId;
        this.text = text;
        this.time = time;
    }
}
