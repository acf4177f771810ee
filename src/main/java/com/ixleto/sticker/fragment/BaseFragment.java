/*
 * Fragment base class that keeps the Activity it was attached to and carries a sourceTag string.
 */
package com.ixleto.sticker.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    public Activity activity;
    public String sourceTag = null;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
}
