/*
 * Holds three public static int constants and no other members or behavior.
 */
package com.google.zxing.multi.qrcode.detector.qj.gzkixeotoxeetgozxzthifo;

public final class jmyrsjvvwjqaqmsvbylqsbuuuaryp {

    public static final int YHDTTCMKGD = -1815983859;

    public static final int XAFNDVOHBH = 1210986719;

    public static final int QREVQTCFFU = 934838004;
}
