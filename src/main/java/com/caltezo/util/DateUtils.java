/*
 * Formats, parses and shifts dates for display, mostly through SimpleDateFormat and Calendar
 * objects created inside each call, so the static methods share no state. Parse failures are
 * handled per method: some substitute the current time, some return zero or an empty string, and
 * others rethrow as Exception. A lazily created singleton adds instance methods. Its no-argument
 * getters reuse one Calendar field, while overloads that take a Date or text build a fresh
 * Calendar. Months from Calendar are zero-based and weekdays run Sunday=1 to Saturday=7, and
 * several methods remap these to other numbering.
 */
package com.caltezo.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 日期操作工具类<br>
 * 主要协助日期显示格式转换,当前时间获取等
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {
    private static DateUtils instance;

    private DateUtils() {
    }

    /**
     * Creates the single instance on first call. The no-argument getters below reset its calendar
     * field to the current time, so they report the moment they are called.
     */
    public static DateUtils getInstance() {
        if (instance == null) {
            instance = new DateUtils();
        }
        return instance;
    }

    /**
     * Not used by the static methods, which each create their own local formatter.
     */
    private static SimpleDateFormat formatter = null;

    /**
     * Reset to the current time by getYear(), getMonth(), getDayOfMonth() and getDayOfWeek()
     * before each read.
     */
    private Calendar calendar = GregorianCalendar.getInstance(Locale.CHINA);

    /**
     * Chinese weekday names with Sunday at index 0, matching Calendar.DAY_OF_WEEK minus one and
     * the 0-to-6 index from getWeekIndex.
     */
    String[] weekNames = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 获取当前日期
     * <p>
     * 以"yyyy-MM-Test"格式返回
     *
     * @return 当前日期
     */
    public static String getCurrentDate() {
        // Uses the default locale and the same date pattern that getDaysSince and getAge parse
        // back as today's date.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-Test");
        return formatter.format(date);
    }

    public static String getCurrentDateTime() {
        Date date = new Date(System.currentTimeMillis());
        // Same as getCurrentDate with hour and minute appended; HH is the 24-hour field.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-Test HH:mm");
        return formatter.format(date);
    }

    public static String getCurrentWeekday() {
        Date date = new Date(System.currentTimeMillis());
        // Locale.CHINA makes the EEEE weekday name come out in Chinese, unlike the default-locale
        // formatters around it.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-Test EEEE", Locale.CHINA);
        return formatter.format(date);
    }

    /**
     * 根据时间毫秒格式化时间<br>
     * 以"yyyy-MM-Test HH:mm"格式返回
     *
     * @param millis 时间毫秒
     * @return 格式化后的时间
     */
    public static String formatDateTime(long millis) {
        // Takes epoch milliseconds and renders them in the default time zone.
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-Test HH:mm");
        return formatter.format(date);
    }

    /**
     * 根据时间毫秒格式化时间<br>
     * 以"MM-Test HH:mm"格式返回
     *
     * @param millis 时间毫秒
     * @return 格式化后的时间
     */
    public static String formatMonthDayTime(long millis) {
        Date date = new Date(millis);
        // Leaves out the year, so instants in different years can print the same text.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-Test HH:mm");
        return formatter.format(date);
    }

    /**
     * 根据时间毫秒格式化时间<br>
     * 以"yyyy-MM-Test"格式返回
     *
     * @return 格式化后的日期
     */
    public static String formatDate(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-Test");
        return formatter.format(date);
    }

    /**
     * 根据时间毫秒格式化时间<br>
     * 格式如：16:48
     *
     * @param millis 时间毫秒
     * @return 格式化后的时间
     */
    public static String formatTime(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(date);
    }

    /**
     * 根据时间毫秒格式化年月<br>
     * 格式如：2016-07
     *
     * @param millis 时间毫秒
     * @return 格式化后的年月
     */
    public static String formatYearMonth(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        return formatter.format(date);
    }

    /**
     * 根据时间毫秒格式化时间<br>
     * 格式自定义
     *
     * @param millis 时间毫秒
     * @param format 格式
     * @return 格式化后的时间
     */
    public static String formatMillis(long millis, String format) {
        Date date = new Date(millis);
        // Locale.CHINA fixes the language of any text fields in the caller's pattern, such as
        // weekday or month names.
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        return formatter.format(date);
    }

    /**
     * 将毫秒截取到日期后再转换为毫秒
     *
     * @param millis 时间毫秒
     * @return 日期对应的毫秒
     */
    public static long roundTripMillis(Long millis) {
        // Unboxing a null millis throws NullPointerException here.
        Date date = new Date(millis);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-Test");
        // Round-trips the value through text so only the fields kept by the pattern survive; if
        // parsing fails, parseMillis returns the current time instead.
        return parseMillis(formatter.format(date), "yyy-MM-Test");
    }

    /**
     * 将指定格式的日期字符串转换为日期毫秒,解析失败时返回当前时间毫秒
     *
     * @param date   日期字符串
     * @param format 格式
     * @return 日期毫秒
     */
    public static long parseMillis(String date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        // Preset to now so a ParseException yields the current time rather than an error; callers
        // cannot tell the two outcomes apart.
        Date itemDate = new Date();
        try {
            itemDate = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return itemDate.getTime();
    }

    public static String convertDateFormat(String prevDate, String prevFormat, String convertFormat) {
        // On a ParseException the current moment is reformatted instead; both formatters use the
        // default locale.
        Date itemDate = new Date();
        try {
            itemDate = new SimpleDateFormat(prevFormat).parse(prevDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat(convertFormat).format(itemDate);
    }

    /**
     * Current moment in the caller's pattern, with a new formatter on every call.
     */
    public String formatNow(String format) {
        Date date = new Date();
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public String formatMillisAs(String format, long millis) {
        Date date = new Date(millis);
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public Date parseDate(String dateText, String format) throws Exception {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(dateText);
        } catch (ParseException e) {
            // Any failure, whether a ParseException or something else such as null text or an
            // invalid pattern, is rethrown wrapped in a plain Exception.
            throw new Exception(e);
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    public String reformatDate(String dateText, String dateFormat, String targetFormat)
            throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.CHINA);
        // Unlike convertDateFormat, a ParseException propagates to the caller instead of being
        // replaced by the current time.
        Date originDate = sdf.parse(dateText);
        return new SimpleDateFormat(targetFormat, Locale.CHINA).format(originDate);
    }

    public int getYear() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.YEAR);
    }

    public int getYear(Date date) {
        // A local Calendar, so this overload leaves the shared calendar field untouched.
        Calendar calendar = GregorianCalendar.getInstance(Locale.CHINA);
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar.MONTH is zero-based, so January returns 0; formatRelativeTime adds one before
        // showing it.
        return calendar.get(Calendar.MONTH);
    }

    public int getMonth(Date date) {
        Calendar calendar = GregorianCalendar.getInstance(Locale.CHINA);
        calendar.setTime(date);
        // Also zero-based, unlike the one-based month that getMaxDayOfMonth takes.
        return calendar.get(Calendar.MONTH);
    }

    /**
     * 获取某一天
     */
    public int getDayOfMonth() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取日期中的某天
     */
    public int getDayOfMonth(Date date) {
        Calendar calendar = GregorianCalendar.getInstance(Locale.CHINA);
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取日期中的某天
     */
    public int getDayOfMonth(String dateText, String format) throws Exception {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        // A ParseException propagates; the local Calendar below keeps the shared field untouched.
        date = sdf.parse(dateText);
        Calendar calendar = GregorianCalendar.getInstance(Locale.CHINA);
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /************************************************************************
     * 功 能 : 获取今天是星期中的第几天 星期一为1，依次下去，星期日为7
     ************************************************************************/
    public static final int getTodayWeekIndex() {
        int index = 0;
        Calendar c = Calendar.getInstance();
        int evWeek = c.get(Calendar.WEEK_OF_MONTH);
        int cDayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7; Sunday is moved to 7 and the other days shift
        // down by one, so Monday is 1 and Saturday is 6.
        if (cDayOfWeek == 1) {
            evWeek--;
            index = 7;

        } else {
            index = cDayOfWeek - 1;
        }
        return index;
    }

    /************************************************************************
     * 功 能 : 获取日期是星期中的第几天 星期日为0，星期一为1，依次下去
     ************************************************************************/
    public static int getWeekIndex(String dateText) throws Exception {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-Test");
        // Parsed in the default locale; a ParseException propagates to the caller.
        date = sdf.parse(dateText);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int cDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int index = 7;
        // Same remap as getTodayWeekIndex except that Sunday becomes 0, so the result runs 0 to 6
        // and can be passed to getWeekdayName(int).
        if (cDayOfWeek == 1) {
            index = 0;

        } else {
            index = cDayOfWeek - 1;
        }
        return index;
    }

    /**
     * 在已知的年月下获取最大的天数
     */
    public int getMaxDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Day is set to 1 before year and month so the resolved date stays inside the target
        // month; left at the 31st, for example, a shorter target month would roll into the next
        // one and report that month's maximum.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        // month is one-based here, so 2 means February, and February of a leap year gives 29.
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取某周中的第几天
     */
    public int getDayOfWeek() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Raw Calendar numbering, Sunday=1 to Saturday=7, not the remapped index of
        // getTodayWeekIndex.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public String getWeekdayName() {
        // Subtracting one turns Sunday=1 into index 0, the first name in weekNames.
        return weekNames[getDayOfWeek() - 1];
    }

    public String getWeekdayName(int index) {
        // index must be 0 to 6 with Sunday at 0; any other value throws
        // ArrayIndexOutOfBoundsException.
        return weekNames[index];
    }

    /**
     * 获取某周中的第几天
     */
    public int getDayOfWeek(Date date) {
        Calendar calendar = GregorianCalendar.getInstance(Locale.CHINA);
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public int getDayOfWeek(String dateText, String format) throws Exception {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        date = sdf.parse(dateText);
        Calendar calendar = GregorianCalendar.getInstance(Locale.CHINA);
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public String addDate(String dateText, int dateStyle, int dates, String format)
            throws Exception {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        Calendar calendar = GregorianCalendar.getInstance(Locale.CHINA);
        try {
            date = sdf.parse(dateText);
            calendar.setTime(date);
            // dateStyle is a Calendar field constant and dates is the signed amount; for example,
            // Calendar.DATE with -1 gives the previous day, formatted back with the pattern it was
            // parsed with.
            calendar.add(dateStyle, dates);
            return sdf.format(calendar.getTime());
        } catch (ParseException e) {
            throw new Exception(e);
        }
    }

    public Object[] addDateAndDay(String dateText, int dateStyle, int dates, String format)
            throws Exception {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        Calendar calendar = GregorianCalendar.getInstance(Locale.CHINA);
        try {
            date = sdf.parse(dateText);
            calendar.setTime(date);
            calendar.add(dateStyle, dates);
            int day = calendar.get(Calendar.DATE);
            // Index 0 holds the shifted date text and index 1 holds its day of month, boxed as an
            // Integer.
            return new Object[]{sdf.format(calendar.getTime()), day};
        } catch (ParseException e) {
            throw new Exception(e);
        }
    }

    /**
     * @Title: getDaysBetween
     * @Description: 计算日期相差多少天
     */
    public static long getDaysBetween(String startSate, String endDate) {
        // Stays 0 when either string fails to parse.
        long count = 0;
        long oneDayMills = 1000 * 3600 * 24; // 一天的时间毫秒
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-Test");
        Date start;
        try {
            start = sdf.parse(startSate);
            Date end = sdf.parse(endDate);
            // Integer division truncates toward zero, so a 36-hour gap counts as 1 day, and an end
            // before the start gives a negative count.
            count = (end.getTime() - start.getTime()) / oneDayMills;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * @Title: getDaysSince
     * @Description: 计算距离今天的天数
     */
    public static long getDaysSince(String startSate) {
        long count = 0;
        long oneDayMills = 1000 * 3600 * 24; // 一天的时间毫秒
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-Test");
        Date start;
        try {
            start = sdf.parse(startSate);
            // Today comes from getCurrentDate and is parsed with the same pattern as startSate, so
            // both sides are reduced alike; a result of 0 can also mean a parse failure.
            Date end = sdf.parse(getCurrentDate());
            count = (end.getTime() - start.getTime()) / oneDayMills;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * @Title: formatRelativeTime
     * @Description: 转换为相对今天的时间显示格式
     */
    public static String formatRelativeTime(long timeStamp) {
        int nowYear = 0;
        int nowMonth = 0;
        int nowDay = 0;
        int nowHour = 0;
        int nowMinute = 0;
        int nowSecond = 0;
        int nowWeekDay = 0;
        Calendar nowCal = Calendar.getInstance();
        nowYear = nowCal.get(Calendar.YEAR);
        // MONTH is zero-based, hence the +1 on both sides, although only equality between the two
        // values is tested below.
        nowMonth = nowCal.get(Calendar.MONTH) + 1;
        nowDay = nowCal.get(Calendar.DAY_OF_MONTH);
        nowHour = nowCal.get(Calendar.HOUR_OF_DAY);// 24制
        nowMinute = nowCal.get(Calendar.MINUTE);
        nowSecond = nowCal.get(Calendar.SECOND);
        nowWeekDay = nowCal.get(Calendar.DAY_OF_WEEK) - 1;// 按中国的习惯，日历日为最后

        // 转化给定日期的日历（需要根据这个日期来判断显示的样式）
        Calendar calTemp = Calendar.getInstance();
        calTemp.setTimeInMillis(timeStamp);

        // 分别解析给定时间 年 月 日 小时 分钟 秒
        int year = calTemp.get(Calendar.YEAR);
        int month = calTemp.get(Calendar.MONTH) + 1;
        int day = calTemp.get(Calendar.DAY_OF_MONTH);
        int h = calTemp.get(Calendar.HOUR_OF_DAY);// 24制
        int m = calTemp.get(Calendar.MINUTE);
        int s = calTemp.get(Calendar.SECOND);
        int weekDay = calTemp.get(Calendar.DAY_OF_WEEK) - 1;// 按中国的习惯，日历日为最后

        String retutnStr = "";
        // Same calendar day gives a zero-padded 24-hour time; for example, 9 hours and 5 minutes
        // becomes 09:05.
        if ((nowYear == year) && (nowMonth == month) && (nowDay == day)) {
            retutnStr = h < 10 ? "0" + h + ":" : h + ":";
            retutnStr += m < 10 ? "0" + m : m;
        } else if ((nowYear == year) && (nowMonth == month) && (nowDay == (day + 1))) {
            String str = h < 10 ? "0" + h + ":" : h + ":";
            str += m < 10 ? "0" + m : m;
            retutnStr = "昨天 " + str;
        } else if ((nowYear == year) && (nowMonth == month) && nowDay > (day + 6)) {
            retutnStr = nowDay - day + "天前";
        } else {
            // Fields are joined without zero padding, so month 7, day 5 prints as year-7-5.
            retutnStr = year + "-" + month + "-" + day;
        }

        return retutnStr;
    }

    public static String getAge(long birthTimeMillis) {
        String age = "";
        String outputString;
        // The birth time is formatted and reparsed with the same pattern as today's date, so both
        // sides are reduced to the same fields before they are compared.
        String dateText = formatDate(birthTimeMillis);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-Test");
        try {
            Date birthday = dateFormat.parse(dateText);
            Date currentDay = dateFormat.parse(getCurrentDate());
            Calendar birthCal = Calendar.getInstance();
            birthCal.setTime(birthday);
            Calendar nowCal = Calendar.getInstance();
            nowCal.setTime(currentDay);
            // Whole years completed: the year difference, less one before this year's birthday.
            int years = nowCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR);
            if (nowCal.get(Calendar.MONTH) < birthCal.get(Calendar.MONTH)
                    || (nowCal.get(Calendar.MONTH) == birthCal.get(Calendar.MONTH)
                    && nowCal.get(Calendar.DAY_OF_MONTH) < birthCal.get(Calendar.DAY_OF_MONTH))) {
                years--;
            }
            float f = years;
            // Formatting with #.00 and keeping the part before the point turns 25 into 25.00 and
            // then 25. For 0 the pattern prints .00, which leaves an empty first part, and the
            // length check below turns that into 0.
            outputString = new DecimalFormat("#.00").format(f);
            String[] fn = outputString.split("\\.");
            age = fn[0];
            String s = age.replace("", "");
            int i = s.length();
            if (i < 1) {
                age = "0";
            } else {
                age = fn[0];
            }
            return age;
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the empty string still held in age is returned.
            return age;
        }
    }

    /**
     * @Description: 计算两个日期的时间差值，返回分钟
     */

    public static String getMinutesBetween(String date1, String date2) {
        String dateFormat = "yyyy-MM-Test HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        long minutes = 0;
        try {
            Date d1 = sdf.parse(date1);
            Date d2 = sdf.parse(date2);
            // date1 minus date2, so the result is positive when date1 is later; the division
            // truncates toward zero, and a parse failure leaves the text 0.
            minutes = (d1.getTime() - d2.getTime()) / (60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return String.valueOf(minutes);
    }

    /**
     * @Description:get the first day of month format: yyyy-MM-Test
     */
    public static String getCurrentMonthFirstDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-Test");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 0);
        // Setting day 1 on the current calendar gives the first day of this month.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return sdf.format(c.getTime());
    }

    /**
     * @return 月的第一天
     * @Description:获取月份的第一天
     */
    public static String getMonthFirstDay(String curdate, String oldFormat, String newFormat,
                                          int n) {
        SimpleDateFormat sdf = new SimpleDateFormat(newFormat, Locale.CHINA);
        SimpleDateFormat formatter = new SimpleDateFormat(oldFormat, Locale.CHINA);
        Date itemDate = new Date();
        try {
            // itemDate stays at now when parsing fails, so a bad curdate quietly yields a date
            // relative to the current month.
            itemDate = formatter.parse(curdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(itemDate);
        // n shifts whole months first, for example -1 for the previous month, and then the day is
        // set to 1.
        c.add(Calendar.MONTH, n);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return sdf.format(c.getTime());
    }

    /**
     * @return 月的最后一天
     * @Description:获取月份的最后一天
     */
    public static String getMonthLastDay(String curdate, String oldFormat, String newFormat,
                                         int n) {
        SimpleDateFormat sdf = new SimpleDateFormat(newFormat, Locale.CHINA);
        SimpleDateFormat formatter = new SimpleDateFormat(oldFormat, Locale.CHINA);
        Date itemDate = new Date();
        try {
            itemDate = formatter.parse(curdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(itemDate);
        c.add(Calendar.MONTH, n);
        // Calendar.add clamps the day when the target month is shorter, so the 31st plus one month
        // lands on February's last day; getActualMaximum then reads the length of that month.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return sdf.format(c.getTime());
    }

    /**
     * @Description:get the last day of month
     */
    public static String getCurrentMonthLastDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-Test");
        Calendar c = Calendar.getInstance();
        // getActualMaximum gives this month's length, anywhere from 28 to 31 days.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return sdf.format(c.getTime());
    }

    /**
     * @Title: getYesterday
     * @Description: get yesterday's date
     */
    public static String getYesterday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-Test");
        Calendar c = Calendar.getInstance();
        // add carries across month and year boundaries, so on the 1st this gives the previous
        // month's last day.
        c.add(Calendar.DAY_OF_MONTH, -1);
        return sdf.format(c.getTime());
    }

    public static String getPreviousDay(String curdate, String oldFormat, String newFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(newFormat, Locale.CHINA);
        SimpleDateFormat formatter = new SimpleDateFormat(oldFormat, Locale.CHINA);
        // Left at now when parsing fails, so a bad curdate produces yesterday.
        Date itemDate = new Date();
        try {
            itemDate = formatter.parse(curdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(itemDate);
        // Subtracts one day, with month and year carry.
        c.add(Calendar.DAY_OF_MONTH, -1);
        return sdf.format(c.getTime());
    }

    public static String getNextDay(String curdate, String oldFormat, String newFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(newFormat, Locale.CHINA);
        SimpleDateFormat formatter = new SimpleDateFormat(oldFormat, Locale.CHINA);
        Date itemDate = new Date();
        try {
            itemDate = formatter.parse(curdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-Test");
        Calendar c = Calendar.getInstance();
        c.setTime(itemDate);
        // Adds one day with month and year carry; a failed parse makes this tomorrow.
        c.add(Calendar.DAY_OF_MONTH, 1);
        return sdf.format(c.getTime());
    }

    /**
     * @Title: getThisWeekMonday
     * @Description: get monday of current week
     */
    public static String getThisWeekMonday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-Test");
        Calendar c = Calendar.getInstance();
        // Setting DAY_OF_WEEK moves within the current week as bounded by the default locale's
        // first day of week; where weeks start on Sunday, calling this on a Sunday returns the
        // next day.
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return sdf.format(c.getTime());
    }

    /**
     * @Title: getNextWeekSunday
     * @Description: get sunday of next week
     */
    public static String getNextWeekSunday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-Test");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.WEEK_OF_MONTH, 1);
        // Moves one week forward first, then picks Sunday within that week, under the same
        // locale-dependent week bounds.
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return sdf.format(c.getTime());
    }

    /**
     * @Description:get the firstday of last week
     */
    public static String getLastWeekMonday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-Test");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.WEEK_OF_MONTH, -1);
        // One week back first, then Monday of that week.
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return sdf.format(c.getTime());
    }

    /**
     * @Description:get the sunday of current week
     */
    public static String getThisWeekSunday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-Test");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.WEEK_OF_MONTH, 0);
        // Sunday of the current week, as bounded by the default locale's first day of week.
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return sdf.format(c.getTime());
    }

    /**
     * @Description:get the first day of last month
     */
    public static String getLastMonthFirstDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-Test");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        // Back one month first, then the day is set to 1.
        c.set(Calendar.DAY_OF_MONTH, 1);
        return sdf.format(c.getTime());
    }

    /**
     * @Description:get the last day of last month
     */
    public static String getLastMonthLastDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-Test");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        // add first clamps a day that is too large, for example the 31st moved into a 30-day
        // month; the day is then set to that month's last day.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return sdf.format(c.getTime());
    }

    public static String getConstellation(long timeMillis) {
        String constellation = "";
        String dateformat = "yyyy-MM-Test";
        SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
        // The date is formatted to text and split on '-' so that the second and third parts can be
        // read as month and day.
        String birthdayStr = sdf.format(Long.valueOf(timeMillis));
        String birthDays[] = birthdayStr.split("-");
        int month = Integer.valueOf(birthDays[1]);
        int day = Integer.valueOf(birthDays[2]);
        // Each entry is the last day of that month that still belongs to the earlier sign; any
        // later day moves month up by one.
        int days[] = new int[]{20, 18, 20, 20, 20, 21, 22, 22, 22, 22, 21, 21};
        int monthDay = days[month - 1];
        // For example, month 1, day 25: 25 exceeds days[0]=20, so month becomes 2 and index 1
        // picks 水瓶座; month 1, day 15 stays at index 0.
        if (day > monthDay) {
            month++;
        }
        // Thirteen names with 魔羯座 at both ends: a December day past the 21st moves month up to 13
        // and takes index 12, while an early-January day keeps index 0.
        String constellations[] = new String[]{"魔羯座", "水瓶座", "双鱼座", "牡羊座", "金牛座", "双子座", "巨蟹座",
                "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};
        int i = month - 1;
        if (i >= 0) {
            constellation = constellations[i];
        } else {
            constellation = constellations[11];
        }
        return constellation;
    }

    /**
     * 计算时间差
     */
    public static String getTimeDiffText(String startTime, String endTime) {
        String result = "";
        // Either side empty or null gives 0分钟 without any parsing.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            result = "0分钟";
        } else {
            String dateFormat = "yyyy-MM-Test HH:mm:ss";
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            long diff;
            try {
                // end minus start; a parse failure leaves diff at 0, which the branches below show
                // as 1分钟.
                diff = sdf.parse(endTime).getTime() - sdf.parse(startTime).getTime();
            } catch (ParseException e) {
                diff = 0;
                e.printStackTrace();
            }
            // 计算差多少天
            long day = diff / (24 * 60 * 60 * 1000);
            // 计算差多少小时
            long hour = (diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
            // 计算差多少分钟
            long min = ((diff % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000) / (60 * 1000));
            // 计算差多少秒
            long sec = (((diff % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000) / 1000);
            // 输出结果
            if (day != 0) {
                // Worked example: a diff of 90,061,000 ms is 1 day plus 3,661,000 ms, which gives
                // 1 hour, 1 minute and 1 second and is shown as 1天1小时1分钟; seconds never appear in
                // the text.
                result = day + "天" + hour + "小时" + min + "分钟";
            } else if (hour != 0) {
                result = hour + "小时" + min + "分钟";
            } else {
                // Anything under a minute, including zero, shows as 1分钟, so this branch never
                // prints 0.
                result = min != 0 ? (min + "分钟") : "1分钟";
            }
        }
        return result;
    }

    public static final Date parseDateOrNow(String format, String date) {
        Date retDate = null;

        // Empty or null text and a ParseException both yield the current moment, so a returned
        // Date is never null; note that format comes first here, unlike parseMillis.
        if (TextUtils.isEmpty(format) || TextUtils.isEmpty(date)) {
            retDate = new Date();
        } else {
            try {
                retDate = (new SimpleDateFormat(format).parse(date));
            } catch (ParseException e) {
                retDate = new Date();
                e.printStackTrace();
            }
        }
        return retDate;
    }

    public static final String normalizeDate(String date) {
        // Text that does not parse becomes today's date, formatted in the same pattern.
        Date currentDay = parseDateOrNow("yyyy-MM-Test", date);
        return new SimpleDateFormat("yyyy-MM-Test").format(currentDay);
    }

    public static final String formatShortDateTime(String date) {
        // The input pattern includes seconds; the output leaves out the year and the seconds, and
        // unparseable text shows the current time.
        Date currentDay = parseDateOrNow("yyyy-MM-Test HH:mm:ss", date);
        return new SimpleDateFormat("MM-Test HH:mm").format(currentDay);
    }
}
