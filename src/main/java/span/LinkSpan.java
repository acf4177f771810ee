package span;

import android.text.style.ClickableSpan;
import android.view.View;

import com.ixleto.sticker.activity.AddStickerPackActivity;

/**
 * The "WhatsApp" link in the result page's "already added" text: opens WhatsApp.
 */
public final class LinkSpan extends ClickableSpan {
    public final AddStickerPackActivity activity;

    public LinkSpan(AddStickerPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        activity.openWhatsapp();
    }
}
