/*
 * Serves as the JavaScript bridge for a WebView. It answers keyed queries about the app and the
 * logged-in user, reads and writes shared preferences, and opens native screens, web pages, the
 * dialer and product detail screens. The user profile is parsed once from the "USERINFO"
 * preference in the constructor, and receiveParams reads it. For products, the path runs openGood,
 * then gotoGoodDetails, then getGoodsInfo; the service callback posts a Message whose what is the
 * platform type to good_handler, which picks the detail activity. closeWin and goHome cast the
 * context to Activity, so it must be one.
 */
package com.by.yuquan.app.webview.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.ali.auth.third.core.callback.LoginCallback;
import com.ali.auth.third.core.model.Session;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.aliBaichuan.BaiChuanUtils;
import com.by.yuquan.app.base.kaipule.KaipuleUtils;
import com.by.yuquan.app.component.model.Linked;
import com.by.yuquan.app.home.search.HomeMainSearchActivity;
import com.by.yuquan.app.myselft.setting.BindUnbindWxActivity;
import com.by.yuquan.app.myselft.setting.SettingMainActivity;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.service.ServiceCallBack;
import com.by.yuquan.app.shopinfo.GotoTaoBaoShopWebViewActivity;
import com.by.yuquan.app.shopinfo.ShopJingDongInfoactivity;
import com.by.yuquan.app.shopinfo.ShopPddInfoactivity;
import com.by.yuquan.app.shopinfo.ShopTaobaoInfoactivity;
import com.by.yuquan.app.webview.AutoTitleWebViewActivity1;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.JsonUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.bycc.player.MediaPlayerActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class BaseObject {

	private Context context;
	/**
	 * Defaults to "1" and is handed back unchanged to JavaScript under the key "isShowBack".
	 */
	private String isShowBack="1";
	
	/**
	 * Holds null when the stored profile string is empty, because Gson returns null for empty
	 * input. Each user-field branch in receiveParams then catches the exception and answers "".
	 */
	private JsonObject USERINFO ;
	public void setIsShowBack(String isShowBack){
		this.isShowBack = isShowBack;
	}
	
	 //获取app版本
	@JavascriptInterface
	public String getVersion(Object params){
		return AppUtils.getVerName(context);
	}
	
	public BaseObject(Context context){
		this.context = context;
		// Never reassigned after this, so profile changes saved later are not seen by this
		// instance.
		USERINFO = new Gson().fromJson(String.valueOf(SharedPreferencesUtils.get(context, "USERINFO", "")), JsonObject.class);
	}
	
	@JavascriptInterface
	public String receiveParams(Object key) {
		// The key is stringified, so a null key becomes "null", matches no branch and gets "".
		Log.i("TAG", "========="+key);
		String result = "";
		if ("bizId".equals(String.valueOf(key))) {
			result = String.valueOf(AppApplication.APPID);
		} else if ("token".equals(String.valueOf(key))) {
			Object token = SharedPreferencesUtils.get(context, "TOKEN", "");
			result = String.valueOf(token);
		} else if ("isMallUnderShop".equals(String.valueOf(key))) {
			result = String.valueOf(AppApplication.ISMALLUNDERSHOP);
		}else if ("aliPay".equals(String.valueOf(key))) {
			result = "1";
		}else if ("isMallShop".equals(String.valueOf(key))) {
			result = String.valueOf(AppApplication.ISMALLSHOP);
		}else if ("mobile".equals(String.valueOf(key))) {	//返回昵称，没有昵称时返回登录手机号
			try{
				// String.valueOf on a JsonElement yields JSON text, so "\"Tom\"" becomes "Tom"
				// once the quotes are stripped. A missing member gives "null", which triggers the
				// fallback to "mobile".
				result = String.valueOf(USERINFO.get("nickname")).replace("\"", "");
				if(TextUtils.isEmpty(result)||"null".equals(result)){
					result=String.valueOf(USERINFO.get("mobile")).replace("\"", "");
				}
			}catch(Exception e){
				result = "";
			}
		}else if ("invite_code".equals(String.valueOf(key))) {	//返回邀请码
			try{
				result = String.valueOf(USERINFO.get("invite_code")).replace("\"", "");
			}catch(Exception e){
				result = "";
			}
		}
		else if ("uid".equals(String.valueOf(key))) {	//返回uid
			try{
				result = String.valueOf(USERINFO.get("uid")).replace("\"", "");
			}catch(Exception e){
				result = "";
			}
		}
		else if ("safeAreaTop".equals(String.valueOf(key))) {	//安全区域距顶部边距
			
			// Always reports a zero inset; the bottom inset below does the same.
			result=0+"";
		}
		else if ("safeAreaBottom".equals(String.valueOf(key))) {	//安全区域距底部边距
			result=0+"";
		}
		else if ("appName".equals(String.valueOf(key))) {	//返回app名称
			result=context.getString(R.string.app_name);
		}
		else if ("isShowBack".equals(String.valueOf(key))) {	//返回是否显示返回按钮
			result=isShowBack;
		}
		else if ("appLogo".equals(String.valueOf(key))) {	//返回app logo
			// Assumes the logo resource is a bitmap drawable, otherwise the cast throws. PNG is
			// lossless, so the quality of 100 has no effect, and Base64.DEFAULT wraps its output
			// with line breaks.
			Drawable drawable = context.getResources().getDrawable(R.mipmap.logo);
			BitmapDrawable bd = (BitmapDrawable)drawable;
			Bitmap b = bd.getBitmap();
			
			ByteArrayOutputStream baos = new ByteArrayOutputStream();  
			b.compress(Bitmap.CompressFormat.PNG, 100, baos);  
			byte[] bytes = baos.toByteArray();
			result = "data:image/png;base64,"+Base64.encodeToString(bytes, Base64.DEFAULT);
		}else if ("avatar".equals(String.valueOf(key))) {	//返回头像地址
			try{
				result = String.valueOf(USERINFO.get("avatar")).replace("\"", "");
			}catch(Exception e){
				result = "";
			}
		}
		else{
			result = "";
		}
		return result;
	}
	/**
	 * Finishes the hosting Activity, which ends the page.
	 */
	@JavascriptInterface
	public void closeWin(Object params){
		((Activity) context).finish();
	}
	
	@JavascriptInterface
	public void goHome(Object params){
		((Activity) context).finish();
		// Finishes the current screen before starting the main tabs with the extra "gohome" set to
		// "/home".
		Intent intent = new Intent(context,MainTabAcitivity.class);
		intent.putExtra("gohome", "/home");
		context.startActivity(intent);
	}
	
	@JavascriptInterface
	public void setPrefs(Object params){
		// Expects a JSONObject with "key" and "value". A missing field or a wrong type is
		// swallowed, and nothing is stored.
		JSONObject jsonObject = (JSONObject)params;
		try {
			SharedPreferencesUtils.put(context, jsonObject.getString("key"), jsonObject.getString("value"));
		} catch (Exception e) {
		}
	}
	
	@JavascriptInterface
	public String getPrefs(Object params){
		JSONObject jsonObject = (JSONObject)params;
		String key = "";
		try {
			// If "key" is absent, the lookup still runs with the initial key, and the stored
			// default "" comes back as a string.
			key = jsonObject.getString("key");
		} catch (Exception e) {
		}
		String result = String.valueOf(SharedPreferencesUtils.get(context, key, ""));
		return result;
	}
	
	@JavascriptInterface
	public void removePrefs(Object params){
		JSONObject jsonObject = (JSONObject)params;
		String key = "";
		try {
			key = jsonObject.getString("key");
		} catch (Exception e) {
		}
		// Runs even when "key" could not be read, using the initial key.
		SharedPreferencesUtils.remove(context, key);
	}
	
	@JavascriptInterface
	public void clipBoard(Object params){
		try {
			JSONObject jsonObject = (JSONObject)params;
			String value = jsonObject.getString("value");
			ClipboardManager myClipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData myClip = ClipData.newPlainText("text", value);
			myClipboard.setPrimaryClip(myClip);
			// The toast appears only after the clip has been set; any failure skips it silently.
			Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}
	
	@JavascriptInterface
	public void openWin(Object params){
		try {
			// params is treated as a path string. Four fixed paths open native screens, and
			// anything else is appended to BASE_HTML_URL, so "/order" opens BASE_HTML_URL +
			// "/order" in AutoWebViewActivity1.
			if("/invite".equals(String.valueOf(params))){
				Linked model = new Linked();
				model.setLabel("邀请好友");
				model.setUrl(String.valueOf(params));
				ActivityManager.getInstance().startActivity(context, model);
			}
			else if("/search".equals(String.valueOf(params))){
				Intent intent = new Intent(context,HomeMainSearchActivity.class);
				context.startActivity(intent);
			}else if("/wxbind".equals(String.valueOf(params))){
				Intent intent = new Intent(context,BindUnbindWxActivity.class);
				context.startActivity(intent);
			}else if("/info".equals(String.valueOf(params))){
				Intent intent = new Intent(context,SettingMainActivity.class);
				context.startActivity(intent);
			}else{
				Intent intent = new Intent(context,AutoWebViewActivity1.class);
				intent.putExtra("url", Url.getInstance().BASE_HTML_URL+params);
				context.startActivity(intent);
			}
		} catch (Exception e) {
		}
	}
	
	@JavascriptInterface
	public void open(Object params){
		String type = "";
		try {
			// "type" is optional; when it is missing it stays "", which selects the titled web
			// view below.
			type = ((JSONObject)params).getString("type");
		} catch (Exception e) {
		}
		try {
			String url = ((JSONObject)params).getString("url");
			// A JSON null read as a string gives "null", so that case is rejected here along with
			// empty input.
			if(TextUtils.isEmpty(url)||"null".equals(url)){
				Toast.makeText(context, "地址获取失败", Toast.LENGTH_SHORT).show();
			}else{
				// Any URL containing "http" anywhere, including "https", is left as is; otherwise
				// the HTTP prefix is added, so "a.com/x" becomes HTTP + "a.com/x".
				if(!url.contains("http")){
					url = Url.getInstance().HTTP+url;
				}
				// checkisTaobao returns true when it has already taken over the URL, so no web
				// view is opened here.
				if(!checkisTaobao(url)){
					Intent intent = new Intent();
					if("web".equals(type)){
						intent.setClass(context, AutoWebViewActivity1.class);
					}else{
						intent.setClass(context, AutoTitleWebViewActivity1.class);
					}
					intent.putExtra("url", url);
					context.startActivity(intent);
				}
			}
		} catch (Exception e) {
		}
	}
	
	@JavascriptInterface
	public void openVideo(Object params){
		try {
			// Both "title" and "url" must be present, or nothing opens.
			String title = ((JSONObject)params).getString("title");
			String url = ((JSONObject)params).getString("url");
			Intent intent = new Intent(context, MediaPlayerActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("title",title);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}
	
	@JavascriptInterface
	public void contactService(Object params){
		try {
			String number = ((JSONObject)params).getString("number");
			// ACTION_DIAL only fills in the dialer with the number and leaves placing the call to
			// the user.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:" + number);
			intent.setData(data);
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}
	
	@JavascriptInterface
	public void openGood(Object params){
		String json = ((JSONObject)params).toString();
		// Converts the JSONObject to text and back into a HashMap so fields can be read with plain
		// get calls.
		HashMap<String, Object> hashMap = (HashMap<String, Object>) JsonUtils.stringToJsonObject(json);
		
		// "type" must parse as an integer. A missing type becomes "null" and throws
		// NumberFormatException, which is not caught here.
		int type = Integer.valueOf(String.valueOf(hashMap.get("type")));
		String origin_id = String.valueOf(hashMap.get("origin_id"));
		// Falls back to "product_id" when "origin_id" is absent or empty.
		if(TextUtils.isEmpty(origin_id)||"null".equals(origin_id)){
			origin_id = String.valueOf(hashMap.get("product_id"));
		}
		gotoGoodDetails(context, type, origin_id);
	}
	
	@JavascriptInterface
	public void getPicture(Object params){
		
	}
	
	@JavascriptInterface
	public void getCamera(Object params){
		
	}
	
	//判断是否是淘宝和京东
	private boolean checkisTaobao(String url){
		// Created before branching because the asynchronous login callback fills it in and starts
		// it later.
		Intent intent = new Intent();
		// getHost is null for a URL without a host, which becomes "null" and then matches none of
		// the branches.
		String host = String.valueOf(Uri.parse(url).getHost());
		// Substring match on the host, so "item.taobao.com" qualifies. It returns true at once,
		// before authorization finishes, and on failure only a toast is shown.
		if(host.contains("tmall") ||
				host.contains("taobao")){
			BaiChuanUtils.getInstance(context).auth(new LoginCallback() {
				@Override
				public void onSuccess(Session result) {
					intent.setClass(context,GotoTaoBaoShopWebViewActivity.class);
					intent.putExtra("url",url);
					context.startActivity(intent);
				}

				@Override
				public void onFailure(int code, String msg) {
					Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
				}
			});
			return true;
		}else if(host.contains("jd")){
			KaipuleUtils.getInstance(context).openUrlToApp(url);			
			return true;
		}else{
			return false;
		}
	}
	
	/***
	 * 打开商品
	 *
	 * @param context
	 */
	private void gotoGoodDetails(Context context, int good_platform, String good_Id) {
		// Used only for type 31, which starts ShopPddInfoactivity directly with just the id. Type
		// 21 and every other type fetch details first.
		HashMap good = new HashMap();
		good.put("origin_id", good_Id);
		Intent intent = new Intent();
		switch (good_platform) {
			case 21:
				getGoodsInfo(good_platform, good_Id);
				break;
			case 31:
				intent.setClass(context, ShopPddInfoactivity.class);
				intent.putExtra("good", good);
				context.startActivity(intent);
				break;
			default:
				getGoodsInfo(good_platform, good_Id);
				break;
		}
	}

	/***
	 * type 21 = 京东 31 = 拼多多 其他 = 淘宝
	 *
	 * @param type
	 * @param id
	 */
	private void getGoodsInfo(final int type, String id) {
		switch (type) {
			case 21:
				// Takes the first entry of the "data" list as the product. An empty list or an
				// unexpected shape throws, the exception is caught, and nothing opens.
				GoodService.getInstance(context).getmaterial_detail(String.valueOf(type), id, new ServiceCallBack() {
					@Override
					public void success(HashMap map) {
						Object o = map.get("data");
						try {
							if (o != null) {
								String origin_id = String.valueOf(((HashMap) ((ArrayList) map.get("data")).get(0)).get("origin_id"));
								if (!TextUtils.isEmpty(origin_id)) {
									HashMap data = ((HashMap) ((ArrayList) map.get("data")).get(0));
									Message message = new Message();
									// Carries the platform type so good_handler can choose the
									// matching detail screen.
									message.what = type;
									message.obj = data;
									good_handler.sendMessage(message);
								}
							}
						} catch (Exception e) {

						}
					}

					@Override
					public void fail(HashMap map) {

					}
				});
				break;
			case 31:

				break;
			default:
				// Passes "data" through as the message object without checking it; the handler
				// decides whether to open.
				GoodService.getInstance(context).getGoodsInfoFromId(id, new ServiceCallBack() {
					@Override
					public void success(HashMap map) {
						Message message = new Message();
						message.what = type;
						message.obj = map.get("data");
						good_handler.sendMessage(message);
					}

					@Override
					public void fail(HashMap map) {

					}
				});
				break;
		}
	}

	/**
	 * Binds to the looper of the thread that constructs BaseObject, so the service callbacks start
	 * activities on that thread.
	 */
	private Handler good_handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {

			// Type 21 opens ShopJingDongInfoactivity, 31 opens ShopPddInfoactivity, and every
			// other value, including 11 and 12, opens ShopTaobaoInfoactivity. Each branch casts
			// obj to HashMap.
			switch (message.what) {
				case 11:
				case 12:
				default:
					// Only this branch also requires a non-null object before opening.
					if (message.obj != null && !TextUtils.isEmpty(String.valueOf(message.obj))) {
						Intent intent = new Intent();
						intent.setClass(context, ShopTaobaoInfoactivity.class);
						intent.putExtra("good", (HashMap) message.obj);
						context.startActivity(intent);
					}
					break;
				case 21:
					if (!TextUtils.isEmpty(String.valueOf(message.obj))) {
						Intent intent = new Intent();
						intent.setClass(context, ShopJingDongInfoactivity.class);
						intent.putExtra("good", (HashMap) message.obj);
						context.startActivity(intent);
					}
					break;
				case 31:
					if (!TextUtils.isEmpty(String.valueOf(message.obj))) {
						Intent intent = new Intent();
						intent.setClass(context, ShopPddInfoactivity.class);
						intent.putExtra("good", (HashMap) message.obj);
						context.startActivity(intent);
					}
					break;
			}
			// Returning false lets Handler's own handleMessage run as well, which does nothing by
			// default.
			return false;
		}
	});
}
