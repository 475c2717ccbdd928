// Stand-in for EasyFloat (not served): the floats shown, by tag; this build draws none.
package com.lzf.easyfloat;

import java.util.HashSet;
import java.util.Set;

public class EasyFloat {
    static final Set<String> shown = new HashSet<>();

    public static boolean isShow(String tag) {
        return shown.contains(tag);
    }

    public static void dismiss(String tag) {
        shown.remove(tag);
    }
}
