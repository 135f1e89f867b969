/*
 * Hosts the four main tabs in a ViewPager2 and keeps them in step with four RadioButtons. initView
 * builds the fragments and the buttons in matching order, so a page index and a list position
 * always refer to the same tab. Checking a button moves the pager, and a page change checks the
 * matching button with its listener briefly removed. Swiping is turned off, so pages change only
 * through the buttons, and a back press must be repeated within two seconds to finish the
 * activity.
 */
package com.seldelix.new_video_edit_eight.ui.mime.main;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.lelechenyu.zsy.R;
import com.seldelix.new_video_edit_eight.databinding.ActivityMainBinding;
import com.seldelix.new_video_edit_eight.ui.mime.main.fra.MyMainFragment;
import com.seldelix.new_video_edit_eight.ui.mime.main.fra.OneMainFragment;
import com.seldelix.new_video_edit_eight.ui.mime.main.fra.ThreeMainFragment;
import com.seldelix.new_video_edit_eight.ui.mime.main.fra.TwoMainFragment;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;
import com.viterbi.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, BasePresenter> implements BaseView {

    /**
     * onPageSelected indexes this list by page position, so its order must match mFragmentList and
     * the page indices in onCheckedChangeListener.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private ThreeMainFragment threeFra;
    private MyMainFragment myFra;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_main);
    }

    /**
     * Holds the time of the last back press that showed the exit toast. Starting at 0 means the
     * first press always falls outside the window.
     */
    private long firstTime = 0;

    @Override
    public void initView() {

        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        threeFra = ThreeMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();

        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(threeFra);
        mFragmentList.add(myFra);

        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        radiobuttons.add(binding.rbThree);
        radiobuttons.add(binding.rbMy);

        MainPager2Adapter mainPager2Adapter = new MainPager2Adapter(MainActivity.this, mFragmentList);
        // With four pages, a limit of 3 keeps every other tab's fragment alive while one is shown.
        binding.mainPage.setOffscreenPageLimit(3);
        binding.mainPage.setAdapter(mainPager2Adapter);
        // With swiping disabled, only setCurrentItem from the button listener changes the page.
        binding.mainPage.setUserInputEnabled(false);

        //fragment监听
        binding.mainPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                //当前选中的RadioButton
                RadioButton currentRadioButton = radiobuttons.get(position);
                // Detaching the listener first keeps setChecked from calling back into
                // setCurrentItem for the page that is already selected. The listener is reattached
                // right after.
                currentRadioButton.setOnCheckedChangeListener(null);
                currentRadioButton.setChecked(true);
                currentRadioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });
        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);

        CoreManager.getInstance().init(this);
    }

    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Only the newly checked button acts, and unchecked events are ignored. Each id maps
            // to the page index that matches its position in radiobuttons.
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_one:
                        binding.mainPage.setCurrentItem(0);
                        break;
                    case R.id.rb_two:
                        binding.mainPage.setCurrentItem(1);
                        break;
                    case R.id.rb_three:
                        binding.mainPage.setCurrentItem(2);
                        break;
                    case R.id.rb_my:
                        binding.mainPage.setCurrentItem(3);
                        break;
                }
            }
        }
    };


    @Override
    public void bindEvent() {

    }


    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void networkstateChange(boolean isConnected) {

    }

    @Override
    public void onBackPressed() {
        long secondTime = System.currentTimeMillis();
        // For example, a press at 10,000 ms shows the toast and stores 10,000. A press at 11,500
        // ms gives a gap of 1,500, not above 2,000, so the activity finishes. A press at 12,500 ms
        // would instead show the toast again and restart the window. A gap of exactly 2,000 ms
        // also finishes.
        if ((secondTime - firstTime) > 2000) {
            ToastUtils.show("再按一次退出程序");
            firstTime = secondTime;
        } else {
            finish();
        }
    }
}
