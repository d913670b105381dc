/*
 * Share payload that Android can pass between components as a Parcel. The Parcel constructor and
 * writeToParcel move the same eleven values in one fixed order, and CREATOR is the hook the
 * platform calls to rebuild an instance. Outside parceling the fields are plain values read and
 * written through getters and setters, with prices and amounts kept as strings and the commission
 * rate kept as a double.
 */
package com.norreza.welfarepur.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShareEntity implements Parcelable {
    private int shareType;
    private String title, pict_url, zk_final_price, voucher_price, taokouling, selectedPicUrl, coupon_amount;
    private double commision_rate;
    private String url;
    private List<String> image;

    /**
     * This is the only constructor declared, so the class has no no-argument constructor. Reads
     * must mirror writeToParcel value for value, because reading one field out of place shifts
     * every later value; for example, swapping the title and pict_url reads would put the picture
     * string into title.
     */
    protected ShareEntity(Parcel in) {
        shareType = in.readInt();
        title = in.readString();
        pict_url = in.readString();
        // The double sits fourth, between pict_url and zk_final_price, which matches the write
        // order rather than the order the fields are declared in.
        commision_rate = in.readDouble();
        zk_final_price = in.readString();
        voucher_price = in.readString();
        taokouling = in.readString();
        selectedPicUrl = in.readString();
        coupon_amount = in.readString();
        url = in.readString();
        // This pairs with writeStringList below; a null list written there comes back as null, not
        // as an empty list.
        image = in.createStringArrayList();
    }

    /**
     * Writes the fields in the exact order the Parcel constructor reads them, so a new field must
     * be added at the same position in both methods. The flags argument is unused because only
     * primitives, strings and a string list are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(shareType);
        dest.writeString(title);
        dest.writeString(pict_url);
        dest.writeDouble(commision_rate);
        dest.writeString(zk_final_price);
        dest.writeString(voucher_price);
        dest.writeString(taokouling);
        dest.writeString(selectedPicUrl);
        dest.writeString(coupon_amount);
        dest.writeString(url);
        dest.writeStringList(image);
    }

    /**
     * Required by the Parcelable contract. createFromParcel delegates to the protected
     * constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<ShareEntity> CREATOR = new Creator<ShareEntity>() {
        @Override
        public ShareEntity createFromParcel(Parcel in) {
            return new ShareEntity(in);
        }

        @Override
        public ShareEntity[] newArray(int size) {
            return new ShareEntity[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getSelectedPicUrl() {
        return selectedPicUrl;
    }

    public void setSelectedPicUrl(String selectedPicUrl) {
        this.selectedPicUrl = selectedPicUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getCommision_rate() {
        return commision_rate;
    }

    public void setCommision_rate(double commision_rate) {
        this.commision_rate = commision_rate;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public String getVoucher_price() {
        return voucher_price;
    }

    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }

    public String getTaokouling() {
        return taokouling;
    }

    public void setTaokouling(String taokouling) {
        this.taokouling = taokouling;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }
}
