/*
 * Static checks on notifications: whether a category string mentions a reply keyword, ignoring
 * case, and whether a notification was posted under 30 seconds ago.
 */
package app.media;

import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

public final class NotificationFilter {
    public static final String[] REPLY_KEYWORDS = {"reply", "android.intent.extra.text"};

    public static boolean containsReplyKeyword(String category) {
        if (TextUtils.isEmpty(category)) {
            return false;
        }
        String lowerCaseCategory = category.toLowerCase();
        for (String key : REPLY_KEYWORDS) {
            if (lowerCaseCategory.contains(key)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRecent(StatusBarNotification sbn) {
        // A when of 0 always counts as recent; otherwise 29999 ms ago passes and 30000 ms fails,
        // and a future timestamp gives a negative age and passes.
        return sbn.getNotification().when == 0 || (System.currentTimeMillis() - sbn.getNotification().when) < 30000;
    }

}
