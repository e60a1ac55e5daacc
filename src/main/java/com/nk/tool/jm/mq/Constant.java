/*
 * Tag strings that the file send in MQProcessor wraps around each file piece, plus the file open
 * mode it uses. An info element wraps a batch id, the file count, the file name, the piece count,
 * the offset and the encoded data.
 */
package com.nk.tool.jm.mq;

public final class Constant {

    /**
     * Random Read/Write File Mode
     */
    public static String RAND_ACC_MODE = "rwd";

    public static String TAG_USR_HEAD = "<usr>";
    public static String TAG_USR_TAIL = "</usr>";
    
    /**
     * Outer pair of each piece. The tags below nest inside it in the order they are listed.
     */
    public static String TAG_INFO_HEAD = "<SegmentInfo>";
    public static String TAG_INFO_TAIL = "</SegmentInfo>";

    public static String TAG_BATCH_ID_HEAD = "<EventID>";
    public static String TAG_BATCH_ID_TAIL = "</EventID>";
    
    public static String TAG_TOTAL_FILE_HEAD = "<TotalFile>";
    public static String TAG_TOTAL_FILE_TAIL = "</TotalFile>";
    
    public static String TAG_FILE_NAME_HEAD = "<FileName>";
    public static String TAG_FILE_NAME_TAIL = "</FileName>";
    
    public static String TAG_TOTAL_PKG_HEAD = "<TotalPackage>";
    public static String TAG_TOTAL_PKG_TAIL = "</TotalPackage>";
    
    
    public static String TAG_OFFSET_HEAD = "<Offset>";
    public static String TAG_OFFSET_TAIL = "</Offset>";
    
    public static String TAG_DATA_HEAD = "<Data>";
    public static String TAG_DATA_TAIL= "</Data>";
    
}
