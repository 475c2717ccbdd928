/*
 * Empty fragment with no route, created by direct construction.
 */
package com.belbevik.sd.component.main.news;

import androidx.fragment.app.Fragment;

public class NewsFragment extends Fragment {
}
