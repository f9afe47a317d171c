/*
 * Static helpers shared across screens: null-tolerant reads from Gson objects, builders for
 * {"title","value"} JSON items, form helpers, badge helpers, a photo watermark task, date-range
 * text and a dial prompt. All the JSON getters except getJsonObject and getJsonArray go through
 * getJsonElement, so they accept dotted paths such as "a.b.c". The form helpers walk a view tree
 * and treat only views that are both CheckMarker and ValidatableView as inputs, for scrolling,
 * showing or hiding. showBadge stores its badge as a tag on the anchor view, and hideBadge reads
 * that tag to detach the badge through BadgeHelper.
 */
package com.jalmelio.gelivable.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.DateUtils;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.base.util.ImageUtils;
import com.jalmelio.gelivable.base.util.JsonUtil;
import com.jalmelio.gelivable.base.util.LogUtils;
import com.jalmelio.gelivable.base.util.StringUtils;
import com.jalmelio.gelivable.base.util.permissions.ResultCallback;
import com.jalmelio.gelivable.view.dialog.DateTimePickDialog;
import com.jalmelio.gelivable.view.form.SelectItemView;
import com.jalmelio.gelivable.view.supervise.base.CheckMarker;
import com.jalmelio.gelivable.view.supervise.base.ValidatableView;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.Action;
import unnamed.DialogUtils;
import unnamed.ToastUtils;

public class AppUtils {
	/**
	 * Reads key only as a direct member, with no dotted path, and returns null for a null object,
	 * null key, missing member or JSON null; any other non-object value makes getAsJsonObject
	 * throw.
	 */
	@Nullable
	public static JsonObject getJsonObject(JsonObject jsonObject, String key) {
		if (jsonObject == null || key == null || jsonObject.isJsonNull()) {
			return null;
		}
		JsonElement element = jsonObject.get(key);
		if (element == null || element.isJsonNull()) {
			return null;
		}
		return element.getAsJsonObject();
	}

	/**
	 * Same lookup as getJsonObject, but getAsJsonArray throws when the member is present and is
	 * not an array.
	 */
	@Nullable
	public static JsonArray getJsonArray(JsonObject jsonObject, String key) {
		if (jsonObject == null || key == null || jsonObject.isJsonNull()) {
			return null;
		}
		JsonElement element = jsonObject.get(key);
		if (element == null || element.isJsonNull()) {
			return null;
		}
		return element.getAsJsonArray();
	}

	/**
	 * Resolves a dotted path one segment at a time: "a.b" reads member "a" and, if it is an
	 * object, recurses with "b". A missing, null or non-object segment before the last gives null,
	 * but the last segment is returned as stored, so a JSON null there comes back as JsonNull.
	 * Example: on {"a":{"b":1}}, "a.b" gives 1 and "a.c" gives null.
	 */
	@Nullable
	public static JsonElement getJsonElement(JsonObject jsonObject, String key) {
		if (jsonObject == null || key == null || jsonObject.isJsonNull()) {
			return null;
		}
		int i = key.indexOf(".");
		if (i < 0) {
			return jsonObject.get(key);
		}
		JsonElement element = jsonObject.get(key.substring(0, i));
		if (element == null || element.isJsonNull()) {
			return null;
		}
		if (!element.isJsonObject()) {
			return null;
		}
		return getJsonElement(element.getAsJsonObject(), key.substring(i + 1));
	}

	/**
	 * Falls back to the empty string, not null, when the path is absent or holds JSON null.
	 */
	@Nullable
	public static String getString(JsonObject jsonObject, String key) {
		return getStringOr(jsonObject, key, "");
	}

	public static Integer getInteger(JsonObject jsonObject, String key) {
		return getIntegerOr(jsonObject, key, null);
	}

	/**
	 * Follows dotted paths like the other getters; a value that getAsLong cannot convert throws
	 * instead of returning defValue.
	 */
	public static Long getLongOr(JsonObject jsonObject, String key, Long defValue) {
		if (jsonObject == null || jsonObject.isJsonNull()) {
			return defValue;
		}
		JsonElement element = getJsonElement(jsonObject, key);
		if (element == null || element.isJsonNull()) {
			return defValue;
		}
		return element.getAsLong();
	}

	public static Integer getIntegerOr(JsonObject jsonObject, String key, Integer defValue) {
		if (jsonObject == null || jsonObject.isJsonNull()) {
			return defValue;
		}
		JsonElement element = getJsonElement(jsonObject, key);
		if (element == null || element.isJsonNull()) {
			return defValue;
		}
		return element.getAsInt();
	}

	/**
	 * Needs no null check of its own because getJsonElement already returns null for a null
	 * object; numbers come back as their text, while objects and arrays make getAsString throw.
	 */
	@Nullable
	public static String getStringOr(JsonObject jsonObject, String key, String defValue) {
		JsonElement element = getJsonElement(jsonObject, key);
		if (element == null || element.isJsonNull()) {
			return defValue;
		}
		return element.getAsString();
	}

	@Nullable
	public static String elementToString(@Nullable JsonElement element) {
		return element == null || element.isJsonNull() ? null : element.getAsString();
	}

	/**
	 * Treats the value as epoch milliseconds; an absent or null value gives null rather than an
	 * empty string.
	 */
	@Nullable
	public static String getDateString(JsonObject jsonObject, String key) {
		Long value = getLongOr(jsonObject, key, null);
		if (value == null) {
			return null;
		} else {
			return DateUtils.format(value);
		}
	}

	/**
	 * 滚动至第一个未填的输入界面
	 */
	public static void scrollToFirstUnfilled(ScrollView scrollView) {
		List<View> inputItems = new ArrayList<>();
		// Inputs come back in depth-first child order, and hidden inputs are left out, so the loop
		// can only stop on a visible field.
		collectVisibleInputs(scrollView, inputItems);
		for (View inputItem : inputItems) {
			// collectVisibleInputs only adds views that implement ValidatableView, so this cast
			// holds for every entry.
			if (!((ValidatableView) inputItem).isValid()) {
				int offsetToInputItem = offsetToView(scrollView, inputItem);
				// An offset of 0 means the field already sits at the top of the content, so no
				// scroll is made.
				if (offsetToInputItem > 0) {
					scrollView.scrollTo(0, offsetToInputItem);
				}
				// Stops at the first invalid input even when no scroll happened.
				break;
			}
		}
	}

	/**
	 * 设置所有输入项的显隐状态
	 *
	 * @param container  容器
	 * @param visibility 显隐状态
	 */
	public static void setVisibilityOfItems(ViewGroup container, int visibility) {
		// A matching input is toggled but not descended into; any other ViewGroup is searched
		// recursively, whatever its own visibility.
		for (int i = 0; i < container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			if (child instanceof CheckMarker && child instanceof ValidatableView) {
				child.setVisibility(visibility);
			} else if (child instanceof ViewGroup) {
				setVisibilityOfItems((ViewGroup) child, visibility);
			}
		}
	}

	public static String integerToStringOr(Integer value, String defValue) {
		if (value == null) {
			return defValue;
		}
		return String.valueOf(value);
	}

	/**
	 * Runs on an AsyncTask. The background step draws the cached "location_address_with_time"
	 * text, or the current time when none is cached, along the bottom of the image and overwrites
	 * the same file as JPEG. onPostExecute then hands true or false to the optional callback on
	 * the main thread.
	 */
	public static void addLocationWatermark(@NonNull File file, @Nullable ResultCallback<Boolean> callback) {
		new AsyncTask<File, Integer, Boolean>() {

			@Override
			protected Boolean doInBackground(File... files) {
				try {
					String addressWithTime = MMKV.defaultMMKV().decodeString("location_address_with_time");
					if (StringUtils.isEmpty(addressWithTime)) {
						addressWithTime = DateUtils.format(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss");
					}

					File file = files[0];
					// The decoded bitmap is copied as mutable ARGB_8888, because a Canvas can only
					// draw on a mutable bitmap.
					Bitmap bitmap = ImageUtils.decodeFile(file).copy(Bitmap.Config.ARGB_8888, true);
					if (bitmap == null) {
						throw new IllegalArgumentException("读取图片数据失败");
					}
					int width = bitmap.getWidth();
					int height = bitmap.getHeight();
					Bitmap original = Bitmap.createBitmap(bitmap, 0, 0, width, height);
					TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
					// 颜色为红色
					textPaint.setColor(0xFFFF0101);
					// 字体大小
					textPaint.setTextSize(DensityUtil.dp2px(12));
					// 实例化StaticLayout
					StaticLayout staticLayout = new StaticLayout(addressWithTime, textPaint, original.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 1.0F, true);
					// Top edge for the text block, so that the wrapped lines end at the image's
					// bottom edge; for example, a 1920 px tall image with an 80 px tall layout
					// draws from y = 1840.
					int textHeight = original.getHeight() - staticLayout.getHeight();
					// 把该画布的内容绘制到原生的frame上来
					Canvas canvas = new Canvas(original);
					// 存画布状态
					canvas.save();
					// 画布偏移到指定位置
					canvas.translate(0, textHeight);
					// 绘制时间
					staticLayout.draw(canvas);
					// 恢复画布到之前保存的状态
					canvas.restore();
					// 保存
					ImageUtils.saveBitmap(original, file, Bitmap.CompressFormat.JPEG, true);
					return true;
				} catch (Exception e) {
					LogUtils.error(e);
					ToastUtils.show("添加地址信息水印失败");
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean result) {
				if (callback != null) {
					callback.accept(result);
				}
			}
		}.execute(file);
	}

	/**
	 * Shared by showBadge and setTabBadge so that both look the same; with a limit of 3
	 * characters, Material shows larger counts capped with a plus sign, for example 100 becomes
	 * 99+.
	 */
	private static void styleBadge(Context context, BadgeDrawable badgeDrawable) {
		// 设置最大数字长度
		badgeDrawable.setMaxCharacterCount(3);
		// 设置数字文本颜色
		badgeDrawable.setBadgeTextColor(Color.WHITE);
		// 设置背景颜色
		badgeDrawable.setBackgroundColor(ContextCompat.getColor(context, R.color.color_fff22f2f));
	}

	/**
	 * Creates a new badge on every call and keeps it under R.id.tag_id on the anchor, which is
	 * where hideBadge looks for it.
	 */
	public static void showBadge(int num,
								 @NonNull View anchorView,
								 @NonNull FrameLayout container
	) {
		BadgeDrawable badge = BadgeDrawable.create(anchorView.getContext());
		styleBadge(anchorView.getContext(), badge);
		badge.setNumber(num);

		anchorView.setTag(R.id.tag_id, badge);

		BadgeHelper.attachBadge(badge, anchorView, container);
	}

	/**
	 * Zero or a negative count removes the tab's badge; a positive count reuses the tab's existing
	 * badge or creates one.
	 */
	public static void setTabBadge(int num, TabLayout.Tab tab) {
		if (num <= 0) {
			tab.removeBadge();
		} else {
			BadgeDrawable badge = tab.getOrCreateBadge();
			styleBadge(tab.view.getContext(), badge);
			badge.setNumber(num);
		}
	}

	/**
	 * Uses the title as the value too.
	 */
	public static JsonElement createJsonItem(String title) {
		return createJsonItemWithTitle(title, title);
	}

	public static JsonElement createJsonItemWithValue(String title, Integer value) {
		return createJsonItemWithTitle(title, String.valueOf(value));
	}

	/**
	 * A null or empty title gives JsonNull, and a blank value falls back to the title; for
	 * example, ("A", "") gives {"title":"A","value":"A"}.
	 */
	public static JsonElement createJsonItemWithTitle(String title, String value) {
		if (title == null || StringUtils.isEmpty(title)) {
			return JsonNull.INSTANCE;
		}
		if (StringUtils.isBlank(value)) {
			value = title;
		}
		JsonObject o = new JsonObject();
		o.addProperty("title", title);
		o.addProperty("value", value);
		return o;
	}

	/**
	 * The title is the formatted time and the value is the DateTimeRange serialized to a JSON
	 * string; a parse or serialization error is logged and gives JsonNull.
	 */
	public static JsonElement createDateTimeJsonItem(String dateTime) {
		if (StringUtils.isEmpty(dateTime)) {
			return JsonNull.INSTANCE;
		}
		try {
			return createJsonItemWithTitle(
					DateUtils.format(dateTime),
					JsonUtil.toJson(DateTimePickDialog.DateTimeRange.create(dateTime))
			);
		} catch (Exception e) {
			LogUtils.error(e);
		}
		return JsonNull.INSTANCE;
	}

	public static void hideBadge(@NonNull View anchorView,
								 @NonNull FrameLayout container) {
		// The tag is null when showBadge was never called for this anchor, and detachBadge then
		// returns without doing anything.
		BadgeDrawable badge = (BadgeDrawable) anchorView.getTag(R.id.tag_id);
		BadgeHelper.detachBadge(badge, anchorView, container);
	}

	private static void collectVisibleInputs(View view, List<View> list) {
		// Only the input's own visibility is checked, and containers are walked whatever their
		// visibility.
		if (view instanceof CheckMarker && view instanceof ValidatableView) {
			if (view.getVisibility() == View.VISIBLE) {
				list.add(view);
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup container = (ViewGroup) view;
			for (int i = 0; i < container.getChildCount(); i++) {
				View child = container.getChildAt(i);
				collectVisibleInputs(child, list);
			}
		}
	}

	/**
	 * Nulls become "". When both strings parse and fall on one calendar day, only the end's text
	 * after its first space is kept, so "<day> 08:00:00" and "<day> 17:30:00" give "<day> 08:00:00
	 * - 17:30:00". Otherwise, or when either string fails to parse, the two strings are joined in
	 * full.
	 */
	public static String formatDateRange(@Nullable String startTime, @Nullable String endTime) {
		if (startTime == null) {
			startTime = "";
		}
		if (endTime == null) {
			endTime = "";
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.CHINA);
		try {
			Date date1 = sdf.parse(startTime);
			Date date2 = sdf.parse(endTime);
			if (isSameDay(date1, date2)) {
				// 同天，返回时分秒格式
				String[] shortTimes = endTime.split(" ");
				return startTime + " - " + shortTimes[1];
			}
		} catch (ParseException ignore) {
		}
		return startTime + " - " + endTime;
	}

	/**
	 * Adds each view's getTop() while walking up the parents until it reaches the ScrollView's
	 * single child, which gives the view's y inside the scrollable content, the coordinate
	 * scrollTo expects.
	 */
	private static int offsetToView(ScrollView view, View subView) {
		int offset = 0;
		ViewGroup contentView = (ViewGroup) view.getChildAt(0);
		View currentViewToCompute = subView;
		while (currentViewToCompute != null && currentViewToCompute != contentView) {
			offset += currentViewToCompute.getTop();
			currentViewToCompute = (View) currentViewToCompute.getParent();
		}
		return offset;
	}

	/**
	 * Only an absent path counts as missing; a final member holding JSON null is present, because
	 * getJsonElement returns JsonNull for it.
	 */
	public static boolean isMissing(@NonNull JsonObject jsonObject, @NonNull String propertyName) {
		return getJsonElement(jsonObject, propertyName) == null;
	}

	/**
	 * The Date getters compare year, month and day in the default time zone.
	 */
	private static boolean isSameDay(Date date1, Date date2) {
		return date1.getYear() == date2.getYear() && date1.getMonth() == date2.getMonth()
				&& date1.getDate() == date2.getDate();
	}

	public static void callPhone(Context context, String name, String phone) {
		DialogUtils.showConfirmDialogInContext(context, "拨号",
				String.format("是否拨打%s(%s)的电话？", name, phone),
				"取消", "确定", new DialogUtils.ButtonCallback() {
					@Override
					public void onPositive() {
						// ACTION_DIAL opens the dialer with the number filled in and does not
						// place the call; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start
						// it.
						Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
						phoneIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(phoneIntent);
					}
				});
	}

	public static void bindSelectItems(@NonNull SelectItemView[] views) {
		bindSelectItemsWithCallback(views, null);
	}

	/**
	 * Chains the views in array order. Only the first view is given setStaticOptions(true). View i
	 * refuses to open until view i-1 has a selection, and a selection at i resets every later view
	 * before the optional action runs; for example, with three views, choosing in view 0 resets
	 * views 1 and 2.
	 */
	public static void bindSelectItemsWithCallback(
			@NonNull SelectItemView[] views, @Nullable Action action) {
		for (int i = 0; i < views.length; i++) {
			SelectItemView view = views[i];
			view.setStaticOptions(i == 0);
			// A final copy of the loop index, so the anonymous listener can capture it.
			int finalI = i;
			view.setOnSelectItemListener(new SelectItemView.OnSelectItemListener() {
				@Override
				public boolean shouldIntercept() {
					if (finalI == 0) {
						return false;
					}
					SelectItemView prevView = views[finalI - 1];
					if (prevView.isSelected()) {
						return false;
					}
					ToastUtils.show("请先选择" + prevView.getLabel());
					return true;
				}

				@Override
				public void onItemSelected(SelectorDialog.SelectorItem selectorItem) {
					for (int j = finalI + 1; j < views.length; j++) {
						views[j].reset();
					}
					if (action != null) {
						action.call();
					}
				}
			});
		}
	}
}
