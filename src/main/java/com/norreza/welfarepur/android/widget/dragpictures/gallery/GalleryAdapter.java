/*
 * Backs a picture grid with a list of image paths or URLs plus a placeholder string that renders
 * as an add button. Every add or remove goes through updatePlaceholder, which adds the placeholder
 * while there is room and drops it once the list exceeds MAX_COUNT. Bound items open a preview on
 * tap and remove themselves through the delete icon. getPictureUrls and getUrlArrayList return
 * copies without the placeholder.
 */
package com.norreza.welfarepur.android.widget.dragpictures.gallery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltezo.widget.glideimageview.GlideLoader;
import com.caltezo.util.DensityUtils;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.ui.user.feedBack.FeedBackActivity;
import com.norreza.welfarepur.android.utils.PictureHelper;
import com.norreza.welfarepur.android.widget.dragpictures.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter {
    /**
     * Sentinel entry that stands for the add button; the add methods keep it as the last element.
     */
    private final String PLACEHOLDER = "ADD_PIC_PLACE_HOLDER";
    private final List<String> pictures = new ArrayList<>();
    private float defaultSize = 69.0F;
    /**
     * Static, so setMaxCount on one adapter changes the limit for every instance.
     */
    public static int MAX_COUNT = 9;
    private PictureChangeListener listener;
    private Context context;

    public GalleryAdapter(Context context) {
        this.context = context;
        pictures.add(PLACEHOLDER);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPictureHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPicture((PictureViewHolder) holder, position);
    }


    public PictureViewHolder createPictureHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_drag_gallery, parent, false);
        return new PictureViewHolder(view);
    }

    public void bindPicture(final PictureViewHolder holder, final int position) {
        // Placeholder cells hide the delete icon and show the add image. The touch listener is
        // cleared so a recycled holder carries none.
        boolean placeholder = isPlaceholderAt(pictures, position);
        holder.imageView.getActionView().setVisibility(placeholder ? View.GONE : View.VISIBLE);
        if (placeholder) {
            holder.imageView.getContentView().setImageResource(R.mipmap.ic_add_pic);
            holder.imageView.getContentView().setOnClickListener(new AddPictureClickListener());
            holder.imageView.getContentView().setOnTouchListener(null);
        } else {
            String url = pictures.get(position);
            if (url.length() >= 4 && url.substring(0, 4).equals("http")) {
                GlideLoader.with(holder.imageView.getContentView()).loadWithPlaceholder(url, R.color.placeholder_color);
            } else {
                GlideLoader.with(holder.imageView.getContentView()).loadWithPlaceholder(url, R.color.placeholder_color);
            }
            // These listeners capture the bind-time position. It stays correct because every add
            // or remove calls notifyDataSetChanged, which rebinds all holders.
            holder.imageView.getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PictureHelper.previewImageList(context, getPictureUrls(),
                            position, holder.imageView.getContentView());
                }
            });
            holder.imageView.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removePicture(position);
                }
            });
        }
    }

    public List<String> getPictures() {
        return pictures;
    }

    public List<String> getPictureUrls() {
        List<String> list = new ArrayList<>();
        list.addAll(pictures);
        // remove(Object) drops only the first occurrence of the placeholder.
        if (list.contains(PLACEHOLDER)) {
            list.remove(PLACEHOLDER);
        }
        return list;
    }

    public ArrayList<String> getUrlArrayList() {
        ArrayList<String> list = new ArrayList<>();
        list.addAll(pictures);
        if (list.contains(PLACEHOLDER)) {
            list.remove(PLACEHOLDER);
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    public void removePicture(int position) {
        // E.g. with MAX_COUNT 9 and nine pictures, removing one leaves eight with no placeholder,
        // so the add button returns as the ninth item.
        pictures.remove(position);
        updatePlaceholder(pictures);
        notifyDataSetChanged();
    }

    /**
     * 添加图片
     */
    public void addPicture(String picture) {
        // With no placeholder the list is full and the picture is dropped; otherwise it is
        // inserted just before the trailing placeholder.
        if (pictures.contains(PLACEHOLDER)) {
            pictures.add(pictures.size() - 1, picture);
        }
        updatePlaceholder(pictures);
        notifyDataSetChanged();
    }

    /**
     * 批量添加图片
     */
    public void addPictures(List<String> list) {
        // The whole list is appended without trimming. E.g. seven pictures plus three new ones
        // gives ten, and updatePlaceholder then removes the add button, leaving ten pictures.
        if (pictures.contains(PLACEHOLDER)) {
            pictures.remove(PLACEHOLDER);
            pictures.addAll(list);
            pictures.add(PLACEHOLDER);
        }
        updatePlaceholder(pictures);
        notifyDataSetChanged();
    }

    /**
     * 当未达最大数量时，显示添加按钮
     */
    private void updatePlaceholder(List<String> pictures) {
        // The size includes the placeholder. Eight pictures plus it make nine, which is not above
        // a MAX_COUNT of 9, so it stays. A ninth picture makes ten, and it is removed. At exactly
        // MAX_COUNT entries nothing changes.
        if (pictures.size() < MAX_COUNT && !pictures.contains(PLACEHOLDER)) {
            pictures.add(PLACEHOLDER);
        } else if (pictures.size() > MAX_COUNT && pictures.contains(PLACEHOLDER)) {
            pictures.remove(PLACEHOLDER);
        }
    }

    public int getPictureCount() {
        if (pictures == null || pictures.isEmpty()) {
            return 0;
        } else {
            // Excludes the add button from the count.
            return pictures.contains(PLACEHOLDER) ? pictures.size() - 1 : pictures.size();
        }
    }

    private boolean isPlaceholderAt(List<String> pictures, int position) {
        // Out-of-range positions report false rather than throwing.
        return pictures != null && !pictures.isEmpty() &&
                pictures.size() > position && TextUtils.equals(pictures.get(position), PLACEHOLDER);
    }

    public void setPicture(int position, String picture) {
        // Replaces one entry in place; only that cell is rebound, and the placeholder rule is not
        // re-run.
        pictures.set(position, picture);
        notifyItemChanged(position);
    }

    /**
     * 设置最大添加图片数量
     */
    public void setMaxCount(int count) {
        // Takes effect on the next add or remove, since the placeholder is re-evaluated only in
        // updatePlaceholder.
        MAX_COUNT = count;
    }

    public interface PictureChangeListener {
        void onPictureMoved(int fromPosition, int toPosition);
    }

    public void setListener(PictureChangeListener listener) {
        this.listener = listener;
    }

    private class AddPictureClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (context instanceof FeedBackActivity) {
            }
        }
    }

    /**
     * Sizes each cell for four columns: screen width minus 22dp and three 14dp gaps, divided by
     * four, with height equal to width.
     */
    public static class PictureViewHolder extends RecyclerView.ViewHolder implements DragStateListener {
        public final ActionImageView imageView;

        public PictureViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.aiv_pic);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            int width = DensityUtils.getScreenWidth(imageView.getContext());
            width -= DensityUtils.dp2px(imageView.getContext(), 22);
            width -= DensityUtils.dp2px(imageView.getContext(), 14) * 3;
            // E.g. if getScreenWidth returns 1080 and dp2px returns 66 and 42, the cell is (1080 -
            // 66 - 126) / 4 = 222 pixels square.
            width = width / 4;
            params.width = width;
            params.height = params.width;
        }

        @Override
        public void onDragStart() {

        }

        @Override
        public void onDragEnd() {

        }
    }
}
