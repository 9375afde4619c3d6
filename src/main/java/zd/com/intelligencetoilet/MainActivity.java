/*
 * Hosts a four-page ViewPager made of the left, center, right and repair fragments, and opens on
 * page 1. It builds the two title adapters that the fragments fetch through getAdpter and
 * getAdpter2. It decides from the "jixing" intent extra whether the device is an E8. Selecting
 * page 0 makes the handler send Query_ALL from a new thread. Back must be pressed twice within 2
 * seconds to leave, and onDestroy disconnects the socket.
 */
package zd.com.intelligencetoilet;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import zd.com.fragment.BaoXiuFragment;
import zd.com.fragment.CenterFragment;
import zd.com.fragment.LeftFragment;
import zd.com.fragment.RightFragment;
import zd.com.utils.Constance;
import zd.com.utils.LogUtils;
import zd.com.utils.MyAdpter;
import zd.com.utils.MyAdpter2;
import zd.com.utils.SocketUtil;

public class MainActivity extends AppCompatActivity {
	private MyAdpter myAdpter;
	private MyAdpter2 myAdpter2;
	private ViewPager pager;
	private Activity activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initUI();
	}

	private void initUI() {
		// 根据机型判断是否为e8
		String jixing = getIntent().getStringExtra("jixing");
		LogUtils.e("jixing", jixing);
		boolean isE8 = false;
		if (jixing.substring(2, 3).equals("2")) {
			isE8 = false;
		} else {
			isE8 = true;
		}
		// adpter
		Resources resources = getResources();
		// Titles are matched by position, so order matters; center_yijianqingxi appears at both
		// index 9 and index 11.
		String[] Title = { 
				resources.getString(R.string.center_watertemperature),
				resources.getString(R.string.center_windtemperature),
				resources.getString(R.string.center_sittemperature),
				resources.getString(R.string.center_waterpower),
				resources.getString(R.string.center_anmo),
				resources.getString(R.string.center_guanwei),
				resources.getString(R.string.center_tunxi),
				resources.getString(R.string.center_fuxi),
				resources.getString(R.string.center_honggan),
				resources.getString(R.string.center_yijianqingxi),
				resources.getString(R.string.center_stop),
				resources.getString(R.string.center_yijianqingxi)};

		// Indexes 0-8 match the cases in RightFragment's click switch, so reordering this list
		// changes which command each tile sends.
		String[] Title2 = { 
				resources.getString(R.string.right_yedeng),
				resources.getString(R.string.right_tongxi),
				resources.getString(R.string.right_jiedian),
				resources.getString(R.string.right_handclean),
				resources.getString(R.string.right_quanchong),
				resources.getString(R.string.right_autoclean),
				resources.getString(R.string.right_zuoquan),
				resources.getString(R.string.right_banchong),
				resources.getString(R.string.right_zuogai),
				("保修"),("无"),("重新连接")
				};

		// This is kept in a field so that the inner pagerAdpter can pass the activity to the
		// fragment constructors.
		activity = this;
		myAdpter = new MyAdpter(Title);
		myAdpter2 = new MyAdpter2(Title2, isE8);
		
		pager = findViewById(R.id.pager_main);
		pagerAdpter pagerAdpter = new pagerAdpter(getSupportFragmentManager());
		pager.setAdapter(pagerAdpter);
		// Opening on page 1 puts the center page first, with page 0 and page 2 one swipe away on
		// either side.
		pager.setCurrentItem(1);
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				LogUtils.e("onPageSelected", "移动?"+position);
				// Only page 0 starts a refresh; message.what 1 is the single case that mHandler
				// handles.
				if(position ==0){
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}
	/**
	 * 跳转到对应的页面
	 * @param position
	 */
	public void setPagerItem(int position){
		pager.setCurrentItem(position);
	}

	public MyAdpter getAdpter() {
		return myAdpter;
	}

	public MyAdpter2 getAdpter2() {
		return myAdpter2;
	}

	class pagerAdpter extends FragmentPagerAdapter {

		public pagerAdpter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls getItem only when it has no fragment for a position yet.
			// Any position above 3 would return null, and getCount keeps the pager from asking for
			// one.
			Fragment fragment = null;
			switch (position) {
			case 0:
				fragment = new LeftFragment(activity);
				break;
			case 1:
				fragment = new CenterFragment(activity);
				break;
			case 2:
				fragment = new RightFragment(activity);
				break;
			case 3:
				fragment = new BaoXiuFragment();
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// This count must match the cases 0-3 in getItem.
			return 4;
		}

	}

	private boolean isExit;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first press sets isExit, shows a toast and keeps the event from super, so the
			// activity stays open. The delayed runnable clears the flag after 2000 ms, and only a
			// second press before then reaches super.
			if (isExit) {
				returnValue = super.onKeyDown(keyCode, event);
			} else {
				isExit = true;
				Toast.makeText(this, getResources().getString(R.string.login_exit), Toast.LENGTH_SHORT)
						.show();
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						isExit = false;
					}
				}, 2000);

			}
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}
		return returnValue;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The socket connection shared through SocketUtil is closed when this activity is
		// destroyed.
		SocketUtil.disConnect();
	}
	/**
	 * The field is created while the activity is constructed on the main thread, so this Handler
	 * runs messages and delayed runnables on that thread.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// The send is moved to a new thread because handleMessage runs on the main thread,
				// where network I/O is not allowed.
				new Thread(new Runnable() {
					@Override
					public void run() {
						LogUtils.e("MainActivity", "jinlai????");
						SocketUtil.sendMsg(Constance.Query_ALL);
					}
				}).start();
				break;
			}
		}
	};
}
