package com.valletix.calendar.view;

import android.content.Context;
import android.view.View;

public abstract class WeekView extends View {
    public WeekView(Context context) {
        super(context);
    }
}
