/*
 * Screen for creating a new work, or for viewing and resubmitting an existing one. A work is made
 * of one optional video, up to nine pictures, a title of at most 50 characters, a description and
 * a spread checkbox. With a work id it loads the work and fills the form, then locks it unless the
 * review failed; without one it starts empty. Submitting checks the title and pictures, then
 * compresses and uploads a new video and uploads each local picture, counting completions in
 * shared fields. The last finished upload calls publish, which sends the new ids together with the
 * ids of kept server pictures and video. The inner adapter keeps picture paths with a trailing
 * empty slot that opens the image picker, and onActivityResult feeds chosen media back into it.
 */
package com.norreza.welfarepur.android.ui.pleacenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.IntentUtils;
import com.caltezo.util.StoragePaths;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseListAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.FileUploadEntity;
import com.norreza.welfarepur.android.entity.MyProjEntity;
import com.norreza.welfarepur.android.entity.VideoPicsLimtEntity;
import com.norreza.welfarepur.android.utils.PictureHelper;
import com.norreza.welfarepur.android.utils.VideoCompressTask;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditMyProjActivity extends BaseRxActivity {
    /**
     * Intent extra key for the work id; a missing extra reads as 0, which this screen treats as a
     * new upload.
     */
    private static final String KEY_WORK_ID = "workId";
    private static final String KEY_VIDEO = "video";
    private static final String KEY_PRODUCT_PIC = "product_pic";
    @BindView(R.id.rly_btn_video_item)
    RelativeLayout rlyBtnVideoItem;
    @BindView(R.id.iv_isVideo)
    ImageView ivIsVideo;
    @BindView(R.id.img_video)
    GlideImageView imgVideoEmpty;
    @BindView(R.id.btn_del)
    LinearLayout btnDel;
    @BindView(R.id.tv_video_max_desc)
    TextView tvVideoMaxDesc;
    @BindView(R.id.recyclerView_pics)
    RecyclerView recyclerViewPics;
    @BindView(R.id.tv_pics_limt_desc)
    TextView tvPicsLimtDesc;
    @BindView(R.id.et_proj_title)
    EditText etProjTitle;
    @BindView(R.id.et_proj_desc)
    EditText etProjDesc;
    @BindView(R.id.tv_input_num)
    TextView tvInputNum;
    @BindView(R.id.cb_spread)
    CheckBox cbSpread;
    @BindView(R.id.btn_cancle)
    Button btnCancle;
    @BindView(R.id.btn_do)
    Button btnDo;
    @BindView(R.id.tv_auth_state)
    TextView tvAuthState;
    @BindView(R.id.tv_auth_msg)
    TextView tvAuthMsg;
    @BindView(R.id.csl_auth_container)
    ConstraintLayout cslAuthContainer;
    private ProjPicAdapter picsAdapter;
    VideoPicsLimtEntity videoLimit;
    private int workId;
    /**
     * Set just before a picker opens and read in onActivityResult to tell a returned video from
     * returned pictures, since both are handled under the same request code there.
     */
    private boolean pickingVideo;
    /**
     * Pictures already stored on the server for a loaded work. Their order matches the start of
     * the adapter list, so removeItem can drop the same position from both, and publish resends
     * the ids of those still present.
     */
    private List<MyProjEntity.PicBean> pics;
    /**
     * Local path of a newly chosen video; empty when none is chosen or it was deleted. A non-empty
     * value makes submit compress and upload it.
     */
    String videoPath = "";
    /**
     * Server id of the video to publish: taken from the loaded work or set by a finished video
     * upload, and cleared by the video delete button.
     */
    String videoFileId;
    /**
     * Comma-terminated ids of pictures uploaded in this submit, for example "12,13,".
     */
    StringBuffer fileIds = new StringBuffer();
    /**
     * Uploads started by submit and uploads finished; the callback that makes the two equal calls
     * publish.
     */
    int uploadTotal = 0;
    int uploadedCount = 0;
    /**
     * False once a loaded work is locked. The adapter then shows no empty slot and no delete
     * icons, and clicks on the video area are ignored.
     */
    private boolean editable = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_my_proj;
    }

    public static void start(Context context, int workId) {
        Intent mIntent = new Intent(context, EditMyProjActivity.class);
        mIntent.putExtra(KEY_WORK_ID, workId);
        IntentUtils.startActivity(context, mIntent);
    }


    @Override
    public void initData(Bundle bundle) {
        // Any value below 1 is a new upload; only values above 0 load a work in setupPicsList.
        workId = getIntent().getIntExtra(KEY_WORK_ID, 0);
        if (workId < 1) {
            setTitle("上传");
        } else {
            setTitle("作品详情");
        }
        // The title watcher is attached before loadProject starts, so text filled in later by
        // fillForm also updates the counter.
        limitTitleLength();
        setupMediaSection();
    }

    private void loadProject(int work_id) {
        // Loading stays shown until the answer arrives; a null work or any failure closes the
        // screen, since there is nothing to show.
        showLoading();
        setRequest(ApiRequests.getMyProject(work_id, new DataCallback<MyProjEntity>() {
            @Override
            public void onSuccess(MyProjEntity result) {
                dismissLoading();
                if (result == null) {
                    showToast("作品不存在");
                    finish();
                } else {
                    fillForm(result);
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
                finish();
            }
        }));
    }

    private void fillForm(MyProjEntity entity) {
        List<MyProjEntity.VedioBean> vedio = entity.getVedio();
        // Only the first video is shown. Its id is kept so that publish sends it again unless a
        // new video replaces it or it is deleted.
        if (vedio != null && vedio.size() > 0) {
            imgVideoEmpty.loadImage(vedio.get(0).getSave_name());
            videoFileId = String.valueOf(vedio.get(0).getId());
            btnDel.setVisibility(View.VISIBLE);
            ivIsVideo.setVisibility(View.VISIBLE);
        }
        pics = entity.getPic();
        List<String> pioStrs = new ArrayList<>();
        etProjTitle.setText(entity.getTitle());
        etProjDesc.setText(entity.getRemark());
        tvAuthMsg.setText(entity.getRefuse_reason());
        // is_index 1 means checked; publish sends 1 or 2 back in the same way.
        cbSpread.setChecked(entity.getIs_index() == 1);
        int status = entity.getStatus();
        // Status 2 is shown as a failed review and is the only state that keeps the form editable,
        // with resubmit and cancel buttons. Statuses 1 and 3 are locked, and any other status is
        // locked with the review area hidden.
        if (status == 2) {
            tvAuthState.setText("审核失败");
            tvAuthState.setTextColor(getResources().getColor(R.color.theme_color));
            btnDo.setEnabled(true);
            btnDo.setVisibility(View.VISIBLE);
            btnCancle.setVisibility(View.VISIBLE);
        } else {
            // Locking here, before picsAdapter.addData below, matters: addData only appends the
            // empty picking slot while editable is true.
            lockForm();
            btnDo.setVisibility(View.GONE);
            btnDo.setEnabled(false);
            tvAuthMsg.setVisibility(View.GONE);
            if (status == 1) {
                tvAuthState.setText("待审核");
                tvAuthState.setTextColor(getResources().getColor(R.color.text_color_464d5d));
            } else if (status == 3) {
                tvAuthState.setText("审核通过");
                tvAuthState.setTextColor(getResources().getColor(R.color.color_green));
            } else {
                cslAuthContainer.setVisibility(View.GONE);
            }
        }
        //状态不可编辑 不显示删除图标
        if (!editable) {
            btnDel.setVisibility(View.GONE);
        }
        // addData first removes the slot added in setupPicsList. A loaded work with 3 pictures
        // therefore shows 3 items plus one slot when editable, or just 3 when locked.
        for (MyProjEntity.PicBean pic : pics) {
            pioStrs.add(pic.getSave_name());
        }
        picsAdapter.addData(pioStrs);
    }

    private void lockForm() {
        editable = false;
        etProjDesc.setEnabled(false);
        etProjTitle.setEnabled(false);
        btnDel.setEnabled(false);
        cbSpread.setEnabled(false);
    }

    private void limitTitleLength() {
        etProjTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the text passes 50 characters, setText with the first 50 fires this method
                // again. That second call updates the counter, so pasting 60 characters ends as
                // "50/50".
                String str;
                if (!TextUtils.isEmpty(s)) {
                    str = s.toString();
                    if (str.length() > 50) {
                        etProjTitle.setText(str.substring(0, 50));
                    } else
                        tvInputNum.setText(String.format("%d/50", s.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setupMediaSection() {
        // Quotas are fixed at one video and nine pictures. videoLimit must exist before
        // setupPicsList, because the adapter's first addData reads the picture quota.
        videoLimit = new VideoPicsLimtEntity();
        videoLimit.setVedio_num(1);
        videoLimit.setProduct_num(9);
        //加载图片视频区块
        setupPicsList();
    }

    private void setupPicsList() {
        // The shown limits are literals matching the quotas set in setupMediaSection; change both
        // together.
        tvVideoMaxDesc.setText(String.format("最多上传%d个视频（选填）", 1));
        videoLimit.setProduct_num(9);
        tvPicsLimtDesc.setText(String.format("最多上传%d张图片（必填）", 9));
        recyclerViewPics.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerViewPics.setNestedScrollingEnabled(false);
        picsAdapter = new ProjPicAdapter(context);
        List<String> initEditPic = new ArrayList<>();
        // Adding an empty list leaves just the empty picking slot, since editable is still true
        // and 0 is below 9.
        picsAdapter.addData(initEditPic);
        recyclerViewPics.setAdapter(picsAdapter);
        // The adapter is created before loadProject because fillForm adds the loaded pictures into
        // it. A new upload hides the review area and enables the publish button at once.
        if (workId > 0) {
            loadProject(workId);
            cslAuthContainer.setVisibility(View.VISIBLE);
        } else {
            cslAuthContainer.setVisibility(View.GONE);
            btnDo.setEnabled(true);
            btnDo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results under request code 188 are read as picker results, and pickingVideo, set when
        // the picker opened, chooses the branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    if (localMedias != null && localMedias.size() > 0) {
                        if (pickingVideo) {
                            // Only the first returned item is used as the video; it replaces any
                            // earlier choice, and submit uploads it.
                            videoPath = localMedias.get(0).getPath();
                            imgVideoEmpty.loadWithPlaceholder(videoPath, R.mipmap.ic_logo);
                            ivIsVideo.setVisibility(View.VISIBLE);
                            btnDel.setVisibility(View.VISIBLE);
                        } else {
                            List<String> photoPaths = new ArrayList<>();
                            // If the first picture has a compressed path, every picture's
                            // compressed path is used; otherwise all original paths are. addData
                            // then keeps the empty slot at the end.
                            String path = localMedias.get(0).getCompressPath();
                            if (TextUtils.isEmpty(path)) {
                                for (LocalMedia l : localMedias) {
                                    photoPaths.add(l.getPath());
                                }
                            } else {
                                for (LocalMedia l : localMedias) {
                                    photoPaths.add(l.getCompressPath());
                                }
                            }
                            picsAdapter.addData(photoPaths);
                        }
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.btn_del, R.id.btn_cancle, R.id.btn_do, R.id.rly_btn_video_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_del:
                // Clearing both the local path and the server id means submit uploads no video and
                // publish sends no video id. lockForm disables this button on locked works.
                imgVideoEmpty.loadDrawable(R.mipmap.ic_video_record, R.mipmap.ic_logo);
                videoPath = "";
                videoFileId = "";
                btnDel.setVisibility(View.GONE);
                ivIsVideo.setVisibility(View.GONE);
                break;
            case R.id.btn_cancle:
                cancelWork();
                break;
            case R.id.btn_do:
                submit();
                break;
            case R.id.rly_btn_video_item:
                // Clicks on a locked form are ignored. With a video quota above 0, pickingVideo is
                // set before the picker opens, so onActivityResult treats the answer as the video.
                if (editable) {
                    if (videoLimit.getVedio_num() > 0) {
                        pickingVideo = true;
                        PictureHelper.openVideoPicker(this);
                    } else {
                        showToast("您没有可发布视频的额度");
                    }
                }
                break;
        }
    }

    /**
     * Deletes the work with this workId; a failure leaves the screen open and shows the message.
     */
    private void cancelWork() {
        showLoading();
        setRequest(ApiRequests.deleteById(workId, new DataCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                dismissLoading();
                // The answer carries no data; reaching onSuccess is the success. The event is
                // posted and the screen closes.
                EventBusHelper.post(new BusEvent(7));
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
            }
        }));
    }

    /**
     * Validates, then starts all uploads together. They finish in any order, and whichever
     * completes uploadTotal calls publish.
     */
    private void submit() {
        if (TextUtils.isEmpty(etProjTitle.getText().toString())) {
            showToast("请填写标题");
            return;
        }
        // Only local paths are uploaded here; server pictures contain "http" and are resent by id
        // in publish.
        List<String> picPaths = picsAdapter.getPicPaths(false);
        // While the form is editable and holds fewer than nine entries, the list ends with one
        // empty slot, so a count below 2 there means no picture has been chosen.
        if (picsAdapter.getItemCount() < 2) {
            showToast("请选择作品图片");
            return;
        }
        showLoading();
        // the selected video is compressed first and uploaded from the callback
        if (!TextUtils.isEmpty(videoPath)) {
            File fdir = new File(StoragePaths.documentDir);
            String fuir = "file://" + videoPath;
            boolean isOk = fdir.mkdirs();
            if (isOk || fdir.isDirectory()) {
                VideoCompressTask vt = new VideoCompressTask(this).setCallback(new VideoCompressTask.CompressCallback() {
                    @Override
                    public void onSuccess(File file) {
                        uploadVideo(file);
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast(message);
                        dismissLoading();
                    }
                });
                vt.execute(fuir, fdir.getPath());
            }
            // The video counts as one upload alongside each local picture: a new video and 2 new
            // pictures give uploadTotal 3, and the third success publishes.
            uploadTotal++;
        }
        uploadTotal += picPaths.size();
        for (String p : picPaths) {
            uploadPic(new File(p));
        }
        // With no new video and only server pictures, nothing is uploaded and publish runs
        // directly.
        if (uploadTotal <= 0) {
            publish();
        }
    }

    private void uploadPic(File f) {
        // A file that is not on disk is not uploaded: the submit stops with a message.
        if (!f.exists()) {
            dismissLoading();
            showToast("文件不存在，请重新选择");
            uploadToastReset();
            return;
        }
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), f);
        // The part key embeds a filename clause, so a part name built from it names both the field
        // "file" and the file's own name.
        params.put("file\"; filename=\"" + f.getName(), requestFile);
        // The type part marks this file as a product picture; uploadVideo sends "vedio" instead.
        RequestBody ft = RequestBody.create(MediaType.parse("multipart/form-data"), KEY_PRODUCT_PIC);
        params.put("type", ft);
        setRequest(ApiRequests.uploadFile(params, new DataCallback<FileUploadEntity>() {
            @Override
            public void onSuccess(FileUploadEntity entity) {
                // A null entity stops the submit with a message.
                if (entity != null) {
                    uploadedCount++;
                    fileIds.append(entity.getFile_id()).append(",");
                    if (uploadedCount == uploadTotal) {
                        dismissLoading();
                        publish();
                        // uploadTotal returns to 0 after publishing starts; uploadedCount is reset
                        // only by a publish failure or by uploadToastReset.
                        uploadTotal = 0;
                    }
                } else {
                    dismissLoading();
                    showToast("图片上传异常，请重试");
                    uploadToastReset();
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
                uploadToastReset();
            }
        }));
    }

    /**
     * Uploads the compressed video. Its id goes into videoFileId rather than fileIds, replacing
     * any id loaded with the work, and it counts toward the same completion check as the pictures.
     */
    private void uploadVideo(File video) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody fdir = RequestBody.create(MediaType.parse("multipart/form-data"), video);
        params.put("file\"; filename=\"" + video.getName(), fdir);
        RequestBody ft = RequestBody.create(MediaType.parse("multipart/form-data"), "vedio");
        params.put("type", ft);
        setRequest(ApiRequests.uploadFile(params, new DataCallback<FileUploadEntity>() {
            @Override
            public void onSuccess(FileUploadEntity entity) {
                if (entity != null) {
                    uploadedCount++;
                    videoFileId = entity.getFile_id();
                    if (uploadedCount == uploadTotal) {
                        dismissLoading();
                        publish();
                        uploadTotal = 0;
                    }
                } else {
                    dismissLoading();
                    showToast("视频上传异常，请重试");
                    uploadToastReset();
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
                uploadToastReset();
            }
        }));
    }


    /**
     * After a failed upload, clears the upload state so that a later submit counts and collects
     * ids from zero again.
     */
    private void uploadToastReset() {
        uploadTotal = 0;
        uploadedCount = 0;
        fileIds.delete(0, fileIds.length());
    }

    /**
     * Builds the save request. work_id is added only for an existing work, remark only when typed,
     * and the video id only when one is kept or uploaded.
     */
    private void publish() {
        showLoading();
        String title = etProjTitle.getText().toString();
        String remark = etProjDesc.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        params.put("title", title);
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        if (workId != 0) {
            params.put("work_id", String.valueOf(workId));
        }
        // Kept server pictures are appended after the new uploads. Uploads "12,13," plus kept
        // picture 5 give "12,13,5,", and the cut below sends "12,13,5".
        if (pics != null && pics.size() > 0) {
            for (MyProjEntity.PicBean picBean : pics) {
                fileIds.append(picBean.getId()).append(",");
            }
        }
        String ids = fileIds.toString();
        params.put("pic_file_id", ids.endsWith(",") ? fileIds.substring(0, fileIds.length() - 1) : ids);
        if (!TextUtils.isEmpty(videoFileId)) {
            params.put("vedio_file_id", videoFileId);
        }
        params.put("is_index", cbSpread.isChecked() ? "1" : "2");
        ApiRequests.submitVoid(params, new DataCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                dismissLoading();
                // The answer carries no data; reaching onSuccess is the success.
                EventBusHelper.post(new BusEvent(7));
                // After saving, the screen opens SaleEditActivity and closes itself.
                IntentUtils.startActivity(context, SaleEditActivity.class);
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
                // Clears the upload state so that a later submit counts and collects ids from zero
                // again. A kept server video keeps its id; a new video is uploaded again.
                uploadedCount = 0;
                if (!TextUtils.isEmpty(videoPath)) {
                    videoFileId = "";
                }
                fileIds.delete(0, fileIds.length());
            }
        });
    }

    /**
     * Holds picture paths or URLs as strings. An empty string is the single picking slot, kept
     * last while the form is editable and under the quota.
     */
    class ProjPicAdapter extends BaseListAdapter<String> {

        @Override
        protected void convert(ViewHolder holder, String item, int position) {
            bindItem(holder, item, position);
        }

        /**
         * With withRemote false, returns only local paths, leaving out anything containing "http".
         * With true, returns every non-empty entry, which is the list used for preview.
         */
        public List<String> getPicPaths(boolean withRemote) {
            List<String> paths = new ArrayList<>();
            for (String str : mDatas) {
                if (!TextUtils.isEmpty(str) && (withRemote || !str.contains("http"))) {
                    paths.add(str);
                }
            }
            return paths;
        }

        public ProjPicAdapter(Context context) {
            super(context, R.layout.layout_pic_item);
        }

        @Override
        public void addData(List<String> addData) {
            // Removes the current empty slot first so new items go before it: ["a",""] plus
            // ["b","c"] becomes ["a","b","c",""]. Breaking right after the removal stops the
            // for-each loop from reading the changed list.
            for (String p : mDatas) {
                if (TextUtils.isEmpty(p)) {
                    mDatas.remove(p);
                    break;
                }
            }
            mDatas.addAll(addData);
            // The slot is appended only while editable and under the nine-picture quota, so a full
            // or locked list shows none.
            if (editable && mDatas.size() < videoLimit.getProduct_num()) {
                mDatas.add("");
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        protected void bindItem(ViewHolder vh, final String item, final int position) {
            GlideImageView img = vh.getView(R.id.img_video);
            if (TextUtils.isEmpty(item)) {
                img.loadDrawable(R.mipmap.ic_pic_edit, R.mipmap.ic_logo);
            } else {
                img.loadImage(item);
            }
            // The delete icon shows only on real pictures of an editable form.
            vh.setVisible(R.id.btn_del, editable && !TextUtils.isEmpty(item));
            vh.setOnClickListener(R.id.btn_del, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editable)
                        removeItem(position);
                }
            });
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(item)) {
                        if (editable) {
                            if (videoLimit.getProduct_num() > 0) {
                                pickingVideo = false;
                                // The picker limit adds back the empty slot counted in mDatas:
                                // with 3 pictures plus the slot, 9 - 4 + 1 allows 6 more.
                                PictureHelper.openImagePickerWithMax(EditMyProjActivity.this, videoLimit.getProduct_num() - mDatas.size() + 1);
                            } else {
                                showToast("您没有可发布图片的额度");
                            }
                        }
                    } else {
                        // The slot is last and getPicPaths(true) skips only empty entries, so the
                        // clicked position points at the same picture in the preview list.
                        PictureHelper.previewImageUrls(EditMyProjActivity.this, position, getPicPaths(true));
                    }
                }
            });
        }

        /**
         * Called from the delete icon while editable. Drops the entry at position from pics when
         * the position lies within it, and from the adapter list, then moves the empty slot to the
         * end and adds one if under quota.
         */
        private void removeItem(int position) {
            if (pics != null && pics.size() > position) {
                pics.remove(position);
            }
            mDatas.remove(position);
            for (String p : mDatas) {
                if (TextUtils.isEmpty(p)) {
                    mDatas.remove(p);
                    break;
                }
            }
            if (mDatas.size() < videoLimit.getProduct_num()) {
                mDatas.add("");
            }
            notifyDataSetChanged();
        }
    }
}
