/*
 * Shows a repair-information page built once per fragment instance. It reads a status code from
 * the "sp" preferences and a hex "machine_info" intent extra, and cuts fixed two-character slices
 * out of them. Those slices become the model number, hardware version and software version shown
 * in text views. It also makes a service text view place a phone call when tapped.
 */
package zd.com.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import zd.com.intelligencetoilet.R;
import zd.com.utils.LogUtils;

public class BaoXiuFragment extends Fragment{
	private View view;
	private TextView tv_jixing,tv_yingjian,tv_ruanjian,tv_error;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept, so later onCreateView calls return the same layout and initUI
		// runs only once.
		if(view ==null){
			LogUtils.e("baoxiu", "baoxiu");
			view = inflater.inflate(R.layout.fragment_bao_xiu, null);
			initUI();
		}
		return view;
	}
	private void initUI() {
		String error_info = getActivity().getSharedPreferences("sp",Context.MODE_PRIVATE).getString("error_info", "2945");
		String machine_info = getActivity().getIntent().getStringExtra("machine_info");
		tv_jixing = view.findViewById(R.id.tv_baoxiu_jixing);
		tv_yingjian = view.findViewById(R.id.tv_baoxiu_banben);
		tv_ruanjian = view.findViewById(R.id.tv_baoxiu_appbanben);
		tv_error = view.findViewById(R.id.tv_baoxiu_zhuangtaima);
		// error_info needs at least four characters, and its two halves are shown swapped: for
		// "ABCD" the text is the label followed by "CD AB".
		tv_error.setText(getActivity().getResources().getString(R.string.baoxiu_zhuangtai)+" "+error_info.substring(2, 4)+" "+error_info.substring(0, 2));
		// machine_info must be a non-null extra. After spaces are removed it needs at least 22
		// characters for the offsets below.
		if(!machine_info.equals("")){
			machine_info = machine_info.replace(" ", "");
			// Characters 16-17 go before 14-15, so the low byte comes first: if characters 14-17
			// are "3412", then "1234" is parsed as hex into 4660.
			int jixing =  Integer.parseInt(machine_info.substring(16, 18)+machine_info.substring(14, 16), 16);
			tv_jixing.setText(getActivity().getResources().getString(R.string.baoxiu_jinxing_1)+jixing );
			// A single hex byte is shown in decimal with a point, so "0C" gives 12 and then "1.2".
			tv_yingjian.setText(getActivity().getResources().getString(R.string.baoxiu_yingjian_1)+addDian(""+Integer.parseInt(machine_info.substring(18, 20), 16)));
			tv_ruanjian.setText(getActivity().getResources().getString(R.string.baoxiu_ruanjian_1)+addDian(""+Integer.parseInt(machine_info.substring(20, 22), 16)));
		}
		TextView tv_kefu  = view.findViewById(R.id.tv_baoxiu_kefu);
		tv_kefu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_CALL dials straight away rather than opening the dialer, and on Android
				// it needs the CALL_PHONE permission.
				Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:4000000000"));
				startActivity(intent);
			}
		});
	}
	/**
	 * Only a two-character string gets a point between its characters: "12" becomes "1.2", while
	 * "7" or "123" come back unchanged.
	 */
	private String addDian(String version) {
		if(version.length() ==2){
			version = version.substring(0, 1)+"."+version.substring(1, 2);
		}
		return version;
	}
}
