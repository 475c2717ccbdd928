/*
 * Base activity offering two view model scopes: one tied to this activity and one shared across
 * the whole app through BaseApp.
 */
package com.belbevik.core.base;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class BaseAty extends FragmentActivity {
    /**
     * Returns the same instance for the same class for as long as this activity's store lives.
     */
    public <T extends ViewModel> T getAtyScopeVM(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    public <T extends ViewModel> T getAppScopeVM(Class<T> modelClass) {
        return BaseVMProvider.getAppVM(modelClass);
    }
}
