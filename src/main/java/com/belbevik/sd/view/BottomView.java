/*
 * Bottom tab bar built from navigation entries. Each entry becomes an equal-width text tab, and
 * the selected tab is coloured and reported to the listener. If selectItem is called before the
 * entries exist, its opentype waits in pending and is applied once resetNavAnimation has built the
 * tabs.
 */
package com.belbevik.sd.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbevik.core.entity.MainNavigationEntity;
import com.belbevik.sd.R;

import java.util.List;

public class BottomView extends LinearLayout {
    private List<MainNavigationEntity> data;
    private OnSelectNavListener listener;
    //栏目未到达前要求切换的类型，到达后再切换
    private String pending;

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectNavListener(OnSelectNavListener listener) {
        this.listener = listener;
    }

    public void resetNavAnimation(List<MainNavigationEntity> data) {
        this.data = data;
        // Old tabs are removed first, so calling this again rebuilds the bar instead of appending
        // to it.
        removeAllViews();
        for (MainNavigationEntity entity : data) {
            TextView item = new TextView(getContext());
            item.setText(entity.getTitle());
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> select(entity));
            // Width 0 with weight 1 gives each tab an equal share, for example a fifth each for
            // five tabs.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The first entry is selected straight away, so data must not be empty and a listener must
        // already be set.
        select(data.get(0));
        if (pending != null) {
            selectItem(pending);
        }
    }

    public void selectItem(String opentype) {
        if (data == null) {
            pending = opentype;
            return;
        }
        for (MainNavigationEntity entity : data) {
            // The opentype must match exactly; if no entry matches, the current selection stays as
            // it is.
            if (entity.getOpentype().equals(opentype)) {
                select(entity);
                return;
            }
        }
    }

    private void select(MainNavigationEntity entity) {
        // Child i is assumed to show data entry i, and entries are compared by identity rather
        // than by equals.
        for (int i = 0; i < data.size(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(data.get(i) == entity ? R.color.accent : R.color.gray, null));
        }
        listener.onSelect(entity);
    }

    public interface OnSelectNavListener {
        void onSelect(MainNavigationEntity entity);
    }
}
