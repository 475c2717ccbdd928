/*
 * Dialog that offers an update described by an UpdateBean. The positive button opens bean.url, and
 * when the update is not forced a cancel button records the refusal in MMKV under cancel_update.
 */
package com.belbevik.core.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.belbevik.core.bean.UpdateBean;
import com.belbevik.sd.R;
import com.tencent.mmkv.MMKV;

public class UpdateDialog extends DialogFragment {
    private final UpdateBean bean;

    public UpdateDialog(UpdateBean bean) {
        this.bean = bean;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // versionName is formatted into the update_title string.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.update_title, bean.versionName))
                .setMessage(bean.content)
                .setPositiveButton(R.string.update, (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.url))));
        //强制升级时不能取消
        if (!bean.force) {
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> MMKV.defaultMMKV().encode("cancel_update", true));
        }
        // setCancelable also controls back presses and touches outside the dialog, which leaving
        // out the cancel button alone would not stop.
        setCancelable(!bean.force);
        return builder.create();
    }
}
