package com.valletix.calendar.view;

import android.content.Context;
import android.view.View;

public abstract class MonthView extends View {
    public MonthView(Context context) {
        super(context);
    }
}
