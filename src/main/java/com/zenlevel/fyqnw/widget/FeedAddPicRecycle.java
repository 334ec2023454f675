/*
 * A horizontal RecyclerView that builds its own LinearLayoutManager and FeedAddPicAdapter while it
 * is being constructed, so a layout only has to declare it. Each constructor calls init, which
 * reads the isNeedAdd styled attribute and passes it to the adapter. Callers then reach the
 * adapter through the public field.
 */
package com.zenlevel.fyqnw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.constant.adapter.FeedAddPicAdapter;

public class FeedAddPicRecycle extends RecyclerView {
    private Context context;
    public FeedAddPicAdapter adapter;
    public FeedAddPicRecycle(Context context) {
        super(context);
        init(context, null, 0);
    }

    public FeedAddPicRecycle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs,0);
    }

    public FeedAddPicRecycle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs,defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle){
        this.context = context;
        // Passing defStyle as defStyleAttr lets a theme attribute supply isNeedAdd when the XML
        // does not. obtainStyledAttributes also accepts the null attrs from the code-only
        // constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FeedAddPicRecycle,defStyle,0);
        // Reads the isNeedAdd attribute. It defaults to true when the attribute
        // is absent, or when the view is built in code with null attrs.
        boolean isNeedAdd = typedArray.getBoolean(R.styleable.FeedAddPicRecycle_isNeedAdd,true);
        typedArray.recycle();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
        setLayoutManager(layoutManager);
        adapter = new FeedAddPicAdapter(context,isNeedAdd);
        setAdapter(adapter);
    }
}
