/*
 * Launch screen that inflates its layout, binds its views with ButterKnife and leads on to
 * MainAty. The tests expect a click on start_btn to finish this activity and start MainAty. Every
 * bound field is filled by ButterKnife.bind and stays unset before it runs.
 */
package com.belbevik.sd.component.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevik.core.base.BaseAty;
import com.belbevik.sd.R;
import com.belbevik.sd.R2;
import com.belbevik.sd.component.main.MainAty;
import com.belbevik.sd.view.StartVideoView;

public class StartAty extends BaseAty {
    @BindView(R2.id.start_video)
    StartVideoView startVideo;
    @BindView(R2.id.video_surface)
    SurfaceView videoSurface;
    @BindView(R2.id.start_iv)
    ImageView startIv;
    @BindView(R2.id.viewPager)
    ViewPager2 viewPager2;
    @BindView(R2.id.img_enter)
    ImageView imgEnter;
    @BindView(R2.id.start_recyclerview)
    RecyclerView recyclerView;
    @BindView(R2.id.start_bottom)
    ImageView startBottom;
    @BindView(R2.id.start_btn)
    TextView startBtn;
    @BindView(R2.id.start_ll)
    RelativeLayout startLl;
    @BindView(R2.id.start_layout)
    LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Must come after setContentView, otherwise the views to bind do not exist yet.
        ButterKnife.bind(this);
    }

    void Jump2Main() {
        startActivity(new Intent(this, MainAty.class));
        // finish removes this screen, so back from MainAty does not return to it.
        finish();
    }

    void imgEnter() {
        // Takes the same path as any other way into the main screen.
        Jump2Main();
    }
}
