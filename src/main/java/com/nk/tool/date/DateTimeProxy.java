/*
 * Static facade over a single DateTimeUtil: each public method forwards its arguments to the
 * shared dateTime object and returns its result unchanged, letting any DateException pass through.
 * Callers can use the methods on the class directly; getInstance only hands out the one eagerly
 * built proxy, which holds no state of its own. Formats, parsing rules and thread safety are
 * therefore those of DateTimeUtil.
 */
package com.nk.tool.date;

import com.nk.tool.exception.DateException;

import java.util.ArrayList;
import java.util.Date;

public class DateTimeProxy {
	/**
	 * Package-private and not final, so code in this package can swap the object every method
	 * delegates to; it is shared by all callers.
	 */
	static DateTimeUtil dateTime = new DateTimeUtil();
	private static DateTimeProxy dateTimeProxy = new DateTimeProxy();
	/**
	 * Private, so the proxy created above is the only one.
	 */
	private DateTimeProxy() {
		
	}
	
	/**
	 * All methods are static, so this instance is needed only by code that wants an object
	 * reference.
	 */
	public static DateTimeProxy getInstance(){
		return dateTimeProxy;
	}
	
	public static String getDateTime(){
		return dateTime.getDateTime();
	}
	
	public static String getDateTime(Date date){
		return dateTime.getDateTime(date);
	}
	
	public static String getDateTime(String pattern){
		return dateTime.getDateTime(pattern);
	}
	
	public static String getDate(Date date){
		return dateTime.getDate(date);
	}
	
	public static String shortFmt(Date date){
		return dateTime.shortFmt(date);
	}
	
	public static String shortFmt(Date date,String format){
		return dateTime.shortFmt(date,format);
	}
	
	public static String getTime(Date date){
		return dateTime.getTime(date);
	}
	
	/**
	 * 如果传入时间格式错误
	 */
	public static Date parse(String datetime) throws DateException{
		// Format checking and the DateException on bad input come from DateTimeUtil.parse.
		return dateTime.parse(datetime);
	}
	
	/**
	 * 提供根据日期对象yyyyMMdd 以long方式返回
	 */
	public static long parseNum(String strDate)throws DateException{
		return dateTime.parseNum(strDate);
	}
	
	/**
	 * 提供根据日期对象yyyyMMdd（短日期格式） 以long方式返回
	 */
	public static long parseNum(String strDate,String formate)throws DateException{
		return dateTime.parseNum(strDate,formate);
	}
	
	public static Date parseShort(String param)throws DateException{
		return dateTime.parseShort(param);
	}
	
	/**
	 * 获得某一年，某一月最大天数
	 */
	public static int getDays(int year, int month){
		return dateTime.getDays(year,month);
	}

	/**
	 * 获得上一天的日期
	 */
	public static int[] getLastDay(int year,int month,int day){
		// The returned array is the one DateTimeUtil builds, passed back unchanged.
		return dateTime.getLastDay(year,month,day);
	}
	/**
	 * 获得下一天的日期
	 */
	public static int[] getNextDay(int year,int month,int day){
		return dateTime.getNextDay(year,month,day);
	}
	
	/**
	 * 从yyyyMMdd日期串中获得年份
	 */
	public static int getYear(String date) throws DateException{
		return dateTime.getYear(date);
	}
	
		
	/**
	 * 从yyyyMMdd日期串中获得月份
	 */
	public static int getMonth(String date) throws DateException{
		return dateTime.getMonth(date);
	}
	
	/**
	 * 从yyyyMMdd日期串中获得天
	 */
	public static int getDay(String date) throws DateException{
		return dateTime.getDay(date);
	}
		
	/**
	 * 从yyyyMMdd日期串中获得季度
	 */
	public static int getQuarter(String date) throws DateException{
		return dateTime.getQuarter(date);
	}
	
	/**
	 * 从yyyyMMdd日期串中获得期数
	 */
	public static int getPeriod(String date) throws DateException{
		return dateTime.getPeriod(date);
	}
	
	/**
	 * 获得指定年月的上一个月
	 */
	public static int[] getLastMonth(int year,int month){
		return dateTime.getLastMonth(year,month);
	}
	
	/**
	 * 设置日期阶段表(日)  param yyyyMMdd
	 */
	public static ArrayList setDailyPhase(String begindate,String enddate) throws DateException{
		// The phase list is built by DateTimeUtil; the raw ArrayList carries no element type here,
		// so callers cast entries themselves.
		return dateTime.setDailyPhase(begindate,enddate);
	}
	
	/**
	 * 设置日期阶段表(月) params yyyyMM
	 */
	public static ArrayList setMonthlyPhase(String begindate,String enddate) throws DateException{
		return dateTime.setMonthlyPhase(begindate,enddate);
	}
	
	/**
	 * 设置日期阶段表(年) params yyyy
	 */
	public static ArrayList setYearlyPhase(String begindate,String enddate) throws DateException{
		return dateTime.setYearlyPhase(begindate,enddate);
	}
	
	/**
	 * 设置日期阶段表(季) params y,q
	 */
	public static ArrayList setQuarterlyPhase(String begindate,String enddate) throws DateException{
		return dateTime.setQuarterlyPhase(begindate,enddate);
	}
	
	/**
	 * 设置日期阶段表(期) params y,p
	 */
	public static ArrayList setPeriodPhase(String begindate,String enddate) throws DateException{
		return dateTime.setPeriodPhase(begindate,enddate);
	}
	
	/**
	 * 格式化小时分钟
	 */
	public static String formatHourMinite(float hm){
		return dateTime.formatHourMinite(hm);
	}
	
	/**
	   * 判断是否为一个月的最后一天
	   * @param y int
	   * @param m int
	   * @param d int
	   * @return boolean
	   */
	public static boolean isLastDayOftheMonth(int y,int m ,int d){
		// Each argument goes straight through; no range check happens in this class.
		return dateTime.isLastDayOftheMonth(y,m,d);
	}

}
