package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for the support library's notification builder (obfuscated name), built on the
 * platform's Notification.Builder.
 */
public class bi {
    private final Notification.Builder builder;

    public bi(Context context) {
        builder = new Notification.Builder(context);
    }

    public bi a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public bi b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public bi a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    public bi a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public bi a(long when) {
        builder.setWhen(when);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
