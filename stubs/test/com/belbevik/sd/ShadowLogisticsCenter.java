// Stand-in for ARouter's route registration, which scans the dex files: registers the generated route tables under Robolectric.
package com.belbevik.sd;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(LogisticsCenter.class)
public class ShadowLogisticsCenter {
    @Implementation
    protected static void loadRouterMap() throws Exception {
        String pkg = "com.alibaba.android.arouter.routes";
        for (String f : new File(LogisticsCenter.class.getResource("/" + pkg.replace('.', '/')).toURI()).list()) {
            ReflectionHelpers.callStaticMethod(LogisticsCenter.class, "register", ClassParameter.from(String.class, pkg + "." + f.replace(".class", "")));
        }
    }
}
