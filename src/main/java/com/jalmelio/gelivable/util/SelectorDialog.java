/*
 * Shows a dialog with an optional title, one button per SelectorEntry and a cancel button.
 * createContentView inflates the layout, fills in the title and calls renderItems, which gives
 * each button its list index as a tag. A single click listener dismisses the dialog and reports
 * that index and its item to SelectListener, and cancel dismisses and calls onCancel. setItems
 * refills the held list and draws the buttons again. The static factories and wrapItems wrap plain
 * SelectorItems in entries with the default text color.
 */
package com.jalmelio.gelivable.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jalmelio.gelivable.R;
import com.jalmelio.gelivable.base.util.DensityUtil;
import com.jalmelio.gelivable.base.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.BottomDialog;

/**
 * 选择对话框。
 *
 */
public class SelectorDialog extends BottomDialog {
	private String title;
	/**
	 * Holds the caller's list itself, with no copy; setItems clears and refills it, so it must be
	 * modifiable.
	 */
	private final List<SelectorEntry> items;
	private final View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
			if (listener != null) {
				// The tag is the position set in renderItems, so it indexes items directly; the
				// dialog is dismissed before the listener runs.
				int index = (int) v.getTag();
				listener.onItemSelected(index, items.get(index).item);
			}
		}
	};

	private TextView titleView;
	private Button cancelButton;
	private LinearLayout itemContainer;

	/**
	 * Uses the R.style.ui_dialog theme.
	 */
	public SelectorDialog(@NonNull Context context, @Nullable String title,
						  @NonNull List<SelectorEntry> items) {
		this(context, R.style.ui_dialog, title, items);
	}

	public SelectorDialog(@NonNull Context context, int themeResId,
						  @Nullable String title,
						  @NonNull List<SelectorEntry> items) {
		super(context, themeResId);
		this.title = title;
		this.items = items;
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	public SelectorDialog(@NonNull Context context, @NonNull List<SelectorEntry> items) {
		this(context, null, items);
	}

	public static SelectorDialog createWithTitle(@NonNull Context context, @Nullable String title,
                                                 @NonNull List<? extends SelectorItem> items
	) {
		List<SelectorEntry> entries = new ArrayList<>();
		for (SelectorItem item : items) {
			entries.add(new SelectorEntry(item));
		}
		return new SelectorDialog(context, title, entries);
	}

	public static SelectorDialog createWithoutTitle(@NonNull Context context, @NonNull List<? extends SelectorItem> items){
		return createWithTitle(context, null, items);
	}

	public static List<SelectorEntry> wrapItems(@NonNull SelectorItem... items) {
		List<SelectorEntry> entries = new ArrayList<>();
		for (SelectorItem item : items) {
			entries.add(new SelectorEntry(item));
		}
		return entries;
	}

	/**
	 * Text color comes from the entry's colorRes; the null background removes the default button
	 * look, and padding is 12 dp above and below.
	 */
	private View createItemButton(SelectorEntry entry) {
		Button button = new Button(getContext());
		button.setText(entry.item.getTitle());
		button.setTextColor(ContextCompat.getColor(getContext(), entry.colorRes));
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		final int padding = DensityUtil.dp2px(12);
		button.setPadding(0, padding, 0, padding);
		button.setBackground(null);
		return button;
	}

	private void onCancelClicked(View v) {
		dismiss();
		if (listener != null) {
			listener.onCancel();
		}
	}

	@Override
	protected View createContentView() {
		setCanceledOnTouchOutside(true);
		LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_selector, null);
		titleView = view.findViewById(R.id.tv_ds_title);
		cancelButton = view.findViewById(R.id.btn_ds_cancel);
		itemContainer = view.findViewById(R.id.ll_ds_container);

		titleView.setText(title);
		// A null or blank title hides the title view.
		titleView.setVisibility(StringUtils.isBlank(title) ? View.GONE : View.VISIBLE);
		renderItems(items);
		cancelButton.setOnClickListener(v -> {
			onCancelClicked(v);
		});
		return view;
	}

	/**
	 * Needs itemContainer, which createContentView assigns, so it is meant for a dialog whose
	 * content view exists.
	 */
	public void setItems(List<? extends SelectorItem> dataItems) {
		items.clear();
		for (SelectorItem item : dataItems) {
			items.add(new SelectorEntry(item));
		}
		renderItems(items);
	}

	public interface SelectorItem {
		/** 标题 */
		String getTitle();

		/** 值 */
		String getValue();
	}

	/**
	 * The one-argument constructor uses the title as the value too.
	 */
	@Keep
	public static class DefaultItem implements SelectorItem, Serializable {
		public String title;
		public String value;

		public DefaultItem(String title) {
			this.title = title;
			this.value = title;
		}

		public DefaultItem(String title, String value) {
			this.title = title;
			this.value = value;
		}

		@Override
		public String getTitle() {
			return title;
		}

		@Override
		public String getValue() {
			return value;
		}
	}

	/**
	 * Pairs an item with its button text color, R.color.color_262626 unless given.
	 */
	public static class SelectorEntry {
		public SelectorItem item;
		public int colorRes = R.color.color_262626;

		public SelectorEntry(@NonNull String title) {
			this(new DefaultItem(title));
		}

		public SelectorEntry(@NonNull String title, @ColorRes int colorRes) {
			this.item = new DefaultItem(title);
			this.colorRes = colorRes;
		}

		public SelectorEntry(SelectorItem item) {
			this.item = item;
		}
	}

	private SelectListener listener;

	public interface SelectListener {
		void onItemSelected(int index, SelectorItem item);

		void onCancel();
	}

	public void setListener(SelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Removes the existing buttons first, so repeated calls do not add duplicates.
	 */
	public void renderItems(List<SelectorEntry> list) {
		itemContainer.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			View button = createItemButton(list.get(i));
			button.setTag(i);
			button.setOnClickListener(itemClickListener);
			itemContainer.addView(button, new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
			));
		}
	}
}
