/*
 * A click listener whose behaviour depends only on the integer type given at construction. onClick
 * passes each click to handleClick, which switches on that type with case 0, case 1 and a default
 * branch. The clicked view itself is never read.
 */
package app.editor.listeners;

import android.view.View;

import com.ixleto.sticker.activity.ResultActivity;
import com.ixleto.sticker.activity.ResultActivityNew;

public final class ResultClickListener implements View.OnClickListener {
    public final int type;

    public ResultClickListener(int type) {
        this.type = type;
    }

    private void ignoreClick(View view) {
    }

    private void handleClick(View view) {
        switch (this.type) {
            case 0:
                break;
            case 1:
                {
                    int flag = ResultActivity.defaultFlag;
                    break;
                }
            default:
                {
                    int flagNew = ResultActivityNew.DEFAULT_MODE;
                    return;
                }
        }
    }

    @Override
    public final void onClick(View view) {
        handleClick(view);
    }
}
