/*
 * Hosts the three-tab main screen: a pager with strategy, handbook and reinforce fragments,
 * switched by a radio group through TabCheckListener, plus a floating ad near the bottom-right
 * corner. onCreate sets up the push agent first and marks the main screen as created in
 * AppContext. It then builds the layout, the pager adapter and the ad view. Leaving the screen
 * with back takes two presses within two seconds.
 */
package cn.bd.magicbox;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.bd.magicbox.abs.AbsFragmentActivity;
import cn.bd.magicbox.abs.TabPagerAdapter;
import cn.bd.magicbox.ads.FloatingAdView;
import cn.bd.magicbox.ads.stats.AdStatistics;
import cn.bd.magicbox.fragment.HandbookFragment;
import cn.bd.magicbox.fragment.ReinforceFragment;
import cn.bd.magicbox.fragment.StrategyFragment;
import cn.bd.magicbox.load.AdManager;
import cn.bd.magicbox.util.DensityUtils;
import cn.bd.magicbox.util.LogUtils;
import cn.bd.magicbox.util.ToastUtils;
import cn.bd.magicbox.view.ScrollViewPager;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AbsFragmentActivity {

	ScrollViewPager viewPager;
	private RadioGroup tabGroup;
	
	/**
	 * Static, so each onCreate replaces it and every instance shares the latest adapter.
	 */
	private static TabPagerAdapter pagerAdapter ;

    /**
     * Time of the last back press that showed the exit toast; 0 means there has been none yet.
     */
    private long lastBackPressTime = 0 ;
    
    /**
     * Pager index kept in step with the checked tab by TabCheckListener; it stays -1 until the
     * first tab is checked.
     */
    int currentTab = -1 ;
    private FloatingAdView floatingAd ;
    
	private PushAgent pushAgent ;
	
	public static boolean isLaunched = false ;

	private List<Fragment> fragments = new ArrayList<Fragment>() ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Push setup failures are logged and ignored, so the screen still opens without push.
		try{
			pushAgent = PushAgent.getInstance(this) ;
			pushAgent.onAppStart() ;
			pushAgent.enable();
			pushAgent.setPushIntentServiceClass(UmengPushIntentService.class);
		}catch(Exception e){
			e.printStackTrace() ;
		}
		// Set before the layout is built; AdSplashActivity reads this state to decide whether the
		// main screen must be opened ahead of queued screens.
		AppContext.onMainCreated();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		viewPager=findViewById(R.id.tab_pager) ;
		
		tabGroup=findViewById(R.id.tab_group) ;
		tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager()) ;
		fragments.add(new StrategyFragment()) ;
		fragments.add(new HandbookFragment()) ;
		fragments.add(new ReinforceFragment()) ;
		// Fragment order fixes pager indexes 0, 1 and 2, which match the indexes TabCheckListener
		// assigns.
		pagerAdapter.setFragments(fragments) ;
		viewPager.setAdapter(pagerAdapter) ;
		
		// The listener is already attached, so this check sets currentTab to 0 and moves the pager
		// to the first fragment.
		tabGroup.check(R.id.tab_strategy);
		
		String deviceToken=UmengRegistrar.getRegistrationId(this) ;
		LogUtils.e("device_token","device_token:"+ deviceToken);
        
        // floating ad pinned to the bottom right corner
        floatingAd=new FloatingAdView(this) ;
        RelativeLayout container=findViewById(R.id.container) ;
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(
        		RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT) ;
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM) ;
        params.bottomMargin=DensityUtils.dip2px(this, 50) ;
        params.rightMargin=DensityUtils.dip2px(this, 10) ;
        container.addView(floatingAd, params) ;
        // When ads are disabled, the view is still added to the layout but hidden, and no ads are
        // loaded into it.
        if(AdStatistics.isAdEnabled(this)){
            floatingAd.setAds(AdManager.getInstance(this).getFloatingAds()) ;
        }else{
            floatingAd.setVisibility(View.GONE) ;
        }
	}

	
	
	@Override
	public void onBackPressed() {
	    // For example, presses at 0 ms and 1500 ms finish the activity; presses at 0 ms and 2500
	    // ms only show the toast again and reset the timer.
	    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtils.show(this, R.string.click_again_to_exit);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
	}
	
}
