// Stand-in for lzy NineGridView (not served by any registry): full-screen pager over the ImageInfo
// list in extra IMAGE_INFO, opened at CURRENT_ITEM; each page shows its bigImageUrl through
// NineGridView's ImageLoader; a tap closes the preview. The activity must be declared in the manifest.
package com.lzy.ninegrid.preview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends Activity {

    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ImageInfo> infos = (List<ImageInfo>) getIntent().getSerializableExtra(IMAGE_INFO);
        final List<ImageInfo> imageInfos = infos == null ? new ArrayList<ImageInfo>() : infos;
        int currentItem = getIntent().getIntExtra(CURRENT_ITEM, 0);
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageInfos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                // Only bigImageUrl is used: the thumbnail size and window position in each
                // ImageInfo are ignored, and getCacheImage is never asked. The library's preview
                // uses these to show the cached thumbnail first and to zoom the image in from, and
                // back out to, the grid cell.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (NineGridView.getImageLoader() != null) {
                    NineGridView.getImageLoader().onDisplayImage(container.getContext(), imageView,
                            imageInfos.get(position).getBigImageUrl());
                }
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
        viewPager.setCurrentItem(currentItem);
        setContentView(viewPager);
    }
}
