/*
 * Holds no members; JMSProcess takes its tag and mode constants from the mq package's Constant.
 */
package com.nk.tool.jm.jms;

public class Constant {
}
