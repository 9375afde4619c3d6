/*
 * Shows the function grid on one page of MainActivity's pager, using the MyAdpter2 that the
 * activity built. It turns each tapped grid position into a Constance command string. That string
 * goes to SocketUtil on a cached thread pool. Positions 4, 6, 7 and 8 send only when
 * MyAdpter2.isE8 is true; otherwise they show a toast.
 */
package zd.com.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zd.com.intelligencetoilet.MainActivity;
import zd.com.intelligencetoilet.R;
import zd.com.utils.Constance;
import zd.com.utils.MyAdpter;
import zd.com.utils.MyAdpter2;
import zd.com.utils.SocketUtil;

/**
 * mainActivity is set by the one-argument constructor, and again from getActivity() whenever
 * onCreateView builds the view, so a page that the system rebuilds also has it.
 */
@SuppressLint("ValidFragment")
public class RightFragment extends Fragment {

	private MyAdpter adpter;
	private MyAdpter2 myAdpter2;
	private MainActivity mainActivity;
	private View view;
	private ExecutorService mThreadPool;
	public static int YEDENG_STATE = 1;
	public RightFragment() {
	}

	public RightFragment(Activity activity) {
		mainActivity = (MainActivity) activity;
	}

	public static boolean isTongXi =false,isJieDian = false,isQuanChong = false,isZuoGai = false,isZuoQuan = false,isAutoClean = false;
	public static boolean isBanChong = false,isHandClean = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and the grid set up only on the first call. The thread pool and the
		// click listener, though, are replaced on every call.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_right, null);
			mainActivity = (MainActivity) getActivity();
			adpter = mainActivity.getAdpter();
			myAdpter2 = mainActivity.getAdpter2();

			RecyclerView recyclerview = view
					.findViewById(R.id.recyclerview_function);
			GridLayoutManager gridLayoutManager = new GridLayoutManager(
					getActivity(), 3);
			recyclerview.setLayoutManager(gridLayoutManager);
			recyclerview.setAdapter(myAdpter2);
		}
		// The pool has to exist before initUI, because the click listener sends through sendMsg,
		// which uses it.
		mThreadPool = Executors.newCachedThreadPool();
		initUI();
		return view;
	}

	private void initUI() {
		myAdpter2.setOnClickListener(new MyAdpter2.OnClickListener() {

			@Override
			public void Click(View v, int positon) {
				// Positions 0-3 and 5 always send a command, and 4, 6, 7 and 8 go through e8ToDo.
				// Position 9, and any position above it, does nothing. The order follows the
				// Title2 list in MainActivity.
				switch (positon) {
				case 0:
					sendMsg(Constance.YeDeng);
					break;

				case 1:
					sendMsg(Constance.TongXi);
					break;
				case 2:
					sendMsg(Constance.JieDian);
					break;
				case 3:
					sendMsg(Constance.HandClean);
					break;
				case 4:
					e8ToDo(4);
					break;
				case 5:
					sendMsg(Constance.AutoClean);

					break;
				case 6:
					e8ToDo(6);
					break;
				case 7:
					e8ToDo(7);
					break;
				case 8:
					e8ToDo(8);
					break;
				case 9:
					break;
				}
			}
		});
	}

	/**
	 * 在线程池中发送socket消息
	 * 
	 * @param msg
	 */
	private void sendMsg(final String msg) {
		// SocketUtil.sendMsg runs off the UI thread, since Android does not allow network I/O on
		// the main thread.
		mThreadPool.execute(new Runnable() {

			@Override
			public void run() {
				SocketUtil.sendMsg(msg);
			}
		});
	}

	/**
	 * E8与普通机型的不同功能
	 * 
	 * @param num
	 */
	private void e8ToDo(int num) {
		// For E8 devices, 4 maps to QuanChong, 6 to ZuoQuan, 7 to BanChong and 8 to ZuoGai. On
		// other devices every one of these positions shows the same "not available" toast.
		if (MyAdpter2.isE8) {
			switch (num) {
			case 4:
				sendMsg(Constance.QuanChong);
				break;
			case 6:
				sendMsg(Constance.ZuoQuan);
				break;
			case 7:
				sendMsg(Constance.BanChong);
				break;
			case 8:
				sendMsg(Constance.ZuoGai);
				break;
			}

		} else {
			Toast.makeText(getActivity(), getResources().getString(R.string.right_have_not) , Toast.LENGTH_SHORT).show();
		}
	}
}
