/*
 * Hosts three dictionary tabs in a paging view, with a row of clickable tab labels and a sliding
 * underline. Tab objects are built on demand by createTab, cached in a sparse array of soft
 * references keyed by tab index, and rebuilt by getTabView when the cache has lost them. Pager
 * page changes go through the change listener, which stops the old tab, marks the new label
 * selected and resumes the new tab, with mCurTabIndex naming the current tab. Activity lifecycle
 * events reach either the current tab (pause, stop, resume) or every cached tab (destroy,
 * user-leave hint).
 */
package com.sohu.inputmethod.sogou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.sohu.inputmethod.sdk.base.R;

import java.lang.ref.SoftReference;

public class SogouDictActivity extends Activity {

    /**
     * Number of pager pages; TAB_INDEX_HOME_SPHRASES (3) lies outside 0..2, so no page or
     * createTab case produces it, though lookups by that index still run.
     */
    private static final int TAB_COUNT = 3;
    // home 首页 
    public static final int TAB_INDEX_HOME_CELLDICT = 0;
    public static final int TAB_INDEX_HOME_LBSDICT = 1;
    public static final int TAB_INDEX_HOME_DOWNLOADED = 2;
    public static final int TAB_INDEX_HOME_SPHRASES = 3;
    
    private View mRootView;
    private TextView mDownloadedTabTv;
    private TextView mCellDictTabTv;
    private TextView mLBSDictTabTv;
    private SogouTabSelectLine mTabSelectLine;
    private SogouTabViewPager mViewPager;
    private EntranceHomeVpAdapter mHomeAdapter;
    
    /**
     * True from initViewPager until the end of the first onResume, so that first onResume does not
     * call resume() itself.
     */
    private boolean isFirstIn = true;
    /**
     * Index of the tab that stop, resume and pause act on; reset in onCreate and otherwise changed
     * only in onPageSelected, after the old tab has been stopped.
     */
    private int mCurTabIndex = TAB_INDEX_HOME_CELLDICT;
    
    private Context mContext;
    // 缓存tab界面
    private SparseArray<SoftReference<EntranceBaseTab>> mHomeTabsArray;
    
    private Intent mIntent;
    
    /**
     * Maps a tab label's view id to its page index; any other id maps to 0, the cell-dictionary
     * tab.
     */
    private int getIndexById(int id){
    	int index = 0;
    	if(id == R.id.tv_tab_dict_downloaded){
    		index = TAB_INDEX_HOME_DOWNLOADED;
    	}else if(id == R.id.tv_tab_celldict){
    		index = TAB_INDEX_HOME_CELLDICT;
    	}else if(id == R.id.tv_tab_lbsdict){
    		index = TAB_INDEX_HOME_LBSDICT;
    	}
    	
    	return index;
    }
    
    private void initViewPager(){
    	isFirstIn = true;
        
        // Clears any child views before a fresh adapter is set, so instantiateItem adds the pages
        // again.
        mViewPager.removeAllViews();
        mHomeAdapter = new EntranceHomeVpAdapter();
        
        mViewPager.setAdapter(mHomeAdapter);	
        mViewPager.setOnPageChangeListener(mPageChangeLisener);
        
        // The underline width is a third of the screen width, one slot per label; on a
        // 1080-pixel-wide screen, integer division gives 360 pixels per slot.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        //设置下划线的长度   
        mTabSelectLine.setTabWidth(dm.widthPixels / 3);   
    }
    
    private void initViews(){
    	mDownloadedTabTv = (TextView)findViewById(R.id.tv_tab_dict_downloaded);
    	mCellDictTabTv = (TextView)findViewById(R.id.tv_tab_celldict);
    	mLBSDictTabTv = (TextView)findViewById(R.id.tv_tab_lbsdict);

    	mDownloadedTabTv.setOnClickListener(mTabClickListener);
    	mCellDictTabTv.setOnClickListener(mTabClickListener);
    	mLBSDictTabTv.setOnClickListener(mTabClickListener);
    	
    	mTabSelectLine = (SogouTabSelectLine)findViewById(R.id.tab_line_hotdict);
    	mViewPager = (SogouTabViewPager)findViewById(R.id.container_tabviews_hotdict);
    }
	
	public class EntranceHomeVpAdapter extends  PagerAdapter{

		@Override
		public int getCount() {
			return TAB_COUNT;
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	    @Override
	    public Object instantiateItem(ViewGroup container, int position) {

	    	// The modulo keeps the result in 0..2; with a count of 3 each position is already in
	    	// range and maps to the tab of the same index.
	    	int index = position % TAB_COUNT;
	    	View view = getTabView(index);

	    	if(container!=null){
	    		try{
	    			// Removing first keeps the cached view from being added twice to this
	    			// container; an exception, such as from a view still attached to another
	    			// parent, is ignored and the view is returned anyway.
	    			container.removeView(view);
	    			container.addView(view);
	    		}catch(Exception e){
	    			
	    		}	         		    		
	    	}
	    	
	    	return view;
	    }

	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	    	if(container!=null){
	    		// Only the view leaves the container; the tab object stays in the soft-reference
	    		// cache and is reused.
	    		container.removeView((View)object);
	    	}
	    }
	}
	
	
	private SogouTabViewPager.OnPageChangeListener mPageChangeLisener = new SogouTabViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position, boolean isFromTabClick) {
			
			// Stop runs before mCurTabIndex changes so it reaches the outgoing tab; reselecting
			// the same page skips the stop but still resumes.
			if(mCurTabIndex != position){
				stop(false);
			}
				 
			setSelect(position);
			mCurTabIndex = position;

			resume();
			
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if(mTabSelectLine!=null)
				mTabSelectLine.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};
	
	
	View.OnClickListener mTabClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int viewId = v.getId();
			int pageId = getIndexById(viewId);
			
			if(mViewPager!=null){
				int index = mViewPager.getCurrentItem();
				// A click on the label of the page already shown does nothing.
				if(pageId == index)
				return;
			}
			
			setPagerCurrentItem(pageId);

		}

	};
	
	/**
	 * Both resume and stop act on the tab that mCurTabIndex names, and do nothing if that tab is
	 * not in the cache.
	 */
	private void resume(){
		//resume
		EntranceBaseTab baseTab = getTab(mCurTabIndex);
		if(baseTab!=null){
			baseTab.onResume();
		}
	}
	
	private void stop(boolean isActivityStop){
		//stop
		EntranceBaseTab baseTab = getTab(mCurTabIndex);
		if(baseTab!=null){
			baseTab.onStop(isActivityStop);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.entrance_dict);
		
		
		mCurTabIndex = TAB_INDEX_HOME_CELLDICT;
		// Initial capacity 1; the SparseArray grows as tabs are added.
		mHomeTabsArray =  new SparseArray<SoftReference<EntranceBaseTab>>(1);
		
		
		mContext = this;
		
		// 获取intent
        mIntent = getIntent();
        
        // initViews must run first, because initViewPager uses the pager and underline that it
        // looks up.
        initViews();
        initViewPager();
	}


	/**
	 * Cache lookup first; a miss (never built, or its soft reference cleared by the garbage
	 * collector) builds the tab and caches it. For index 3 createTab returns null, which is cached
	 * as an empty reference, and the method returns null.
	 */
	public View getTabView(int index){
		EntranceBaseTab baseTab = getTab(index);
		if(baseTab == null){
			baseTab = createTab(index);
			mHomeTabsArray.put(index, new SoftReference<EntranceBaseTab>(baseTab));
		}		
		return baseTab!=null ? baseTab.getTabView(mIntent):null;
	}

	public void setPagerCurrentItem(int id) {
		// Builds or fetches the tab first so its view is ready before the jump; the switch is
		// immediate, without smooth scrolling.
		getTabView(id);

		mViewPager.setCurrentItem(id,false);  
	}


	/**
	 * Index 3 and any other unknown index yield null.
	 */
	public EntranceBaseTab createTab(int index) {
		EntranceBaseTab baseTab = null;
		switch (index) {
		case TAB_INDEX_HOME_CELLDICT:
			baseTab = new HomeCellDictTab(this, mIntent);
			break;

		case TAB_INDEX_HOME_DOWNLOADED:
			baseTab = new HomeDownloadedDictTab(this, mIntent);
			break;

		case TAB_INDEX_HOME_LBSDICT:
			baseTab = new HomeLBSDictTab(this,mIntent);
			break;

		default:
			break;
		}	
		return baseTab;
	}	
	
	public EntranceBaseTab getTab(int index) {
		// Null both when the index was never stored and when its soft reference has been cleared.
		return mHomeTabsArray.get(index)!=null ? mHomeTabsArray.get(index).get() : null;
	}
	
	
	private void setSelect(int index){
		
		if(mTabSelectLine != null)
			mTabSelectLine.onPageSelected(index, true);

        // If any label view is missing, only the underline is updated.
        if ((mDownloadedTabTv == null) || (mCellDictTabTv == null)  
                || (mLBSDictTabTv == null)) {
            return;
        }

        switch (index) {
        case TAB_INDEX_HOME_DOWNLOADED:
            mDownloadedTabTv.setSelected(true);
            mCellDictTabTv.setSelected(false);
            mLBSDictTabTv.setSelected(false);
            break;
        case TAB_INDEX_HOME_CELLDICT:
            mDownloadedTabTv.setSelected(false);
            mCellDictTabTv.setSelected(true);
            mLBSDictTabTv.setSelected(false);
            break;
        case TAB_INDEX_HOME_LBSDICT:
            mDownloadedTabTv.setSelected(false);
            mCellDictTabTv.setSelected(false);
            mLBSDictTabTv.setSelected(true);
            break;
        // Index 3 clears the selection on all three labels.
        case TAB_INDEX_HOME_SPHRASES:
            mDownloadedTabTv.setSelected(false);
            mCellDictTabTv.setSelected(false);
            mLBSDictTabTv.setSelected(false);
            break;
        default:
            break;
        }
	}
	
	@Override
	protected void onDestroy() {
		// Every index, including 3, is checked and only tabs still cached get onDestroy(true); the
		// cache is then cleared and dropped.
		super.onDestroy();
		
		//destroy
		EntranceBaseTab baseTab = getTab(TAB_INDEX_HOME_DOWNLOADED);
		if(baseTab!=null){
			baseTab.onDestroy(true);
		}
		
		baseTab = getTab(TAB_INDEX_HOME_CELLDICT);
		if(baseTab!=null){
			baseTab.onDestroy(true);
		}
		baseTab = getTab(TAB_INDEX_HOME_LBSDICT);
		if(baseTab!=null){
			baseTab.onDestroy(true);
		}
		baseTab = getTab(TAB_INDEX_HOME_SPHRASES);
		if(baseTab!=null){
			baseTab.onDestroy(true);
		}
		
		if(mHomeTabsArray != null){
			mHomeTabsArray.clear();
			mHomeTabsArray = null;
		}
	}
	

	@Override
	protected void onPause() {
		super.onPause();
		EntranceBaseTab baseTab = getTab(mCurTabIndex);
		if(baseTab!=null){
			baseTab.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		boolean hasChanged = false;
		if(mViewPager!=null){
			
			// Compared before setPagerCurrentItem moves the pager to mCurTabIndex.
			hasChanged = mCurTabIndex != mViewPager.getCurrentItem(); 
			
			setPagerCurrentItem(mCurTabIndex);
			
			// resume() is called here only on a later return to the activity while the pager was
			// already on the current tab; on first entry it is skipped.
			if(!isFirstIn && !hasChanged){
				resume();
			}
		}
    	
    	isFirstIn = false;

	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// Passes true so the tab is told the stop comes from the activity, unlike the false passed
		// on a page switch.
		stop(true);
	}
	
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		// Sent to every cached tab, not only the current one.
		EntranceBaseTab baseTab = getTab(TAB_INDEX_HOME_DOWNLOADED);
		if(baseTab!=null){
			baseTab.onUserLeaveHint();
		}
		
		baseTab = getTab(TAB_INDEX_HOME_CELLDICT);
		if(baseTab!=null){
			baseTab.onUserLeaveHint();
		}
		baseTab = getTab(TAB_INDEX_HOME_LBSDICT);
		if(baseTab!=null){
			baseTab.onUserLeaveHint();
		}
		baseTab = getTab(TAB_INDEX_HOME_SPHRASES);
		if(baseTab!=null){
			baseTab.onUserLeaveHint();
		}
	}
   
}
