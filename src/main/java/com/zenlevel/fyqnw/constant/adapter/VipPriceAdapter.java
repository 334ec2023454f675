/*
 * Shows membership price options as selectable cards; one selected index drives each card's
 * background, logos and text colors. setData reorders the list by comparing the first two prices
 * as strings before storing it, and getGid and getGds return the selected entry. Tapping a card
 * updates the selection first and then informs the listener. Position 0 always shows the mark
 * icon, and positions 0 to 2 get fixed promotional captions.
 */
package com.zenlevel.fyqnw.constant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.TextViewUtils;
import com.zenlevel.fyqnw.adapter.BaseAdapter;
import com.zenlevel.fyqnw.interfaces.OnItemClickListener;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VipPriceAdapter extends BaseAdapter {

    private List<Gds> data = new ArrayList<>();
    /**
     * Index into data of the highlighted card, starting at 0; setData and setSelect do not check
     * it against the list size.
     */
    private int select = 0;
    private OnItemClickListener itemClickListener;
    private Context context;

    public VipPriceAdapter(Context context) {
        this.context=context;
    }

    /**
     * Needs at least two entries, because get(1) throws IndexOutOfBoundsException on a shorter
     * list.
     */
    public void setData(List<Gds> data) {
        String shiPrice = data.get(0).getPrice();
        String yuePrice = data.get(1).getPrice();
        // A shorter price string counts as lower, and equal lengths compare by characters, which
        // matches numeric order for plain digit strings. For example, "18" against "128" reverses
        // the list, while "30" against "25" keeps the order. The whole list is reversed in place,
        // so the caller's list changes too and every entry's order flips, not just the first two.
        if (shiPrice.length() == yuePrice.length() && shiPrice.compareTo(yuePrice) < 0
                || shiPrice.length() < yuePrice.length()) {
            Collections.reverse(data);
        }
        this.data = data;
        refresh();
    }

    public int getGid() {
        return data.get(select).getGid();
    }

    public Gds getGds(int pos) {
        return data.get(pos);
    }

    public Gds getGds() {
        return data.get(select);
    }

    public void setSelect(int select) {
        // Redraws every card so the old selection loses its highlight and the new one gains it.
        this.select = select;
        refresh();
    }

    @Override
    protected int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_vip_select;
    }

    @Override
    protected int getItemSize() {
        return data.size();
    }

    @Override
    protected void setItem(View view, int position) {
        //会员时间
        TextView name = view.findViewById(R.id.name);
        TextView name2 = view.findViewById(R.id.name2);
        TextView time = view.findViewById(R.id.time);
        //支付宝价格
        TextView id_zfb_price = view.findViewById(R.id.zfb_price);
        //微信价格
        TextView id_wx_price = view.findViewById(R.id.wx_price);

        TextView zfb_priceMark = view.findViewById(R.id.zfb_priceMark);
        TextView wx_priceMark = view.findViewById(R.id.wx_priceMark);
        //支付宝LOGO
        ImageView id_zfb_logo = view.findViewById(R.id.zfb_logo);
        //微信LOGO
        ImageView id_wx_logo = view.findViewById(R.id.wx_logo);
        //mark
        ImageView mark = view.findViewById(R.id.mark);
        //背景
        LinearLayout back = view.findViewById(R.id.back);


        Gds gds = data.get(position);

        name.setText(gds.getName());
        time.setText(gds.getRemark());
        id_zfb_price.setText(gds.getPrice());
        id_wx_price.setText(gds.getXwprice());

        // Captions follow the order left by setData, not any field of the entry.
        switch (position){
            case 0:

                name2.setText("限时优惠");
                break;
            case 1:

                name2.setText("惊喜放松价");
                break;
            case 2:

                name2.setText("优惠不断");
                break;
            default:
                name2.setText("");
                break;
        }

        // The remark line appears only for names containing "会员"; other names hide it with GONE.
        boolean isMember = gds.getName().toLowerCase().contains("会员");
        if (isMember) {
            time.setVisibility(View.VISIBLE);
        } else {
            time.setVisibility(View.GONE);
        }
        // The selected card uses the _select logos and background and white text; the others use
        // black text.
        boolean isSelected = position == select;
        //背景选择
        back.setBackgroundResource(isSelected ? R.drawable.vip_select_true : R.drawable.vip_select_false);
        //支付宝
        id_zfb_logo.setImageResource(isSelected ? R.mipmap.zfb_select : R.mipmap.vip_zfb_logo);
        //微信
        id_wx_logo.setImageResource(isSelected ? R.mipmap.wx_select : R.mipmap.vip_wx_logo);
        //mark
        mark.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        //tv
        TextViewUtils.setTextColor(context,name,isSelected ?R.color.white:R.color.black);
        TextViewUtils.setTextColor(context,name2,isSelected ? R.color.white : R.color.black);
        TextViewUtils.setTextColor(context,time, isSelected ? R.color.white : R.color.black);

        TextViewUtils.setTextColor(context,zfb_priceMark, isSelected ? R.color.white : R.color.black);
        TextViewUtils.setTextColor(context,wx_priceMark, isSelected ? R.color.white : R.color.black);

        TextViewUtils.setTextColor(context,id_zfb_price, isSelected ? R.color.white : R.color.black);
        TextViewUtils.setTextColor(context,id_wx_price, isSelected ? R.color.white : R.color.black);

        view.setOnClickListener(v -> {
            // Selection is updated before the listener runs, so a listener that calls getGds() or
            // getGid() sees the tapped entry.
            setSelect(position);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
