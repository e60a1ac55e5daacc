/*
 * Exercises the static date helpers in five areas. It covers formatting and parsing in default and
 * custom patterns, and the rejection of badly shaped text. It checks month lengths and
 * neighbouring days given as year, month, day arrays, and parts of a date such as quarter and
 * ten-day period. It also checks the phase lists that step from a start to an end date by day,
 * month, year, quarter or period. The last test runs under a time limit, so a stepping loop that
 * never ends fails instead of hanging.
 */
package com.nk.tool.date;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nk.tool.exception.DateException;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class DateTimeProxyTest {

	@Test
	public void formatsAndParses() {
		Date date = DateTimeProxy.parse("2024-02-29 13:45:10");
		assertEquals("2024-02-29 13:45:10", DateTimeProxy.getDateTime(date));
		assertEquals("2024-02-29", DateTimeProxy.getDate(date));
		assertEquals("13:45:10", DateTimeProxy.getTime(date));
		// The short form drops the seconds and uses slashes; the two-argument form takes any
		// pattern.
		assertEquals("2024/02/29 13:45", DateTimeProxy.shortFmt(date));
		assertEquals("29.02.2024", DateTimeProxy.shortFmt(date, "dd.MM.yyyy"));
		// parseNum returns epoch milliseconds, equal to the Date parsed from the same instant in
		// another pattern.
		assertEquals(date.getTime(), DateTimeProxy.parseNum("2024-02-29 13:45:10"));
		assertEquals(date.getTime(), DateTimeProxy.parseNum("29.02.2024 13:45:10", "dd.MM.yyyy HH:mm:ss"));
		assertEquals("2024-02-29", DateTimeProxy.getDate(DateTimeProxy.parseShort("2024-02-29")));
		// Hours and minutes are the float's integer and fractional digits as written, without zero
		// padding, so 8.3 gives 8:3 and 12.45 gives 12:45.
		assertEquals("8:3", DateTimeProxy.formatHourMinite(8.3f));
		assertEquals("12:45", DateTimeProxy.formatHourMinite(12.45f));
	}

	@Test
	public void textThatDoesNotParseGivesDateException() {
		// The short parser refuses slashes and words, the full parser refuses a date without a
		// time, and getQuarter needs date text rather than a label.
		String[] bad = { "2024/02/29", "yesterday" };
		for (String text : bad) {
			try {
				DateTimeProxy.parseShort(text);
				throw new AssertionError(text);
			} catch (DateException e) {
			}
		}
		try {
			DateTimeProxy.parse("2024-02-29");
			throw new AssertionError("parse");
		} catch (DateException e) {
		}
		try {
			DateTimeProxy.getQuarter("Q3");
			throw new AssertionError("getQuarter");
		} catch (DateException e) {
		}
	}

	@Test
	public void monthLengthsAndNeighbouringDays() {
		assertEquals(29, DateTimeProxy.getDays(2024, 2));
		// A century year not divisible by 400 has a 28-day February, and one divisible by 400 has
		// 29.
		assertEquals(28, DateTimeProxy.getDays(1900, 2));
		assertEquals(29, DateTimeProxy.getDays(2000, 2));
		assertEquals(30, DateTimeProxy.getDays(2023, 4));

		// Stepping back from the first of a month lands on the previous month's last day, across a
		// year boundary too; month 13 gives null instead of an array.
		assertArrayEquals(new int[] { 2024, 2, 29 }, DateTimeProxy.getLastDay(2024, 3, 1));
		assertArrayEquals(new int[] { 2023, 12, 31 }, DateTimeProxy.getLastDay(2024, 1, 1));
		assertArrayEquals(new int[] { 2024, 5, 9 }, DateTimeProxy.getLastDay(2024, 5, 10));
		assertNull(DateTimeProxy.getLastDay(2024, 13, 1));

		assertArrayEquals(new int[] { 2024, 3, 1 }, DateTimeProxy.getNextDay(2024, 2, 29));
		assertArrayEquals(new int[] { 2024, 2, 29 }, DateTimeProxy.getNextDay(2024, 2, 28));
		assertArrayEquals(new int[] { 2024, 1, 1 }, DateTimeProxy.getNextDay(2023, 12, 31));
		// A three-digit year is refused with null.
		assertNull(DateTimeProxy.getNextDay(999, 1, 1));

		assertArrayEquals(new int[] { 2023, 12 }, DateTimeProxy.getLastMonth(2024, 1));
		assertArrayEquals(new int[] { 2024, 6 }, DateTimeProxy.getLastMonth(2024, 7));
		assertNull(DateTimeProxy.getLastMonth(2024, 0));

		// Day 28 ends February only in a non-leap year.
		assertTrue(DateTimeProxy.isLastDayOftheMonth(2023, 2, 28));
		assertFalse(DateTimeProxy.isLastDayOftheMonth(2024, 2, 28));
		assertTrue(DateTimeProxy.isLastDayOftheMonth(2024, 11, 30));
	}

	@Test
	public void partsOfADate() {
		// Parts are read from yyyy-MM-dd text. Quarters break after March, and periods split a
		// month into days 1 to 10, 11 to 20 and 21 to the end.
		assertEquals(2024, DateTimeProxy.getYear("2024-08-15"));
		assertEquals(8, DateTimeProxy.getMonth("2024-08-15"));
		assertEquals(15, DateTimeProxy.getDay("2024-08-15"));
		assertEquals(1, DateTimeProxy.getQuarter("2024-03-31"));
		assertEquals(2, DateTimeProxy.getQuarter("2024-04-01"));
		assertEquals(3, DateTimeProxy.getQuarter("2024-08-15"));
		assertEquals(4, DateTimeProxy.getQuarter("2024-12-01"));
		assertEquals(1, DateTimeProxy.getPeriod("2024-08-10"));
		assertEquals(2, DateTimeProxy.getPeriod("2024-08-20"));
		assertEquals(3, DateTimeProxy.getPeriod("2024-08-21"));
	}

	@Test
	public void phaseListsCrossMonthsAndYears() {
		// Both ends are included and the day of the month at either end does not matter for
		// coarser steps. Daily entries are d/M/yyyy without padding and monthly entries M/yyyy.
		// Quarters and periods use Chinese labels for year, quarter and the upper, middle and
		// lower ten days. A null start gives null rather than an empty list.
		assertEquals(Arrays.asList("30/12/2023", "31/12/2023", "1/1/2024", "2/1/2024"),
				DateTimeProxy.setDailyPhase("2023-12-30", "2024-01-02"));
		assertEquals(Arrays.asList("11/2023", "12/2023", "1/2024", "2/2024"),
				DateTimeProxy.setMonthlyPhase("2023-11-05", "2024-02-01"));
		assertEquals(Arrays.asList("2022", "2023", "2024"), DateTimeProxy.setYearlyPhase("2022-06-01", "2024-01-01"));
		assertEquals(Arrays.asList("2023年4季度", "2024年1季度", "2024年2季度"),
				DateTimeProxy.setQuarterlyPhase("2023-11-01", "2024-04-01"));
		assertEquals(Arrays.asList("2023年12月下旬", "2024年1月上旬", "2024年1月中旬"),
				DateTimeProxy.setPeriodPhase("2023-12-25", "2024-01-15"));
		assertNull(DateTimeProxy.setDailyPhase(null, "2024-01-02"));
	}

	@Test(timeout = 5000)
	public void phaseListsAreEmptyWhenTheBeginIsAfterTheEnd() {
		// A start after the end yields an empty list, and equal ends yield exactly one entry.
		assertTrue(DateTimeProxy.setDailyPhase("2024-01-05", "2024-01-02").isEmpty());
		assertTrue(DateTimeProxy.setMonthlyPhase("2024-05-05", "2024-01-02").isEmpty());
		assertTrue(DateTimeProxy.setQuarterlyPhase("2024-08-05", "2024-01-02").isEmpty());
		assertTrue(DateTimeProxy.setPeriodPhase("2024-01-25", "2024-01-02").isEmpty());
		assertEquals(Arrays.asList("2/1/2024"), DateTimeProxy.setDailyPhase("2024-01-02", "2024-01-02"));
	}
}
