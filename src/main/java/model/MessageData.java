package model;

import java.io.Serializable;

/**
 * A row of the User table: one sender whose messages are kept. Travels as the "user" extra.
 */
public class MessageData implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public String name;
    public String image;
}
