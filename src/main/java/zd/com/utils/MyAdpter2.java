/*
 * Adapter for a twelve-cell function grid whose look depends on the static isE8 flag. Each bind
 * resets the cell to a white, visible default, then grays cells 4, 6, 7 and 8 when isE8 is false,
 * and always hides the contents of cells 9 to 11. A tap is forwarded to the listener with the
 * holder's current layout position. Bound ImageViews are kept per position for getImage.
 */
package zd.com.utils;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import zd.com.intelligencetoilet.R;

public class MyAdpter2 extends RecyclerView.Adapter<MyAdpter2.viewHolder> {
    private int[] Icon = new int[]{
            R.mipmap.icon_1, R.mipmap.icon_2, R.mipmap.icon_3, R.mipmap.icon_4, R.mipmap.icon_5, R.mipmap.icon_6,
            R.mipmap.icon_7, R.mipmap.icon_8, R.mipmap.icon_9, R.mipmap.icon_10, R.mipmap.icon_1, R.mipmap.icon_12,};
    private String[] Title;
    /**
     * Static and assigned by the constructor, so creating any MyAdpter2 changes it for every
     * instance; existing adapters pick up the new value on their next bind.
     */
    public static boolean isE8;
    /**
     * Null until setOnClickListener is called; only rows bound after that get a tap handler.
     */
    private OnClickListener mOnClickListener;
    /**
     * Sized from Icon, so it has one slot per cell, twelve in all.
     */
    private ImageView[] imgList = new ImageView[Icon.length];

    public MyAdpter2(String[] title,boolean e8) {
        Title = title;
        isE8 = e8;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_ attributes are dropped.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recyclerview_main, null);
        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(final viewHolder holder, final int position) {
        imgList[position] = holder.img;
        holder.img.setImageResource(Icon[position]);
        holder.tv_name.setText(Title[position]);
        // A recycled holder may come from a grayed or hidden position.
        holder.tv_name.setTextColor(0xFFFFFFFF);
        // Visibility is restored here because positions 9 to 11 set their views to GONE below.
        holder.img.setVisibility(View.VISIBLE);
        holder.tv_name.setVisibility(View.VISIBLE);
        //非E8设备时，部分功能的图标和文字变灰色
        if (!isE8) {
            // Example: with isE8 false, position 6 shows icon_7_gray with 0xFF2A496E text, while
            // position 5 keeps its normal icon and white text.
            switch (position) {
                case 4:
                    holder.img.setImageResource(R.mipmap.icon_5_gray);
                    holder.tv_name.setTextColor(0xFF2A496E);
                    break;
                case 6:
                    holder.img.setImageResource(R.mipmap.icon_7_gray);
                    holder.tv_name.setTextColor(0xFF2A496E);
                    break;
                case 7:
                    holder.img.setImageResource(R.mipmap.icon_8_gray);
                    holder.tv_name.setTextColor(0xFF2A496E);
                    break;
                case 8:
                    holder.img.setImageResource(R.mipmap.icon_9_gray);
                    holder.tv_name.setTextColor(0xFF2A496E);
                    break;
                default:
                    break;
            }
        }
        // Only the image and title are hidden; the item view stays in place and still gets the
        // click handler, so a tap on cell 10 still calls Click with 10.
        if (position == 9 || position == 10 || position == 11) {
            holder.img.setVisibility(View.GONE);
            holder.tv_name.setVisibility(View.GONE);
        }
        if (mOnClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //得到当前条目的position,传递给mylistener
                    mOnClickListener.Click(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return Icon.length;
    }

    /**
     * The image view last bound at this adapter position.
     */
    public ImageView getImage(int position) {
        // Null before the position is first bound.
        return imgList[position];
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

    public interface OnClickListener {
        /**
         * Receives the tapped row's item view and its layout position.
         */
        void Click(View v, int position);
    }
}
