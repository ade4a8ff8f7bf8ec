/*
 * Static helpers that load an image from a path string or a File into an ImageView through
 * Picasso, showing default_load_icon while loading and on failure. One variant also applies a
 * Transformation, such as the nested center square crop.
 */
package com.teldalin.apkmanager.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.teldalin.apkmanager.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;

public class LoadImage {

    public static void loadUrl(Context context, String imagePath, ImageView imageView) {
        // Null or empty paths skip Picasso entirely, so the view keeps its current image and no
        // placeholder appears.
        if (!TextUtils.isEmpty(imagePath)) {
            Picasso.with(context).load(imagePath).placeholder(R.mipmap.default_load_icon).error(R.mipmap.default_load_icon).into(imageView);
        }
    }

    public static void loadFile(Context context, File file, ImageView imageView) {
        // Unlike loadUrl, this method has no empty check; the File goes straight to Picasso.
        Picasso.with(context).load(file).placeholder(R.mipmap.default_load_icon).error(R.mipmap.default_load_icon).into(imageView);
    }

    public static void loadTransformed(Context context, String imagePath, ImageView imageView, Transformation transformation) {
        if (!TextUtils.isEmpty(imagePath)) {
            Picasso.with(context).load(imagePath).placeholder(R.mipmap.default_load_icon).error(R.mipmap.default_load_icon).transform(transformation).into(imageView);
        }
    }

    public static class CropSquareTransformation implements Transformation {
        @Override public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            // Centers the crop, for example a 400x300 source gives size 300, x 50, y 0.
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap result = Bitmap.createBitmap(source, x, y, size, size);
            // createBitmap can hand back the source itself when the square already covers it
            // whole, and recycling it then would ruin the returned bitmap.
            if (result != source) {
                source.recycle();
            }
            return result;
        }

        @Override
        public String key() {
            // Picasso uses this key in its cache key, so every image cropped this way shares the
            // same transformation identity.
            return "square()";
        }
    }
}
