/*
 * Edits and stores one-key wash presets in two panes: a men's pane with a wash group and a drying
 * group, and a women's pane, the only header of an empty ListView, with two wash groups and a
 * drying group. onCreate must run initDrawable, initWoman, initUI, then initData, because the tab
 * styling needs the bounded drawables and initData writes into views the other two look up and
 * wire. initData parses four strings from the private "sp" preferences by fixed character
 * positions into the int fields, switches, bars and button highlights. Taps and bar moves change
 * only those fields and styles; each pane's save button rebuilds its strings, commits them and
 * finishes.
 */
package zd.com.intelligencetoilet;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import zd.com.utils.BaseActivity;
import zd.com.utils.LogUtils;

/**
 * 一键操作模式
 */
public class YiJianCleanActivity extends BaseActivity implements View.OnClickListener
        , View.OnLongClickListener {
    /**
     * Men's tab label. initUI and the two tab-header cases in onClick swap its left drawable and
     * text colour: drawable_man_blue with 0xff2671be while the men's pane is shown,
     * drawable_man_white with white while the women's pane is shown.
     */
    private TextView tv_man;
    /**
     * Women's tab label, styled the opposite way to tv_man: drawable_woman_purple with 0xfff702c0
     * while the women's pane is shown, drawable_woman_white with white otherwise.
     */
    private TextView tv_woman;
    /**
     * Container of the men's controls. It and rl_woman are always set in the same step, one
     * VISIBLE and the other GONE, in initUI and in both tab-header cases of onClick, so after any
     * of those steps exactly one pane is shown.
     */
    private LinearLayout ll_man;
    /**
     * Women's pane container; it becomes VISIBLE only when the isMan extra is false at start or
     * when rl_yijian_womantop is tapped.
     */
    private RelativeLayout rl_woman;
    /**
     * Underline bar of the men's tab: coloured 0xff2671be when that tab is active and white when
     * the women's tab is active.
     */
    private TextView tv_line1;
    /**
     * Underline bar of the women's tab: 0xfff702c0 when active, white otherwise, always changed
     * together with tv_line1.
     */
    private TextView tv_line2;
    /**
     * The four tab icons are loaded once by initDrawable and reused on every tab switch. Had
     * initUI run first they would still be null, and setCompoundDrawables with a null drawable
     * simply removes the icon rather than failing, so the mistake would only show as a missing
     * icon.
     */
    private Drawable drawable_man_blue;
    private Drawable drawable_man_white;
    private Drawable drawable_woman_purple;
    private Drawable drawable_woman_white;


    //一键清洁----------------------------start
    private Switch switch_tunxi;//臀洗开关
    /**
     * Lowest water-temperature button. Selecting it stores 30 and copies this view's own text into
     * the status label, while the other three buttons write fixed strings such as "32℃".
     */
    private TextView tv_watertemperature_0;//30度
    private TextView tv_watertemperature_32;//32度
    private TextView tv_watertemperature_35;//35度
    private TextView tv_watertemperature_38;//38度
    /**
     * Status label for the selected water temperature; every selection path, in initData or in
     * onClick, rewrites it in the same step as the four buttons' colours and backgrounds.
     */
    private TextView tv_watertemperature_state;//当前温度状态
    /**
     * Selected water temperature, one of 30, 32, 35 or 38. The save case writes it as two
     * characters right after "臀洗:开," so initData can read it back with substring(5, 7); a value of
     * any other width would move every later field out of the positions initData expects.
     */
    private int waterTemperature_state = 35;
    /**
     * Five water-power buttons. Button n stores state n-1, so tv_waterpower_1 stores 0 and
     * tv_waterpower_5 stores 4, and the status label shows R.string.level_n for button n.
     */
    private TextView tv_waterpower_1;//一档
    private TextView tv_waterpower_2;//二挡
    private TextView tv_waterpower_3;//三挡
    private TextView tv_waterpower_4;//四挡
    private TextView tv_waterpower_5;//五挡
    private TextView tv_waterpower_state;//当前水压状态
    /**
     * Selected water-power state, 0 to 4, saved as a single digit at index 8 of the men's string.
     * The initial 2 matches button 3, but initData always replaces it with the stored or default
     * digit when that digit is 0 to 4, before any save can happen.
     */
    private int waterPower_state = 2;
    /**
     * Five guanwei buttons, mapped like the water-power ones: button n sets guanwei_state to n-1
     * and shows R.string.level_n.
     */
    private TextView tv_guanwei_1;//一档
    private TextView tv_guanwei_2;//二挡
    private TextView tv_guanwei_3;//三挡
    private TextView tv_guanwei_4;//四挡
    private TextView tv_guanwei_5;//五挡
    private TextView tv_guanwei_state;//当前冠位状态
    /**
     * Saved as one digit at index 10 of the men's string and read back by substring(10, 11); only
     * the characters 0 to 4 match a case in initData, anything else leaves this initial 2 in
     * place.
     */
    private int guanwei_state = 2;//冠位档位
    /**
     * Wash-time bar of the men's pane. Its progress is the wash time in seconds minus 60; the
     * listener attached in initUI keeps chongxi and tv_washing_state in step with it.
     */
    private SeekBar seekbar_chongxi;//冲洗调节
    private TextView tv_washing_state;//当前冲洗时长
    /**
     * Wash time in seconds. The save case writes it followed by the marker character 'a', which
     * initData finds with indexOf, so the number may have any digit count; the initial 150 matches
     * the default string.
     */
    private int chongxi = 150;
    /**
     * Drying switch of the men's pane; its checked state decides whether "开" or "关" is written
     * directly before the 'b' marker in the saved string.
     */
    private Switch switch_honggan;//烘干开关
    /**
     * Wind-temperature buttons. initUI binds the fields named 38, 48 and 58 to the ids
     * tv_yijian_windtemperature_32, _35 and _38, so the onClick and onLongClick cases for these
     * buttons use those ids.
     */
    private TextView tv_windtemperature_0;//风温0度
    private TextView tv_windtemperature_38;//风温38度
    private TextView tv_windtemperature_48;//风温48度
    private TextView tv_windtemperature_58;//风温58度
    private TextView tv_windtemperature_state;//当前风温状态
    /**
     * Selected wind temperature, one of 30, 38, 48 or 58, written as two characters two places
     * after the 'b' marker and read back with substring(i1 + 2, i1 + 4).
     */
    private int windTemperature_state = 48;
    /**
     * Drying-time bar of the men's pane: its progress is seconds minus 180, and its listener
     * updates honggan and tv_windtime_state, not the wind temperature.
     */
    private SeekBar seekbar_windtemperature;//风温调节
    private TextView tv_windtime_state;//当前风温时长状态
    /**
     * Drying time in seconds, the last field of the men's string; initData reads everything from
     * five characters after 'b' to the end, so any digit count is accepted.
     */
    private int honggan = 150;
    //一键清洁----------------------------end

    //女性一键清洁1
    private Switch switch_woman_fuxi; //妇洗开关
    /**
     * First women's wash group, water-temperature buttons; the same 30/32/35/38 mapping as the
     * men's group, but wired with anonymous listeners in initWoman instead of the activity's
     * onClick.
     */
    private TextView tv_woman_watertemperature_0;//水温30度
    private TextView tv_woman_watertemperature_32;//水温32度
    private TextView tv_woman_watertemperature_35;//水温35度
    private TextView tv_woman_watertemperature_38;//水温38度
    private TextView tv_woman_watertemperature_state;//当前水温状态
    /**
     * Stored as two characters at index 5 of oneKeyClean_woman1, right after "妇洗:开," or "妇洗:关,".
     */
    private int waterTemperature1_state_woman = 35;
    /**
     * Water-power buttons of group 1; button n stores n-1 and shows R.string.level_n.
     */
    private TextView tv_woman_waterpower_1;//一档
    private TextView tv_woman_waterpower_2;//二挡
    private TextView tv_woman_waterpower_3;//三挡
    private TextView tv_woman_waterpower_4;//四挡
    private TextView tv_woman_waterpower_5;//五挡
    private TextView tv_woman_waterpower_state;//当前水压状态
    /**
     * Group 1 water power, 0 to 4, one digit at index 8 of oneKeyClean_woman1.
     */
    private int waterPower1_state_woman = 2;
    /**
     * Guanwei buttons of group 1, with the same button n to state n-1 mapping.
     */
    private TextView tv_woman_guanwei_1;//一档
    private TextView tv_woman_guanwei_2;//二挡
    private TextView tv_woman_guanwei_3;//三挡
    private TextView tv_woman_guanwei_4;//四挡
    private TextView tv_woman_guanwei_5;//五挡
    private TextView tv_woman_guanwei_state;//当前冠位状态
    /**
     * Group 1 guanwei, 0 to 4, one digit at index 10 of oneKeyClean_woman1.
     */
    private int guanWei1_state_woman = 2;//冠位档位
    /**
     * Group 1 wash-time bar; progress is seconds minus 60, as in the men's pane.
     */
    private SeekBar seekbar_woman_chongxi;//冲洗调节
    private TextView tv_woman_washing_state;//当前冲洗时长
    /**
     * Group 1 wash time in seconds. It is the last field of oneKeyClean_woman1, so initData reads
     * from index 12 to the end and needs no marker character.
     */
    private int chongxi1_woman = 150;

    //女性一键清洁2
    private Switch switch_woman_tunxi; //臀洗开关
    /**
     * Second women's wash group; its views and fields mirror group 1 with a 2 in their names and
     * are saved under oneKeyClean_woman2.
     */
    private TextView tv_woman_watertemperature2_0;//水温30度
    private TextView tv_woman_watertemperature2_32;//水温32度
    private TextView tv_woman_watertemperature2_35;//水温35度
    private TextView tv_woman_watertemperature2_38;//水温38度
    private TextView tv_woman_watertemperature2_state;//当前温度状态
    /**
     * Group 2 water temperature, two characters at index 5 of oneKeyClean_woman2.
     */
    private int waterTemperature2_state_woman = 35;
    /**
     * Group 2 water-power buttons; button n stores n-1.
     */
    private TextView tv_woman_waterpower2_1;//一档
    private TextView tv_woman_waterpower2_2;//二挡
    private TextView tv_woman_waterpower2_3;//三挡
    private TextView tv_woman_waterpower2_4;//四挡
    private TextView tv_woman_waterpower2_5;//五挡
    private TextView tv_woman_waterpower2_state;//当前水压状态
    /**
     * Group 2 water power, one digit at index 8 of oneKeyClean_woman2.
     */
    private int waterPower2_state_woman = 2;
    /**
     * Group 2 guanwei buttons, same mapping as the others.
     */
    private TextView tv_woman_guanwei2_1;//一档
    private TextView tv_woman_guanwei2_2;//二挡
    private TextView tv_woman_guanwei2_3;//三挡
    private TextView tv_woman_guanwei2_4;//四挡
    private TextView tv_woman_guanwei2_5;//五挡
    private TextView tv_woman_guanwei2_state;//当前冠位状态
    /**
     * Group 2 guanwei, one digit at index 10 of oneKeyClean_woman2.
     */
    private int guanWei2_state_woman = 2;//冠位档位
    /**
     * Group 2 wash-time bar; progress is seconds minus 60.
     */
    private SeekBar seekbar_woman_chongxi2;//冲洗调节
    private TextView tv_woman_washing2_state;//当前冲洗时长
    /**
     * Group 2 wash time, read from index 12 to the end of oneKeyClean_woman2.
     */
    private int chongxi2_woman = 150;

    //女性一键清洁3
    private Switch switch_woman_honggan; //烘干开关
    /**
     * Women's drying group, wind-temperature buttons. Unlike the men's group, these fields are
     * bound to ids whose numbers match their names (_38, _48, _58).
     */
    private TextView tv_woman_windtemperature_0;//风温0度
    private TextView tv_woman_windtemperature_38;//风温38度
    private TextView tv_woman_windtemperature_48;//风温48度
    private TextView tv_woman_windtemperature_58;//风温58度
    private TextView tv_woman_windtemperature_state;//当前风温状态
    /**
     * Women's wind temperature, 30, 38, 48 or 58, stored at index 5 of oneKeyClean_woman3, right
     * after "烘干:开,".
     */
    private int windTemperature_state_woman = 48;
    /**
     * Women's drying-time bar; progress is seconds minus 180.
     */
    private SeekBar seekbar_woman_windtemperature;//风温调节
    private TextView tv_woman_windtime_state;//当前风温时长状态
    /**
     * Women's drying time, read from index 8 to the end of oneKeyClean_woman3.
     */
    private int honggan_woman = 150;


    /**
     * Builds the screen in a fixed order: drawables, then the women's header, then the men's views
     * and tab, then the stored values. initData must stay last because it dereferences views the
     * earlier steps assign, and its setProgress calls therefore already run through the attached
     * bar listeners whenever the progress changes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUI, whose findViewById calls search this content view.
        setContentView(R.layout.activity_yi_jian_clean);
        // Runs before initUI, whose women's-tab branch passes these drawables to
        // setCompoundDrawables.
        initDrawable();
        // Inflates the women's header and assigns every women's field; initData reads and writes
        // those fields later.
        initWoman();
        // Looks up the men's views, picks the starting pane from the isMan extra and attaches the
        // men's click and bar listeners.
        initUI();
        // Loads the saved presets into the fields and views prepared by the three calls above.
        initData();
    }

    /**
     * Restores all four presets. Each string is read at fixed indices, not split on commas: index
     * 3 holds 开 or 关, 5-6 a two-digit temperature, 8 and 10 single-digit levels, and 12 onward the
     * wash time. Missing keys fall back to default strings in the same layout; a stored string of
     * another shape can throw StringIndexOutOfBoundsException or NumberFormatException, and
     * neither is caught here.
     */
    private void initData() {
        // Same preferences file and key names that both save handlers write, so a save followed by
        // a new start of this activity reads back what was saved.
        SharedPreferences sp = getSharedPreferences("sp", MODE_PRIVATE);

        //一键清洗
        String oneKeyClean_man = sp.getString("oneKeyClean_man", "臀洗:开,35,3,3,150a,烘干:开b,48,150");
        //整个一键清洁的开关
        if (oneKeyClean_man.substring(3, 4).equals("开")) {
            // Only "开" is acted on; for "关" or any other character the switch keeps the state it
            // was inflated with.
            switch_tunxi.setChecked(true);
        }
        //一键清洁水温
        String waterTemperature = oneKeyClean_man.substring(5, 7);
        // The default string yields "35": waterTemperature_state 35, label "35℃", and only
        // tv_watertemperature_35 highlighted. A two-character value matching no case leaves the
        // field at 35 and the buttons as inflated.
        switch (waterTemperature) {
            // For 30 the label copies tv_watertemperature_0's text instead of a literal, so it
            // shows whatever that button displays.
            case "30":
                waterTemperature_state = 30;
                tv_watertemperature_state.setText(tv_watertemperature_0.getText().toString());
                tv_watertemperature_0.setTextColor(Color.WHITE);
                // The selected button gets white text on its *_blue resource; the first button
                // uses the tvbg_left_* resources and the others tvbg_right_*. Every case resets
                // all four buttons because the earlier selection is not tracked anywhere.
                tv_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_blue);

                // Unselected buttons get text colour 0xff2671be on the matching *_white resource.
                tv_watertemperature_32.setTextColor(0xff2671be);
                tv_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_watertemperature_35.setTextColor(0xff2671be);
                tv_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_watertemperature_38.setTextColor(0xff2671be);
                tv_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);

                break;
            // Stored "32": state 32, label "32℃", tv_watertemperature_32 on tvbg_right_blue and
            // the other three on white.
            case "32":
                waterTemperature_state = 32;
                tv_watertemperature_state.setText("32℃");
                tv_watertemperature_0.setTextColor(0xff2671be);
                tv_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_watertemperature_32.setTextColor(Color.WHITE);
                tv_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_watertemperature_35.setTextColor(0xff2671be);
                tv_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_watertemperature_38.setTextColor(0xff2671be);
                tv_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            // Stored "35", the default: state 35 and only the third button highlighted.
            case "35":
                waterTemperature_state = 35;
                tv_watertemperature_state.setText("35℃");
                tv_watertemperature_0.setTextColor(0xff2671be);
                tv_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_watertemperature_32.setTextColor(0xff2671be);
                tv_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_watertemperature_35.setTextColor(Color.WHITE);
                tv_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_watertemperature_38.setTextColor(0xff2671be);
                tv_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            // Stored "38": state 38 and the rightmost button highlighted.
            case "38":
                waterTemperature_state = 38;
                tv_watertemperature_state.setText("38℃");
                tv_watertemperature_0.setTextColor(0xff2671be);
                tv_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_watertemperature_32.setTextColor(0xff2671be);
                tv_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_watertemperature_35.setTextColor(0xff2671be);
                tv_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_watertemperature_38.setTextColor(Color.WHITE);
                tv_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_blue);

                break;
        }
        //一键清洁水压
        String waterPower = oneKeyClean_man.substring(8, 9);
        // Logs the extracted water-power digit through the project's LogUtils helper.
        LogUtils.e("waterPower", waterPower);
        // With the default string the digit is "3", so waterPower_state becomes 3, the label shows
        // level_4 and tv_waterpower_4 is highlighted; characters other than 0-4 keep the field's
        // initial 2 and the inflated styling.
        switch (waterPower) {
            // Digit 0 is the first level: level_1 label and tv_waterpower_1 on the small left blue
            // resource. Level buttons use the *_small backgrounds, unlike the temperature buttons.
            case "0":
                waterPower_state = 0;
                tv_waterpower_state.setText(getResources().getString(R.string.level_1));
                tv_waterpower_1.setTextColor(Color.WHITE);
                tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_blue_small);

                tv_waterpower_2.setTextColor(0xff2671be);
                tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_3.setTextColor(0xff2671be);
                tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_4.setTextColor(0xff2671be);
                tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_5.setTextColor(0xff2671be);
                tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 1: second button highlighted, label level_2.
            case "1":
                waterPower_state = 1;
                tv_waterpower_state.setText(getResources().getString(R.string.level_2));
                tv_waterpower_1.setTextColor(0xff2671be);
                tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_waterpower_2.setTextColor(Color.WHITE);
                tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_waterpower_3.setTextColor(0xff2671be);
                tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_4.setTextColor(0xff2671be);
                tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_5.setTextColor(0xff2671be);
                tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 2: third button, level_3, the same as the field's initial value.
            case "2":
                waterPower_state = 2;
                tv_waterpower_state.setText(getResources().getString(R.string.level_3));
                tv_waterpower_1.setTextColor(0xff2671be);
                tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_waterpower_2.setTextColor(0xff2671be);
                tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_3.setTextColor(Color.WHITE);
                tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_waterpower_4.setTextColor(0xff2671be);
                tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_5.setTextColor(0xff2671be);
                tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 3, the default string's value: fourth button, level_4.
            case "3":
                waterPower_state = 3;
                tv_waterpower_state.setText(getResources().getString(R.string.level_4));
                tv_waterpower_1.setTextColor(0xff2671be);
                tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_waterpower_2.setTextColor(0xff2671be);
                tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_3.setTextColor(0xff2671be);
                tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_4.setTextColor(Color.WHITE);
                tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_waterpower_5.setTextColor(0xff2671be);
                tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 4, the highest accepted: fifth button, level_5.
            case "4":
                waterPower_state = 4;
                tv_waterpower_state.setText(getResources().getString(R.string.level_5));
                tv_waterpower_1.setTextColor(0xff2671be);
                tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_waterpower_2.setTextColor(0xff2671be);
                tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_3.setTextColor(0xff2671be);
                tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_4.setTextColor(0xff2671be);
                tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_5.setTextColor(Color.WHITE);
                tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                break;
        }
        //一键清洁 冠位
        String guanWei = oneKeyClean_man.substring(10, 11);
        // Same digit-to-button scheme as water power, read from index 10; the default "3"
        // highlights tv_guanwei_4 and shows level_4.
        switch (guanWei) {
            // Digit 0: first guanwei button, level_1.
            case "0":
                guanwei_state = 0;
                tv_guanwei_state.setText(getResources().getString(R.string.level_1));
                tv_guanwei_1.setTextColor(Color.WHITE);
                tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_blue_small);

                tv_guanwei_2.setTextColor(0xff2671be);
                tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_3.setTextColor(0xff2671be);
                tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_4.setTextColor(0xff2671be);
                tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_5.setTextColor(0xff2671be);
                tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 1: second button, level_2.
            case "1":
                guanwei_state = 1;
                tv_guanwei_state.setText(getResources().getString(R.string.level_2));
                tv_guanwei_1.setTextColor(0xff2671be);
                tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_guanwei_2.setTextColor(Color.WHITE);
                tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_guanwei_3.setTextColor(0xff2671be);
                tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_4.setTextColor(0xff2671be);
                tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_5.setTextColor(0xff2671be);
                tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 2: third button, level_3.
            case "2":
                guanwei_state = 2;
                tv_guanwei_state.setText(getResources().getString(R.string.level_3));
                tv_guanwei_1.setTextColor(0xff2671be);
                tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_guanwei_2.setTextColor(0xff2671be);
                tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_3.setTextColor(Color.WHITE);
                tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_guanwei_4.setTextColor(0xff2671be);
                tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_5.setTextColor(0xff2671be);
                tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 3: fourth button, level_4, the default.
            case "3":
                guanwei_state = 3;
                tv_guanwei_state.setText(getResources().getString(R.string.level_4));
                tv_guanwei_1.setTextColor(0xff2671be);
                tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_guanwei_2.setTextColor(0xff2671be);
                tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_3.setTextColor(0xff2671be);
                tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_4.setTextColor(Color.WHITE);
                tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_guanwei_5.setTextColor(0xff2671be);
                tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 4: fifth button, level_5.
            case "4":
                guanwei_state = 4;
                tv_guanwei_state.setText(getResources().getString(R.string.level_5));
                tv_guanwei_1.setTextColor(0xff2671be);
                tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_guanwei_2.setTextColor(0xff2671be);
                tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_3.setTextColor(0xff2671be);
                tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_4.setTextColor(0xff2671be);
                tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_5.setTextColor(Color.WHITE);
                tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                break;
        }
        //一键臀洗 冲洗时长
        int i = oneKeyClean_man.indexOf("a");
        // Wash time lies between index 12 and the 'a' marker; in the default "…,3,150a,…" that is
        // "150". Without an 'a', indexOf returns -1 and substring(12, -1) throws
        // StringIndexOutOfBoundsException.
        String washTime = oneKeyClean_man.substring(12, i);
        // The bar's progress is seconds minus 60, so a stored 150 puts the bar at 90. setProgress
        // notifies the listener only when the value changes, and ProgressBar clamps out-of-range
        // values, so chongxi is set from the stored text that the next line shows.
        seekbar_chongxi.setProgress(Integer.parseInt(washTime) - 60);
        // A non-numeric wash time already throws NumberFormatException in the setProgress line
        // above, so this field and the label change only when the text parses.
        chongxi = Integer.parseInt(washTime);
        // The label shows the stored text verbatim plus "s", for example "150s".
        tv_washing_state.setText(washTime + "s");

        //一键烘干
        int i1 = oneKeyClean_man.indexOf("b");
        // i1 is the 'b' marker, written right after the drying on/off word. In the default
        // "臀洗:开,35,3,3,150a,烘干:开b,48,150", 'b' is at index 21, so index 20 holds "开" and
        // switch_honggan is checked.
        if (oneKeyClean_man.substring(i1 - 1, i1).equals("开")) {
            switch_honggan.setChecked(true);
        }
        // Two characters starting two after 'b' skip the comma: indices 23-24 in the default,
        // giving "48".
        String windTemperature = oneKeyClean_man.substring(i1 + 2, i1 + 4);
        // Default "48" sets windTemperature_state to 48, shows "48℃" and highlights
        // tv_windtemperature_48; unmatched text leaves the field at 48 and the buttons as
        // inflated.
        switch (windTemperature) {
            // For 30 the label copies tv_windtemperature_0's own text; this is the leftmost button
            // and uses the tvbg_left_* backgrounds.
            case "30":
                windTemperature_state = 30;
                tv_windtemperature_state.setText(tv_windtemperature_0.getText().toString());
                tv_windtemperature_0.setTextColor(Color.WHITE);
                tv_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_blue);

                tv_windtemperature_38.setTextColor(0xff2671be);
                tv_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_windtemperature_48.setTextColor(0xff2671be);
                tv_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_windtemperature_58.setTextColor(0xff2671be);
                tv_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            // Stored "38": second wind button highlighted, label "38℃".
            case "38":
                windTemperature_state = 38;
                tv_windtemperature_state.setText("38℃");
                tv_windtemperature_0.setTextColor(0xff2671be);
                tv_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_windtemperature_38.setTextColor(Color.WHITE);
                tv_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_windtemperature_48.setTextColor(0xff2671be);
                tv_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_windtemperature_58.setTextColor(0xff2671be);
                tv_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            // Stored "48", the default: third wind button.
            case "48":
                windTemperature_state = 48;
                tv_windtemperature_state.setText("48℃");
                tv_windtemperature_0.setTextColor(0xff2671be);
                tv_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_windtemperature_38.setTextColor(0xff2671be);
                tv_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_windtemperature_48.setTextColor(Color.WHITE);
                tv_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_windtemperature_58.setTextColor(0xff2671be);
                tv_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            // Stored "58": fourth and last wind button.
            case "58":
                windTemperature_state = 58;
                tv_windtemperature_state.setText("58℃");
                tv_windtemperature_0.setTextColor(0xff2671be);
                tv_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_windtemperature_38.setTextColor(0xff2671be);
                tv_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_windtemperature_48.setTextColor(0xff2671be);
                tv_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_windtemperature_58.setTextColor(Color.WHITE);
                tv_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_blue);
                break;
        }
        // Finds the same 'b' as i1; in a string built by the save case 'b' appears only once.
        int indexOf2 = oneKeyClean_man.indexOf("b");
        // Drying time runs from five characters after 'b' to the end: in the default, index 26
        // onward, "150".
        String dryTime = oneKeyClean_man.substring(indexOf2 + 5, oneKeyClean_man.length());
        // Progress is seconds minus 180, so a stored 200 gives 20. A value below 180, such as the
        // default 150, gives a negative progress, and ProgressBar clamps that to its minimum.
        // honggan and the label take the time that the bar then shows, 180 for the default.
        seekbar_windtemperature.setProgress(Integer.parseInt(dryTime) - 180);
        // Reading back from the bar also means a stored time above the bar's maximum is reduced to
        // that maximum plus 180.
        honggan = seekbar_windtemperature.getProgress() + 180;
        tv_windtime_state.setText(honggan + "s");


        //女性1
        String oneKeyClean_woman1 = sp.getString("oneKeyClean_woman1", "妇洗:开,35,2,2,150");
        //整个一键清洁的开关
        if (oneKeyClean_woman1.substring(3, 4).equals("开")) {
            // Group 1's on/off word is at index 3 of "妇洗:开,…"; only "开" checks switch_woman_fuxi.
            switch_woman_fuxi.setChecked(true);
        }
        //一键清洁水温
        String waterTemperature1 = oneKeyClean_woman1.substring(5, 7);
        // Same parsing as the men's wash temperature, at indices 5-6 of oneKeyClean_woman1; the
        // default "35" selects the third button.
        switch (waterTemperature1) {
            // 30 copies the lowest group 1 button's text into the label.
            case "30":
                waterTemperature1_state_woman = 30;
                tv_woman_watertemperature_state.setText(tv_woman_watertemperature_0.getText().toString());
                tv_woman_watertemperature_0.setTextColor(Color.WHITE);
                tv_woman_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_blue);

                tv_woman_watertemperature_32.setTextColor(0xff2671be);
                tv_woman_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature_35.setTextColor(0xff2671be);
                tv_woman_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature_38.setTextColor(0xff2671be);
                tv_woman_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);

                break;
            // Stored "32": second group 1 button, "32℃".
            case "32":
                waterTemperature1_state_woman = 32;
                tv_woman_watertemperature_state.setText("32℃");
                tv_woman_watertemperature_0.setTextColor(0xff2671be);
                tv_woman_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_woman_watertemperature_32.setTextColor(Color.WHITE);
                tv_woman_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_woman_watertemperature_35.setTextColor(0xff2671be);
                tv_woman_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature_38.setTextColor(0xff2671be);
                tv_woman_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            // Stored "35", the default: third button.
            case "35":
                waterTemperature1_state_woman = 35;
                tv_woman_watertemperature_state.setText("35℃");
                tv_woman_watertemperature_0.setTextColor(0xff2671be);
                tv_woman_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_woman_watertemperature_32.setTextColor(0xff2671be);
                tv_woman_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature_35.setTextColor(Color.WHITE);
                tv_woman_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_woman_watertemperature_38.setTextColor(0xff2671be);
                tv_woman_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            // Stored "38": fourth button.
            case "38":
                waterTemperature1_state_woman = 38;
                tv_woman_watertemperature_state.setText("38℃");
                tv_woman_watertemperature_0.setTextColor(0xff2671be);
                tv_woman_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_woman_watertemperature_32.setTextColor(0xff2671be);
                tv_woman_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature_35.setTextColor(0xff2671be);
                tv_woman_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature_38.setTextColor(Color.WHITE);
                tv_woman_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_blue);

                break;
        }
        //一键清洁水压
        String waterPower1 = oneKeyClean_woman1.substring(8, 9);
        // Index 8 of oneKeyClean_woman1; its default "2" selects tv_woman_waterpower_3 and
        // level_3, while the men's default digit is 3.
        switch (waterPower1) {
            // Digit 0: group 1 button 1, level_1.
            case "0":
                waterPower1_state_woman = 0;
                tv_woman_waterpower_state.setText(getResources().getString(R.string.level_1));
                tv_woman_waterpower_1.setTextColor(Color.WHITE);
                tv_woman_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_blue_small);

                tv_woman_waterpower_2.setTextColor(0xff2671be);
                tv_woman_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_3.setTextColor(0xff2671be);
                tv_woman_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_4.setTextColor(0xff2671be);
                tv_woman_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_5.setTextColor(0xff2671be);
                tv_woman_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 1: button 2, level_2.
            case "1":
                waterPower1_state_woman = 1;
                tv_woman_waterpower_state.setText(getResources().getString(R.string.level_2));
                tv_woman_waterpower_1.setTextColor(0xff2671be);
                tv_woman_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_waterpower_2.setTextColor(Color.WHITE);
                tv_woman_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_waterpower_3.setTextColor(0xff2671be);
                tv_woman_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_4.setTextColor(0xff2671be);
                tv_woman_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_5.setTextColor(0xff2671be);
                tv_woman_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 2, the default: button 3, level_3.
            case "2":
                waterPower1_state_woman = 2;
                tv_woman_waterpower_state.setText(getResources().getString(R.string.level_3));
                tv_woman_waterpower_1.setTextColor(0xff2671be);
                tv_woman_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_waterpower_2.setTextColor(0xff2671be);
                tv_woman_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_3.setTextColor(Color.WHITE);
                tv_woman_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_waterpower_4.setTextColor(0xff2671be);
                tv_woman_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_5.setTextColor(0xff2671be);
                tv_woman_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 3: button 4, level_4.
            case "3":
                waterPower1_state_woman = 3;
                tv_woman_waterpower_state.setText(getResources().getString(R.string.level_4));
                tv_woman_waterpower_1.setTextColor(0xff2671be);
                tv_woman_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_waterpower_2.setTextColor(0xff2671be);
                tv_woman_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_3.setTextColor(0xff2671be);
                tv_woman_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_4.setTextColor(Color.WHITE);
                tv_woman_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_waterpower_5.setTextColor(0xff2671be);
                tv_woman_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 4: button 5, level_5.
            case "4":
                waterPower1_state_woman = 4;
                tv_woman_waterpower_state.setText(getResources().getString(R.string.level_5));
                tv_woman_waterpower_1.setTextColor(0xff2671be);
                tv_woman_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_waterpower_2.setTextColor(0xff2671be);
                tv_woman_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_3.setTextColor(0xff2671be);
                tv_woman_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_4.setTextColor(0xff2671be);
                tv_woman_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_5.setTextColor(Color.WHITE);
                tv_woman_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                break;
        }
        //一键清洁 冠位
        String guanWei1 = oneKeyClean_woman1.substring(10, 11);
        // Index 10 of oneKeyClean_woman1; the default "2" selects the third guanwei button.
        switch (guanWei1) {
            // Digit 0: first guanwei button of group 1.
            case "0":
                guanWei1_state_woman = 0;
                tv_woman_guanwei_state.setText(getResources().getString(R.string.level_1));
                tv_woman_guanwei_1.setTextColor(Color.WHITE);
                tv_woman_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_blue_small);

                tv_woman_guanwei_2.setTextColor(0xff2671be);
                tv_woman_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_3.setTextColor(0xff2671be);
                tv_woman_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_4.setTextColor(0xff2671be);
                tv_woman_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_5.setTextColor(0xff2671be);
                tv_woman_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 1: second button.
            case "1":
                guanWei1_state_woman = 1;
                tv_woman_guanwei_state.setText(getResources().getString(R.string.level_2));
                tv_woman_guanwei_1.setTextColor(0xff2671be);
                tv_woman_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_guanwei_2.setTextColor(Color.WHITE);
                tv_woman_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_guanwei_3.setTextColor(0xff2671be);
                tv_woman_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_4.setTextColor(0xff2671be);
                tv_woman_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_5.setTextColor(0xff2671be);
                tv_woman_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 2, the default: third button.
            case "2":
                guanWei1_state_woman = 2;
                tv_woman_guanwei_state.setText(getResources().getString(R.string.level_3));
                tv_woman_guanwei_1.setTextColor(0xff2671be);
                tv_woman_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_guanwei_2.setTextColor(0xff2671be);
                tv_woman_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_3.setTextColor(Color.WHITE);
                tv_woman_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_guanwei_4.setTextColor(0xff2671be);
                tv_woman_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_5.setTextColor(0xff2671be);
                tv_woman_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 3: fourth button.
            case "3":
                guanWei1_state_woman = 3;
                tv_woman_guanwei_state.setText(getResources().getString(R.string.level_4));
                tv_woman_guanwei_1.setTextColor(0xff2671be);
                tv_woman_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_guanwei_2.setTextColor(0xff2671be);
                tv_woman_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_3.setTextColor(0xff2671be);
                tv_woman_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_4.setTextColor(Color.WHITE);
                tv_woman_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_guanwei_5.setTextColor(0xff2671be);
                tv_woman_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 4: fifth button.
            case "4":
                guanWei1_state_woman = 4;
                tv_woman_guanwei_state.setText(getResources().getString(R.string.level_5));
                tv_woman_guanwei_1.setTextColor(0xff2671be);
                tv_woman_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_guanwei_2.setTextColor(0xff2671be);
                tv_woman_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_3.setTextColor(0xff2671be);
                tv_woman_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_4.setTextColor(0xff2671be);
                tv_woman_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_5.setTextColor(Color.WHITE);
                tv_woman_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                break;
        }
        //一键妇洗 冲洗时长
        String washTime1 = oneKeyClean_woman1.substring(12, oneKeyClean_woman1.length());
        // Seconds minus 60 again, so 150 gives 90; chongxi1_woman holds the stored text. A
        // non-numeric tail makes parseInt throw NumberFormatException, which is not caught.
        seekbar_woman_chongxi.setProgress(Integer.parseInt(washTime1) - 60);
        // The setProgress call above may already have run the group 1 bar listener, which sets
        // chongxi1_woman to progress + 60; this line then sets it to the parsed text.
        chongxi1_woman = Integer.parseInt(washTime1);
        // The label shows the stored text plus "s".
        tv_woman_washing_state.setText(washTime1 + "s");

        //女性2
        String oneKeyClean_woman2 = sp.getString("oneKeyClean_woman2", "臀洗:开,35,2,2,150");
        //整个一键清洁的开关
        if (oneKeyClean_woman2.substring(3, 4).equals("开")) {
            // Group 2 uses the same prefix layout ("臀洗:开,"), so index 3 is again the on/off word;
            // only "开" checks switch_woman_tunxi.
            switch_woman_tunxi.setChecked(true);
        }
        //一键清洁水温
        String waterTemperature2 = oneKeyClean_woman2.substring(5, 7);
        // Indices 5-6 of oneKeyClean_woman2; the default "35" selects the third button.
        switch (waterTemperature2) {
            // 30 copies the lowest group 2 button's text into the label.
            case "30":
                waterTemperature2_state_woman = 30;
                tv_woman_watertemperature2_state.setText(tv_woman_watertemperature2_0.getText().toString());
                tv_woman_watertemperature2_0.setTextColor(Color.WHITE);
                tv_woman_watertemperature2_0.setBackgroundResource(R.mipmap.tvbg_left_blue);

                tv_woman_watertemperature2_32.setTextColor(0xff2671be);
                tv_woman_watertemperature2_32.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature2_35.setTextColor(0xff2671be);
                tv_woman_watertemperature2_35.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature2_38.setTextColor(0xff2671be);
                tv_woman_watertemperature2_38.setBackgroundResource(R.mipmap.tvbg_right_white);

                break;
            // Stored "32": second group 2 button.
            case "32":
                waterTemperature2_state_woman = 32;
                tv_woman_watertemperature2_state.setText("32℃");
                tv_woman_watertemperature2_0.setTextColor(0xff2671be);
                tv_woman_watertemperature2_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_woman_watertemperature2_32.setTextColor(Color.WHITE);
                tv_woman_watertemperature2_32.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_woman_watertemperature2_35.setTextColor(0xff2671be);
                tv_woman_watertemperature2_35.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature2_38.setTextColor(0xff2671be);
                tv_woman_watertemperature2_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            // Stored "35": third button.
            case "35":
                waterTemperature2_state_woman = 35;
                tv_woman_watertemperature2_state.setText("35℃");
                tv_woman_watertemperature2_0.setTextColor(0xff2671be);
                tv_woman_watertemperature2_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_woman_watertemperature2_32.setTextColor(0xff2671be);
                tv_woman_watertemperature2_32.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature2_35.setTextColor(Color.WHITE);
                tv_woman_watertemperature2_35.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_woman_watertemperature2_38.setTextColor(0xff2671be);
                tv_woman_watertemperature2_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            // Stored "38": fourth button.
            case "38":
                waterTemperature2_state_woman = 38;
                tv_woman_watertemperature2_state.setText("38℃");
                tv_woman_watertemperature2_0.setTextColor(0xff2671be);
                tv_woman_watertemperature2_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_woman_watertemperature2_32.setTextColor(0xff2671be);
                tv_woman_watertemperature2_32.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature2_35.setTextColor(0xff2671be);
                tv_woman_watertemperature2_35.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature2_38.setTextColor(Color.WHITE);
                tv_woman_watertemperature2_38.setBackgroundResource(R.mipmap.tvbg_right_blue);

                break;
        }
        //一键清洁水压
        String waterPower2 = oneKeyClean_woman2.substring(8, 9);
        // Index 8 of oneKeyClean_woman2; the default "2" gives the third button and level_3.
        switch (waterPower2) {
            // Digit 0: group 2 water-power button 1.
            case "0":
                waterPower2_state_woman = 0;
                tv_woman_waterpower2_state.setText(getResources().getString(R.string.level_1));
                tv_woman_waterpower2_1.setTextColor(Color.WHITE);
                tv_woman_waterpower2_1.setBackgroundResource(R.mipmap.tvbg_left_blue_small);

                tv_woman_waterpower2_2.setTextColor(0xff2671be);
                tv_woman_waterpower2_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_3.setTextColor(0xff2671be);
                tv_woman_waterpower2_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_4.setTextColor(0xff2671be);
                tv_woman_waterpower2_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_5.setTextColor(0xff2671be);
                tv_woman_waterpower2_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 1: button 2.
            case "1":
                waterPower2_state_woman = 1;
                tv_woman_waterpower2_state.setText(getResources().getString(R.string.level_2));
                tv_woman_waterpower2_1.setTextColor(0xff2671be);
                tv_woman_waterpower2_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_waterpower2_2.setTextColor(Color.WHITE);
                tv_woman_waterpower2_2.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_waterpower2_3.setTextColor(0xff2671be);
                tv_woman_waterpower2_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_4.setTextColor(0xff2671be);
                tv_woman_waterpower2_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_5.setTextColor(0xff2671be);
                tv_woman_waterpower2_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 2: button 3.
            case "2":
                waterPower2_state_woman = 2;
                tv_woman_waterpower2_state.setText(getResources().getString(R.string.level_3));
                tv_woman_waterpower2_1.setTextColor(0xff2671be);
                tv_woman_waterpower2_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_waterpower2_2.setTextColor(0xff2671be);
                tv_woman_waterpower2_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_3.setTextColor(Color.WHITE);
                tv_woman_waterpower2_3.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_waterpower2_4.setTextColor(0xff2671be);
                tv_woman_waterpower2_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_5.setTextColor(0xff2671be);
                tv_woman_waterpower2_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 3: button 4.
            case "3":
                waterPower2_state_woman = 3;
                tv_woman_waterpower2_state.setText(getResources().getString(R.string.level_4));
                tv_woman_waterpower2_1.setTextColor(0xff2671be);
                tv_woman_waterpower2_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_waterpower2_2.setTextColor(0xff2671be);
                tv_woman_waterpower2_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_3.setTextColor(0xff2671be);
                tv_woman_waterpower2_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_4.setTextColor(Color.WHITE);
                tv_woman_waterpower2_4.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_waterpower2_5.setTextColor(0xff2671be);
                tv_woman_waterpower2_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 4: button 5.
            case "4":
                waterPower2_state_woman = 4;
                tv_woman_waterpower2_state.setText(getResources().getString(R.string.level_5));
                tv_woman_waterpower2_1.setTextColor(0xff2671be);
                tv_woman_waterpower2_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_waterpower2_2.setTextColor(0xff2671be);
                tv_woman_waterpower2_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_3.setTextColor(0xff2671be);
                tv_woman_waterpower2_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_4.setTextColor(0xff2671be);
                tv_woman_waterpower2_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_5.setTextColor(Color.WHITE);
                tv_woman_waterpower2_5.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                break;
        }
        //一键清洁 冠位
        String guanWei2 = oneKeyClean_woman2.substring(10, 11);
        // Index 10 of oneKeyClean_woman2; the default "2" gives the third guanwei button.
        switch (guanWei2) {
            // Digit 0: group 2 guanwei button 1.
            case "0":
                guanWei2_state_woman = 0;
                tv_woman_guanwei2_state.setText(getResources().getString(R.string.level_1));
                tv_woman_guanwei2_1.setTextColor(Color.WHITE);
                tv_woman_guanwei2_1.setBackgroundResource(R.mipmap.tvbg_left_blue_small);

                tv_woman_guanwei2_2.setTextColor(0xff2671be);
                tv_woman_guanwei2_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_3.setTextColor(0xff2671be);
                tv_woman_guanwei2_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_4.setTextColor(0xff2671be);
                tv_woman_guanwei2_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_5.setTextColor(0xff2671be);
                tv_woman_guanwei2_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 1: button 2.
            case "1":
                guanWei2_state_woman = 1;
                tv_woman_guanwei2_state.setText(getResources().getString(R.string.level_2));
                tv_woman_guanwei2_1.setTextColor(0xff2671be);
                tv_woman_guanwei2_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_guanwei2_2.setTextColor(Color.WHITE);
                tv_woman_guanwei2_2.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_guanwei2_3.setTextColor(0xff2671be);
                tv_woman_guanwei2_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_4.setTextColor(0xff2671be);
                tv_woman_guanwei2_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_5.setTextColor(0xff2671be);
                tv_woman_guanwei2_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 2: button 3.
            case "2":
                guanWei2_state_woman = 2;
                tv_woman_guanwei2_state.setText(getResources().getString(R.string.level_3));
                tv_woman_guanwei2_1.setTextColor(0xff2671be);
                tv_woman_guanwei2_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_guanwei2_2.setTextColor(0xff2671be);
                tv_woman_guanwei2_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_3.setTextColor(Color.WHITE);
                tv_woman_guanwei2_3.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_guanwei2_4.setTextColor(0xff2671be);
                tv_woman_guanwei2_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_5.setTextColor(0xff2671be);
                tv_woman_guanwei2_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 3: button 4.
            case "3":
                guanWei2_state_woman = 3;
                tv_woman_guanwei2_state.setText(getResources().getString(R.string.level_4));
                tv_woman_guanwei2_1.setTextColor(0xff2671be);
                tv_woman_guanwei2_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_guanwei2_2.setTextColor(0xff2671be);
                tv_woman_guanwei2_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_3.setTextColor(0xff2671be);
                tv_woman_guanwei2_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_4.setTextColor(Color.WHITE);
                tv_woman_guanwei2_4.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_guanwei2_5.setTextColor(0xff2671be);
                tv_woman_guanwei2_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Digit 4: button 5.
            case "4":
                guanWei2_state_woman = 4;
                tv_woman_guanwei2_state.setText(getResources().getString(R.string.level_5));
                tv_woman_guanwei2_1.setTextColor(0xff2671be);
                tv_woman_guanwei2_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_guanwei2_2.setTextColor(0xff2671be);
                tv_woman_guanwei2_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_3.setTextColor(0xff2671be);
                tv_woman_guanwei2_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_4.setTextColor(0xff2671be);
                tv_woman_guanwei2_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_5.setTextColor(Color.WHITE);
                tv_woman_guanwei2_5.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                break;
        }
        //一键臀洗 冲洗时长
        String washTime2 = oneKeyClean_woman2.substring(12, oneKeyClean_woman2.length());
        // Offset 60: a stored 150 becomes progress 90, and chongxi2_woman holds the stored text.
        seekbar_woman_chongxi2.setProgress(Integer.parseInt(washTime2) - 60);
        // As in group 1, the bar listener may already have run with the clamped progress;
        // chongxi2_woman then takes the parsed text.
        chongxi2_woman = Integer.parseInt(washTime2);
        // The label shows the stored text plus "s".
        tv_woman_washing2_state.setText(washTime2 + "s");


        //女性3
        //一键烘干
        String oneKeyClean_woman3 = sp.getString("oneKeyClean_woman3", "烘干:开,48,150");
        //整个一键烘干的开关
        if (oneKeyClean_woman3.substring(3, 4).equals("开")) {
            // oneKeyClean_woman3 has no wash fields: "烘干:开,48,150" holds the on/off word at index
            // 3, the wind temperature at 5-6 and the drying time from 8.
            switch_woman_honggan.setChecked(true);
        }
        //一键烘干风温
        String windTemperature3 = oneKeyClean_woman3.substring(5, 7);
        // The default "48" selects the third women's wind button and shows "48℃"; unmatched text
        // keeps the initial 48.
        switch (windTemperature3) {
            // 30 copies the lowest wind button's text into the label.
            case "30":
                windTemperature_state_woman = 30;
                tv_woman_windtemperature_state.setText(tv_woman_windtemperature_0.getText().toString());
                tv_woman_windtemperature_0.setTextColor(Color.WHITE);
                tv_woman_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_blue);

                tv_woman_windtemperature_38.setTextColor(0xff2671be);
                tv_woman_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_windtemperature_48.setTextColor(0xff2671be);
                tv_woman_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_windtemperature_58.setTextColor(0xff2671be);
                tv_woman_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            // Stored "38": second wind button.
            case "38":
                windTemperature_state_woman = 38;
                tv_woman_windtemperature_state.setText("38℃");
                tv_woman_windtemperature_0.setTextColor(0xff2671be);
                tv_woman_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_woman_windtemperature_38.setTextColor(Color.WHITE);
                tv_woman_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_woman_windtemperature_48.setTextColor(0xff2671be);
                tv_woman_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_windtemperature_58.setTextColor(0xff2671be);
                tv_woman_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            // Stored "48", the default: third wind button.
            case "48":
                windTemperature_state_woman = 48;
                tv_woman_windtemperature_state.setText("48℃");
                tv_woman_windtemperature_0.setTextColor(0xff2671be);
                tv_woman_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_woman_windtemperature_38.setTextColor(0xff2671be);
                tv_woman_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_windtemperature_48.setTextColor(Color.WHITE);
                tv_woman_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_woman_windtemperature_58.setTextColor(0xff2671be);
                tv_woman_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            // Stored "58": fourth wind button.
            case "58":
                windTemperature_state_woman = 58;
                tv_woman_windtemperature_state.setText("58℃");
                tv_woman_windtemperature_0.setTextColor(0xff2671be);
                tv_woman_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_woman_windtemperature_38.setTextColor(0xff2671be);
                tv_woman_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_windtemperature_48.setTextColor(0xff2671be);
                tv_woman_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_windtemperature_58.setTextColor(Color.WHITE);
                tv_woman_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_blue);
                break;
        }
        // In the default string this is "150", from index 8 to the end.
        String dryTime3 = oneKeyClean_woman3.substring(8, oneKeyClean_woman3.length());
        // Logs the drying-time text through LogUtils.
        LogUtils.e("dryTime3", dryTime3);
        // Seconds minus 180, so the default 150 gives -30, which ProgressBar clamps. honggan_woman
        // and the label take the time that the bar then shows, 180 for the default.
        seekbar_woman_windtemperature.setProgress(Integer.parseInt(dryTime3) - 180);
        honggan_woman = seekbar_woman_windtemperature.getProgress() + 180;
        tv_woman_windtime_state.setText(honggan_woman + "s");

    }

    /**
     * Registers this activity as long-click listener on the three upper temperature buttons of
     * each group, leaving out the lowest button of each; onLongClick then opens the dialog for any
     * of them.
     */
    private void initLongClick() {
        tv_watertemperature_32.setOnLongClickListener(this);
        tv_watertemperature_35.setOnLongClickListener(this);
        tv_watertemperature_38.setOnLongClickListener(this);

        // These fields carry the ids tv_yijian_windtemperature_32, _35 and _38, which is why
        // onLongClick lists those ids for the men's wind buttons.
        tv_windtemperature_38.setOnLongClickListener(this);
        tv_windtemperature_48.setOnLongClickListener(this);
        tv_windtemperature_58.setOnLongClickListener(this);

        //女性
        tv_woman_watertemperature_32.setOnLongClickListener(this);
        tv_woman_watertemperature_35.setOnLongClickListener(this);
        tv_woman_watertemperature_38.setOnLongClickListener(this);

        tv_woman_watertemperature2_32.setOnLongClickListener(this);
        tv_woman_watertemperature2_35.setOnLongClickListener(this);
        tv_woman_watertemperature2_38.setOnLongClickListener(this);

        tv_woman_windtemperature_38.setOnLongClickListener(this);
        tv_woman_windtemperature_48.setOnLongClickListener(this);
        tv_woman_windtemperature_58.setOnLongClickListener(this);
    }

    /**
     * Loads the four tab icons and gives each bounds of its minimum size. setCompoundDrawables
     * draws a drawable within the bounds it already has, so without setBounds the icons would have
     * empty bounds and not appear.
     */
    private void initDrawable() {
        drawable_man_blue = getResources().getDrawable(R.mipmap.man_blue);
        drawable_man_blue.setBounds(0, 0, drawable_man_blue.getMinimumWidth(), drawable_man_blue.getMinimumHeight());

        drawable_man_white = getResources().getDrawable(R.mipmap.man_white);
        drawable_man_white.setBounds(0, 0, drawable_man_white.getMinimumWidth(), drawable_man_white.getMinimumHeight());

        drawable_woman_white = getResources().getDrawable(R.mipmap.woman_white);
        drawable_woman_white.setBounds(0, 0, drawable_woman_white.getMinimumWidth(), drawable_woman_white.getMinimumHeight());

        drawable_woman_purple = getResources().getDrawable(R.mipmap.woman_purple);
        drawable_woman_purple.setBounds(0, 0, drawable_woman_purple.getMinimumWidth(), drawable_woman_purple.getMinimumHeight());
    }

    /**
     * Sets up the men's pane and the tab header: finds the views, chooses the starting pane and
     * registers this activity as click listener so onClick can dispatch by view id.
     */
    private void initUI() {
        ImageView img_back = findViewById(R.id.img_yijian_back);
        // Back arrow; its onClick case finishes without saving, so selections not yet saved are
        // dropped.
        img_back.setOnClickListener(this);

        // Callers choose the starting pane with the boolean extra "isMan"; when it is absent the
        // men's pane is shown.
        boolean isMan = getIntent().getBooleanExtra("isMan", true);

        ll_man = findViewById(R.id.ll_yijian_man);
        rl_woman = findViewById(R.id.rl_yijian_woman);
        tv_man = findViewById(R.id.tv_yijian_man);
        tv_woman = findViewById(R.id.tv_yijian_woman);
        tv_line1 = findViewById(R.id.tv_yijian_line1);
        tv_line2 = findViewById(R.id.tv_yijian_line2);

        // The men's branch only sets visibility and leaves the tab labels and underlines as
        // inflated; the women's branch restyles them exactly like the rl_yijian_womantop case in
        // onClick.
        if (isMan) {
            ll_man.setVisibility(View.VISIBLE);
            rl_woman.setVisibility(View.GONE);
        } else {
            ll_man.setVisibility(View.GONE);
            rl_woman.setVisibility(View.VISIBLE);

            tv_man.setCompoundDrawables(drawable_man_white, null, null, null);
            tv_man.setTextColor(Color.WHITE);
            tv_woman.setCompoundDrawables(drawable_woman_purple, null, null, null);
            // 0xfff702c0 marks the active women's tab, on both the label and tv_line2.
            tv_woman.setTextColor(0xfff702c0);

            tv_line1.setBackgroundColor(Color.WHITE);
            tv_line2.setBackgroundColor(0xfff702c0);

        }

        //男性
        RelativeLayout rl_mantop = findViewById(R.id.rl_yijian_mantop);
        // Tapping a tab header switches panes through onClick; the selections of each pane live in
        // fields, so switching back and forth keeps them.
        rl_mantop.setOnClickListener(this);

        RelativeLayout rl_womantop = findViewById(R.id.rl_yijian_womantop);
        rl_womantop.setOnClickListener(this);

        // The switches have no listeners; they are only read by the save handlers.
        switch_tunxi = findViewById(R.id.switch_yijian_tunxi);
        switch_honggan = findViewById(R.id.switch_yijian_honggan);

        tv_watertemperature_0 = findViewById(R.id.tv_yijian_watertemperature_0);
        tv_watertemperature_32 = findViewById(R.id.tv_yijian_watertemperature_32);
        tv_watertemperature_35 = findViewById(R.id.tv_yijian_watertemperature_35);
        tv_watertemperature_38 = findViewById(R.id.tv_yijian_watertemperature_38);
        tv_watertemperature_state = findViewById(R.id.tv_yijian_waterperature_state);

        tv_waterpower_1 = findViewById(R.id.tv_yijian_waterpower_1);
        tv_waterpower_2 = findViewById(R.id.tv_yijian_waterpower_2);
        tv_waterpower_3 = findViewById(R.id.tv_yijian_waterpower_3);
        tv_waterpower_4 = findViewById(R.id.tv_yijian_waterpower_4);
        tv_waterpower_5 = findViewById(R.id.tv_yijian_waterpower_5);
        tv_waterpower_state = findViewById(R.id.tv_yijian_waterpower_state);

        tv_guanwei_1 = findViewById(R.id.tv_yijian_guanwei_1);
        tv_guanwei_2 = findViewById(R.id.tv_yijian_guanwei_2);
        tv_guanwei_3 = findViewById(R.id.tv_yijian_guanwei_3);
        tv_guanwei_4 = findViewById(R.id.tv_yijian_guanwei_4);
        tv_guanwei_5 = findViewById(R.id.tv_yijian_guanwei_5);
        tv_guanwei_state = findViewById(R.id.tv_yijian_guanwei_state);

        tv_windtemperature_0 = findViewById(R.id.tv_yijian_windtemperature_0);
        // The ids of the four wind buttons keep the water-temperature numbering (_0, _32, _35,
        // _38) while the fields use 38, 48 and 58; onClick maps id _32 to 38, _35 to 48 and _38 to
        // 58.
        tv_windtemperature_38 = findViewById(R.id.tv_yijian_windtemperature_32);
        tv_windtemperature_48 = findViewById(R.id.tv_yijian_windtemperature_35);
        tv_windtemperature_58 = findViewById(R.id.tv_yijian_windtemperature_38);
        tv_windtemperature_state = findViewById(R.id.tv_yijian_windtperature_state);

        // Kept local: only its click matters, and onClick recognises it by R.id.tv_yijian_save.
        TextView tv_save_man = findViewById(R.id.tv_yijian_save);

        // All men's option buttons share this activity as listener, so every men's selection runs
        // through the switch in onClick.
        tv_watertemperature_0.setOnClickListener(this);
        tv_watertemperature_32.setOnClickListener(this);
        tv_watertemperature_35.setOnClickListener(this);
        tv_watertemperature_38.setOnClickListener(this);

        tv_waterpower_1.setOnClickListener(this);
        tv_waterpower_2.setOnClickListener(this);
        tv_waterpower_3.setOnClickListener(this);
        tv_waterpower_4.setOnClickListener(this);
        tv_waterpower_5.setOnClickListener(this);

        tv_guanwei_1.setOnClickListener(this);
        tv_guanwei_2.setOnClickListener(this);
        tv_guanwei_3.setOnClickListener(this);
        tv_guanwei_4.setOnClickListener(this);
        tv_guanwei_5.setOnClickListener(this);

        tv_windtemperature_0.setOnClickListener(this);
        tv_windtemperature_38.setOnClickListener(this);
        tv_windtemperature_48.setOnClickListener(this);
        tv_windtemperature_58.setOnClickListener(this);

        tv_save_man.setOnClickListener(this);

        // The bar and its label are looked up before the listener that writes both is attached.
        seekbar_chongxi = findViewById(R.id.seekbar_yijian_chongxi);
        tv_washing_state = findViewById(R.id.tv_yijian_washing_state);
        // onProgressChanged also runs for programmatic setProgress calls (fromUser false) that
        // change the progress. Example: progress 90 shows "150s" and sets chongxi to 150.
        seekbar_chongxi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The label is rebuilt on every change, drags included, so it never shows a value
                // chongxi does not hold.
                tv_washing_state.setText((i + 60) + "s");
                chongxi = i + 60;
            }

            // Nothing is done when a drag starts or ends; all updates come from onProgressChanged.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekbar_windtemperature = findViewById(R.id.seekbar_yijan_windteperature);
        tv_windtime_state = findViewById(R.id.tv_yijian_windtime_state);
        // The drying bar's progress is an offset from 180 seconds, so progress 20 shows "200s" and
        // sets honggan to 200.
        seekbar_windtemperature.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Every change updates the label and honggan together, so the save case writes the
                // time last shown.
                tv_windtime_state.setText((i + 180) + "s");
                honggan = i + 180;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    /**
     * Builds the women's pane: inflates layout_woman_yijian as a ListView header, looks up every
     * women's view inside it and attaches an anonymous listener per button and bar, so women's
     * taps never reach the activity's onClick switch. The women's save listener is also set here.
     */
    private void initWoman() {
//女性
        ListView lv = findViewById(R.id.list_yijian);
        //为listview添加头
        View womanview = getLayoutInflater().inflate(R.layout.layout_woman_yijian, null);
        // The header is added before setAdapter; older platform versions throw
        // IllegalStateException when a header is added after an adapter is set.
        lv.addHeaderView(womanview);
        // The adapter reports zero items, so the header is the list's only content.
        lv.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Zero rows means getItem, getItemId and getView are never asked for a position,
                // which is why they can return null and 0.
                return 0;
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                return null;
            }
        });
        // All women's views are looked up through womanview, the inflated header.
        switch_woman_fuxi = womanview.findViewById(R.id.switch_woman_fuxi);
        switch_woman_tunxi = womanview.findViewById(R.id.switch_woman_tunxi);
        switch_woman_honggan = womanview.findViewById(R.id.switch_woman_honggan);
        //一键清洁1界面中水温
        tv_woman_watertemperature_0 = womanview.findViewById(R.id.tv_woman_watertemperature_0);
        tv_woman_watertemperature_32 = womanview.findViewById(R.id.tv_woman_watertemperature_32);
        tv_woman_watertemperature_35 = womanview.findViewById(R.id.tv_woman_watertemperature_35);
        tv_woman_watertemperature_38 = womanview.findViewById(R.id.tv_woman_watertemperature_38);
        tv_woman_watertemperature_state = womanview.findViewById(R.id.tv_woman_waterperature_state);

        // Each group 1 temperature button gets its own listener repeating the styling of
        // initData's matching case, so both places must be changed together if the buttons change.
        tv_woman_watertemperature_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lowest button stores 30 whatever its label text says; that text is copied
                // into the status label next.
                waterTemperature1_state_woman = 30;
                tv_woman_watertemperature_state.setText(tv_woman_watertemperature_0.getText().toString());
                tv_woman_watertemperature_0.setTextColor(Color.WHITE);
                tv_woman_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_blue);

                tv_woman_watertemperature_32.setTextColor(0xff2671be);
                tv_woman_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature_35.setTextColor(0xff2671be);
                tv_woman_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature_38.setTextColor(0xff2671be);
                tv_woman_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
            }
        });
        tv_woman_watertemperature_32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores 32 and shows the literal "32℃".
                waterTemperature1_state_woman = 32;
                tv_woman_watertemperature_state.setText("32℃");
                tv_woman_watertemperature_0.setTextColor(0xff2671be);
                tv_woman_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_woman_watertemperature_32.setTextColor(Color.WHITE);
                tv_woman_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_woman_watertemperature_35.setTextColor(0xff2671be);
                tv_woman_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature_38.setTextColor(0xff2671be);
                tv_woman_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
            }
        });
        tv_woman_watertemperature_35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores 35, the same value initData selects by default.
                waterTemperature1_state_woman = 35;
                tv_woman_watertemperature_state.setText("35℃");
                tv_woman_watertemperature_0.setTextColor(0xff2671be);
                tv_woman_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_woman_watertemperature_32.setTextColor(0xff2671be);
                tv_woman_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature_35.setTextColor(Color.WHITE);
                tv_woman_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_woman_watertemperature_38.setTextColor(0xff2671be);
                tv_woman_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
            }
        });
        tv_woman_watertemperature_38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores 38, the highest group 1 water temperature.
                waterTemperature1_state_woman = 38;
                tv_woman_watertemperature_state.setText("38℃");
                tv_woman_watertemperature_0.setTextColor(0xff2671be);
                tv_woman_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_woman_watertemperature_32.setTextColor(0xff2671be);
                tv_woman_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature_35.setTextColor(0xff2671be);
                tv_woman_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature_38.setTextColor(Color.WHITE);
                tv_woman_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_blue);
            }
        });
        //一键清洁1界面中水压
        tv_woman_waterpower_1 = womanview.findViewById(R.id.tv_woman_waterpower_1);
        tv_woman_waterpower_2 = womanview.findViewById(R.id.tv_woman_waterpower_2);
        tv_woman_waterpower_3 = womanview.findViewById(R.id.tv_woman_waterpower_3);
        tv_woman_waterpower_4 = womanview.findViewById(R.id.tv_woman_waterpower_4);
        tv_woman_waterpower_5 = womanview.findViewById(R.id.tv_woman_waterpower_5);
        tv_woman_waterpower_state = womanview.findViewById(R.id.tv_woman_waterpower_state);
        // Group 1 water-power button 1 stores 0; the stored digit is always one less than the
        // button number.
        tv_woman_waterpower_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                waterPower1_state_woman = 0;
                tv_woman_waterpower_state.setText(getResources().getString(R.string.level_1));
                tv_woman_waterpower_1.setTextColor(Color.WHITE);
                tv_woman_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_blue_small);

                tv_woman_waterpower_2.setTextColor(0xff2671be);
                tv_woman_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_3.setTextColor(0xff2671be);
                tv_woman_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_4.setTextColor(0xff2671be);
                tv_woman_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_5.setTextColor(0xff2671be);
                tv_woman_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_woman_waterpower_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Button 2 stores 1 and shows level_2.
                waterPower1_state_woman = 1;
                tv_woman_waterpower_state.setText(getResources().getString(R.string.level_2));
                tv_woman_waterpower_1.setTextColor(0xff2671be);
                tv_woman_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_waterpower_2.setTextColor(Color.WHITE);
                tv_woman_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_waterpower_3.setTextColor(0xff2671be);
                tv_woman_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_4.setTextColor(0xff2671be);
                tv_woman_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_5.setTextColor(0xff2671be);
                tv_woman_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_woman_waterpower_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Button 3 stores 2 and shows level_3.
                waterPower1_state_woman = 2;
                tv_woman_waterpower_state.setText(getResources().getString(R.string.level_3));
                tv_woman_waterpower_1.setTextColor(0xff2671be);
                tv_woman_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_waterpower_2.setTextColor(0xff2671be);
                tv_woman_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_3.setTextColor(Color.WHITE);
                tv_woman_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_waterpower_4.setTextColor(0xff2671be);
                tv_woman_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_5.setTextColor(0xff2671be);
                tv_woman_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_woman_waterpower_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Button 4 stores 3 and shows level_4.
                waterPower1_state_woman = 3;
                tv_woman_waterpower_state.setText(getResources().getString(R.string.level_4));
                tv_woman_waterpower_1.setTextColor(0xff2671be);
                tv_woman_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_waterpower_2.setTextColor(0xff2671be);
                tv_woman_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_3.setTextColor(0xff2671be);
                tv_woman_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_4.setTextColor(Color.WHITE);
                tv_woman_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_waterpower_5.setTextColor(0xff2671be);
                tv_woman_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_woman_waterpower_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Button 5 stores 4 and shows level_5.
                waterPower1_state_woman = 4;
                tv_woman_waterpower_state.setText(getResources().getString(R.string.level_5));
                tv_woman_waterpower_1.setTextColor(0xff2671be);
                tv_woman_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_waterpower_2.setTextColor(0xff2671be);
                tv_woman_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_3.setTextColor(0xff2671be);
                tv_woman_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_4.setTextColor(0xff2671be);
                tv_woman_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower_5.setTextColor(Color.WHITE);
                tv_woman_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
            }
        });
        //一键清洁1界面中冠位
        tv_woman_guanwei_1 = womanview.findViewById(R.id.tv_woman_guanwei_1);
        tv_woman_guanwei_2 = womanview.findViewById(R.id.tv_woman_guanwei_2);
        tv_woman_guanwei_3 = womanview.findViewById(R.id.tv_woman_guanwei_3);
        tv_woman_guanwei_4 = womanview.findViewById(R.id.tv_woman_guanwei_4);
        tv_woman_guanwei_5 = womanview.findViewById(R.id.tv_woman_guanwei_5);
        tv_woman_guanwei_state = womanview.findViewById(R.id.tv_woman_guanwei_state);
        tv_woman_guanwei_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Group 1 guanwei button 1 stores 0.
                guanWei1_state_woman = 0;
                tv_woman_guanwei_state.setText(getResources().getString(R.string.level_1));
                tv_woman_guanwei_1.setTextColor(Color.WHITE);
                tv_woman_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_blue_small);

                tv_woman_guanwei_2.setTextColor(0xff2671be);
                tv_woman_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_3.setTextColor(0xff2671be);
                tv_woman_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_4.setTextColor(0xff2671be);
                tv_woman_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_5.setTextColor(0xff2671be);
                tv_woman_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_woman_guanwei_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guanwei button 2 stores 1.
                guanWei1_state_woman = 1;
                tv_woman_guanwei_state.setText(getResources().getString(R.string.level_2));
                tv_woman_guanwei_1.setTextColor(0xff2671be);
                tv_woman_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_guanwei_2.setTextColor(Color.WHITE);
                tv_woman_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_guanwei_3.setTextColor(0xff2671be);
                tv_woman_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_4.setTextColor(0xff2671be);
                tv_woman_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_5.setTextColor(0xff2671be);
                tv_woman_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_woman_guanwei_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guanwei button 3 stores 2.
                guanWei1_state_woman = 2;
                tv_woman_guanwei_state.setText(getResources().getString(R.string.level_3));
                tv_woman_guanwei_1.setTextColor(0xff2671be);
                tv_woman_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_guanwei_2.setTextColor(0xff2671be);
                tv_woman_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_3.setTextColor(Color.WHITE);
                tv_woman_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_guanwei_4.setTextColor(0xff2671be);
                tv_woman_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_5.setTextColor(0xff2671be);
                tv_woman_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_woman_guanwei_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guanwei button 4 stores 3.
                guanWei1_state_woman = 3;
                tv_woman_guanwei_state.setText(getResources().getString(R.string.level_4));
                tv_woman_guanwei_1.setTextColor(0xff2671be);
                tv_woman_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_guanwei_2.setTextColor(0xff2671be);
                tv_woman_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_3.setTextColor(0xff2671be);
                tv_woman_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_4.setTextColor(Color.WHITE);
                tv_woman_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_guanwei_5.setTextColor(0xff2671be);
                tv_woman_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_woman_guanwei_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guanwei button 5 stores 4.
                guanWei1_state_woman = 4;
                tv_woman_guanwei_state.setText(getResources().getString(R.string.level_5));
                tv_woman_guanwei_1.setTextColor(0xff2671be);
                tv_woman_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_guanwei_2.setTextColor(0xff2671be);
                tv_woman_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_3.setTextColor(0xff2671be);
                tv_woman_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_4.setTextColor(0xff2671be);
                tv_woman_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei_5.setTextColor(Color.WHITE);
                tv_woman_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
            }
        });
        //一键清洁1中冲洗时长
        seekbar_woman_chongxi = womanview.findViewById(R.id.seekbar_woman_chongxi);
        tv_woman_washing_state = womanview.findViewById(R.id.tv_woman_washing_state);
        // Keeps chongxi1_woman equal to the displayed value on every change; the save listener
        // writes this field, not the bar.
        seekbar_woman_chongxi.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tv_woman_washing_state.setText((i + 60) + "s");
                chongxi1_woman = i + 60;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
//--------------------------------------------------------一键清洁2--------------------------------------------------------------------
        //一键清洁2界面中水温
        tv_woman_watertemperature2_0 = womanview.findViewById(R.id.tv_woman_watertemperature2_0);
        tv_woman_watertemperature2_32 = womanview.findViewById(R.id.tv_woman_watertemperature2_32);
        tv_woman_watertemperature2_35 = womanview.findViewById(R.id.tv_woman_watertemperature2_35);
        tv_woman_watertemperature2_38 = womanview.findViewById(R.id.tv_woman_watertemperature2_38);
        tv_woman_watertemperature2_state = womanview.findViewById(R.id.tv_woman_watertemperature2_state);

        // Group 2 temperature listeners mirror group 1 but write waterTemperature2_state_woman and
        // the *2 views.
        tv_woman_watertemperature2_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lowest group 2 button: stores 30 and copies its text into the label.
                waterTemperature2_state_woman = 30;
                tv_woman_watertemperature2_state.setText(tv_woman_watertemperature2_0.getText().toString());
                tv_woman_watertemperature2_0.setTextColor(Color.WHITE);
                tv_woman_watertemperature2_0.setBackgroundResource(R.mipmap.tvbg_left_blue);

                tv_woman_watertemperature2_32.setTextColor(0xff2671be);
                tv_woman_watertemperature2_32.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature2_35.setTextColor(0xff2671be);
                tv_woman_watertemperature2_35.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature2_38.setTextColor(0xff2671be);
                tv_woman_watertemperature2_38.setBackgroundResource(R.mipmap.tvbg_right_white);
            }
        });
        tv_woman_watertemperature2_32.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores 32.
                waterTemperature2_state_woman = 32;
                tv_woman_watertemperature2_state.setText("32℃");
                tv_woman_watertemperature2_0.setTextColor(0xff2671be);
                tv_woman_watertemperature2_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_woman_watertemperature2_32.setTextColor(Color.WHITE);
                tv_woman_watertemperature2_32.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_woman_watertemperature2_35.setTextColor(0xff2671be);
                tv_woman_watertemperature2_35.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature2_38.setTextColor(0xff2671be);
                tv_woman_watertemperature2_38.setBackgroundResource(R.mipmap.tvbg_right_white);
            }
        });
        tv_woman_watertemperature2_35.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores 35.
                waterTemperature2_state_woman = 35;
                tv_woman_watertemperature2_state.setText("35℃");
                tv_woman_watertemperature2_0.setTextColor(0xff2671be);
                tv_woman_watertemperature2_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_woman_watertemperature2_32.setTextColor(0xff2671be);
                tv_woman_watertemperature2_32.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature2_35.setTextColor(Color.WHITE);
                tv_woman_watertemperature2_35.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_woman_watertemperature2_38.setTextColor(0xff2671be);
                tv_woman_watertemperature2_38.setBackgroundResource(R.mipmap.tvbg_right_white);
            }
        });
        tv_woman_watertemperature2_38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores 38.
                waterTemperature2_state_woman = 38;
                tv_woman_watertemperature2_state.setText("38℃");
                tv_woman_watertemperature2_0.setTextColor(0xff2671be);
                tv_woman_watertemperature2_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_woman_watertemperature2_32.setTextColor(0xff2671be);
                tv_woman_watertemperature2_32.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature2_35.setTextColor(0xff2671be);
                tv_woman_watertemperature2_35.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_watertemperature2_38.setTextColor(Color.WHITE);
                tv_woman_watertemperature2_38.setBackgroundResource(R.mipmap.tvbg_right_blue);
            }
        });
        //一键清洁2界面中水压
        tv_woman_waterpower2_1 = womanview.findViewById(R.id.tv_woman_waterpower2_1);
        tv_woman_waterpower2_2 = womanview.findViewById(R.id.tv_woman_waterpower2_2);
        tv_woman_waterpower2_3 = womanview.findViewById(R.id.tv_woman_waterpower2_3);
        tv_woman_waterpower2_4 = womanview.findViewById(R.id.tv_woman_waterpower2_4);
        tv_woman_waterpower2_5 = womanview.findViewById(R.id.tv_woman_waterpower2_5);
        tv_woman_waterpower2_state = womanview.findViewById(R.id.tv_woman_waterpower2_state);
        tv_woman_waterpower2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Group 2 water-power button 1 stores 0.
                waterPower2_state_woman = 0;
                tv_woman_waterpower2_state.setText(getResources().getString(R.string.level_1));
                tv_woman_waterpower2_1.setTextColor(Color.WHITE);
                tv_woman_waterpower2_1.setBackgroundResource(R.mipmap.tvbg_left_blue_small);

                tv_woman_waterpower2_2.setTextColor(0xff2671be);
                tv_woman_waterpower2_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_3.setTextColor(0xff2671be);
                tv_woman_waterpower2_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_4.setTextColor(0xff2671be);
                tv_woman_waterpower2_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_5.setTextColor(0xff2671be);
                tv_woman_waterpower2_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_woman_waterpower2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Button 2 stores 1.
                waterPower2_state_woman = 1;
                tv_woman_waterpower2_state.setText(getResources().getString(R.string.level_2));
                tv_woman_waterpower2_1.setTextColor(0xff2671be);
                tv_woman_waterpower2_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_waterpower2_2.setTextColor(Color.WHITE);
                tv_woman_waterpower2_2.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_waterpower2_3.setTextColor(0xff2671be);
                tv_woman_waterpower2_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_4.setTextColor(0xff2671be);
                tv_woman_waterpower2_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_5.setTextColor(0xff2671be);
                tv_woman_waterpower2_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_woman_waterpower2_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Button 3 stores 2.
                waterPower2_state_woman = 2;
                tv_woman_waterpower2_state.setText(getResources().getString(R.string.level_3));
                tv_woman_waterpower2_1.setTextColor(0xff2671be);
                tv_woman_waterpower2_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_waterpower2_2.setTextColor(0xff2671be);
                tv_woman_waterpower2_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_3.setTextColor(Color.WHITE);
                tv_woman_waterpower2_3.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_waterpower2_4.setTextColor(0xff2671be);
                tv_woman_waterpower2_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_5.setTextColor(0xff2671be);
                tv_woman_waterpower2_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_woman_waterpower2_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Button 4 stores 3.
                waterPower2_state_woman = 3;
                tv_woman_waterpower2_state.setText(getResources().getString(R.string.level_4));
                tv_woman_waterpower2_1.setTextColor(0xff2671be);
                tv_woman_waterpower2_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_waterpower2_2.setTextColor(0xff2671be);
                tv_woman_waterpower2_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_3.setTextColor(0xff2671be);
                tv_woman_waterpower2_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_4.setTextColor(Color.WHITE);
                tv_woman_waterpower2_4.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_waterpower2_5.setTextColor(0xff2671be);
                tv_woman_waterpower2_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_woman_waterpower2_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Button 5 stores 4.
                waterPower2_state_woman = 4;
                tv_woman_waterpower2_state.setText(getResources().getString(R.string.level_5));
                tv_woman_waterpower2_1.setTextColor(0xff2671be);
                tv_woman_waterpower2_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_waterpower2_2.setTextColor(0xff2671be);
                tv_woman_waterpower2_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_3.setTextColor(0xff2671be);
                tv_woman_waterpower2_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_4.setTextColor(0xff2671be);
                tv_woman_waterpower2_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_waterpower2_5.setTextColor(Color.WHITE);
                tv_woman_waterpower2_5.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
            }
        });
        //一键清洁2界面中冠位
        tv_woman_guanwei2_1 = womanview.findViewById(R.id.tv_woman_guanwei2_1);
        tv_woman_guanwei2_2 = womanview.findViewById(R.id.tv_woman_guanwei2_2);
        tv_woman_guanwei2_3 = womanview.findViewById(R.id.tv_woman_guanwei2_3);
        tv_woman_guanwei2_4 = womanview.findViewById(R.id.tv_woman_guanwei2_4);
        tv_woman_guanwei2_5 = womanview.findViewById(R.id.tv_woman_guanwei2_5);
        tv_woman_guanwei2_state = womanview.findViewById(R.id.tv_woman_guanwei2_state);
        tv_woman_guanwei2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Group 2 guanwei button 1 stores 0.
                guanWei2_state_woman = 0;
                tv_woman_guanwei2_state.setText(getResources().getString(R.string.level_1));
                tv_woman_guanwei2_1.setTextColor(Color.WHITE);
                tv_woman_guanwei2_1.setBackgroundResource(R.mipmap.tvbg_left_blue_small);

                tv_woman_guanwei2_2.setTextColor(0xff2671be);
                tv_woman_guanwei2_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_3.setTextColor(0xff2671be);
                tv_woman_guanwei2_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_4.setTextColor(0xff2671be);
                tv_woman_guanwei2_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_5.setTextColor(0xff2671be);
                tv_woman_guanwei2_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_woman_guanwei2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Button 2 stores 1.
                guanWei2_state_woman = 1;
                tv_woman_guanwei2_state.setText(getResources().getString(R.string.level_2));
                tv_woman_guanwei2_1.setTextColor(0xff2671be);
                tv_woman_guanwei2_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_guanwei2_2.setTextColor(Color.WHITE);
                tv_woman_guanwei2_2.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_guanwei2_3.setTextColor(0xff2671be);
                tv_woman_guanwei2_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_4.setTextColor(0xff2671be);
                tv_woman_guanwei2_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_5.setTextColor(0xff2671be);
                tv_woman_guanwei2_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_woman_guanwei2_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Button 3 stores 2.
                guanWei2_state_woman = 2;
                tv_woman_guanwei2_state.setText(getResources().getString(R.string.level_3));
                tv_woman_guanwei2_1.setTextColor(0xff2671be);
                tv_woman_guanwei2_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_guanwei2_2.setTextColor(0xff2671be);
                tv_woman_guanwei2_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_3.setTextColor(Color.WHITE);
                tv_woman_guanwei2_3.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_guanwei2_4.setTextColor(0xff2671be);
                tv_woman_guanwei2_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_5.setTextColor(0xff2671be);
                tv_woman_guanwei2_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_woman_guanwei2_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Button 4 stores 3.
                guanWei2_state_woman = 3;
                tv_woman_guanwei2_state.setText(getResources().getString(R.string.level_4));
                tv_woman_guanwei2_1.setTextColor(0xff2671be);
                tv_woman_guanwei2_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_guanwei2_2.setTextColor(0xff2671be);
                tv_woman_guanwei2_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_3.setTextColor(0xff2671be);
                tv_woman_guanwei2_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_4.setTextColor(Color.WHITE);
                tv_woman_guanwei2_4.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_woman_guanwei2_5.setTextColor(0xff2671be);
                tv_woman_guanwei2_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
            }
        });
        tv_woman_guanwei2_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Button 5 stores 4.
                guanWei2_state_woman = 4;
                tv_woman_guanwei2_state.setText(getResources().getString(R.string.level_5));
                tv_woman_guanwei2_1.setTextColor(0xff2671be);
                tv_woman_guanwei2_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_woman_guanwei2_2.setTextColor(0xff2671be);
                tv_woman_guanwei2_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_3.setTextColor(0xff2671be);
                tv_woman_guanwei2_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_4.setTextColor(0xff2671be);
                tv_woman_guanwei2_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_woman_guanwei2_5.setTextColor(Color.WHITE);
                tv_woman_guanwei2_5.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
            }
        });
        //一键清洁2 中冲洗时长
        seekbar_woman_chongxi2 = womanview.findViewById(R.id.seekbar_woman_chongxi2);
        tv_woman_washing2_state = womanview.findViewById(R.id.tv_woman_washing2_state);
        // Group 2 wash bar: keeps chongxi2_woman and its label on progress + 60, so progress 90
        // shows "150s".
        seekbar_woman_chongxi2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tv_woman_washing2_state.setText((i + 60) + "s");
                chongxi2_woman = i + 60;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //一键清洁3中风温时长
        tv_woman_windtime_state = womanview.findViewById(R.id.tv_woman_windtime_state);
        seekbar_woman_windtemperature = womanview.findViewById(R.id.seekbar_woman_windteperature);
        // Women's drying bar: label and honggan_woman follow progress + 180, so progress 0 shows
        // "180s".
        seekbar_woman_windtemperature.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tv_woman_windtime_state.setText((i + 180) + "s");
                honggan_woman = i + 180;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //一键清洁3中风温
        tv_woman_windtemperature_0 = womanview.findViewById(R.id.tv_woman_windtemperature_0);
        tv_woman_windtemperature_38 = womanview.findViewById(R.id.tv_woman_windtemperature_38);
        tv_woman_windtemperature_48 = womanview.findViewById(R.id.tv_woman_windtemperature_48);
        tv_woman_windtemperature_58 = womanview.findViewById(R.id.tv_woman_windtemperature_58);
        tv_woman_windtemperature_state = womanview.findViewById(R.id.tv_woman_windtemperature_state);
        tv_woman_windtemperature_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lowest women's wind button: stores 30 and copies its own text into the wind
                // label.
                windTemperature_state_woman = 30;
                tv_woman_windtemperature_state.setText(tv_woman_windtemperature_0.getText().toString());
                tv_woman_windtemperature_0.setTextColor(Color.WHITE);
                tv_woman_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_blue);

                tv_woman_windtemperature_38.setTextColor(0xff2671be);
                tv_woman_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_windtemperature_48.setTextColor(0xff2671be);
                tv_woman_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_windtemperature_58.setTextColor(0xff2671be);
                tv_woman_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
            }
        });
        tv_woman_windtemperature_38.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores 38 and shows "38℃".
                windTemperature_state_woman = 38;
                tv_woman_windtemperature_state.setText("38℃");
                tv_woman_windtemperature_0.setTextColor(0xff2671be);
                tv_woman_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_woman_windtemperature_38.setTextColor(Color.WHITE);
                tv_woman_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_woman_windtemperature_48.setTextColor(0xff2671be);
                tv_woman_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_windtemperature_58.setTextColor(0xff2671be);
                tv_woman_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
            }
        });
        tv_woman_windtemperature_48.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores 48, the default.
                windTemperature_state_woman = 48;
                tv_woman_windtemperature_state.setText("48℃");
                tv_woman_windtemperature_0.setTextColor(0xff2671be);
                tv_woman_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_woman_windtemperature_38.setTextColor(0xff2671be);
                tv_woman_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_windtemperature_48.setTextColor(Color.WHITE);
                tv_woman_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_woman_windtemperature_58.setTextColor(0xff2671be);
                tv_woman_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
            }
        });
        tv_woman_windtemperature_58.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores 58, the highest.
                windTemperature_state_woman = 58;
                tv_woman_windtemperature_state.setText("58℃");
                tv_woman_windtemperature_0.setTextColor(0xff2671be);
                tv_woman_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_woman_windtemperature_38.setTextColor(0xff2671be);
                tv_woman_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_windtemperature_48.setTextColor(0xff2671be);
                tv_woman_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_woman_windtemperature_58.setTextColor(Color.WHITE);
                tv_woman_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_blue);
            }
        });

        // Save button of the women's pane, found inside the header.
        TextView tv_woman_save = womanview.findViewById(R.id.tv_woman_save);

        // Writes all three women's strings through one editor and commits once, so the three keys
        // are stored together, then closes the activity.
        tv_woman_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sp = getSharedPreferences("sp", MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                String data;
                // Switch states are read only here and decide just the "开"/"关" word; the other
                // fields are written whatever the switch says.
                boolean checked_fuxi = switch_woman_fuxi.isChecked();
                boolean checked_tunxi = switch_woman_tunxi.isChecked();
                boolean checked_honggan = switch_woman_honggan.isChecked();

                if (checked_fuxi) {
                    // With initData's defaults and no changes this produces "妇洗:开,35,2,2,150", the
                    // same text as the default, so reading it back gives the same selection.
                    data = "妇洗:开," + waterTemperature1_state_woman + "," + waterPower1_state_woman + "," + guanWei1_state_woman + "," + chongxi1_woman;
                } else {
                    // The off branch differs only in "关", which initData's substring(3, 4) check
                    // treats as not checked.
                    data = "妇洗:关," + waterTemperature1_state_woman + "," + waterPower1_state_woman + "," + guanWei1_state_woman + "," + chongxi1_woman;
                }
                LogUtils.e("data1", data);
                // Same key initData reads for group 1.
                edit.putString("oneKeyClean_woman1", data);

                if (checked_tunxi) {
                    // Group 2 string; with defaults, "臀洗:开,35,2,2,150".
                    data = "臀洗:开," + waterTemperature2_state_woman + "," + waterPower2_state_woman + "," + guanWei2_state_woman + "," + chongxi2_woman;
                } else {
                    data = "臀洗:关," + waterTemperature2_state_woman + "," + waterPower2_state_woman + "," + guanWei2_state_woman + "," + chongxi2_woman;
                }
                LogUtils.e("data2", data);
                // Same key initData reads for group 2.
                edit.putString("oneKeyClean_woman2", data);

                if (checked_honggan) {
                    // Drying string: on/off word, wind temperature, time. With defaults
                    // honggan_woman is 180 after initData's clamp, giving "烘干:开,48,180".
                    data = "烘干:开," + windTemperature_state_woman + "," + honggan_woman;
                } else {
                    data = "烘干:关," + windTemperature_state_woman + "," + honggan_woman;
                }
                LogUtils.e("data3", data);
                // Same key initData reads for the drying group.
                edit.putString("oneKeyClean_woman3", data);

                // commit writes synchronously, so the values are stored before finish runs.
                edit.commit();
                // Closes the activity right after saving.
                finish();
            }
        });
    }

    /**
     * Dispatches every click registered with this activity: back, the two tab headers, the men's
     * option buttons and the men's save button. Women's buttons have their own listeners and never
     * reach here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back closes the activity without writing preferences.
            case R.id.img_yijian_back:
                finish();
                break;
            // Shows the men's pane and styles the men's tab as active with drawable_man_blue and
            // 0xff2671be, the women's tab with its white drawable and white text.
            case R.id.rl_yijian_mantop:
                ll_man.setVisibility(View.VISIBLE);
                rl_woman.setVisibility(View.GONE);

                tv_man.setCompoundDrawables(drawable_man_blue, null, null, null);
                tv_man.setTextColor(0xff2671be);
                tv_woman.setCompoundDrawables(drawable_woman_white, null, null, null);
                tv_woman.setTextColor(Color.WHITE);

                tv_line1.setBackgroundColor(0xff2671be);
                tv_line2.setBackgroundColor(Color.WHITE);

                break;
            // Mirror of the men's tab case; the same styling initUI applies when isMan is false.
            case R.id.rl_yijian_womantop:
                ll_man.setVisibility(View.GONE);
                rl_woman.setVisibility(View.VISIBLE);

                tv_man.setCompoundDrawables(drawable_man_white, null, null, null);
                tv_man.setTextColor(Color.WHITE);
                tv_woman.setCompoundDrawables(drawable_woman_purple, null, null, null);
                tv_woman.setTextColor(0xfff702c0);

                tv_line1.setBackgroundColor(Color.WHITE);
                tv_line2.setBackgroundColor(0xfff702c0);
                break;

            // Lowest water-temperature button: stores 30 (not 0), and the label copies this
            // button's text.
            case R.id.tv_yijian_watertemperature_0://水温0
                waterTemperature_state = 30;
                tv_watertemperature_state.setText(tv_watertemperature_0.getText().toString());
                tv_watertemperature_0.setTextColor(Color.WHITE);
                tv_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_blue);

                tv_watertemperature_32.setTextColor(0xff2671be);
                tv_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_watertemperature_35.setTextColor(0xff2671be);
                tv_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_watertemperature_38.setTextColor(0xff2671be);
                tv_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            // Stores 32, label "32℃".
            case R.id.tv_yijian_watertemperature_32://水温32
                waterTemperature_state = 32;
                tv_watertemperature_state.setText("32℃");
                tv_watertemperature_0.setTextColor(0xff2671be);
                tv_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_watertemperature_32.setTextColor(Color.WHITE);
                tv_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_watertemperature_35.setTextColor(0xff2671be);
                tv_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_watertemperature_38.setTextColor(0xff2671be);
                tv_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            // Stores 35, label "35℃".
            case R.id.tv_yijian_watertemperature_35://水温35
                waterTemperature_state = 35;
                tv_watertemperature_state.setText("35℃");
                tv_watertemperature_0.setTextColor(0xff2671be);
                tv_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_watertemperature_32.setTextColor(0xff2671be);
                tv_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_watertemperature_35.setTextColor(Color.WHITE);
                tv_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_watertemperature_38.setTextColor(0xff2671be);
                tv_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            // Stores 38, label "38℃".
            case R.id.tv_yijian_watertemperature_38://水温38
                waterTemperature_state = 38;
                tv_watertemperature_state.setText("38℃");
                tv_watertemperature_0.setTextColor(0xff2671be);
                tv_watertemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_watertemperature_32.setTextColor(0xff2671be);
                tv_watertemperature_32.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_watertemperature_35.setTextColor(0xff2671be);
                tv_watertemperature_35.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_watertemperature_38.setTextColor(Color.WHITE);
                tv_watertemperature_38.setBackgroundResource(R.mipmap.tvbg_right_blue);
                break;

            // Water-power button 1 stores 0 and shows level_1; each later button adds one.
            case R.id.tv_yijian_waterpower_1://水压1
                waterPower_state = 0;
                tv_waterpower_state.setText(getResources().getString(R.string.level_1));
                tv_waterpower_1.setTextColor(Color.WHITE);
                tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_blue_small);

                tv_waterpower_2.setTextColor(0xff2671be);
                tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_3.setTextColor(0xff2671be);
                tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_4.setTextColor(0xff2671be);
                tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_5.setTextColor(0xff2671be);
                tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Button 2 stores 1.
            case R.id.tv_yijian_waterpower_2://水压2
                waterPower_state = 1;
                tv_waterpower_state.setText(getResources().getString(R.string.level_2));
                tv_waterpower_1.setTextColor(0xff2671be);
                tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_waterpower_2.setTextColor(Color.WHITE);
                tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_waterpower_3.setTextColor(0xff2671be);
                tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_4.setTextColor(0xff2671be);
                tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_5.setTextColor(0xff2671be);
                tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Button 3 stores 2.
            case R.id.tv_yijian_waterpower_3://水压3
                waterPower_state = 2;
                tv_waterpower_state.setText(getResources().getString(R.string.level_3));
                tv_waterpower_1.setTextColor(0xff2671be);
                tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_waterpower_2.setTextColor(0xff2671be);
                tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_3.setTextColor(Color.WHITE);
                tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_waterpower_4.setTextColor(0xff2671be);
                tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_5.setTextColor(0xff2671be);
                tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Button 4 stores 3.
            case R.id.tv_yijian_waterpower_4://水压4
                waterPower_state = 3;
                tv_waterpower_state.setText(getResources().getString(R.string.level_4));
                tv_waterpower_1.setTextColor(0xff2671be);
                tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_waterpower_2.setTextColor(0xff2671be);
                tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_3.setTextColor(0xff2671be);
                tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_4.setTextColor(Color.WHITE);
                tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_waterpower_5.setTextColor(0xff2671be);
                tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Button 5 stores 4.
            case R.id.tv_yijian_waterpower_5://水压5
                waterPower_state = 4;
                tv_waterpower_state.setText(getResources().getString(R.string.level_5));
                tv_waterpower_1.setTextColor(0xff2671be);
                tv_waterpower_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_waterpower_2.setTextColor(0xff2671be);
                tv_waterpower_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_3.setTextColor(0xff2671be);
                tv_waterpower_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_4.setTextColor(0xff2671be);
                tv_waterpower_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_waterpower_5.setTextColor(Color.WHITE);
                tv_waterpower_5.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                break;
            // Guanwei button 1 stores 0 and shows level_1.
            case R.id.tv_yijian_guanwei_1://冠位1
                guanwei_state = 0;
                tv_guanwei_state.setText(getResources().getString(R.string.level_1));
                tv_guanwei_1.setTextColor(Color.WHITE);
                tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_blue_small);

                tv_guanwei_2.setTextColor(0xff2671be);
                tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_3.setTextColor(0xff2671be);
                tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_4.setTextColor(0xff2671be);
                tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_5.setTextColor(0xff2671be);
                tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Guanwei button 2 stores 1.
            case R.id.tv_yijian_guanwei_2://冠位2
                guanwei_state = 1;
                tv_guanwei_state.setText(getResources().getString(R.string.level_2));
                tv_guanwei_1.setTextColor(0xff2671be);
                tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_guanwei_2.setTextColor(Color.WHITE);
                tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_guanwei_3.setTextColor(0xff2671be);
                tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_4.setTextColor(0xff2671be);
                tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_5.setTextColor(0xff2671be);
                tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Guanwei button 3 stores 2.
            case R.id.tv_yijian_guanwei_3://冠位3
                guanwei_state = 2;
                tv_guanwei_state.setText(getResources().getString(R.string.level_3));
                tv_guanwei_1.setTextColor(0xff2671be);
                tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_guanwei_2.setTextColor(0xff2671be);
                tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_3.setTextColor(Color.WHITE);
                tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_guanwei_4.setTextColor(0xff2671be);
                tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_5.setTextColor(0xff2671be);
                tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Guanwei button 4 stores 3.
            case R.id.tv_yijian_guanwei_4://冠位4
                guanwei_state = 3;
                tv_guanwei_state.setText(getResources().getString(R.string.level_4));
                tv_guanwei_1.setTextColor(0xff2671be);
                tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_guanwei_2.setTextColor(0xff2671be);
                tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_3.setTextColor(0xff2671be);
                tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_4.setTextColor(Color.WHITE);
                tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_blue_small);

                tv_guanwei_5.setTextColor(0xff2671be);
                tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_white_small);
                break;
            // Guanwei button 5 stores 4.
            case R.id.tv_yijian_guanwei_5://冠位5
                guanwei_state = 4;
                tv_guanwei_state.setText(getResources().getString(R.string.level_5));
                tv_guanwei_1.setTextColor(0xff2671be);
                tv_guanwei_1.setBackgroundResource(R.mipmap.tvbg_left_white_small);

                tv_guanwei_2.setTextColor(0xff2671be);
                tv_guanwei_2.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_3.setTextColor(0xff2671be);
                tv_guanwei_3.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_4.setTextColor(0xff2671be);
                tv_guanwei_4.setBackgroundResource(R.mipmap.tvbg_right_white_small);

                tv_guanwei_5.setTextColor(Color.WHITE);
                tv_guanwei_5.setBackgroundResource(R.mipmap.tvbg_right_blue_small);
                break;
            // Lowest wind button: stores 30 and copies its text into the wind label.
            case R.id.tv_yijian_windtemperature_0://风温0
                windTemperature_state = 30;
                tv_windtemperature_state.setText(tv_windtemperature_0.getText().toString());
                tv_windtemperature_0.setTextColor(Color.WHITE);
                tv_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_blue);

                tv_windtemperature_38.setTextColor(0xff2671be);
                tv_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_windtemperature_48.setTextColor(0xff2671be);
                tv_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_windtemperature_58.setTextColor(0xff2671be);
                tv_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            // Id _32 belongs to tv_windtemperature_38, so this case stores 38.
            case R.id.tv_yijian_windtemperature_32://风温38
                windTemperature_state = 38;
                tv_windtemperature_state.setText("38℃");
                tv_windtemperature_0.setTextColor(0xff2671be);
                tv_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_windtemperature_38.setTextColor(Color.WHITE);
                tv_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_windtemperature_48.setTextColor(0xff2671be);
                tv_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_windtemperature_58.setTextColor(0xff2671be);
                tv_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            // Id _35 belongs to the 48 button.
            case R.id.tv_yijian_windtemperature_35://风温48
                windTemperature_state = 48;
                tv_windtemperature_state.setText("48℃");
                tv_windtemperature_0.setTextColor(0xff2671be);
                tv_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_windtemperature_38.setTextColor(0xff2671be);
                tv_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_windtemperature_48.setTextColor(Color.WHITE);
                tv_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_blue);

                tv_windtemperature_58.setTextColor(0xff2671be);
                tv_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_white);
                break;
            // Id _38 belongs to the 58 button.
            case R.id.tv_yijian_windtemperature_38://风温58
                windTemperature_state = 58;
                tv_windtemperature_state.setText("58℃");
                tv_windtemperature_0.setTextColor(0xff2671be);
                tv_windtemperature_0.setBackgroundResource(R.mipmap.tvbg_left_white);

                tv_windtemperature_38.setTextColor(0xff2671be);
                tv_windtemperature_38.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_windtemperature_48.setTextColor(0xff2671be);
                tv_windtemperature_48.setBackgroundResource(R.mipmap.tvbg_right_white);

                tv_windtemperature_58.setTextColor(Color.WHITE);
                tv_windtemperature_58.setBackgroundResource(R.mipmap.tvbg_right_blue);
                break;

            // Builds one string for both men's groups in the layout initData parses: on/off at
            // index 3, temperature at 5-6, levels at 8 and 10, wash time up to 'a', then ",烘干:",
            // the drying on/off word followed by 'b', wind temperature and drying time.
            case R.id.tv_yijian_save://一键清洁保存
                SharedPreferences sp = getSharedPreferences("sp", MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                String data;
                // Both switches are read only here; they select among the four string variants
                // below.
                boolean checked_tunxi = switch_tunxi.isChecked();
                boolean checked_honggan = switch_honggan.isChecked();
                if (checked_tunxi) {
                    // With initData's defaults and no changes this yields
                    // "臀洗:开,35,3,3,150a,烘干:开b,48,180"; the drying time is 180 because initData
                    // took it from the clamped bar.
                    data = "臀洗:开," + waterTemperature_state + "," + waterPower_state + "," + guanwei_state + "," + chongxi;
                    if (checked_honggan) {
                        // The 'b' follows the on/off word directly, so initData's substring(i1 -
                        // 1, i1) lands on it.
                        data += "a,烘干:开b," + windTemperature_state + "," + honggan;
                    } else {
                        // Same suffix with "关"; wind temperature and drying time are written even
                        // when drying is off.
                        data += "a,烘干:关b," + windTemperature_state + "," + honggan;
                    }
                } else {
                    // Off branch of the wash switch; it writes the same fields, so the selections
                    // are kept while switched off.
                    data = "臀洗:关," + waterTemperature_state + "," + waterPower_state + "," + guanwei_state + "," + chongxi;
                    if (checked_honggan) {
                        data += "a,烘干:开b," + windTemperature_state + "," + honggan;
                    } else {
                        data += "a,烘干:关b," + windTemperature_state + "," + honggan;
                    }
                }
                LogUtils.e("data", data);
                // Same key initData reads for the men's pane.
                edit.putString("oneKeyClean_man", data);
                // commit writes synchronously before the activity closes.
                edit.commit();

                // Closes the activity after saving.
                finish();
                break;
        }
    }

    /**
     * Inflates layout_dialog_set, sets it as the content of a support AlertDialog and shows it at
     * once; no buttons or listeners are attached here.
     */
    private void showMyDialog(boolean isMan, int num) {
        // Inflated without a parent, so the root element's layout_* attributes are not applied.
        View dialogView = getLayoutInflater().inflate(R.layout.layout_dialog_set, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // The dialog is created from the builder and shown immediately.
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Every listed id opens the same dialog with the same arguments; the ids are those that
     * initLongClick registers.
     */
    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.tv_yijian_watertemperature_32:
                showMyDialog(true, 0);
                break;
            case R.id.tv_yijian_watertemperature_35:
                showMyDialog(true, 0);
                break;
            case R.id.tv_yijian_watertemperature_38:
                showMyDialog(true, 0);
                break;
            // Ids _32, _35 and _38 here are the men's wind buttons (38, 48, 58), as bound in
            // initUI.
            case R.id.tv_yijian_windtemperature_32:
                showMyDialog(true, 0);
                break;
            case R.id.tv_yijian_windtemperature_35:
                showMyDialog(true, 0);
                break;
            case R.id.tv_yijian_windtemperature_38:
                showMyDialog(true, 0);
                break;
            // Women's group 1 temperature buttons.
            case R.id.tv_woman_watertemperature_32:
                showMyDialog(true, 0);
                break;
            case R.id.tv_woman_watertemperature_35:
                showMyDialog(true, 0);
                break;
            case R.id.tv_woman_watertemperature_38:
                showMyDialog(true, 0);
                break;
            // Women's group 2 temperature buttons.
            case R.id.tv_woman_watertemperature2_32:
                showMyDialog(true, 0);
                break;
            case R.id.tv_woman_watertemperature2_35:
                showMyDialog(true, 0);
                break;
            case R.id.tv_woman_watertemperature2_38:
                showMyDialog(true, 0);
                break;
            // Women's drying-group wind buttons.
            case R.id.tv_woman_windtemperature_38:
                showMyDialog(true, 0);
                break;
            case R.id.tv_woman_windtemperature_48:
                showMyDialog(true, 0);
                break;
            case R.id.tv_woman_windtemperature_58:
                showMyDialog(true, 0);
                break;
            // Any other view's long press does nothing.
            default:
                break;

        }
        // Returning false leaves the long press unconsumed, so the view's normal click still runs
        // when the finger lifts, which also selects that temperature.
        return false;
    }
}
