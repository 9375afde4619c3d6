/*
 * RecyclerView adapter for the main screen's twelve function tiles. The item count comes from the
 * icon array, and each tile's title is the Title entry at the same position. When a listener is
 * set, taps and long presses are forwarded with the holder's current layout position. Each bound
 * ImageView is kept per position so callers can fetch it with getImage and swap its icon.
 */
package zd.com.utils;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import zd.com.intelligencetoilet.R;

public class MyAdpter extends RecyclerView.Adapter<MyAdpter.viewHolder> {
    //主界面各功能条目的图标
    private int[] icon = new int[]
            {R.mipmap.watertemperature_38_main, R.mipmap.windtemperature_38_main, R.mipmap.sittemperature_38_main,
                    R.mipmap.waterpower_2_main, R.mipmap.anmo_main, R.mipmap.guanwei_2_main, R.mipmap.tunxi_main, R.mipmap.fuxi_main,
                    R.mipmap.honggan_main, R.mipmap.man_yijianqingxi_main, R.mipmap.stop_main,R.mipmap.woman_yijianqingxi_main};
    /**
     * Null until setOnItemClickListener is called; handlers are attached only during binding, so
     * rows bound before the listener was set get none.
     */
    private OnClickListener mOnClickListener;
    /**
     * The image view last bound at each adapter position.
     */
    private ImageView[] imgList = new ImageView[icon.length];
    /**
     * Must hold at least as many entries as icon, or Title[position] throws while binding.
     */
    private String[] Title;


    public MyAdpter(String[] title) {
        this.Title = title;
    }

    public void setOnItemClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the row's root are ignored, and the row is
        // sized by the RecyclerView's layout manager defaults.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recyclerview_main, null);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(final viewHolder holder, final int position) {
        // Overwritten on every bind, so getImage returns the view bound last for this position,
        // which recycling may since have reused for another row.
        imgList[position] = holder.img;
        holder.tv_name.setText(Title[position]);
        holder.img.setImageResource(icon[position]);
        if (mOnClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //得到当前条目的position,传递给mylistener
                    mOnClickListener.onItemClick(holder.itemView, holder.getLayoutPosition(), holder.img);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //得到当前条目的position,传递给mylistener
                    mOnClickListener.onItemLongClick(holder.itemView, holder.getLayoutPosition());
                    // Returning false leaves the long press unconsumed, so releasing the touch
                    // also runs the click handler and onItemClick.
                    return false;
                }
            });
        }
    }

    /**
     * Returns null for a position that has not been bound yet, and throws for positions outside 0
     * to 11.
     */
    public ImageView getImage(int position) {
        return imgList[position];
    }

    @Override
    public int getItemCount() {
        return icon.length;
    }

    class viewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView tv_name;

        public viewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img_myAdpter);
            tv_name = itemView.findViewById(R.id.tv_myAdpter_name);
        }
    }

    /**
     * Callers receive the tile's ImageView on a tap so they can change its icon directly.
     */
    public interface OnClickListener {
        void onItemClick(View v, int position, ImageView imageView);

        void onItemLongClick(View v, int position);
    }

}
