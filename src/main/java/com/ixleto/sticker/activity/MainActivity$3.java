/*
 * Supplies the main screen's two pager pages: position 0 returns the activity's sticker fragment
 * and any other position returns its materials fragment. The page count equals the length of the
 * tab-title array passed in.
 */
package com.ixleto.sticker.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

class MainActivity$3 extends FragmentStateAdapter {
  public final String[] tabTitles;
 public final MainActivity activity;

 public MainActivity$3(MainActivity activity, FragmentManager fragmentManager, Lifecycle lifecycle, String[] strArr) {
  super(fragmentManager, lifecycle);
  this.activity = activity;
  this.tabTitles = strArr;
 }

 @Override
 public Fragment createFragment(int position) {
  return position == 0 ? activity.myStickerFragment : activity.materialsFragment;
 }

 @Override
 public final int getItemCount() {
  return this.tabTitles.length;
 }
}
