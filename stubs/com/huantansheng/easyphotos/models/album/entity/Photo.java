// Stand-in for the EasyPhotos picker library (com.huantansheng.easyphotos): one picked image.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    public String name;
    public String path;

    public Photo(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
