/*
 * Models one direct-sell listing with its grade details, videos and images, and makes the whole
 * tree Parcelable so it can pass through an Android Parcel. The outer writeToParcel writes its
 * scalar fields, hands grade_details to GradeDetailsBean's own writer through writeParcelable, and
 * then writes the two lists, whose elements use the VediosBean and ImagesBean writers. Each
 * protected Parcel constructor reads the same values back in the same order, and each class's
 * CREATOR calls that constructor. The write order and read order are the contract between the two
 * sides, so a field added to one must be added at the same position in the other.
 */
package com.norreza.welfarepur.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Getters return the stored references, so getVedios and getImages hand back the live lists, and
 * changes made through them show up in the entity.
 */
public class DirectSellDetEntity implements Parcelable{
    /**
     * id  编号
     * user_id  用户ID
     * business_name  商品名称（店铺名称）
     * type_id  商品分类 0 实物类商品 1 电子券类商品 2 其他
     * service_phone  客服电话
     * weixin_qrcode  微信二维码图片地址
     * address  商品地址
     * title  商品标题
     * business_explain  商品详情
     * zan_count  赞的数量
     * is_advice 字段值为0时代表内容信息是文本信息  为1时代表内容信息是H5或者图文链接标识
     * grade_id  Lv等级编号
     * level  Lv等级
     * is_zan  当前用户是否给此直销赞过，0：未赞 1：已赞
     * url  官方推广地址
     * grade_details  用户等级详情
     * images  图片数组
     * vedios  视频数组
     */

    private int id;
    private int user_id;
    private String business_name;
    private int type_id;
    private String service_phone;
    private String weixin_qrcode;
    private String address;
    private String title;
    private String business_explain;
    private int zan_count;
    private int is_advice;
    private int grade_id;
    private String level;
    private int is_zan;
    private String url;
    private String detail_url;
    private GradeDetailsBean grade_details;
    /**
     * Both lists are replaced by new ArrayList instances when the object is rebuilt from a Parcel,
     * so the rebuilt object never shares the sender's list objects.
     */
    private List<VediosBean> vedios;
    private List<ImagesBean> images;
    /**
     * every_day_gold and is_hidden are declared after the lists but travel in the scalar block
     * before grade_details; the constructor must follow the parcel order, not the declaration
     * order.
     */
    private int every_day_gold;
    private int is_hidden;

    public int getIs_hidden() {
        return is_hidden;
    }

    public void setIs_hidden(int is_hidden) {
        this.is_hidden = is_hidden;
    }

    public int getEvery_day_gold() {
        return every_day_gold;
    }

    public void setEvery_day_gold(int every_day_gold) {
        this.every_day_gold = every_day_gold;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public int getIs_advice() {
        return is_advice;
    }

    public void setIs_advice(int is_advice) {
        this.is_advice = is_advice;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getService_phone() {
        return service_phone;
    }

    public void setService_phone(String service_phone) {
        this.service_phone = service_phone;
    }

    public String getWeixin_qrcode() {
        return weixin_qrcode;
    }

    public void setWeixin_qrcode(String weixin_qrcode) {
        this.weixin_qrcode = weixin_qrcode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBusiness_explain() {
        return business_explain;
    }

    public void setBusiness_explain(String business_explain) {
        this.business_explain = business_explain;
    }

    public int getZan_count() {
        return zan_count;
    }

    public void setZan_count(int zan_count) {
        this.zan_count = zan_count;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public GradeDetailsBean getGrade_details() {
        return grade_details;
    }

    public void setGrade_details(GradeDetailsBean grade_details) {
        this.grade_details = grade_details;
    }

    public List<VediosBean> getVedios() {
        return vedios;
    }

    public void setVedios(List<VediosBean> vedios) {
        this.vedios = vedios;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    /**
     * Returning 0 declares that no file descriptors are written; none of the fields is a
     * descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens the listing into dest in a fixed sequence that the Parcel constructor mirrors;
     * flags is passed on so the nested grade_details is written with the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values by position with no field names, so each read must have the same
        // type and place as its write, or every later field shifts.
        dest.writeInt(this.id);
        dest.writeInt(this.user_id);
        dest.writeString(this.business_name);
        dest.writeInt(this.type_id);
        dest.writeString(this.service_phone);
        dest.writeString(this.weixin_qrcode);
        dest.writeString(this.address);
        dest.writeString(this.title);
        dest.writeString(this.business_explain);
        dest.writeInt(this.zan_count);
        // every_day_gold comes right after zan_count here. If the reader swapped these two reads,
        // a listing with zan_count 20 and every_day_gold 5 would come back as 5 and 20, with no
        // error raised.
        dest.writeInt(this.every_day_gold);
        dest.writeInt(this.grade_id);
        dest.writeString(this.level);
        dest.writeInt(this.is_zan);
        dest.writeString(this.url);
        dest.writeString(this.detail_url);
        dest.writeInt(this.is_advice);
        dest.writeInt(this.is_hidden);
        // writeParcelable records the nested object's class name before its fields, which is why
        // the reader has to supply a class loader that can find GradeDetailsBean.
        dest.writeParcelable(this.grade_details, flags);
        // writeList writes the size and then each element through that element's own writer, so
        // the element layout is set by VediosBean and ImagesBean; vedios must stay before images
        // to match the reads.
        dest.writeList(this.vedios);
        dest.writeList(this.images);
    }

    /**
     * Leaves the ints at 0 and the strings, grade_details and lists null until the setters fill
     * them.
     */
    public DirectSellDetEntity() {
    }

    /**
     * Rebuilds a listing from a Parcel made by writeToParcel and must consume exactly the values
     * written, in order; a missed or extra read misaligns everything after it.
     */
    protected DirectSellDetEntity(Parcel in) {
        this.id = in.readInt();
        this.user_id = in.readInt();
        this.business_name = in.readString();
        this.type_id = in.readInt();
        this.service_phone = in.readString();
        this.weixin_qrcode = in.readString();
        this.address = in.readString();
        this.title = in.readString();
        this.business_explain = in.readString();
        this.zan_count = in.readInt();
        this.every_day_gold = in.readInt();
        this.grade_id = in.readInt();
        this.level = in.readString();
        this.is_zan = in.readInt();
        this.url = in.readString();
        this.detail_url = in.readString();
        this.is_advice = in.readInt();
        this.is_hidden = in.readInt();
        this.grade_details = in.readParcelable(GradeDetailsBean.class.getClassLoader());
        // readList appends into an existing list, so each list is allocated first; the result is
        // always a fresh ArrayList.
        this.vedios = new ArrayList<>();
        in.readList(this.vedios, VediosBean.class.getClassLoader());
        this.images = new ArrayList<>();
        in.readList(this.images, ImagesBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static CREATOR field to build instances from a Parcel.
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<DirectSellDetEntity> CREATOR = new Parcelable.Creator<DirectSellDetEntity>() {
        @Override
        public DirectSellDetEntity createFromParcel(Parcel source) {
            return new DirectSellDetEntity(source);
        }

        @Override
        public DirectSellDetEntity[] newArray(int size) {
            return new DirectSellDetEntity[size];
        }
    };

    /**
     * Nested record that is parcelled as its own unit inside the outer listing, with its own write
     * and read sequence.
     */
    public static class GradeDetailsBean implements Parcelable {
        /**
         * grade_name   等级名称
         * release_last_times  用户可发布的剩余次数
         * vedio_num  视频数量
         * product_num  商品数量
         */

        private String grade_name;
        private int release_last_times;
        private int vedio_num;
        private int product_num;

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

        public int getRelease_last_times() {
            return release_last_times;
        }

        public void setRelease_last_times(int release_last_times) {
            this.release_last_times = release_last_times;
        }

        public int getVedio_num() {
            return vedio_num;
        }

        public void setVedio_num(int vedio_num) {
            this.vedio_num = vedio_num;
        }

        public int getProduct_num() {
            return product_num;
        }

        public void setProduct_num(int product_num) {
            this.product_num = product_num;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is name, then release_last_times, vedio_num and product_num, and it
            // must match the constructor. Swapping two of the ints would not fail; it would
            // silently exchange their values.
            dest.writeString(this.grade_name);
            dest.writeInt(this.release_last_times);
            dest.writeInt(this.vedio_num);
            dest.writeInt(this.product_num);
        }

        public GradeDetailsBean() {
        }

        protected GradeDetailsBean(Parcel in) {
            this.grade_name = in.readString();
            this.release_last_times = in.readInt();
            this.vedio_num = in.readInt();
            this.product_num = in.readInt();
        }

        /**
         * The outer constructor's readParcelable relies on this CREATOR to rebuild grade_details.
         */
        public static final Parcelable.Creator<GradeDetailsBean> CREATOR = new Parcelable.Creator<GradeDetailsBean>() {
            @Override
            public GradeDetailsBean createFromParcel(Parcel source) {
                return new GradeDetailsBean(source);
            }

            @Override
            public GradeDetailsBean[] newArray(int size) {
                return new GradeDetailsBean[size];
            }
        };
    }

    /**
     * One image entry, parcelled as three values: id, explain, url.
     */
    public static class ImagesBean implements Parcelable {
        /**
         * id : 0
         * explain : 123
         */

        private int id;
        private String explain;
        private String url;
        /**
         * video is not among the parcelled fields, so a copy rebuilt from a Parcel has it false
         * whatever the sender held.
         */
        boolean video;


        public boolean isVideo() {
            return video;
        }

        public void setVideo(boolean video) {
            this.video = video;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The constructor reads id, explain and url back in this same order.
            dest.writeInt(this.id);
            dest.writeString(this.explain);
            dest.writeString(this.url);
        }

        public ImagesBean() {
        }

        protected ImagesBean(Parcel in) {
            this.id = in.readInt();
            this.explain = in.readString();
            this.url = in.readString();
        }

        public static final Parcelable.Creator<ImagesBean> CREATOR = new Parcelable.Creator<ImagesBean>() {
            @Override
            public ImagesBean createFromParcel(Parcel source) {
                return new ImagesBean(source);
            }

            @Override
            public ImagesBean[] newArray(int size) {
                return new ImagesBean[size];
            }
        };
    }

    /**
     * Uses the same layout as ImagesBean, with is_index added as the last int in the parcel.
     */
    public static class VediosBean implements Parcelable {
        /**
         * id : 0
         * explain : 123
         * is_index : 1
         */

        private int id;
        private String explain;
        private String url;
        private int is_index;
        /**
         * As in ImagesBean, video is not written, so an unparcelled copy has it false.
         */
        boolean video;

        public boolean isVideo() {
            return video;
        }

        public void setVideo(boolean video) {
            this.video = video;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIs_index() {
            return is_index;
        }

        public void setIs_index(int is_index) {
            this.is_index = is_index;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.explain);
            dest.writeString(this.url);
            // is_index goes last; a new field added after it must also be read after the is_index
            // read.
            dest.writeInt(this.is_index);
        }

        public VediosBean() {
        }

        protected VediosBean(Parcel in) {
            this.id = in.readInt();
            this.explain = in.readString();
            this.url = in.readString();
            this.is_index = in.readInt();
        }

        /**
         * readList in the outer constructor locates this CREATOR through the VediosBean class
         * loader passed there.
         */
        public static final Parcelable.Creator<VediosBean> CREATOR = new Parcelable.Creator<VediosBean>() {
            @Override
            public VediosBean createFromParcel(Parcel source) {
                return new VediosBean(source);
            }

            @Override
            public VediosBean[] newArray(int size) {
                return new VediosBean[size];
            }
        };
    }
}
