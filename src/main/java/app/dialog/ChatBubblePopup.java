/*
 * Chat speech bubble shown as an AutoDismissPopup near an anchor point. The constructor stores the
 * message and anchor, then calls setupContent. setupContent inflates the chat_popup layout, picks
 * a bubble background from the alignment, fills in the text and measures the result through
 * onResize.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import gamebai.phom.tienlen.xito.R;

public final class ChatBubblePopup extends AutoDismissPopup {
    private String message;
    private ViewGroup container;
    private TextView textView;

    public ChatBubblePopup(Context context, String message, int anchorX, int anchorY) {
        super(context, anchorX, anchorY);
        this.message = message;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        // setupContent reads message, so it must run after that field is set.
        this.setupContent();
    }

    @Override
    protected final void setupContent() {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.container = (ViewGroup) inflater.inflate(R.layout.chat_popup, null);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background lets only the bubble drawable show around the content.
        this.setBackgroundDrawable(new ColorDrawable(0));
        LinearLayout content = this.container.findViewById(R.id.layout_chat_container);
        this.computeAlignment();
        this.computeAlignment();
        int backgroundId;
        // LEFT and RIGHT choose side bubbles; any other horizontal alignment falls back to the
        // vertical one, using chat_duoi for BOTTOM and chat_tren otherwise.
        switch (this.horizontalAlign) {
            case LEFT:
                backgroundId = R.drawable.chat_trai;
                break;
            case RIGHT:
                backgroundId = R.drawable.chat_phai;
                break;
            default:
                backgroundId = this.verticalAlign == VerticalPosition.BOTTOM ? R.drawable.chat_duoi : R.drawable.chat_tren;
        }

        content.setBackgroundResource(backgroundId);
        this.textView = this.container.findViewById(R.id.tv_chat_popup);
        this.textView.setText(this.message);
        this.setContentView(this.container);
        this.onResize();
    }

    @Override
    protected final void onResize() {
        this.container.measure(-2, -2);
        // Height is re-measured on each call, while width keeps its first measurement once it is
        // non-zero.
        this.contentHeight = this.container.getMeasuredHeight();
        if (this.contentWidth == 0) {
            this.contentWidth = this.container.getMeasuredWidth();
        }
    }
}
