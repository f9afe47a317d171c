/*
 * Feedback page that checks the length of the typed text and, if it is long enough, shows a
 * success toast and closes itself.
 */
package com.jalmelio.gelivable;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalmelio.gelivable.base.page.BizViewExtraActivity;
import com.jalmelio.gelivable.base.util.StringUtils;

import unnamed.DebouncedClickListener;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * function: 意见反馈
 */
@Route(path = "/page/feedback")
public class FeedBackActivity extends BizViewExtraActivity<FeedBackViewState, FeedBackController> {

    private Button submitButton;
    private EditText contentEditText;

    @Override
    public void initContentView(View contentView) {
        super.initContentView(contentView);

        getViewExtras().getTitleBar().setTitle("意见反馈");

        // The listener reads contentEditText only when clicked, so finding that field after the
        // listener is registered works once initContentView has returned.
        submitButton = findViewById(R.id.btn_feed_back_commit);
        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // Text shorter than five characters is rejected: "abcd" has length 4 and shows the
                // length toast, while "abcde" passes.
                if (StringUtils.isEmpty(contentEditText.getText().toString())
                        || contentEditText.getText().toString().length() < 5) {
                    getViewExtras().toast().show("内容长度需要在5-60个字符");
                    return;
                }
                // Input that passes shows the success toast and closes the activity at once.
                getViewExtras().toast().show("反馈成功");
                finish();
            }
        });

        contentEditText = findViewById(R.id.et_feed_back_content);
    }

    @Override
    public void observeViewState() {
        super.observeViewState();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_feed_back;
    }
}
