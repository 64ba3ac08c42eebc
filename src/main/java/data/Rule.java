package data;

/** An auto-reply rule, as stored in DataStore.rules: a keyword and the reply it gets. */
public class Rule {
    public String keyword;
    public String reply;

    public Rule(String keyword, String reply) {
        this.keyword = keyword;
        this.reply = reply;
    }
}
