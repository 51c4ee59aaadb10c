package com.mirkowu.basetoolbar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the BaseToolbar library (com.mirkowu.basetoolbar): a title bar with an optional
 * bottom divider, made by its Builder.
 */
public class BaseToolbar extends LinearLayout {

    public BaseToolbar(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private int dividerColor;
        private int dividerHeight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setBottomDivider(int color, int heightPx) {
            this.dividerColor = color;
            this.dividerHeight = heightPx;
            return this;
        }

        public BaseToolbar build() {
            BaseToolbar toolbar = new BaseToolbar(context);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setTextColor(Color.BLACK);
            titleView.setGravity(Gravity.CENTER);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    context.getResources().getDisplayMetrics());
            toolbar.addView(titleView, LayoutParams.MATCH_PARENT, height);
            if (dividerHeight > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(dividerColor);
                toolbar.addView(divider, LayoutParams.MATCH_PARENT, dividerHeight);
            }
            return toolbar;
        }
    }
}
