package io.landavo.waautoreply.utils;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.media.NotificationFilter;
import dao.MessageDao;
import database.AppDatabase;
import database.MessageEntity;
import io.landavo.waautoreply.db.AppDB;
import model.MessageData;

/**
 * Keeps each new WhatsApp message as a Message row under the User row of its sender, so that it
 * can still be read after the sender deletes it, and tells the open lists to reload.
 */
public class NotificationService extends NotificationListenerService {
    public static final String WHATSAPP = "com.whatsapp";
    public static final String ACTION_UPDATE = "io.landavo.warecover.UpdateRV";

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (sbn == null || !WHATSAPP.equals(sbn.getPackageName()) || !NotificationFilter.isRecent(sbn)) {
            return;
        }
        Notification notification = sbn.getNotification();
        // A group summary ("3 new messages") or an ongoing notice carries no message of its own.
        if ((notification.flags & (Notification.FLAG_GROUP_SUMMARY | Notification.FLAG_ONGOING_EVENT)) != 0) {
            return;
        }
        Bundle extras = notification.extras;
        CharSequence sender = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
        if (sender == null || text == null) {
            return;
        }
        long when = notification.when == 0 ? System.currentTimeMillis() : notification.when;
        record(sender.toString(), text.toString(), when);
    }

    /** Stores the message under its sender, reusing a sender already stored, and broadcasts. */
    public void record(String sender, String text, long when) {
        AppDB db = AppDatabase.getInstance(this).database;
        MessageDao userDao = db.getUserDao();
        MessageData user = userDao.findByName(sender);
        if (user == null) {
            MessageData created = new MessageData();
            created.name = sender;
            userDao.insert(created);
            user = userDao.findByName(sender);
        }
        String time = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(when));
        db.getMessageDao().insert(new MessageEntity(user.id, text, time));
        Intent update = new Intent(ACTION_UPDATE);
        update.setPackage(getPackageName());
        sendBroadcast(update);
    }
}
