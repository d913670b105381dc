/*
 * Builds a multipart request from the edited video and picture lists of a direct-selling item and
 * uploads it, and separately fetches that item's detail for display. Each public method builds its
 * parameters, starts a request through ApiRequests, and passes the returned Subscription to the
 * listener through setRequest. Results come back only through EditListener callbacks: showDetail
 * or showLoadError for loading, and onEditSubmitted or setRightText for submitting. The listener
 * given to getInstance is the only state, and both requests share it.
 */
package com.norreza.welfarepur.android.ui.direct_selling.edit;

import android.text.TextUtils;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.CommonEntity;
import com.norreza.welfarepur.android.entity.DirectSellDetEntity;
import com.norreza.welfarepur.android.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DirectSellEditPresenter implements DirectSellEditView {

    private EditListener listener;

    private DirectSellEditPresenter(EditListener listener) {
        this.listener = listener;
    }

    /**
     * Returns a new presenter on each call; no instance is cached or shared between callers.
     */
    public static DirectSellEditView getInstance(EditListener listener) {
        return new DirectSellEditPresenter(listener);
    }

    @Override
    public void submitEdit(List<DirectSellDetEntity.VediosBean> vediaList, List<DirectSellDetEntity.ImagesBean> imageList) {

        // Part names are numbered from 1 within each list, so the first video produces vedio_id_1,
        // vedio_explain_1 and is_index_1, plus a vedio_1 file part when a local file is attached.
        Map<String, RequestBody> map = new HashMap<>();

        for (int i = 0; i < vediaList.size(); i++) {
            int videoId = vediaList.get(i).getId();
            String videoPath = vediaList.get(i).getUrl();
            String videoExplain = vediaList.get(i).getExplain();
            int videoIndex = vediaList.get(i).getIs_index();

            RequestBody body_video_id = RequestBody.create(
                    MediaType.parse("multipart/form-data"), videoId + "");
            map.put("vedio_id_" + (i + 1), body_video_id);

            RequestBody body_video_explain = RequestBody.create(MediaType.parse("multipart/form-data"), videoExplain);
            map.put("vedio_explain_" + (i + 1), body_video_explain);

            RequestBody body_video_index = RequestBody.create(MediaType.parse("multipart/form-data"), videoIndex + "");
            map.put("is_index_" + (i + 1), body_video_index);

            // A positive id marks a video the server already has, so a file is attached only when
            // its path is now a local one; an id of zero or less is a new entry and must come with
            // a path.
            if (videoId > 0) {
                // Only local files are uploaded; remote URLs are already on the server
                if (!TextUtils.isEmpty(videoPath) && !videoPath.contains("http")) {
                    File file = new File(videoPath);
                    RequestBody body_video = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The part name carries the file name so the part is sent as a file
                    map.put("vedio_" + (i + 1) + "\"; filename=\"" + file.getName(), body_video);
                }
            } else {
                // A new entry without a path stops the whole submit before any request is made,
                // and the message saying each video description needs a video goes to
                // setRightText; parts already built for earlier items are dropped.
                if (TextUtils.isEmpty(videoPath)) {
                    listener.setRightText("每个视频介绍必须对应一个视频");
                    return;
                } else {
                    // In this branch any non-empty path is read as a local file, with no check for
                    // a remote URL.
                    File file = new File(videoPath);
                    RequestBody body_video = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    map.put("vedio_" + (i + 1) + "\"; filename=\"" + file.getName(), body_video);
                }
            }
        }

        // Pictures have no is_index part and no new-entry check, so a picture without a local path
        // is sent with only its id and explain parts.
        for (int i = 0; i < imageList.size(); i++) {
            int pictureId = imageList.get(i).getId();
            String picturePath = imageList.get(i).getUrl();
            String pictureExplain = imageList.get(i).getExplain();

            RequestBody body_picture_id = RequestBody.create(
                    MediaType.parse("multipart/form-data"), pictureId + "");
            map.put("picture_id_" + (i + 1), body_picture_id);

            RequestBody body_picture_explain = RequestBody.create(MediaType.parse("multipart/form-data"), pictureExplain);
            map.put("picture_explain_" + (i + 1), body_picture_explain);

            if (!TextUtils.isEmpty(picturePath) && !picturePath.contains("http")) {
                File file = new File(picturePath);
                RequestBody body_picture = RequestBody.create(MediaType.parse("image/*"), file);
                map.put("picture_" + (i + 1) + "\"; filename=\"" + file.getName(), body_picture);
            }
        }


        // Success only triggers onEditSubmitted; the content of the returned CommonEntity is not
        // read.
        Subscription call = ApiRequests.uploadHotKeywords(map, new DataCallback<CommonEntity>() {

            @Override
            public void onStart() {


            }

            @Override
            public void onSuccess(CommonEntity baseEntity) {


                listener.onEditSubmitted();

            }

            @Override
            public void onFailure(String error) {


                listener.setRightText(error);

            }
        });

        // loadDetail hands its request to the same setRequest method, so both requests reach the
        // listener the same way.
        listener.setRequest(call);
    }

    @Override
    public void loadDetail(String commodityId) {

        // The detail request carries a single id parameter holding the commodity id.
        Map<String, String> params = new HashMap<>();
        params.put("id", commodityId);

        Subscription call = ApiRequests.getDirectSellDetail(params, new DataCallback<DirectSellDetEntity>() {
            @Override
            public void onStart() {


            }

            @Override
            public void onSuccess(DirectSellDetEntity baseEntity) {


                // A null body and a failed request both end in showLoadError, so the screen shows
                // one error state for either case.
                if (baseEntity != null) {

                    listener.showDetail(baseEntity);

                } else {

                    listener.showLoadError();

                }

            }

            @Override
            public void onFailure(String error) {


                listener.showLoadError();

            }
        });

        listener.setRequest(call);

    }


}
