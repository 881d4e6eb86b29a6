/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package com.cylatra.biod.questagame.util;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
