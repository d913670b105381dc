/*
 * Loads, creates and edits a direct-sell business account over the network, and reports each
 * outcome to whichever DirectSellAccountView last asked for this model. getInstance keeps one
 * shared instance and swaps a static weak reference to the view on every call, so results from any
 * request go to the most recent view, not the caller. loadBusinessInfo fetches the current info.
 * submitBusinessInfo and updateBusinessInfo each build a multipart map of text fields plus
 * optional image files. Each method passes the returned Subscription to the view through
 * setRequest.
 */
package com.norreza.welfarepur.android.ui.direct_selling.accout;

import android.text.TextUtils;

import rx.Subscription;

import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.entity.CommonEntity;
import com.norreza.welfarepur.android.entity.DirectSellBusinessInfoEntity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DirectSellAccountModelImpl implements DirectSellAccountModel {

  private static DirectSellAccountModel instance;
  /**
   * Static and weak, so the model does not keep a view alive, and every callback re-reads it and
   * does nothing once the view is gone.
   */
  private static WeakReference<DirectSellAccountView> callback;

  private DirectSellAccountModelImpl() {
  }

  /**
   * Each call overwrites the view reference even when the instance already exists, so a second
   * screen calling this takes over callbacks for requests the first screen started.
   */
  public static DirectSellAccountModel getInstance(DirectSellAccountView v) {
    callback = new WeakReference<>(v);
    if (instance == null) {
      instance = new DirectSellAccountModelImpl();
    }
    return instance;
  }

  @Override
  public void loadBusinessInfo() {
    // Sends an empty parameter map; success hands the entity to showBusinessInfo and failure calls
    // onLoadFailed without the message.
    Subscription request = ApiRequests.getDirectSellBusinessInfo(new HashMap<>(), new DataCallback<DirectSellBusinessInfoEntity>() {
      @Override
      public void onSuccess(DirectSellBusinessInfoEntity data) {
        DirectSellAccountView view = callback.get();
        if (view != null) {
          view.showBusinessInfo(data);
        }
      }

      @Override
      public void onFailure(String msg) {
        DirectSellAccountView view = callback.get();
        if (view != null) {
          view.onLoadFailed();
        }
      }

      @Override
      public void onStart() {

      }
    });
    // The Subscription is handed to the view only if the view still exists at this point;
    // otherwise nothing keeps a reference to it here.
    DirectSellAccountView view = callback.get();
    if (view != null) {
      view.setRequest(request);
    }
  }

  @Override
  public void submitBusinessInfo(String typeId, String provinces, String cities, String areas, String address
      , String weixinQrcode, String serviceStarttime, String serviceEndtime, String productType, String applyPhone, String cardImg,
                                 String businessName, String servicePhone, String title, String businessExplain, String codeId) {
    // An empty or null image path skips that part entirely, so submitting without a card image
    // sends no card_img entry at all.
    Map<String, RequestBody> params = new HashMap<>();
    if (!TextUtils.isEmpty(cardImg)) {
      File file = new File(cardImg);
      RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
      // The key closes the quoted part name and appends a filename attribute; for a file "a.jpg",
      // a header written as name="<key>" reads name="card_img"; filename="a.jpg", which makes the
      // part a file upload.
      params.put("card_img\"; filename=\"" + file.getName(), requestBody);
    }
    if (!TextUtils.isEmpty(weixinQrcode)) {
      File file = new File(weixinQrcode);
      RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
      params.put("weixin_qrcode\"; filename=\"" + file.getName(), requestBody);
    }
    // All text fields are sent whatever their content, each as its own part with a form-data media
    // type.
    params.put("type_id", RequestBody.create(MediaType.parse("multipart/form-data"), typeId));
    params.put("provinces", RequestBody.create(MediaType.parse("multipart/form-data"), provinces));
    params.put("cities", RequestBody.create(MediaType.parse("multipart/form-data"), cities));
    params.put("areas", RequestBody.create(MediaType.parse("multipart/form-data"), areas));
    params.put("address", RequestBody.create(MediaType.parse("multipart/form-data"), address));
    params.put("service_starttime", RequestBody.create(MediaType.parse("multipart/form-data"), serviceStarttime));
    params.put("service_endtime", RequestBody.create(MediaType.parse("multipart/form-data"), serviceEndtime));
    params.put("product_type", RequestBody.create(MediaType.parse("multipart/form-data"), productType));
    params.put("apply_phone", RequestBody.create(MediaType.parse("multipart/form-data"), applyPhone));
    params.put("business_name", RequestBody.create(MediaType.parse("multipart/form-data"), businessName));
    params.put("service_phone", RequestBody.create(MediaType.parse("multipart/form-data"), servicePhone));
    params.put("title", RequestBody.create(MediaType.parse("multipart/form-data"), title));
    params.put("business_explain", RequestBody.create(MediaType.parse("multipart/form-data"), businessExplain));
    params.put("code_id", RequestBody.create(MediaType.parse("multipart/form-data"), codeId));
    // The create form goes through uploadOrderImages, while edits go through uploadOrderFiles. The
    // results also differ: onCreateSuccess here, onEditSuccess on edit.
    Subscription call = ApiRequests.uploadOrderImages(params, new DataCallback<CommonEntity>() {
      @Override
      public void onSuccess(CommonEntity data) {
        DirectSellAccountView view = callback.get();
        if (view != null) {
          view.onCreateSuccess();
        }
      }

      @Override
      public void onFailure(String msg) {
        DirectSellAccountView view = callback.get();
        if (view != null) {
          // The server's failure message is passed straight to setRightText.
          view.setRightText(msg);
        }
      }

      @Override
      public void onStart() {

      }
    });
    DirectSellAccountView view = callback.get();
    if (view != null) {
      view.setRequest(call);
    }
  }

  @Override
  public void updateBusinessInfo(String provinces, String cities, String areas, String address, String weixinQrcode, String serviceStarttime, String serviceEndtime, String productType, String servicePhone, String title, String businessExplain, int typeId, int id, String businessName, String cardImg) {
    // Unlike submit, there is no apply_phone or code_id, and typeId and id arrive as ints that
    // decide which extra fields are sent.
    Map<String, RequestBody> params = new HashMap<>();
    if (!TextUtils.isEmpty(weixinQrcode)) {
      File file = new File(weixinQrcode);
      RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
      params.put("weixin_qrcode\"; filename=\"" + file.getName(), requestBody);
    }
    if (!TextUtils.isEmpty(cardImg)) {
      File file = new File(cardImg);
      RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
      params.put("card_img\"; filename=\"" + file.getName(), requestBody);
    }
    params.put("provinces", RequestBody.create(MediaType.parse("multipart/form-data"), provinces));
    params.put("cities", RequestBody.create(MediaType.parse("multipart/form-data"), cities));
    params.put("areas", RequestBody.create(MediaType.parse("multipart/form-data"), areas));
    params.put("address", RequestBody.create(MediaType.parse("multipart/form-data"), address));
    params.put("service_starttime", RequestBody.create(MediaType.parse("multipart/form-data"), serviceStarttime));
    params.put("service_endtime", RequestBody.create(MediaType.parse("multipart/form-data"), serviceEndtime));
    params.put("product_type", RequestBody.create(MediaType.parse("multipart/form-data"), productType));
    params.put("service_phone", RequestBody.create(MediaType.parse("multipart/form-data"), servicePhone));
    // Title, explanation and name are sent only for types 0, 2 and 3; with typeId 1 the request
    // carries just the location, time, product, phone and image fields.
    if (typeId == 2 || typeId == 0 || typeId == 3) {
      params.put("title", RequestBody.create(MediaType.parse("multipart/form-data"), title));
      params.put("business_explain", RequestBody.create(MediaType.parse("multipart/form-data"), businessExplain));
      params.put("business_name", RequestBody.create(MediaType.parse("multipart/form-data"), businessName));
    }
    // For type 0 the type_id part carries the id argument, not typeId. With id 7, for example, the
    // part value becomes the string "7".
    if (typeId == 0) {
      params.put("type_id", RequestBody.create(MediaType.parse("multipart/form-data"), "" + id));
    }

    Subscription request = ApiRequests.uploadOrderFiles(params, new DataCallback<CommonEntity>() {
      @Override
      public void onSuccess(CommonEntity data) {
        DirectSellAccountView view = callback.get();
        if (view != null) {
          view.onEditSuccess();
        }
      }

      @Override
      public void onFailure(String msg) {
        DirectSellAccountView view = callback.get();
        if (view != null) {
          view.setRightText(msg);
        }
      }

      @Override
      public void onStart() {

      }
    });
    DirectSellAccountView view = callback.get();
    if (view != null) {
      view.setRequest(request);
    }
  }
}
