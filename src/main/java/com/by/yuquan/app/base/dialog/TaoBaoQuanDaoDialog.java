/*
 * The constructor inflates the layout and sets the message. It wires both buttons to dismiss the
 * dialog and then report to one listener: true for confirm, false for cancel. setTitle returns the
 * dialog, so it can be chained before show.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.R;

/**
 * A question with a confirm and a cancel button. Either button closes the dialog and tells the
 * listener which one was pressed.
 */
public class TaoBaoQuanDaoDialog extends Dialog {

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    private final TextView title;

    public TaoBaoQuanDaoDialog(Context context, int themeResId, String content, final OnCloseListener listener) {
        super(context, themeResId);
        setContentView(R.layout.taobaoquandao_dialog_layout);
        // Kept in a field because setTitle can run at any time after construction.
        title = findViewById(R.id.dialog_title);
        ((TextView) findViewById(R.id.dialog_content)).setText(content);
        findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so the listener is told only after it has closed.
                dismiss();
                listener.onClick(TaoBaoQuanDaoDialog.this, true);
            }
        });
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(TaoBaoQuanDaoDialog.this, false);
            }
        });
    }

    public TaoBaoQuanDaoDialog setTitle(String text) {
        title.setText(text);
        return this;
    }
}
