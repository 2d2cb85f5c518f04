/*
 * Hosts two MusicListFragment pages in a ViewPager, with the local list at index 0 and the remote
 * list at index 1, under two header tabs whose text colours follow the selected page. setupViews
 * builds both fragments and the adapter, then bindListeners connects swipes and tab clicks to
 * updateTabColors and setCurrentItem. One binder callback object is registered with remoteService
 * while listening and unregistered on stop or destroy. It forwards download progress, item
 * refreshes and removals to the fragments. Banner refreshes depend on the display mode read from
 * player settings.
 */
package com.ss.four.ui;

import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.musicboxjp.free.music.download.music.player.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.music.four.ActivitySaveBinding;
import com.music.four.MusicListFragment;
import com.music.four.BaseApplication;
import com.music.four.BaseActivity;
import com.music.four.BaseFragment;
import com.music.four.IDownloadCallback;
import com.music.four.AppUtils;
import com.music.four.ColorUtils;
import com.music.four.GenrePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SaveActivity extends BaseActivity {
    
    public ActivitySaveBinding binding;
    /**
     * The order of this list sets the page indices, and the tab handlers and updateTabColors
     * assume local is 0 and remote is 1.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    
    public MusicListFragment remoteFragment; // Tab 1
    public MusicListFragment localFragment; // Tab 0 (默认)
    
    @Override
    public View createContentView() {
        // Every other method dereferences binding, so they rely on this having run first.
        binding = ActivitySaveBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    
    @Override
    public void setupViews() {
        // 设置 Toolbar
        AppUtils.setupToolbar(this, binding.toolbar);
        
        // 创建 Fragment
        remoteFragment = MusicListFragment.newInstance(false);
        // The boolean argument picks the local list (true) or the remote list (false) for each
        // instance.
        localFragment = MusicListFragment.newInstance(true);
        
        fragments.add(localFragment); // 默认显示第一个标签
        fragments.add(remoteFragment);
        
        // 设置适配器
        GenrePagerAdapter adapter = new GenrePagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);
        
        // 设置监听器
        bindListeners();
    }
    
    public final void bindListeners() {
        // ViewPager 页面切换
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab colours in step when the page changes by swiping rather than by a
                // tab click.
                updateTabColors(position);
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        
        // 顶部标签点击
        binding.localTab.setOnClickListener(v -> onFirstTabClicked(v));
        binding.remoteTab.setOnClickListener(v -> onSecondTabClicked(v));
        
        // 返回按钮
        binding.backButton.setOnClickListener(v -> onBackClicked(v));
    }
    
    private void onBackClicked(View v) {
        onBackPressed();
    }
    
    private void onFirstTabClicked(View v) {
        updateTabColors(0);
        // The colour is set directly before the page switch, and onPageSelected sets it again when
        // the page actually changes.
        binding.viewPager.setCurrentItem(0);
    }
    
    private void onSecondTabClicked(View v) {
        updateTabColors(1);
        binding.viewPager.setCurrentItem(1);
    }
    
    public final void updateTabColors(int selectedPosition) {
        // Any position other than 0 counts as the remote tab being selected.
        if (selectedPosition == 0) {
            // 本地音乐 (Tab 0) 选中
            binding.localTab.setTextColor(ColorUtils.getColor(this, R.color.text_title));
            binding.remoteTab.setTextColor(ColorUtils.getColor(this, R.color.text_msg));
        } else {
            // 远程音乐 (Tab 1) 选中
            binding.localTab.setTextColor(ColorUtils.getColor(this, R.color.text_msg));
            binding.remoteTab.setTextColor(ColorUtils.getColor(this, R.color.text_title));
        }
    }
    
    @Override
    public void startListening() {
        super.startListening();
        try {
            if (remoteService != null) {
                // Registers the same callback instance that stopListening and onDestroy
                // unregister, and does nothing while remoteService is null.
                remoteService.registerCallback(callback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void stopListening() {
        super.stopListening();
        try {
            if (remoteService != null) {
                remoteService.unregisterCallback(callback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onDestroy() {
        try {
            if (remoteService != null) {
                // Unregistering here too removes the callback on destroy whether or not
                // stopListening ran. Any Exception is caught, so super.onDestroy still runs.
                remoteService.unregisterCallback(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
    
    @Override
    public void updateBanner() {
        // Mode 1 refreshes only the main banner, mode 2 refreshes one of the two banners at
        // random, and any other mode refreshes nothing.
        if (BaseApplication.getInstance().getPlayerSettings().getDisplayMode() == 1) {
            binding.bannerView.refresh();
        } else if (BaseApplication.getInstance().getPlayerSettings().getDisplayMode() == 2) {
            // Math.random() lies in [0,1), so doubling and truncating gives 0 or 1 with equal
            // chance. For example, 0.73 becomes 1.46, then 1, which refreshes the second banner.
            int i = (int) (Math.random() * 2);
            if (i == 0) {
                binding.bannerView.refresh();
            } else {
                binding.secondBannerView.refresh();
            }
        }
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch event goes to DetectTouchUtils before normal dispatch, and only super's
        // result is returned.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }
    
    @Override
    public void onConnected() {
    }
    
    @Override
    public void onDisconnected() {
    }
    
    @Override
    public void setBannerVisible(boolean open) {
        if (binding.bannerView != null) {
            binding.bannerView.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        }
        if (open) binding.bannerView.refresh();
    }
    
    /**
     * Progress and refresh events go only to remoteFragment, while removals go to both fragments.
     * The null checks cover events that arrive before setupViews has created the fragments.
     */
    public IDownloadCallback callback = new IDownloadCallback.Stub() {
        @Override
        public void onProgressUpdated(String id, int progress, String status) throws RemoteException {
            if (null != remoteFragment) {
                remoteFragment.updateProgress(id, progress, status);
            }
        }
        
        @Override
        public void onItemRefreshed(String id) throws RemoteException {
            if (null != remoteFragment) {
                remoteFragment.refreshItemByFileName(id);
            }
        }
        
        @Override
        public void onMusicRemoved(String id) throws RemoteException {
            if (null != remoteFragment) {
                remoteFragment.onMusicRemoved(id);
            }
            if (null != localFragment) {
                localFragment.onMusicRemoved(id);
            }
        }
    };
}
