// Stand-in for luck PictureSelector 2.x (not served by any registry): full-screen pager over the
// media's paths, opened at the given position, images loaded with Glide; a tap closes it. The
// activity must be declared in the manifest.
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureExternalPreviewActivity extends Activity {

    static final String EXTRA_PREVIEW_LIST = "previewSelectList";
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_THEME = "theme";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        List<LocalMedia> list = (List<LocalMedia>) getIntent().getSerializableExtra(EXTRA_PREVIEW_LIST);
        final List<LocalMedia> medias = list == null ? new ArrayList<LocalMedia>() : list;
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return medias.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Only getPath is loaded, so a LocalMedia with a compressPath still shows its
                // original file here, whereas the library's preview shows the compressed (or
                // cropped) copy when the media has one.
                Glide.with(imageView).load(medias.get(position).getPath()).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        setContentView(viewPager);
    }
}
