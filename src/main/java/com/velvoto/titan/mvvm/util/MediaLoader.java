/*
 * Lets the album library display images through Glide. An AlbumFile is reduced to its path, and
 * both overloads end in GlideUtils.loadImageView with the placeholder drawable shown while
 * loading.
 */
package com.velvoto.titan.mvvm.util;

import android.widget.ImageView;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.GlideUtils;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

public class MediaLoader implements AlbumLoader {
    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        GlideUtils.loadImageView(imageView.getContext(), url, imageView, R.drawable.placeholder);
    }
}
