/*
 * Maps each checked tab id to pager index 0, 1 or 2 in MainActivity, then moves the pager there.
 */
package cn.bd.magicbox;

import android.widget.RadioGroup;

final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;
	
	TabCheckListener(MainActivity activity){
		this.activity=activity ;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId){
			case R.id.tab_strategy:
				activity.currentTab=0 ;
				break;
			case R.id.tab_handbook:
				activity.currentTab=1 ;
				break;
			case R.id.tab_reinforce:
				activity.currentTab=2 ;
				break;
			// An unknown id leaves currentTab unchanged, so the pager is set to its previous index
			// again.
			default:
				break;
		}
		activity.viewPager.setCurrentItem(activity.currentTab) ;
	}

}
