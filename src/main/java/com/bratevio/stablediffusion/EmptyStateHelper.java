package com.bratevio.stablediffusion;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Builds the view shown by a list that has no data.
 */
public class EmptyStateHelper {

    /**
     * A full-size TextView "暂无数据" with its text centred.
     */
    public static View createEmptyView(Context context) {
        TextView textView = new TextView(context);
        textView.setText("暂无数据");
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }
}
