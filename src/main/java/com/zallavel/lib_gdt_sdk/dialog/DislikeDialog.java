/*
 * Builds its content in the constructor as a vertical column of padded text rows: one row per
 * filter word, then one for the personalization prompt when the ad has one. The click handlers are
 * set afterwards through the setters, and each row reads its handler at click time. A reason row
 * tapped with no handler set still closes the dialog. The prompt row never closes it, so after the
 * prompt is reported the dialog stays open.
 */
package com.zallavel.lib_gdt_sdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;

/**
 * Lists an ad's dislike reasons; tapping one reports it and closes the dialog.
 */
public class DislikeDialog extends Dialog {

    /**
     * Null until setOnDislikeItemClick is called, so a handler set after construction still gets
     * later taps.
     */
    private OnDislikeItemClick mOnDislikeItemClick;
    private OnPersonalizationPromptClick mOnPersonalizationPromptClick;

    public DislikeDialog(Activity activity, DislikeInfo dislikeInfo) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Rows follow the order of getFilterWords. An empty list leaves only the prompt row, or an
        // empty column when there is no prompt.
        for (final FilterWord filterWord : dislikeInfo.getFilterWords()) {
            addItem(layout, filterWord.getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDislikeItemClick != null) {
                        mOnDislikeItemClick.onItemClick(filterWord);
                    }
                    // Runs after the report, so the handler sees the choice before the dialog
                    // closes.
                    dismiss();
                }
            });
        }
        // Added after the reason rows, so the prompt, when present, is always the last row.
        final PersonalizationPrompt prompt = dislikeInfo.getPersonalizationPrompt();
        if (prompt != null) {
            addItem(layout, prompt.getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnPersonalizationPromptClick != null) {
                        mOnPersonalizationPromptClick.onClick(prompt);
                    }
                }
            });
        }
        setContentView(layout);
    }

    /**
     * All rows share one look: 40 px padding left and right and 30 px top and bottom, built in the
     * layout's context.
     */
    private static void addItem(LinearLayout layout, String text, View.OnClickListener onClickListener) {
        TextView item = new TextView(layout.getContext());
        item.setText(text);
        item.setPadding(40, 30, 40, 30);
        item.setOnClickListener(onClickListener);
        layout.addView(item);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public void setOnPersonalizationPromptClick(OnPersonalizationPromptClick onPersonalizationPromptClick) {
        mOnPersonalizationPromptClick = onPersonalizationPromptClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    public interface OnPersonalizationPromptClick {
        void onClick(PersonalizationPrompt personalizationPrompt);
    }
}
