/*
 * Lists feedback tickets; each row shows title, description, time, a category tag and a status
 * label. The category string picks one of three tag backgrounds; an unknown category gets the
 * "功能建议" text, and no background is set for it. Status 0, 1 and any unlisted code show "待回复", 2
 * shows "已回复" and 99 shows "已结束", each with a color resolved through the application context. Row
 * taps pass the position to the listener, and callers use getServiceBean to fetch that ticket.
 */
package com.zenlevel.fyqnw.constant.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.adapter.BaseAdapter;
import com.zenlevel.fyqnw.application.Myapplication;
import com.zenlevel.fyqnw.interfaces.OnItemClickListener;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;

import java.util.ArrayList;
import java.util.List;

public class FeedListAdapter extends BaseAdapter {
    private List<ServiceItemBean> data=new ArrayList<>();

    private OnItemClickListener itemClickListener;

    public void setData(List<ServiceItemBean> data) {
        // Stores the caller's list by reference, so a later clear() empties that same list object.
        this.data = data;
        refresh();
    }

    public ServiceItemBean getServiceBean(int pos){
        return data.get(pos);
    }

    public void clear(){
        // Clears the current list in place rather than swapping in a new one.
        data.clear();
        refresh();
    }

    @Override
    protected int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_feedback;
    }

    @Override
    protected int getItemSize() {
        return data.size();
    }

    @Override
    protected void setItem(View view, int position) {

        //问题标题
        TextView id_tv_title=view.findViewById(R.id.tv_title);
        TextView id_tv_content=view.findViewById(R.id.tv_content);
        TextView id_tv_type=view.findViewById(R.id.tv_type);
        TextView id_tv_time=view.findViewById(R.id.tv_time);
        TextView id_tv_status=view.findViewById(R.id.tv_status);

        ServiceItemBean bean=data.get(position);

        id_tv_title.setText(bean.getTitle());
        id_tv_content.setText(bean.getDescribe());
        id_tv_time.setText(bean.getAddtime());

        // Java's switch on a String dereferences it, so a null type throws NullPointerException
        // here.
        switch (bean.getType()){
            case "功能建议"://功能建议
                id_tv_type.setBackgroundResource(R.drawable.gt_btn_gn);
                id_tv_type.setText("功能建议");
                break;
            case "其他内容"://其他内容
                id_tv_type.setBackgroundResource(R.drawable.gt_btn2);
                id_tv_type.setText("其他内容");
                break;
            case "内容建议"://内容建议
                id_tv_type.setBackgroundResource(R.drawable.gt_btn2_cont);
                id_tv_type.setText("内容建议");
                break;
            default:
                id_tv_type.setText("功能建议");
                break;
        }

        // Codes 0 and 1 share the same red "待回复" style.
        switch (bean.getStatus()){
            case 0://待回复
                id_tv_status.setTextColor(ContextCompat.getColor(Myapplication.context, R.color.red));
                id_tv_status.setText("待回复");
                break;
            case 1://待回复
                id_tv_status.setTextColor(ContextCompat.getColor(Myapplication.context, R.color.red));
                id_tv_status.setText("待回复");
                break;
            case 99://已结束
                id_tv_status.setTextColor(ContextCompat.getColor(Myapplication.context, R.color.gray));
                id_tv_status.setText("已结束");
                break;
            case 2://已回复
                id_tv_status.setTextColor(ContextCompat.getColor(Myapplication.context, R.color.wx_color));
                id_tv_status.setText("已回复");
                break;
            default:
                // Unlisted codes set only the text and leave whatever text color the recycled view
                // last had.
                id_tv_status.setText("待回复");
                break;
        }

        // Captures the position at bind time; the listener gets that index into data.
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
