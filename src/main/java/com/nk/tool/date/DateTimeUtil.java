/*
 * Formats, parses and steps through calendar dates, creating a fresh SimpleDateFormat or Calendar
 * on every call so that no formatter or calendar is kept in fields. The string parsers (parse,
 * parseShort, parseNum) turn ParseException into DateException. getYear, getMonth, getDay,
 * getQuarter and getPeriod read one field from a yyyy-MM-dd string through parseShort. The phase
 * generators combine those readers with getDays to list each day, month, quarter, ten-day period
 * or year from the begin date to the end date, both ends included. The neighbouring-day helpers
 * work on plain year, month and day integers and use getDays or isLastDayOftheMonth for month
 * length and leap years.
 */
package com.nk.tool.date;

import com.nk.tool.exception.DateException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtil {

    /**
     * Formats the current moment as yyyy-MM-dd HH:mm:ss in the default time zone. Because a new
     * formatter is built per call, no SimpleDateFormat instance is shared between calls or
     * threads.
     */
    public String getDateTime() {
       SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return sdf.format(date);
    }
    
    public String getDateTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }
    
    /**
     * The caller's pattern is used as given; a malformed pattern makes the SimpleDateFormat
     * constructor throw IllegalArgumentException, which is not wrapped.
     */
    public String getDateTime(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = new Date();
        return sdf.format(date);
     }

    public String getDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }
    
    /**
     * Minute-precision form with slashes, for example 2024/03/07 09:05.
     */
    public String shortFmt(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return sdf.format(date);
    }
    
    public String shortFmt(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public String getTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        return dateFormat.format(date);
    }

    /**
     * 日期字串格式： yyyy-MM-dd HH:mm:ss
     * 
     * @param param
     * @return
     * @throws DateException
     */
    public Date parse(String param) throws DateException {
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over, for example
        // 2024-02-30 00:00:00 parses as 1 March 2024.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return sdf.parse(param);
        } catch (ParseException ex) {
           throw new DateException(ex.getMessage());
        }
    }
    
    /**
     * Returns milliseconds since the epoch for a yyyy-MM-dd HH:mm:ss string.
     */
    public long parseNum(String strDate) throws DateException{
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The -1 is only a starting value: a parse failure throws DateException instead of
        // returning it.
        long val=-1;
        try {
            Date dt=dateFormat.parse(strDate);
            val= dt.getTime();
        } catch (ParseException e) {
            throw new DateException(e.getMessage());
        }
        return val;
    }

    public long parseNum(String strDate,String formate) throws DateException{
        SimpleDateFormat dateFormat = new SimpleDateFormat(formate);
        long val=-1;
        try {
            Date dt=dateFormat.parse(strDate);
            val= dt.getTime();
        } catch (ParseException e) {
            throw new DateException(e.getMessage());
        }
        return val;
    }
    
    /**
     * Parses and then re-formats with the same pattern, which normalises the text; for example
     * "2024-1-5" with yyyy-MM-dd comes back as "2024-01-05".
     */
    public String parseStrTime(String strDate, String formate){
        SimpleDateFormat dateFormat = new SimpleDateFormat(formate);
        String newStrTime = "";
        try {
            Date dt = dateFormat.parse(strDate);
            newStrTime = parseStrTime(dt, formate);
        } catch (ParseException e) {
            throw new DateException(e.getMessage());
        }
        return newStrTime;
    }
    
    public String parseStrTime(Date date, String format){
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }

    /**
     * 日期字串格式： yyyy－MM－dd
     * 
     * @param param
     * @return
     */
    public Date parseShort(String param) throws DateException {
        // Parses date-only text; the resulting Date is midnight of that day in the default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sdf.parse(param);
        } catch (ParseException ex) {
           throw new DateException(ex.getMessage());
        }
    }

    /**
     * 通过给定的年月数字， 返回此月的总天数(考虑闰年)
     * 
     * @param year
     * @param month
     * @return
     */
    public int getDays(int year, int month) {
        // Month lengths for a non-leap year; month must be 1 to 12, otherwise the index lookup
        // throws ArrayIndexOutOfBoundsException.
        int[] numberMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
        int numberOfMonth = numberMonth[month - 1];

        // Gregorian leap rule: 1900 is divisible by 4 and by 100 but not by 400, so February stays
        // 28; 2000 is divisible by 400, so it becomes 29.
        if ((month == 2 && ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0))) {
            numberOfMonth++;
        }

        return numberOfMonth;
    }

    /**
     * 返回一个数组，数组中只有三个元素，依次为：“年”，“月”，“日”， 给出的是参数日期的前一天的“年”，“月”，“日”。
     * 函数如果接收到的不是正确的日期，比如月份超过12之类的情况 将返回一个null
     * 
     * @param year
     * @param month
     * @param day
     * @return
     */
    public int[] getLastDay(int year, int month, int day) {
        // Only ranges are checked here, not the month's real length.
        if (year < 1000 || year > 3000 || month <= 0 || day <= 0 || day > 31 || month > 12) {
            return null;
        }

        int[] date = new int[3];

        // Only day 1 crosses into the previous month; any other day just decrements.
        if (day == 1)// 如果传入天的数字为1
        {
            if (month == 1)// 如果传入月的数字为1，就说明当前是该年的1月1日，需要取上一年的信息
            {
                date[0] = year - 1;
                date[1] = 12;
                // The previous month's length comes from getDays, so (2024, 3, 1) gives [2024, 2,
                // 29] and (2023, 1, 1) gives [2022, 12, 31].
                date[2] = getDays(date[0], date[1]);
            } else// 否则就月数减1就可以了
            {
                date[0] = year;
                date[1] = month - 1;
                date[2] = getDays(date[0], date[1]);
            }
        } else {
            date[0] = year;
            date[1] = month;
            date[2] = day - 1;
        }
        return date;
    }

    /**
     * 返回一个数组，数组中只有三个元素，依次为：“年”，“月”，“日”， 给出的是参数日期的下一天的“年”，“月”，“日”。
     * 函数如果接收到的不是正确的日期，比如月份超过12之类的情况 将返回一个null
     * 
     * @param year
     * @param month
     * @param day
     * @return
     */
    public int[] getNextDay(int year, int month, int day) {
        // Same range check as getLastDay; the month's real length is decided by
        // isLastDayOftheMonth.
        if (year < 1000 || year > 3000 || month <= 0 || day <= 0 || day > 31 || month > 12) {
            return null;
        }

        int[] date = new int[3];

        // 判断当天是否为当月的最后一天
        if (isLastDayOftheMonth(year, month, day)) {
            // 如果是，而月份恰好为12月的话就进入下一年，月份和天都为1
            if (month == 12) {
                // (2023, 12, 31) gives [2024, 1, 1]; (2024, 2, 29) takes the else branch and gives
                // [2024, 3, 1].
                date[0] = year + 1;
                date[1] = 1;
                date[2] = 1;
            } else {
                date[0] = year;
                date[1] = month + 1;
                date[2] = 1;
            }
        } else {
            date[0] = year;
            date[1] = month;
            date[2] = day + 1;
        }
        return date;
    }

    /**
     * 由日期取出年份
     * 
     * @param date
     * @return
     */
    public int getYear(String date) throws DateException {
        // Calendar.getInstance uses the default time zone, the same one parseShort parsed in, so
        // the fields match the input text.
        Date td = parseShort(date);
        Calendar cd = Calendar.getInstance();
        cd.setTime(td);
        return cd.get(Calendar.YEAR);
    }

    /**
     * 由日期取出月份
     * 
     * @param date
     * @return
     */
    public int getMonth(String date) throws DateException {
        Date td = parseShort(date);
        Calendar cd = Calendar.getInstance();
        cd.setTime(td);
        // Calendar.MONTH is zero-based, so one is added to give 1 to 12.
        return cd.get(Calendar.MONTH) + 1;
    }

    /**
     * 由日期取出日数
     * 
     * @param date
     * @return
     */
    public int getDay(String date) throws DateException {
        Date td = parseShort(date);
        Calendar cd = Calendar.getInstance();
        cd.setTime(td);
        return cd.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 由日期的月份获得季度数值
     * 
     * @param date
     * @return
     */
    public int getQuarter(String date) throws DateException {
        int res = -1;
        Date td = parseShort(date);
        Calendar cd = Calendar.getInstance();
        cd.setTime(td);
        // Zero-based month: "2024-05-10" gives 4, which falls in the second range and yields
        // quarter 2.
        int month = cd.get(Calendar.MONTH);
        if (month < 3) {
            res = 1;
        } else if (month >= 3 && month < 6) {
            res = 2;
        } else if (month >= 6 && month < 9) {
            res = 3;
        } else {
            res = 4;
        }
        return res;
    }

    /**
     * 由日期的日数获得旬数值
     * 
     * @param date
     * @return
     */
    public int getPeriod(String date) throws DateException {
        int res = -1;
        Date td = parseShort(date);
        Calendar cd = Calendar.getInstance();
        cd.setTime(td);
        // Days 1 to 10 give 1, 11 to 20 give 2, and 21 to the month's end give 3; for example, day
        // 31 gives 3.
        int day = cd.get(Calendar.DAY_OF_MONTH);
        if (day <= 10) {
            res = 1;
        } else if (day > 10 && day <= 20) {
            res = 2;
        } else {
            res = 3;
        }
        return res;
    }

    /**
     * 返回上个月的年份和月份，数组依次为：“年”，“月”；参数不合法时返回null
     * 
     * @param year
     * @param month
     * @return
     */
    public int[] getLastMonth(int year, int month) {
        // Returns {year, month}; (2024, 1) gives [2023, 12] and (2024, 5) gives [2024, 4].
        if (year < 1000 || year > 3000 || month <= 0 || month > 12) {
            return null;
        } else {
            int[] date = new int[2];
            if (month == 1) {
                date[1] = 12;
                date[0] = year - 1;
            }else
            {
                date[1] = month - 1;
                date[0] = year;
   
            }
            return date;
        }
    }

    /**
     * 生成按天阶段序列
     * 
     * @param begindate
     * @param enddate
     * @return
     * @throws DateException
     */
    public ArrayList<String> setDailyPhase(String begindate, String enddate) throws DateException {
        if (begindate == null || enddate == null) {
            return null;
        } else {
            int beginYear = getYear(begindate);
            int endYear = getYear(enddate);
            int beginMonth = getMonth(begindate);
            int endMonth = getMonth(enddate);
            int beginDay = getDay(begindate);
            int endDay = getDay(enddate);
            int i = beginYear;
            int j = beginMonth;
            int k = beginDay;
            ArrayList<String> dailyArray = new ArrayList<String>();
            // Keeps running while (i, j, k) is not past the end date; if begin is after end the
            // list comes back empty.
            while (i < endYear || i == endYear && (j < endMonth || j == endMonth && k <= endDay)) {
                // The overflowing day is normalised before it is added, so the day after the last
                // of a month is never written. For example, from 2024-01-30 to 2024-02-02:
                // 30/1/2024 and 31/1/2024 are added, then k=32 exceeds getDays(2024, 1)=31 and
                // becomes 1/2/2024, then 2/2/2024 matches the end.
                if (k > getDays(i, j)) {
                    k = 1;
                    ++j;
                    if (j > 12) {
                        j = 1;
                        ++i;
                    }
                }
                // Entries are d/M/yyyy without zero padding.
                dailyArray.add(k + "/" + j + "/" + i);
                // Stops right after the end date is added, so the end date is included exactly
                // once.
                if (i == endYear && j == endMonth && k == endDay) {
                    break;
                }
                ++k;
            }
            return dailyArray;
        }
    }

    /**
     * 生成按月阶段序列
     * 
     * @param begindate
     * @param enddate
     * @return
     * @throws DateException
     */
    public ArrayList<String> setMonthlyPhase(String begindate, String enddate)
            throws DateException {
        if (begindate == null || enddate == null) {
            return null;
        } else {
            int beginYear = getYear(begindate);
            int endYear = getYear(enddate);
            int beginMonth = getMonth(begindate);
            int endMonth = getMonth(enddate);
            int i = beginYear;
            int j = beginMonth;
            ArrayList<String> monthlyArray = new ArrayList<String>();
            // when the month reaches 13, wrap it to 1 of the next year
            while (i < endYear || i == endYear && j <= endMonth) {
                // From 2023-11 to 2024-02 this gives 11/2023, 12/2023, then j=13 wraps to 1/2024,
                // then 2/2024.
                if (j > 12) {
                    j = 1;
                    ++i;
                }

                monthlyArray.add(j + "/" + i);
                if (i == endYear && j == endMonth) {
                    break;
                }
                ++j;
            }
            return monthlyArray;
        }
    }

    /**
     * 生成按年阶段序列
     * 
     * @param begindate
     * @param enddate
     * @return
     * @throws DateException
     */
    public ArrayList<String> setYearlyPhase(String begindate, String enddate)
            throws DateException {
        if (begindate == null || enddate == null) {
            return null;
        } else {
            int beginYear = getYear(begindate);
            int endYear = getYear(enddate);
            ArrayList<String> yearlyArray = new ArrayList<String>();
            // Only the years are compared, so 2023-12-31 to 2024-01-01 gives "2023" and "2024"; if
            // beginYear is after endYear the list is empty.
            for (int i = beginYear; i <= endYear; i++) {
                yearlyArray.add(i + "");
            }
            return yearlyArray;
        }
    }

    /**
     * 生成按季阶段序列
     * 
     * @param begindate
     * @param enddate
     * @return
     * @throws DateException
     */
    public ArrayList<String> setQuarterlyPhase(String begindate, String enddate) throws DateException {
        if (begindate == null || enddate == null) {
            return null;
        } else {
            int beginYear = getYear(begindate);
            int endYear = getYear(enddate);
            int beginQuarter = getQuarter(begindate);
            int endQuarter = getQuarter(enddate);
            int i = beginYear;
            int j = beginQuarter;
            ArrayList<String> quarterlyArray = new ArrayList<String>();

            while (i < endYear || i == endYear && j <= endQuarter) {
                // Quarter 5 wraps to quarter 1 of the next year, so from 2023 Q4 to 2024 Q1 the
                // list is 2023年4季度, 2024年1季度.
                if (j > 4) {
                    j = 1;
                    ++i;
                }
                quarterlyArray.add(i + "年" + j + "季度");

                if (i == endYear && j == endQuarter) {
                    break;
                }
                ++j;
            }
            return quarterlyArray;
        }
    }

    /**
     * 生成按旬阶段序列
     * 
     * @param begindate
     * @param enddate
     * @return
     * @throws DateException
     */
    public ArrayList<String> setPeriodPhase(String begindate, String enddate) throws DateException {
        if (begindate == null || enddate == null) {
            return null;
        } else {
            int beginYear = getYear(begindate);
            int endYear = getYear(enddate);
            int beginMonth = getMonth(begindate);
            int endMonth = getMonth(enddate);
            int beginPeriod = getPeriod(begindate);
            int endPeriod = getPeriod(enddate);
            int i = beginYear;
            int j = beginMonth;
            int k = beginPeriod;
            StringBuffer sb = null;
            ArrayList<String> periodArray = new ArrayList<String>();
            // Same walk as setDailyPhase, with k counting ten-day periods 1 to 3 instead of days.
            while (i < endYear || i == endYear && (j < endMonth || j == endMonth && k <= endPeriod)) {
                // 旬数超过3时，从下个月的上旬开始
                if (k > 3) {
                    k = 1;
                    ++j;
                    if (j > 12) {
                        j = 1;
                        ++i;
                    }
                }
                sb = new StringBuffer();
                sb.append(i);
                sb.append("年");
                sb.append(j);
                sb.append("月");
                // k starts at 1 to 3 from getPeriod and is reset to 1 once it passes 3, so one of
                // the three labels is chosen here; for example, 2024年1月中旬.
                switch (k) {
                case 1:
                    sb.append("上旬");
                    break;
                case 2:
                    sb.append("中旬");
                    break;
                case 3:
                    sb.append("下旬");
                    break;
                default:
                    break;
                }
                periodArray.add(sb.toString());
                // The end period is added before the loop stops, so both ends are included.
                if (i == endYear && j == endMonth && k == endPeriod) {
                    break;
                }
                ++k;
            }
            return periodArray;
        }
    }

    /**
     * 把“时.分”形式的浮点数转为“时:分”字串
     */
    public String formatHourMinite(float hm) {
        // Splits Float.toString at the decimal point: 12.45f becomes "12.45" and then "12:45", and
        // 8.3f becomes "8:3", because the digits after the point are copied unchanged.
        String s = hm + "";
        s = s.substring(0, s.indexOf(".")) + ":" + s.substring(s.indexOf(".") + 1, s.length());
        return s;

    }

    /**
     * 判断当前日期是否为指定月份的最后一天
     * 
     * @param y
     * @param m
     * @param d
     * @return
     */
    public boolean isLastDayOftheMonth(int y, int m, int d) {
        // Same Gregorian leap rule as getDays, but computed here by a switch instead of the table.
        boolean IsLeapYear = (y % 4 == 0 && y % 100 != 0) || (y % 400 == 0); // 是否闰年
        int days = 0;
        switch (m) {
        case 2:
            if (IsLeapYear) {
                days = 29;
                break;
            }
            days = 28;
            break;
        case 4:
        case 6:
        case 9:
        case 11:
            days = 30;
            break;
        // Any month outside 2, 4, 6, 9 and 11 counts as 31 days, including values outside 1 to 12.
        default:
            days = 31;
        }
        // Exact match only: (2023, 2, 28) is true, and (2024, 2, 28) is false because February
        // 2024 has 29 days.
        if (d == days) {
            return true;
        }
        return false;
    }
}
