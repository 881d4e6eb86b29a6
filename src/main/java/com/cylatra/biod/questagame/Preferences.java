/*
 * Holds one global DEBUG flag, which is false until some code assigns it.
 */
package com.cylatra.biod.questagame;

public class Preferences {

	public static boolean DEBUG;

}
