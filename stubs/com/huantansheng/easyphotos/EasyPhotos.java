// Stand-in for the EasyPhotos picker library (com.huantansheng.easyphotos): createAlbum's builder,
// whose start opens the small picker screen ui.PickerActivity.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.ui.PickerActivity;

public final class EasyPhotos {
    private EasyPhotos() {
    }

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine engine) {
        return new AlbumBuilder(activity, engine);
    }

    public static final class AlbumBuilder {
        private final Activity activity;
        public final ImageEngine engine;
        public int count = 1;
        public SelectCallback callback;

        AlbumBuilder(Activity activity, ImageEngine engine) {
            this.activity = activity;
            this.engine = engine;
        }

        public AlbumBuilder setCleanMenu(boolean shown) {
            return this;
        }

        public AlbumBuilder setPuzzleMenu(boolean shown) {
            return this;
        }

        public AlbumBuilder setFileProviderAuthority(String authority) {
            return this;
        }

        public AlbumBuilder setCount(int count) {
            this.count = Math.max(1, count);
            return this;
        }

        public void start(SelectCallback callback) {
            this.callback = callback;
            int id = PickerActivity.addRequest(this);
            activity.startActivity(new Intent(activity, PickerActivity.class).putExtra(PickerActivity.EXTRA_REQUEST, id));
        }
    }
}
