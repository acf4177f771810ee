package listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import com.ixleto.sticker.PhotoApp;

import prefs.PrefsHelper;

/**
 * Keeps the messaging token that IStickerFirebaseMessagingService.refreshToken asks for, with the
 * time it was fetched. A failed request stores nothing.
 */
public final class TokenRefreshListener implements OnCompleteListener<InstanceIdResult> {
    public final int kind;

    public TokenRefreshListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful() || task.getResult() == null) {
            return;
        }
        PrefsHelper.putString(PhotoApp.instance, "firebaseToken", task.getResult().getToken());
        PrefsHelper.putLong(PhotoApp.instance, "firebaseTokenTime", System.currentTimeMillis());
    }
}
