/*
 * Fetches view models from BaseApp's store, one shared instance per class, and needs
 * BaseApp.onCreate to have run first.
 */
package com.belbevik.core.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class BaseVMProvider {
    public static <T extends ViewModel> T getAppVM(Class<T> modelClass) {
        return new ViewModelProvider(BaseApp.getInstance()).get(modelClass);
    }
}
