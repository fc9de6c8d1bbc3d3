/*
 * A fragment version of the same WebView host: its bridge object lets the page run an account
 * authorisation flow, pick a gallery image, or take a photo. Each bridge call stores the page's
 * CompletionHandler in a fragment field and starts another activity from the fragment. The result
 * comes back to this fragment's onActivityResult, which picks the stored handler by request code.
 * Images return as base64 JPEG data URLs and the auth flow as "success" or "fail", with "" for
 * cancelled or failed picks. Unlike the activity, it does not register java_obj; success() makes
 * the WebView visible instead.
 */
package com.by.yuquan.app.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.aliBaichuan.BaiChuanUtils;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.webview.base.WebViewBaseObject1;
import com.by.yuquan.app.webview.base1.BaseWebViewFragment1;
import com.by.yuquan.app.webview.base1.CompletionHandler;
import com.by.yuquan.app.webview.base1.OnReturnValue;
import com.by.yuquan.app.webview.google.AutoTitleWebViewActiuvity;
import com.by.yuquan.base.ImageBase64;
import com.by.yuquan.base.ZpImageUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoWebViewFragment1 extends BaseWebViewFragment1 {

    private LinearLayout topbar_layout;
    /**
     * These must differ from 5, the auth page's code, because all three share one switch in
     * onActivityResult.
     */
    private final int REQUEST_TAKE_CODE = 51;
    private final int REQ_CHOOSE = 50;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Views are looked up in mView, the inflated root kept by the base fragment. This only
        // works from onViewCreated onward.
        webView = mView.findViewById(R.id.webView);
        topbar_layout = mView.findViewById(R.id.topbar_layout);
        // When the status bar height is non-zero, the top bar takes that height and is shown; when
        // it is 0, the bar keeps its layout values.
        int statusBarHeight = getStatusBarHeight();
        if (statusBarHeight != 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            topbar_layout.setLayoutParams(layoutParams);
            topbar_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both factories return a new bridge over getContext(). Their handlers land in this fragment's
     * fields, so either instance completes the same callbacks.
     */
    @Override
    public WebViewBaseObject1 getObjcet1() {
        return new MyWebViewBaseObject(getContext());
    }

    @Override
    public WebViewBaseObject1 getObjcet() {
        return new MyWebViewBaseObject(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String url = "";
        // Code 5 comes from albcAuth's login success, REQ_CHOOSE from selectImage, and
        // REQUEST_TAKE_CODE from takeCameraPhoto or takePic. Any other code completes nothing.
        switch (requestCode) {
            case 5:
                // Only the current login state is checked; the auth page's result code and data
                // are ignored.
                boolean islogin = AlibcLogin.getInstance().isLogin();
                if (islogin) {
                    albc_handler.complete("success");
                } else {
                    albc_handler.complete("fail");
                }
                break;
            // The content Uri is mapped to a file path, compressed, and returned as a JPEG data
            // URL. If anything throws, the page receives "", unless the view was made afresh
            // meanwhile and holds no call.
            case REQ_CHOOSE:
                try {
                    // A fragment has no RESULT_OK of its own, so the Activity constant is used.
                    // Cancelling, or a RESULT_OK with no data string, sends "".
                    if (resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            String dataString = data.getDataString();
                            if (dataString != null) {
                                Uri imageUri = Uri.parse(dataString);
                                String imagePath = getRealPathFromURI(imageUri);
                                // The gallery image is compressed with 200, 200, 150 and the
                                // camera photo with 100, 100, 100. Only the compressed file is
                                // encoded.
                                File imgFile = ZpImageUtils.compressImage(getContext(), imagePath, 200, 200, 150);
                                url = "data:image/jpeg;base64,"+ImageBase64.fileToBase64(imgFile);
                            }
                        }
                    } else {
                        url = "";
                    }
                    completeHandler.complete(url);
                } catch (Exception e) {
                    if (completeHandler != null) completeHandler.complete("");
                }
                break;
            case REQUEST_TAKE_CODE:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        // mFileFromCamera gates this branch, and it is set only by
                        // takeCameraPhoto. On API 24 and up the camera writes to the temp file in
                        // mTakePhotoFile, which is why that file is read.
                        if (mFileFromCamera != null) {
                            String absolutePath = mTakePhotoFile.getAbsolutePath();
                            File imgFile = ZpImageUtils.compressImage(getContext(), absolutePath, 100, 100, 100);
                            Uri localUri = Uri.fromFile(imgFile);
                            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                            // The broadcast makes the compressed file visible to the media scanner
                            // before its data URL is built.
                            getContext().sendBroadcast(localIntent);
                            url = "data:image/jpeg;base64,"+ImageBase64.getImageStr(imgFile.getAbsolutePath());
                        } else {
                            url = "";
                        }
                    } else {
                        url = "";
                    }
                    completeHandler.complete(url);
                } catch (Exception e) {
                    if (completeHandler != null) completeHandler.complete("");
                }
                break;
        }
    }

    @Override
    public void success() {
        try {
            // The page's "deviceType" handler is told "android" and its reply is dropped. Any
            // exception is swallowed, so the view is simply not made visible if the call throws.
            webView.callHandler("deviceType", new Object[]{"android"}, new OnReturnValue<Integer>() {
                @Override
                public void onValue(Integer retValue) {
                }
            });
            // The WebView is only shown once the page reports success.
            webView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }


    @Override
    public int initInflater() {
        return R.layout.basewebviewactivity_layout1;
    }

    /**
     * 相册图片选择
     * 单选
     */
    private void selectImage() {
        // Before KitKat a typed GET_CONTENT is used; afterwards an untitled chooser wraps
        // ACTION_PICK on external images. Either returns under REQ_CHOOSE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
            getAlbum.setType("image/*");
            startActivityForResult(getAlbum, REQ_CHOOSE);
        } else {
            Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            Intent wrapperIntent = Intent.createChooser(getAlbum, null);
            startActivityForResult(wrapperIntent, REQ_CHOOSE);
        }

    }

    /**
     * 拍照文件
     */
    private File mTakePhotoFile, mFileFromCamera;

    /**
     * Set by albcAuth; completed by the dialog, by the login callback, or by the code 5 result.
     */
    private CompletionHandler<String> albc_handler;

    //判断是否存在摄像头
    public void takeCameraPhoto() {//判断是否有相机
        // On a device without a camera the page's completeHandler is completed with "".
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            Toast.makeText(getContext(), "设备无摄像头", Toast.LENGTH_SHORT).show();
            completeHandler.complete("");
        } else {
            String Path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mFileFromCamera = new File(Path, System.nanoTime() + ".jpg");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mTakePhotoFile = mFileFromCamera;
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTakePhotoFile));
                startActivityForResult(intent, REQUEST_TAKE_CODE);
            } else {
                try {
                    // The temp file is created empty with a randomised name. On IOException
                    // nothing is started and the page receives "".
                    mTakePhotoFile = java.io.File.createTempFile("Zp" + System.nanoTime(), ".jpg", new File(Path));//设置File的路径和文件名。
                    Uri photoURI = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", mTakePhotoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(intent, REQUEST_TAKE_CODE);
                } catch (IOException e) {
                    e.printStackTrace();
                    completeHandler.complete("");
                }
            }
        }
    }

    /**
     * Writes to a fixed temp.jpg under Pictures and reuses REQUEST_TAKE_CODE, but sets neither
     * photo field and completes no handler. When storage is not mounted, only a toast is shown.
     */
    public void takePic() {
        // 首先判断有无sd卡，如果有则把拍照的图片保存至sd卡
        try {
            if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "temp.jpg");
                // 获得uri
                Uri mImageUri = Uri.fromFile(mFile);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mImageUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", mFile);
                }
                cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                        mImageUri);
                // setFlags replaces every earlier flag; the grants let the camera write through
                // the content Uri used from N on.
                cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(cameraIntent, REQUEST_TAKE_CODE);
            } else {
                Toast.makeText(getContext(), "请确认已经插入SD卡", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the latest getPicture or getCamera call. An earlier call that is still waiting is
     * dropped when a new one arrives.
     */
    private CompletionHandler<String> completeHandler;

    class MyWebViewBaseObject extends WebViewBaseObject1 {
        String oauth_url = "";

        public MyWebViewBaseObject(Context c) {
            super(c);
            // This bridge sets the show-back option to "0", which the activity's bridge does not.
            setIsShowBack("0");
        }

        @JavascriptInterface
        public void albcAuth(Object params, CompletionHandler<String> handler) {
            albc_handler = handler;
            TaoBaoQuanDaoDialog dialog = new TaoBaoQuanDaoDialog(AutoWebViewFragment1.this.getContext(), R.style.dialog,"由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    try {
                        // The url is taken from params when the dialog closes. If the key is
                        // missing, oauth_url keeps its last value, which is "" at first, so the
                        // result is "fail".
                        oauth_url = ((JSONObject)params).getString("url");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(oauth_url)) {
                        albc_handler.complete("fail");
                    } else {
                        // Only a confirmed dialog with a url starts the login. Declining completes
                        // "fail" at once.
                        if (confirm) {
                            BaiChuanUtils baiChuanUtils = BaiChuanUtils.getInstance(AutoWebViewFragment1.this.getContext());
                            baiChuanUtils.auth(new LoginCallback() {
                                @Override
                                public void onSuccess(Session session) {
                                    Intent intent = new Intent(AutoWebViewFragment1.this.getContext(), AutoTitleWebViewActiuvity.class);
                                    intent.putExtra("url", oauth_url);
                                    // Starting from the fragment sends code 5 back to this
                                    // fragment's onActivityResult, where the login state decides
                                    // the answer.
                                    AutoWebViewFragment1.this.startActivityForResult(intent, 5);
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    // A failed login shows a toast, and albc_handler gets
                                    // "fail".
                                    Toast.makeText(AutoWebViewFragment1.this.getContext(), "授权失败", Toast.LENGTH_SHORT).show();
                                    albc_handler.complete("fail");
                                }
                            });
                        } else {
                            albc_handler.complete("fail");
                        }
                    }
                }
            }).setTitle("淘宝渠道认证");
            dialog.show();
        }

        @JavascriptInterface
        public void getPicture(Object params, CompletionHandler<String> handler) {
            // The handler is stored before the picker opens, since the answer arrives only in
            // onActivityResult.
            completeHandler = handler;
            selectImage();
        }

        @JavascriptInterface
        public void getCamera(Object params, CompletionHandler<String> handler) {
            completeHandler = handler;
            takeCameraPhoto();
        }


    }

    /**
     * Returns the first row's DATA column, or null when the query has no row. The REQ_CHOOSE case
     * catches any failure that follows and answers "".
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContext().getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }
}
