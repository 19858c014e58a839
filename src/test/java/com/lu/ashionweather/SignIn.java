package com.lu.ashionweather;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Signing in on the phone page the app opens, as a user does: the agreement, the number, 登录, then the code. */
public final class SignIn {

    /** The user the local server's sign-in answer names (localserver/userpay/weather/userLogin.json). */
    public static final String PHONE = "13800138000";

    private SignIn() {
    }

    /** On the phone page: agrees (when the box is not yet ticked), types the number and taps 登录; returns the code page the server's answer opens. */
    public static Activity number(AppHost host, Activity login) {
        if (!((CheckBox) login.findViewById(R.id.agreement_checkbox)).isChecked()) {
            AppHost.tap(login.findViewById(R.id.first_agreement_layout));
        }
        ((EditText) login.findViewById(R.id.login_phone_ed)).setText(PHONE);
        AppHost.tap(login.findViewById(R.id.first_login_layout));
        return next(host, login, "no code page opens");
    }

    /** On the code page: types a whole code, which signs in; returns the screen the page opens as it closes. */
    public static Activity code(AppHost host, Activity page) {
        ((EditText) page.findViewById(R.id.verification_code)).setText("1234");
        return next(host, page, "the code does not sign in");
    }

    /** The next screen the page opens, past the permission requests (no screen here) that the pages ask on opening. */
    private static Activity next(AppHost host, Activity from, String failure) {
        if (!AppHost.idleUntil(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return next != null;
        }, Duration.ofSeconds(10))) {
            throw new AssertionError(failure);
        }
        return host.next(from);
    }

    /** The phone page through to signed in; returns the screen the code page opens as it closes. */
    public static Activity byPhone(AppHost host, Activity login) {
        return code(host, number(host, login));
    }
}
