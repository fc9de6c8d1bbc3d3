/*
 * Stand-in for com.xu.my_library.ShareManager, the share library's WeChat sharing: sharing to
 * WeChat needs another program, so this hands the share to the system share sheet instead.
 */
package com.xu.my_library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares pictures and text through the system share sheet.
 */
public class ShareManager {

    /** Hears how a share ended: exactly one of the two is called, on the main thread. */
    public interface ShareLister {
        void success();

        void fail();
    }

    private final Context context;

    public ShareManager(Context context) {
        this.context = context;
    }

    /**
     * Saves the pictures (as Tools.saveImageToSdCard does) and shares them with the description as
     * text; with no picture the text is shared alone. flag and type name the WeChat target, which the
     * share sheet has no use for. The lister hears success once the sheet opens, and fail when a
     * picture cannot be had or nothing can take the share.
     */
    public void setShareImage(int flag, final List<String> images, final String description, String type, final ShareLister lister) {
        new Thread() {
            @Override
            public void run() {
                final ArrayList<Uri> streams = streams(images);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (streams == null || !open(streams, description)) {
                            lister.fail();
                        } else {
                            lister.success();
                        }
                    }
                });
            }
        }.start();
    }

    /** The shareable addresses of the saved pictures, or null when one cannot be had. */
    private ArrayList<Uri> streams(List<String> images) {
        ArrayList<Uri> streams = new ArrayList<>();
        try {
            for (String image : images) {
                File file = Tools.saveImageToSdCard(context, image);
                if (file == null) {
                    return null;
                }
                streams.add(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
            }
        } catch (RuntimeException e) {
            return null;
        }
        return streams;
    }

    /** Opens the share sheet; false when no program takes the share or it cannot be opened. */
    private boolean open(ArrayList<Uri> streams, String description) {
        Intent send = new Intent(streams.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        send.putExtra(Intent.EXTRA_TEXT, description);
        if (streams.isEmpty()) {
            send.setType("text/plain");
        } else {
            send.setType("image/*");
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (streams.size() == 1) {
                send.putExtra(Intent.EXTRA_STREAM, streams.get(0));
            } else {
                send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
            }
        }
        if (send.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        Intent chooser = Intent.createChooser(send, "分享");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (RuntimeException e) {
            return false;
        }
        return true;
    }
}
