/*
 * A dialog with a text field above an OK button, used to edit a BubbleTextView's text.
 * setBubbleTextView has to be called before OK is pressed, because the click reads the font and
 * colour from that bubble. The callback receives the new text, but the bubble itself is not
 * changed here; applying the text is left to the callback.
 */
package com.zentelin.cameraiphone.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Edits a bubble's text: the field starts with the bubble's text, and OK hands the bubble, the
 * typed text and the bubble's font and colour to the CompleteCallBack.
 */
public class BubbleInputDialog extends Dialog {

    public interface CompleteCallBack {
        void onComplete(View v, String text, String font, int color);
    }

    private final EditText editText;
    private BubbleTextView bubbleTextView;
    private CompleteCallBack completeCallBack;

    public BubbleInputDialog(Context context) {
        super(context);
        editText = new EditText(context);
        Button done = new Button(context);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (completeCallBack != null) {
                    // The font and colour are passed back as the bubble already has them, so a
                    // receiver that calls setText with these arguments keeps the bubble's old
                    // style.
                    completeCallBack.onComplete(bubbleTextView, editText.getText().toString(),
                            bubbleTextView.getFont(), bubbleTextView.getColor());
                }
                // dismiss runs whether or not a callback is set, so OK closes the dialog in every
                // case.
                dismiss();
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(editText);
        layout.addView(done);
        setContentView(layout);
    }

    public void setBubbleTextView(BubbleTextView bubbleTextView) {
        this.bubbleTextView = bubbleTextView;
        // Fills the field with the bubble's current text; calling again with another bubble
        // replaces both the target and the field's contents.
        editText.setText(bubbleTextView.getText());
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        this.completeCallBack = completeCallBack;
    }
}
