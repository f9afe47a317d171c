/*
 * A cancelable dialog that shows a title, a text field with a hint, and two buttons whose labels
 * come from the constructor. The left button only closes the dialog. The right one rejects empty
 * input with a toast, and otherwise closes the dialog and hands the typed text to the callback.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalmelio.gelivable.base.R;

public class InputDialog extends BaseDialog {

    private String hint;
    private String title;
    private String leftText;
    private String rightText;
    private InputCallback callback;

    public InputDialog(@NonNull Context context, String title, String hint, String leftText, String rightText, InputCallback callback) {
        super(context);
        this.title = title;
        this.hint = hint;
        this.leftText = leftText;
        this.rightText = rightText;
        this.callback = callback;
        setCancelable( true );
        setCanceledOnTouchOutside( true );
    }

    @Override
    protected View createContentView() {
        // Inflated with a null parent, so the layout_width and layout_height of the XML root are
        // not applied to the returned view.
        View rootView = LayoutInflater.from( context ).inflate(R.layout.ui_dialog_text_input, null);
        TextView tv_title = rootView.findViewById( R.id.ui_dialog_title );
        EditText input = rootView.findViewById( R.id.et_input );
        TextView tv_left = rootView.findViewById( R.id.ui_dialog_tv_left );
        TextView tv_right = rootView.findViewById( R.id.ui_dialog_tv_right );

        tv_title.setText( title );
        input.setHint( hint );
        tv_left.setText( leftText );
        tv_right.setText( rightText );

        tv_left.setOnClickListener( new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                dismiss();
            }
        } );

        tv_right.setOnClickListener( new DebouncedClickListener() {
            @Override
            public void onClicked(View v) {
                // Whitespace-only text counts as input, because only a length of zero is rejected.
                if(input.getText().toString().isEmpty()) {
                    ToastUtils.show( "请输入内容" );
                } else {
                    // With a null callback the right button does nothing once text is entered, and
                    // the dialog stays open.
                    if(callback != null) {
                        dismiss();
                        // The text is read from the field again after dismiss has run.
                        callback.onInput( input.getText().toString());
                    }
                }
            }
        } );

        return rootView;
    }

    /**
     * Only onInput must be overridden. onCancel does nothing by default, and this class never
     * calls it.
     */
    public static abstract class InputCallback {
        public abstract void onInput(String text);
        public void onCancel() {}
    }
}
