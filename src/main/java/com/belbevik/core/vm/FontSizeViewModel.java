/*
 * View model class with no members of its own.
 */
package com.belbevik.core.vm;

import androidx.lifecycle.ViewModel;

public class FontSizeViewModel extends ViewModel {
}
