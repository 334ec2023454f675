/*
 * Shows a thread of feedback replies and picks one of two row layouts from each ReplyBean's item
 * type. Type 2 gets the _kf layout and any other value gets the _my layout. Each row fills in time
 * and text and loads the reply's images into a nested FeedAddPicRecycle, whose adapter reserves
 * index 0 for its placeholder. Tapping one of those images opens PicPreViewActivity for that
 * picture.
 */
package com.zenlevel.fyqnw.constant.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.activity.PicPreViewActivity;
import com.zenlevel.fyqnw.adapter.BaseAdapter;
import com.zenlevel.fyqnw.bean.PicInfo;
import com.zenlevel.fyqnw.widget.FeedAddPicRecycle;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ReplyBean;

import java.util.ArrayList;
import java.util.List;

public class FeedDetailsReplyAdapter extends BaseAdapter {
    private Activity activity;
    private List<ReplyBean> data=new ArrayList<>();

    public FeedDetailsReplyAdapter(Activity activity) {
        this.activity=activity;
    }

    public void setData(List<ReplyBean> data) {
        // Keeps the caller's list by reference instead of copying it, then redraws.
        this.data = data;
        refresh();
    }

    @Override
    protected int getLayoutId(ViewGroup parent, int viewType) {
        return viewType==2?
                R.layout.item_feed_details_reply_kf:
                R.layout.item_feed_details_reply_my;
    }

    @Override
    protected int getItemSize() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here reaches getLayoutId as viewType, where 2 selects the _kf layout.
        return data.get(position).getItemType();
    }

    @Override
    protected void setItem(View view, int position) {
        TextView time=view.findViewById(R.id.time);
        TextView text=view.findViewById(R.id.text);

        //回复图片
        FeedAddPicRecycle replyRecycle=view.findViewById(R.id.replyRecycle);
        // The listener is set again on every bind; pos is a position in the nested adapter, so
        // getPicInfo looks up the same index in that adapter's list.
        replyRecycle.adapter.setItemClickListener((v,pos)->{
            PicInfo info=replyRecycle.adapter.getPicInfo(pos);//返回正确位置的图片信息
            PicPreViewActivity.start(activity,info);
        });

        ReplyBean bean=data.get(position);
        bean.getItemType();

        time.setText(bean.getAddtime());
        text.setText(bean.getDescribe());

        List<ImageBean> imgList=bean.getImg();
        // Each image becomes a PicInfo with an empty first argument and the image path, which the
        // nested adapter passes to its image engine.
        List<PicInfo> picList=new ArrayList<>();
        for (ImageBean imageBean : imgList) {
            picList.add(new PicInfo("",imageBean.getPath()));
        }
        // Rows are recycled, so the nested adapter can still hold the previous row's pictures; a
        // count above 1 means pictures beyond the placeholder, and clear cuts it back to the
        // placeholder alone.
        if (replyRecycle.adapter.getItemCount()>1){//循环出现重复图片
            replyRecycle.adapter.clear();
        }
        replyRecycle.adapter.addItem(picList);
        // With no images the count stays 1 and the list is hidden; one image makes it 2 and
        // visible.
        replyRecycle.setVisibility(replyRecycle.adapter.getItemCount()>1?View.VISIBLE:View.GONE);
    }
}
