/*
 * Profile of the current user held as one Parcelable object: identity and contact strings, many
 * status values kept as ints, one double, and three nested Parcelable beans (TeamCountBean,
 * UserWalletBean, SpecialSettingBean). The Parcel constructor and writeToParcel move all
 * thirty-three fields in one fixed order that does not follow the declaration order, and each
 * nested bean goes through its own writeToParcel and CREATOR. The public no-argument constructor
 * and the setters build an instance by hand, while the getters return the stored values, nested
 * beans included, as they are.
 */
package com.norreza.welfarepur.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserCenterEntity implements Parcelable {
    private String username;
    private int parent_id;
    private String my_invitation_code;
    private String avatar;
    private String mobile;
    private String email;
    private int sex;
    private String birthday;
    private int user_level;
    private String realname;
    private int wechat_status;
    private int alipay_status;
    private String user_level_str;
    /**
     * The nested beans are parceled as whole objects and may be null; a null written by
     * writeParcelable reads back as null.
     */
    private TeamCountBean team_count;
    private UserWalletBean user_wallet;
    private int is_business;
    private int is_deposit;
    private int type_id;
    private String apply_reason;
    private int release_last_times;
    private int business_id;
    private String grade_name;
    private int vedio_num;
    private int product_num;
    private int is_release;
    private String release_reason;
    private String alipay_realname;
    private String alipay_username;
    private SpecialSettingBean special_setting;
    /**
     * This is the only double field. It travels in the twentieth slot of the parcel, right after
     * the three nested beans, through writeDouble and readDouble.
     */
    private double deposit_price;
    private int is_turnBackDeposit;
    private int is_turn_back;
    private int is_special;

    /**
     * Rebuilds an instance by reading the values in exactly the order writeToParcel wrote them.
     * Because that order differs from the field declarations, the two methods must be kept in step
     * line by line. For example, the writer puts is_special third, right after parent_id; if this
     * read were moved to sit with the field's declaration at the end, the third slot would be read
     * as my_invitation_code and every later value would shift by one.
     */
    protected UserCenterEntity(Parcel in) {
        username = in.readString();
        parent_id = in.readInt();
        // Read third to match its third position in writeToParcel, even though the field is
        // declared last.
        is_special = in.readInt();
        my_invitation_code = in.readString();
        avatar = in.readString();
        mobile = in.readString();
        email = in.readString();
        sex = in.readInt();
        birthday = in.readString();
        user_level = in.readInt();
        realname = in.readString();
        wechat_status = in.readInt();
        alipay_status = in.readInt();
        // The two alipay strings follow alipay_status here and in writeToParcel, not at their
        // later place among the declarations.
        alipay_realname = in.readString();
        alipay_username = in.readString();
        user_level_str = in.readString();
        // Each nested bean is read with its own class loader so the parcel can resolve the class
        // name that writeParcelable stored. The three reads follow the write order: team_count,
        // then user_wallet, then special_setting.
        team_count = in.readParcelable(TeamCountBean.class.getClassLoader());
        user_wallet = in.readParcelable(UserWalletBean.class.getClassLoader());
        special_setting = in.readParcelable(SpecialSettingBean.class.getClassLoader());
        deposit_price = in.readDouble();
        is_turnBackDeposit = in.readInt();
        is_turn_back = in.readInt();
        is_business = in.readInt();
        is_deposit = in.readInt();
        type_id = in.readInt();
        apply_reason = in.readString();
        // business_id comes before release_last_times on both sides, which is the reverse of their
        // declaration order.
        business_id = in.readInt();
        release_last_times = in.readInt();
        is_release = in.readInt();
        release_reason = in.readString();
        grade_name = in.readString();
        vedio_num = in.readInt();
        // This is the last value read. A new field must be appended here and at the end of
        // writeToParcel, or else placed at matching positions in both methods.
        product_num = in.readInt();
    }

    /**
     * Writes every field in the order the Parcel constructor reads them. The flags argument is
     * passed on to the nested beans, whose writeToParcel methods do not use it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeInt(parent_id);
        dest.writeInt(is_special);
        dest.writeString(my_invitation_code);
        dest.writeString(avatar);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeInt(sex);
        dest.writeString(birthday);
        dest.writeInt(user_level);
        dest.writeString(realname);
        dest.writeInt(wechat_status);
        dest.writeInt(alipay_status);
        dest.writeString(alipay_realname);
        dest.writeString(alipay_username);
        dest.writeString(user_level_str);
        // writeParcelable stores the bean's class name ahead of its contents, and readParcelable
        // uses that name to locate the matching CREATOR when reading back.
        dest.writeParcelable(team_count, flags);
        dest.writeParcelable(user_wallet, flags);
        dest.writeParcelable(special_setting, flags);
        dest.writeDouble(deposit_price);
        dest.writeInt(is_turnBackDeposit);
        dest.writeInt(is_turn_back);
        dest.writeInt(is_business);
        dest.writeInt(is_deposit);
        dest.writeInt(type_id);
        dest.writeString(apply_reason);
        dest.writeInt(business_id);
        dest.writeInt(release_last_times);
        dest.writeInt(is_release);
        dest.writeString(release_reason);
        dest.writeString(grade_name);
        dest.writeInt(vedio_num);
        dest.writeInt(product_num);
    }

    /**
     * Returns 0 because no file descriptors are written, neither here nor in the nested beans.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Entry point Android uses to unmarshal this class. createFromParcel hands the parcel to the
     * protected constructor, and newArray allocates an array of nulls.
     */
    public static final Creator<UserCenterEntity> CREATOR = new Creator<UserCenterEntity>() {
        @Override
        public UserCenterEntity createFromParcel(Parcel in) {
            return new UserCenterEntity(in);
        }

        @Override
        public UserCenterEntity[] newArray(int size) {
            return new UserCenterEntity[size];
        }
    };

    public int getIs_special() {
        return is_special;
    }

    public void setIs_special(int is_special) {
        this.is_special = is_special;
    }

    public SpecialSettingBean getSpecial_setting() {
        return special_setting;
    }

    public void setSpecial_setting(SpecialSettingBean special_setting) {
        this.special_setting = special_setting;
    }

    public int getIs_turnBackDeposit() {
        return is_turnBackDeposit;
    }

    public void setIs_turnBackDeposit(int is_turnBackDeposit) {
        this.is_turnBackDeposit = is_turnBackDeposit;
    }

    public int getIs_turn_back() {
        return is_turn_back;
    }

    public void setIs_turn_back(int is_turn_back) {
        this.is_turn_back = is_turn_back;
    }

    public double getDeposit_price() {
        return deposit_price;
    }

    public void setDeposit_price(double deposit_price) {
        this.deposit_price = deposit_price;
    }

    public String getAlipay_realname() {
        return alipay_realname;
    }

    public void setAlipay_realname(String alipay_realname) {
        this.alipay_realname = alipay_realname;
    }

    public String getAlipay_username() {
        return alipay_username;
    }

    public void setAlipay_username(String alipay_username) {
        this.alipay_username = alipay_username;
    }

    /**
     * Three int counters parceled in declaration order: fans, member, partner. Unlike the
     * top-level TeamCount class, which has the same fields, this bean can travel inside a parcel.
     */
    public static class TeamCountBean implements Parcelable {
        private int fans;
        private int member;
        private int partner;

        /**
         * Public empty constructor so the bean can be created and filled through setters outside
         * of parceling.
         */
        public TeamCountBean() {
        }

        /**
         * Reads the three ints in the order writeToParcel writes them. Swapping two reads would
         * silently exchange their values; for example, a bean with fans 5 and member 2 would come
         * back with fans 2 and member 5.
         */
        protected TeamCountBean(Parcel in) {
            fans = in.readInt();
            member = in.readInt();
            partner = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(fans);
            dest.writeInt(member);
            dest.writeInt(partner);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TeamCountBean> CREATOR = new Creator<TeamCountBean>() {
            @Override
            public TeamCountBean createFromParcel(Parcel in) {
                return new TeamCountBean(in);
            }

            @Override
            public TeamCountBean[] newArray(int size) {
                return new TeamCountBean[size];
            }
        };

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public int getMember() {
            return member;
        }

        public void setMember(int member) {
            this.member = member;
        }

        public int getPartner() {
            return partner;
        }

        public void setPartner(int partner) {
            this.partner = partner;
        }
    }

    /**
     * Wallet figures are all kept as strings, so values pass through exactly as stored, with no
     * number parsing or rounding here. Any arithmetic needs the caller to parse them first, and an
     * unset field is null.
     */
    public static class UserWalletBean implements Parcelable {
        private String last_mouth_settlement;
        private String last_mouth_commission;
        private String this_mouth_commission;
        private String yesterday_commission;
        private String yesterday_count;
        private String before_commission;
        private String before_count;
        private String balance;
        private String history_total_amount;

        public String getLast_mouth_settlement() {
            return last_mouth_settlement;
        }

        public void setLast_mouth_settlement(String last_mouth_settlement) {
            this.last_mouth_settlement = last_mouth_settlement;
        }

        public String getLast_mouth_commission() {
            return last_mouth_commission;
        }

        public void setLast_mouth_commission(String last_mouth_commission) {
            this.last_mouth_commission = last_mouth_commission;
        }

        public String getThis_mouth_commission() {
            return this_mouth_commission;
        }

        public void setThis_mouth_commission(String this_mouth_commission) {
            this.this_mouth_commission = this_mouth_commission;
        }

        public String getYesterday_commission() {
            return yesterday_commission;
        }

        public void setYesterday_commission(String yesterday_commission) {
            this.yesterday_commission = yesterday_commission;
        }

        public String getYesterday_count() {
            return yesterday_count;
        }

        public void setYesterday_count(String yesterday_count) {
            this.yesterday_count = yesterday_count;
        }

        public String getBefore_commission() {
            return before_commission;
        }

        public void setBefore_commission(String before_commission) {
            this.before_commission = before_commission;
        }

        public String getBefore_count() {
            return before_count;
        }

        public void setBefore_count(String before_count) {
            this.before_count = before_count;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getHistory_total_amount() {
            return history_total_amount;
        }

        public void setHistory_total_amount(String history_total_amount) {
            this.history_total_amount = history_total_amount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the nine strings in declaration order; the Parcel constructor below reads them
         * back in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.last_mouth_settlement);
            dest.writeString(this.last_mouth_commission);
            dest.writeString(this.this_mouth_commission);
            dest.writeString(this.yesterday_commission);
            dest.writeString(this.yesterday_count);
            dest.writeString(this.before_commission);
            dest.writeString(this.before_count);
            dest.writeString(this.balance);
            dest.writeString(this.history_total_amount);
        }

        /**
         * Public empty constructor for filling the bean through setters; all nine strings start as
         * null.
         */
        public UserWalletBean() {
        }

        /**
         * Mirrors writeToParcel string by string. Since all nine values are strings, a misordered
         * read does not throw; it silently places one figure into another field.
         */
        protected UserWalletBean(Parcel in) {
            this.last_mouth_settlement = in.readString();
            this.last_mouth_commission = in.readString();
            this.this_mouth_commission = in.readString();
            this.yesterday_commission = in.readString();
            this.yesterday_count = in.readString();
            this.before_commission = in.readString();
            this.before_count = in.readString();
            this.balance = in.readString();
            this.history_total_amount = in.readString();
        }

        /**
         * This is the CREATOR that readParcelable in the outer class reaches through the stored
         * class name when it rebuilds user_wallet.
         */
        public static final Creator<UserWalletBean> CREATOR =
                new Creator<UserWalletBean>() {
                    @Override
                    public UserWalletBean createFromParcel(Parcel source) {
                        return new UserWalletBean(source);
                    }

                    @Override
                    public UserWalletBean[] newArray(int size) {
                        return new UserWalletBean[size];
                    }
                };
    }

    /**
     * Four string settings parceled in declaration order. Only the protected Parcel constructor is
     * declared, so the bean has no no-argument constructor, and code outside this package and its
     * subclasses obtains instances through CREATOR.
     */
    public static class SpecialSettingBean implements Parcelable{
        private String putforward;
        private String month_estimate;
        private String yesterday_income;
        private String team;

        /**
         * Reads the four strings in the order writeToParcel writes them, so both methods must
         * change together when a setting is added.
         */
        protected SpecialSettingBean(Parcel in) {
            putforward = in.readString();
            month_estimate = in.readString();
            yesterday_income = in.readString();
            team = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(putforward);
            dest.writeString(month_estimate);
            dest.writeString(yesterday_income);
            dest.writeString(team);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SpecialSettingBean> CREATOR = new Creator<SpecialSettingBean>() {
            @Override
            public SpecialSettingBean createFromParcel(Parcel in) {
                return new SpecialSettingBean(in);
            }

            @Override
            public SpecialSettingBean[] newArray(int size) {
                return new SpecialSettingBean[size];
            }
        };

        public String getPutforward() {
            return putforward;
        }

        public void setPutforward(String putforward) {
            this.putforward = putforward;
        }

        public String getMonth_estimate() {
            return month_estimate;
        }

        public void setMonth_estimate(String month_estimate) {
            this.month_estimate = month_estimate;
        }

        public String getYesterday_income() {
            return yesterday_income;
        }

        public void setYesterday_income(String yesterday_income) {
            this.yesterday_income = yesterday_income;
        }

        public String getTeam() {
            return team;
        }

        public void setTeam(String team) {
            this.team = team;
        }
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getMy_invitation_code() {
        return my_invitation_code;
    }

    public void setMy_invitation_code(String my_invitation_code) {
        this.my_invitation_code = my_invitation_code;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getWechat_status() {
        return wechat_status;
    }

    public void setWechat_status(int wechat_status) {
        this.wechat_status = wechat_status;
    }

    public int getAlipay_status() {
        return alipay_status;
    }

    public void setAlipay_status(int alipay_status) {
        this.alipay_status = alipay_status;
    }

    public String getUser_level_str() {
        return user_level_str;
    }

    public void setUser_level_str(String user_level_str) {
        this.user_level_str = user_level_str;
    }

    public TeamCountBean getTeam_count() {
        return team_count;
    }

    public void setTeam_count(TeamCountBean team_count) {
        this.team_count = team_count;
    }

    public UserWalletBean getUser_wallet() {
        return user_wallet;
    }

    public void setUser_wallet(UserWalletBean user_wallet) {
        this.user_wallet = user_wallet;
    }

    public int getIs_business() {
        return is_business;
    }

    public void setIs_business(int is_business) {
        this.is_business = is_business;
    }

    public int getIs_deposit() {
        return is_deposit;
    }

    public void setIs_deposit(int is_deposit) {
        this.is_deposit = is_deposit;
    }

    /**
     * Public empty constructor for building a profile through the setters. Strings start as null,
     * ints as 0 and deposit_price as 0.0, and the three nested beans stay null until set, so
     * getTeam_count, getUser_wallet and getSpecial_setting can return null.
     */
    public UserCenterEntity() {

    }

    public int getRelease_last_times() {
        return release_last_times;
    }

    public void setRelease_last_times(int release_last_times) {
        this.release_last_times = release_last_times;
    }

    public int getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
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

    public int getIs_release() {
        return is_release;
    }

    public void setIs_release(int is_release) {
        this.is_release = is_release;
    }

    public String getRelease_reason() {
        return release_reason;
    }

    public void setRelease_reason(String release_reason) {
        this.release_reason = release_reason;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getApply_reason() {
        return apply_reason;
    }

    public void setApply_reason(String apply_reason) {
        this.apply_reason = apply_reason;
    }
}
