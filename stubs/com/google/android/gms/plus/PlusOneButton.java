/*
 * A plain button labelled +1; a tap gives the listener a view intent for the URL, and does nothing
 * until a(...) has set both.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * Stand-in for the +1 button, a sign-in service widget that is not rebuilt: a plain button that,
 * once given a URL and a listener, hands the listener an intent to view that URL when tapped.
 */
public class PlusOneButton extends Button implements View.OnClickListener {
    private String url;
    private b listener;

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("+1");
        setOnClickListener(this);
    }

    public void a(String url, b listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null && url != null) {
            listener.a(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
