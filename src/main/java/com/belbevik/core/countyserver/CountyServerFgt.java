/*
 * Empty fragment with no route, created by direct construction.
 */
package com.belbevik.core.countyserver;

import androidx.fragment.app.Fragment;

public class CountyServerFgt extends Fragment {
}
