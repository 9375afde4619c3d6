/*
 * Opens the one-key settings screen on the man or woman panel, sets every control to chosen
 * values, and saves. It then checks the exact preference strings and that reopening the screen
 * restores the controls. The woman panel lives in a header row of list_yijian, so open() builds
 * that header view from the adapter. v() looks an id up on the activity first and then in that
 * header. Each open replaces activity and woman, so later lookups target the newest screen.
 */
package zd.com.intelligencetoilet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The one-key settings screen saves both panels to prefs and restores them on open. */
@RunWith(RobolectricTestRunner.class)
public class YiJianCleanActivityTest {
    private YiJianCleanActivity activity;
    private View woman;

    private void open(boolean isMan) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YiJianCleanActivity.class).putExtra("isMan", isMan);
        activity = Robolectric.buildActivity(YiJianCleanActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list_yijian);
        // Position 0 of the adapter is the woman header; this builds a fresh view for it instead
        // of reading a laid-out child.
        woman = list.getAdapter().getView(0, null, list); // the layout_woman_yijian header
    }

    /** A view of the man panel or of the woman header. */
    private View v(int id) {
        View view = activity.findViewById(id);
        // An id present in both places resolves to the activity's copy.
        return view != null ? view : woman.findViewById(id);
    }

    private void click(int... ids) {
        // Clicks run in argument order, which matters when a tab click must come before clicks on
        // that tab's controls.
        for (int id : ids) v(id).performClick();
    }

    /** Moves a bar off the value and back, as a finger does, so its listener runs even at the bar's end. */
    private void slide(int id, int progress) {
        ((SeekBar) v(id)).setProgress(progress + 1);
        ((SeekBar) v(id)).setProgress(progress);
    }

    /** Pairs: view id, its text (a String or a string resource id). */
    private void assertTexts(Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            // An Integer value is taken as a string resource id; anything else is compared as
            // given.
            Object want = pairs[i + 1] instanceof Integer ? activity.getString((Integer) pairs[i + 1]) : pairs[i + 1];
            assertEquals(want, ((TextView) v((Integer) pairs[i])).getText().toString());
        }
    }

    /** The switches' states and the bars' progress, in order. */
    private String values(int... ids) {
        StringBuilder out = new StringBuilder();
        // Seek bars add their progress, and every other id is cast to CompoundButton and adds
        // isChecked. The values are space-joined, for example "true false 0 0".
        for (int id : ids) out.append(v(id) instanceof SeekBar ? ((SeekBar) v(id)).getProgress() : ((CompoundButton) v(id)).isChecked()).append(" ");
        return out.toString().trim();
    }

    private static String saved(String... keys) {
        StringBuilder out = new StringBuilder();
        // A missing key appends "null", so an unsaved panel still shows up in the compared string.
        for (String key : keys) out.append(RuntimeEnvironment.getApplication().getSharedPreferences("sp", 0).getString(key, null)).append(" ");
        return out.toString().trim();
    }

    private static String savedWoman() {
        return saved("oneKeyClean_woman1", "oneKeyClean_woman2", "oneKeyClean_woman3");
    }

    private void assertTab(boolean manShown) {
        // With the man tab shown, the man panel is visible and the woman layout gone, or the
        // reverse; the tab text and underline colours change with them.
        assertEquals(manShown ? View.VISIBLE : View.GONE, v(R.id.ll_yijian_man).getVisibility());
        assertEquals(manShown ? View.GONE : View.VISIBLE, v(R.id.rl_yijian_woman).getVisibility());
        assertEquals(manShown ? 0xff2671be : Color.WHITE, ((TextView) v(R.id.tv_yijian_man)).getCurrentTextColor());
        assertEquals(manShown ? Color.WHITE : 0xfff702c0, ((ColorDrawable) v(R.id.tv_yijian_line2).getBackground()).getColor());
    }

    private void assertMan() {
        // These are the labels expected after the clicks in savesBothPanelsAndRestoresThem, and a
        // reopened screen must show the same.
        assertTexts(R.id.tv_yijian_waterperature_state, " —— ", R.id.tv_yijian_waterpower_state, R.string.level_1,
                R.id.tv_yijian_guanwei_state, R.string.level_5, R.id.tv_yijian_windtperature_state, "38℃",
                R.id.tv_yijian_washing_state, "60s", R.id.tv_yijian_windtime_state, "180s");
        assertEquals(R.mipmap.tvbg_left_blue, shadowOf(v(R.id.tv_yijian_watertemperature_0).getBackground()).getCreatedFromResId());
        assertEquals(Color.WHITE, ((TextView) v(R.id.tv_yijian_guanwei_5)).getCurrentTextColor());
        assertEquals("true false 0 0", values(R.id.switch_yijian_tunxi, R.id.switch_yijian_honggan,
                R.id.seekbar_yijian_chongxi, R.id.seekbar_yijan_windteperature));
    }

    private void assertWoman() {
        assertTexts(R.id.tv_woman_waterperature_state, "38℃", R.id.tv_woman_waterpower_state, R.string.level_5,
                R.id.tv_woman_guanwei_state, R.string.level_1, R.id.tv_woman_washing_state, "60s",
                R.id.tv_woman_guanwei2_state, R.string.level_4, R.id.tv_woman_washing2_state, "60s",
                R.id.tv_woman_windtemperature_state, "58℃", R.id.tv_woman_windtime_state, "180s");
        assertEquals("false true true 0 0 0", values(R.id.switch_woman_fuxi, R.id.switch_woman_tunxi, R.id.switch_woman_honggan,
                R.id.seekbar_woman_chongxi, R.id.seekbar_woman_chongxi2, R.id.seekbar_woman_windteperature));
    }

    /** Saves the lowest times on both panels; each reopened panel saves the same again. */
    @Test
    public void savesBothPanelsAndRestoresThem() {
        // The screen starts on the man tab, and switching tabs twice must return to it.
        open(true);
        assertTab(true);
        click(R.id.rl_yijian_womantop);
        assertTab(false);
        click(R.id.rl_yijian_mantop);
        assertTab(true);

        click(R.id.tv_yijian_watertemperature_0, R.id.tv_yijian_waterpower_1, R.id.tv_yijian_guanwei_5,
                R.id.tv_yijian_windtemperature_32, R.id.switch_yijian_honggan);
        // Both bars end at 0, their lowest value.
        slide(R.id.seekbar_yijian_chongxi, 0);
        slide(R.id.seekbar_yijan_windteperature, 0);
        assertMan();
        click(R.id.tv_yijian_save);
        // Save writes the man panel as a single string and closes the screen.
        assertEquals("臀洗:开,30,0,4,60a,烘干:关b,38,180", saved("oneKeyClean_man"));
        assertTrue(activity.isFinishing());

        open(true);
        assertMan();
        click(R.id.tv_yijian_save);
        // Saving the restored panel unchanged writes the identical string, so nothing shifted on
        // restore.
        assertEquals("臀洗:开,30,0,4,60a,烘干:关b,38,180", saved("oneKeyClean_man"));

        open(true);
        click(R.id.rl_yijian_womantop, R.id.switch_woman_fuxi, R.id.tv_woman_watertemperature_38,
                R.id.tv_woman_waterpower_5, R.id.tv_woman_guanwei_1, R.id.tv_woman_watertemperature2_32,
                R.id.tv_woman_waterpower2_2, R.id.tv_woman_guanwei2_4, R.id.tv_woman_windtemperature_58);
        slide(R.id.seekbar_woman_chongxi, 0);
        slide(R.id.seekbar_woman_chongxi2, 0);
        slide(R.id.seekbar_woman_windteperature, 0);
        assertWoman();
        click(R.id.tv_woman_save);
        // The woman panel writes three keys, one per section, which savedWoman reads back in that
        // order.
        assertEquals("妇洗:关,38,4,0,60 臀洗:开,32,1,3,60 烘干:开,58,180", savedWoman());
        assertTrue(activity.isFinishing());

        open(false);
        // Opened with isMan false, the screen shows the woman tab, whose restored values must
        // match.
        assertWoman();
        click(R.id.tv_woman_save);
        assertEquals("妇洗:关,38,4,0,60 臀洗:开,32,1,3,60 烘干:开,58,180", savedWoman());
    }

    @Test
    public void opensOnTheWomanTabAndSavesTheDefaults() {
        // Prefs start empty here, so the panel's defaults are what get saved.
        open(false);
        assertTab(false);
        click(R.id.tv_woman_save);
        assertEquals("妇洗:开,35,2,2,150 臀洗:开,35,2,2,150 烘干:开,48,180", savedWoman());

        // Saving the woman panel did not write oneKeyClean_man, so the man panel opens on its own
        // defaults.
        open(true);
        assertTexts(R.id.tv_yijian_waterpower_state, R.string.level_4, R.id.tv_yijian_windtime_state, "180s");
        click(R.id.tv_yijian_save);
        assertEquals("臀洗:开,35,3,3,150a,烘干:开b,48,180", saved("oneKeyClean_man"));
    }
}
