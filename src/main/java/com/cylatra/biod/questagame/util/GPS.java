/*
 * Formats coordinates for EXIF GPS tags. convert gives an unsigned degrees/minutes/seconds
 * rational string, and the ref methods give the hemisphere letter from the sign.
 */
package com.cylatra.biod.questagame.util;

public class GPS
{
    /**
     * The builder is shared across all calls, which is why convert is synchronized.
     */
    private static StringBuilder sb = new StringBuilder(20);
    public static final synchronized String convert(double coord) {

        // The sign is dropped here. For example, -10.5 gives 10 degrees, 30 minutes and 0 seconds,
        // which becomes "10/1,30/1,0/1000"; seconds are truncated to thousandths.
        coord    = Math.abs(coord);
        int degree = (int) coord;
        coord      = coord * 60.0 - degree * 60.0;
        int minute = (int) coord;
        coord      = coord * 60.0 - minute * 60.0;
        int second = (int) (coord * 1000);

        sb.setLength(0);
        // degrees, minutes and seconds as EXIF rationals
        sb.append(degree).append("/1,").append(minute).append("/1,").append(second).append("/1000");
        return sb.toString();
    }

    public static String latitudeRef(double latitude) {
        return latitude<0.0d?"S":"N";
    }

    public static String longitudeRef(double longitude) {
        return longitude<0.0d?"W":"E";
    }

}
