package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.annotation.RestrictTo;

import java.util.Locale;

/**
 * Transformation method for putting the given input text in all upper case.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class AllCapsTransformationMethod implements TransformationMethod {
    /**
     * Read once in the constructor. A later locale change does not reach an existing instance.
     */
    private Locale mLocale;

    /**
     * Creates TransformationMethod which make text all CAPS.
     *
     * @param context The context for applying correct {@link Locale}
     */
    public AllCapsTransformationMethod(Context context) {
        mLocale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Case follows mLocale, so results can differ between locales. The result is a plain
        // String, so spans are dropped. Null passes through.
        return source != null ? source.toString().toUpperCase(mLocale) : null;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText,
                               boolean focused, int direction,
                               Rect previouslyFocusedRect) {
    }
}
