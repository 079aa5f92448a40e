/*
 * Stand-in for the ETC SDK's two-button dialog, built in code: a title, a detail text and a left
 * and a right button under a divider line.
 */
package com.garvimex.mobile.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomDialog extends Dialog {
    private final TextView title;
    private final TextView detail;
    private final View line;
    private final Button left;
    private final Button right;

    public CustomDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 16);
        title = new TextView(context);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        detail = new TextView(context);
        detail.setGravity(Gravity.CENTER);
        detail.setVisibility(View.GONE);
        line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        LinearLayout buttons = new LinearLayout(context);
        left = new Button(context);
        right = new Button(context);
        buttons.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(right, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(title);
        root.addView(detail);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * @param dismiss whether back and a touch outside close the dialog
     */
    public void setDisMiss(boolean dismiss) {
        setCancelable(dismiss);
        setCanceledOnTouchOutside(dismiss);
    }

    /** Draws the divider above the buttons in the accent colour. */
    public void setlinecolor() {
        line.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * @param show whether the detail text is shown
     */
    public void setContentboolean(boolean show) {
        detail.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setDetial(String text) {
        detail.setText(text);
    }

    public void setLeftText(String text) {
        left.setText(text);
    }

    public void setRightText(String text) {
        right.setText(text);
    }

    public void setLeftOnClick(View.OnClickListener listener) {
        left.setOnClickListener(listener);
    }

    public void setRightOnClick(View.OnClickListener listener) {
        right.setOnClickListener(listener);
    }
}
