/*
 * Keeps the pictures shown in a picture grid, where index 0 of the list holds a placeholder "add"
 * slot and the real pictures follow it. Callers append pictures with addItem, read them back
 * without the placeholder through getSelectPic, and reset with clear; each of these ends in
 * refresh. setItem draws either the upload icon or a picture loaded through a lazily created
 * Glide-based engine. It also collapses the add slot to zero size when four items exist or adding
 * is disabled, and it wires row taps to the listener and the delete button to removal.
 */
package com.zenlevel.fyqnw.constant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.adapter.BaseAdapter;
import com.zenlevel.fyqnw.bean.PicInfo;
import com.zenlevel.fyqnw.engine.GlideEngine;
import com.zenlevel.fyqnw.engine.ImageEngine;
import com.zenlevel.fyqnw.interfaces.OnItemClickListener;
import com.zenlevel.fyqnw.phone.DisplayUtil;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.roundeimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class FeedAddPicAdapter extends BaseAdapter {
    private Context context;
    private List<PicInfo> data;
    private boolean isNeedAddPic=true;//是否允许添加图片
    /**
     * Cell size in pixels, set from 72dp by 64dp in the constructor; setItem gives every visible
     * cell this size and gives a hidden add slot 0 by 0.
     */
    private int width;
    private int height;
    private ImageEngine imageEngine;

    public OnItemClickListener itemClickListener;

    public FeedAddPicAdapter(Context context,boolean isNeedAddPic) {
        this.context = context;
        this.isNeedAddPic=isNeedAddPic;
        data=new ArrayList<>();
        // Seeds the placeholder at index 0; getSelectPic and setItem both treat index 0 as the add
        // slot rather than a picture.
        data.add(new PicInfo());
        this.width = (int) DisplayUtil.dip2px(context, 72);
        this.height = (int) DisplayUtil.dip2px(context, 64);
    }

    public void addItem(List<PicInfo> addPicInfo){
        // Appends without any limit; the four-item cap only hides the add slot in setItem and does
        // not stop more pictures being added.
        data.addAll(addPicInfo);
        refresh();
    }

    public PicInfo getPicInfo(int pos){
        return data.get(pos);
    }

    public List<PicInfo> getSelectPic(){
        List<PicInfo> list=new ArrayList<>(data);
        // Drops the placeholder from a copy, so the adapter's own list is unchanged; for example,
        // [placeholder, a, b] returns [a, b].
        list.remove(0);
        return list;
    }

    /**
     * The position comes from the delete button's listener, which captured it when the row was
     * bound.
     */
    private void delItem(int pos){
        data.remove(pos);
        refresh();
    }

    public void clear(){
        data.clear();
        // Re-adds the placeholder after clearing, so after clear the list holds exactly one entry.
        data.add(new PicInfo());
        refresh();
    }

    @Override
    protected int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_feed_add_pic;
    }

    @Override
    protected int getItemSize() {
        return data.size();
    }

    @Override
    protected void setItem(View view, int position) {
        RoundedImageView back=view.findViewById(R.id.back);
        RoundedImageView img=view.findViewById(R.id.img);
        ImageView delBtn=view.findViewById(R.id.delBtn);

        back.setVisibility(position==0?View.INVISIBLE:View.VISIBLE);
        delBtn.setVisibility(position==0||!isNeedAddPic?View.INVISIBLE:View.VISIBLE);

        if (position==0){
            img.setImageResource(R.mipmap.picture_upload);
        }else {
            PicInfo picInfo = data.get(position);
            // The engine is created on the first bind of a real picture and reused for later rows.
            if (imageEngine==null){
                imageEngine=GlideEngine.createGlideEngine();
            }
            imageEngine.loadImage(context,picInfo.getPath(),img);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // hide the add slot once 4 items exist or when adding is disabled
        lp.width = position==0&&getItemCount()==4||!isNeedAddPic&&position==0?0:width;
        // Height uses the same condition as width, so a hidden add slot collapses in both
        // directions.
        lp.height = position==0&&getItemCount()==4||!isNeedAddPic&&position==0?0:height;
        view.setLayoutParams(lp);

        // Position 0, the add slot, is reported too, so the listener must tell the add slot apart
        // from a picture.
        view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v,position);
            }
        });
        // Removes the entry at the position captured at bind time, then confirms with a toast.
        delBtn.setOnClickListener(v -> {
            delItem(position);
            ToastUtils.showShortToast("删除成功");
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }
}
