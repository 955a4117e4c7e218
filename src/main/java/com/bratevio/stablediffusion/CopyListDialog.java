/*
 * Builds its layout in code: a scrollable vertical list with a fixed title row, then one text row
 * per string. The Builder only stores the context, items and listener, and its show() creates and
 * shows the dialog in one step, so bind must be called before show.
 */
package com.bratevio.stablediffusion;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * Dialog listing strings; tapping one hands it to the listener and closes the dialog.
 * Use: {@code new CopyListDialog.Builder().bind(context, items, listener).show()}.
 */
public class CopyListDialog extends Dialog {

    public CopyListDialog(Context context, List<String> items, OnItemClickListener listener) {
        super(context);
        // The window's own title is removed because the list supplies its own title row;
        // requestWindowFeature has to run before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, used on all sides of the title; item rows take half of it above and
        // below, so 8 dp.
        int padding = DensityUtils.dp(16f);

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText("点击复制");
        title.setTextSize(17);
        title.setTextColor(Color.parseColor("#333333"));
        title.setPadding(padding, padding, padding, padding);
        list.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Each string gives one row, in list order; an empty list leaves only the title row, and a
        // null list throws here.
        for (String item : items) {
            TextView itemView = new TextView(context);
            itemView.setText(item);
            itemView.setTextSize(14);
            itemView.setTextColor(Color.parseColor("#666666"));
            itemView.setPadding(padding, padding / 2, padding, padding / 2);
            itemView.setOnClickListener(v -> {
                // The lambda captures this row's own string, so each row reports its own text
                // before the dialog closes.
                listener.onClick(item);
                dismiss();
            });
            list.addView(itemView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // A ScrollView holds a single child, which is why the rows sit in one LinearLayout; long
        // lists then scroll instead of being cut off.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        setContentView(scrollView);
    }

    public static class Builder {
        private Context context;
        private List<String> items;
        private OnItemClickListener listener;

        public Builder bind(Context context, List<String> items, OnItemClickListener listener) {
            this.context = context;
            this.items = items;
            this.listener = listener;
            return this;
        }

        /**
         * Builds from whatever bind stored; if bind was never called, items is null and the
         * constructor's loop throws.
         */
        public CopyListDialog show() {
            CopyListDialog dialog = new CopyListDialog(context, items, listener);
            dialog.show();
            return dialog;
        }
    }

    public interface OnItemClickListener {
        void onClick(String item);
    }
}
