/*
 * Hosts a WebView whose page reaches native code through a bridge object: albcAuth runs an account
 * authorisation dialog and login, getPicture opens the gallery, and getCamera opens the camera.
 * Each bridge call stores the page's CompletionHandler in a field of the activity and starts
 * another screen. onActivityResult then picks the stored handler by request code and completes it
 * with "success", "fail", a base64 JPEG data URL, or "". Each kind of call has only one handler
 * field, so a second call made before the first returns replaces the earlier handler. When the
 * page reports success, the activity tells it the device type and has it send its markup back to
 * java_obj, which logs it.
 */
package com.by.yuquan.app.webview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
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
import com.by.yuquan.app.webview.base1.BaseWebViewActivity1;
import com.by.yuquan.app.webview.base1.CompletionHandler;
import com.by.yuquan.app.webview.base1.OnReturnValue;
import com.by.yuquan.app.webview.google.AutoTitleWebViewActiuvity;
import com.by.yuquan.base.ImageBase64;
import com.by.yuquan.base.ZpImageUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoWebViewActivity1 extends BaseWebViewActivity1 {

    private LinearLayout topbar_layout;

    /**
     * The codes 51 and 50 share the onActivityResult switch with the literal 5 used for the auth
     * page, so all three must stay distinct or a result would complete the wrong handler.
     */
    private final int REQUEST_TAKE_CODE = 51;
    private final int REQ_CHOOSE = 50;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = findViewById(R.id.webView);
        // The bridge is registered under "java_obj" here, before any page loads, because the
        // script injected in success() calls window.java_obj.getSource.
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "java_obj");
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        topbar_layout = findViewById(R.id.topbar_layout);
        // The top bar is resized to the status bar height so the page starts below the status bar;
        // when the height is 0, the bar keeps the size and visibility set in the layout.
        int statusBarHeight = getStateBarHeight();
        if (statusBarHeight != 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            topbar_layout.setLayoutParams(layoutParams);
            topbar_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both factories build a new MyWebViewBaseObject over this activity. Its handlers are written
     * to the activity's fields, so either instance answers the page through the same albc_handler
     * and completeHandler.
     */
    @Override
    public WebViewBaseObject1 getObjcet1() {
        return new MyWebViewBaseObject(this);
    }

    @Override
    public WebViewBaseObject1 getObjcet() {
        return new MyWebViewBaseObject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String url = "";
        // Code 5 is the auth page started from albcAuth, REQ_CHOOSE is the picker from
        // selectImage, and REQUEST_TAKE_CODE is the camera from takeCameraPhoto or takePic; any
        // other code completes nothing.
        switch (requestCode) {
            case 5:
                // The auth page's result code is not read; the outcome comes from the login state
                // alone, so leaving that page with back still yields "success" when a login is
                // active.
                boolean islogin = AlibcLogin.getInstance().isLogin();
                if (islogin) {
                    albc_handler.complete("success");
                } else {
                    albc_handler.complete("fail");
                }
                break;
            // The picked content Uri is turned into a file path, compressed and sent to the page
            // as a JPEG data URL. If anything throws (no file path, not a picture), the page is
            // completed with "", unless the screen was made afresh meanwhile and holds no call.
            case REQ_CHOOSE:
                try {
                    // A cancelled pick gives "", and so does RESULT_OK with no Intent or no data
                    // string, because url starts as "". The page therefore gets a string on every
                    // path that doesn't throw.
                    if (resultCode == RESULT_OK) {
                        if (data != null) {
                            String dataString = data.getDataString();
                            if (dataString != null) {
                                Uri imageUri = Uri.parse(dataString);
                                String imagePath = getRealPathFromURI(imageUri);
                                // The gallery image is compressed with the arguments 200, 200, 150
                                // and the camera image with 100, 100, 100. It is the returned
                                // file, not the source, that gets encoded.
                                File imgFile = ZpImageUtils.compressImage(this, imagePath, 200, 200, 150);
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
                    if (resultCode == RESULT_OK) {
                        // mFileFromCamera is set only by takeCameraPhoto, and it is only the gate
                        // here. On API 24 and up the photo is written to the temp file in
                        // mTakePhotoFile, so that path is the one read.
                        if (mFileFromCamera != null) {
                            String absolutePath = mTakePhotoFile.getAbsolutePath();
                            File imgFile = ZpImageUtils.compressImage(this, absolutePath, 100, 100, 100);
                            Uri localUri = Uri.fromFile(imgFile);
                            // The scan broadcast adds the compressed file to the media index; the
                            // data URL is then built from that same file's path.
                            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                            sendBroadcast(localIntent);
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
            // The page's "deviceType" handler is told the platform, and its Integer reply is
            // ignored.
            webView.callHandler("deviceType", new Object[]{"android"}, new OnReturnValue<Integer>() {

                @Override
                public void onValue(Integer retValue) {
                }
            });
            // Exceptions from either call are swallowed, so a page without the handler does not
            // stop the activity. The markup that reaches getSource is only logged.
            webView.loadUrl("javascript:window.java_obj.getSource('<head>'+" +
                    "document.getElementsByTagName('html')[0].innerHTML+'</head>');"); // 通过 java_obj 回传页面源码

        } catch (Exception e) {
        }
    }


    @Override
    public int initInflater() {
        return R.layout.basewebviewactivity_layout1;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 相册图片选择
     * 单选
     */
    private void selectImage() {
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

    //判断是否存在摄像头
    public void takeCameraPhoto() {//判断是否有相机
        // With no camera a toast is shown, and the stored completeHandler is completed with "".
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            Toast.makeText(this, "设备无摄像头", Toast.LENGTH_SHORT).show();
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
                    // createTempFile adds a random part to the name and creates the empty file. On
                    // IOException no camera activity is started and the page is completed with "".
                    mTakePhotoFile = java.io.File.createTempFile("Zp" + System.nanoTime(), ".jpg", new File(Path));//设置File的路径和文件名。
                    Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", mTakePhotoFile);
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
     * Set by albcAuth and completed by the dialog, by the login callback, or by the code 5 result
     * in onActivityResult.
     */
    private CompletionHandler<String> albc_handler;

    /**
     * Unlike takeCameraPhoto, this method sets neither photo field and completes no handler; when
     * external storage is not mounted it only shows a toast. Its result arrives under
     * REQUEST_TAKE_CODE, where mFileFromCamera decides the outcome.
     */
    public void takePic() {
        // 首先判断有无sd卡，如果有则把拍照的图片保存至sd卡
        try {
            if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File mFile = new File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "temp.jpg");
                // 获得uri
                Uri mImageUri = Uri.fromFile(mFile);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    mImageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mFile);
                }
                cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
                        mImageUri);
                // setFlags replaces every earlier flag. The read/write grants let the camera app
                // write to the content Uri used from N on.
                cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(cameraIntent, REQUEST_TAKE_CODE);
            } else {
                Toast.makeText(this, "请确认已经插入SD卡", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by getPicture and getCamera; it holds only the latest page call, which the REQ_CHOOSE
     * or REQUEST_TAKE_CODE result then completes.
     */
    private CompletionHandler<String> completeHandler;

    class MyWebViewBaseObject extends WebViewBaseObject1 {
        String oauth_url = "";

        public MyWebViewBaseObject(Context c) {
            super(c);
        }

        @JavascriptInterface
        public void albcAuth(Object params, CompletionHandler<String> handler) {
            // The handler is kept until the auth page returns with code 5, or is completed with
            // "fail" when the dialog closes with no url, is cancelled or the login fails.
            albc_handler = handler;
            TaoBaoQuanDaoDialog dialog = new TaoBaoQuanDaoDialog(AutoWebViewActivity1.this, R.style.dialog,"由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    try {
                        // The url is read when the dialog closes, not when albcAuth is called. A
                        // missing key leaves oauth_url at its last value, which is "" on a fresh
                        // object and then completes "fail".
                        oauth_url = ((JSONObject)params).getString("url");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(oauth_url)) {
                        albc_handler.complete("fail");
                    } else {
                        // When the user confirms and a url is present, a login runs first. Its
                        // success opens AutoTitleWebViewActiuvity with that url under request code
                        // 5, and the result is judged in onActivityResult.
                        if (confirm) {
                            BaiChuanUtils baiChuanUtils = BaiChuanUtils.getInstance(AutoWebViewActivity1.this);
                            baiChuanUtils.auth(new LoginCallback() {
                                @Override
                                public void onSuccess(Session session) {
                                    Intent intent = new Intent(AutoWebViewActivity1.this, AutoTitleWebViewActiuvity.class);
                                    intent.putExtra("url", oauth_url);
                                    AutoWebViewActivity1.this.startActivityForResult(intent, 5);
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    // On login failure a toast is shown and albc_handler is
                                    // completed with "fail".
                                    Toast.makeText(AutoWebViewActivity1.this, "授权失败", Toast.LENGTH_SHORT).show();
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
            // The handler is stored before the picker starts, because the answer only comes later
            // in onActivityResult.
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
     * Returns the DATA column of the first row, or null when the query yields no row. In the
     * REQ_CHOOSE case, whatever that null leads to is caught and answered with "".
     */
    public String getRealPathFromURI(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }

    /**
     * The only method logs the markup under the tag "html="; nothing is sent back to the page.
     */
    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void getSource(String html) {
            Log.d("html=", html);
        }
    }
}
